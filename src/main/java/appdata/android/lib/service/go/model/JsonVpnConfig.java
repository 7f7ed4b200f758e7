package appdata.android.lib.service.go.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.Nullable;

/**
 * port and mtu are primitive ints and read as 0 when missing. dns may be null.
 */
public class JsonVpnConfig {
	/**
	 * Ip-address of the node on the VPN. Also known as virtual ip (vip).
	 */
	@JsonProperty("vip")
	public String connectionId;

	@JsonProperty("tip")
	public String tunnelIp;

	@JsonProperty("host")
	public String hostAddress;
	
	@JsonProperty("port")
	public int port;
	
	@JsonProperty("dns")
	@Nullable
	public String[] dns;
	
	@JsonProperty("mtu")
	public int mtu;
	
	/**
	 * Kept as a raw string and not parsed here.
	 */
	@JsonProperty("server_time")
	public String serverTime;

}
