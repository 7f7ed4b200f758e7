/*
 * Adapts the native library's VPN callbacks to the app's VpnAgent by turning a host:port string
 * into a SocketAddress and JSON config bytes into a VpnConfig. Protect passes straight through.
 * NewProtectedSocket and Reconfigure swallow every exception and report it to the native side as
 * -1.
 */
package biz.melvetia.libgoat;

import appdata.android.lib.service.go.model.JsonVpnConfig;

import biz.melvetia.libnative.android.AndroidVpnCooldown;

import com.fasterxml.jackson.databind.ObjectMapper;

import go.libgoatapi.Libgoatapi;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

public class GoBridgeVpnAgent implements Libgoatapi.VPNAgent {
    private final biz.melvetia.libgoat.VpnAgent vpnAgent;
    private final ObjectMapper json;
    private final String sessionName;

    public GoBridgeVpnAgent(biz.melvetia.libgoat.VpnAgent vpnAgent, ObjectMapper json,
                            String sessionName) {
        this.vpnAgent = vpnAgent;
        this.json = json;
        this.sessionName = sessionName;
    }

    @Override
    public boolean Protect(int fd) {
        return vpnAgent.protect(fd);
    }

    @Override
    public int NewProtectedSocket(String dst, boolean udp) {
        // -1 stays the result if parsing, address creation or the VpnAgent call throws.
        int rv = -1;
        try {
            // The split is on the last colon, so "example:443" gives host "example" and port 443.
            // With no colon, portSep is -1, substring throws and -1 is returned.
            int portSep = dst.lastIndexOf(':');
            String host = dst.substring(0, portSep);
            Integer port = Integer.valueOf(dst.substring(portSep + 1));
            SocketAddress socket = new InetSocketAddress(host, port);
            rv = vpnAgent.newProtectedSocket(socket, udp);
        } catch (Exception ignored) {
        }
        return rv;
    }

    @Override
    public int Reconfigure(byte[] config) {
        int rv = -1;
        // A null config is not parsed; it reaches the VpnAgent as null.
        if (config == null) {
            rv = vpnAgent.reconfigure(null);
        } else {
            try {
                JsonVpnConfig jc = json.readValue(config, JsonVpnConfig.class);
                // Missing DNS becomes an empty array. The tunnel IP always comes from the constant
                // rather than the JSON, and the boolean is always false. Argument order must match
                // VpnConfig's constructor.
                VpnConfig c =
                        new VpnConfig(sessionName, jc.mtu,
                                jc.dns != null ? jc.dns : new String[] {}, GoConfigurator.HARDCODED_TUNNEL_IP,
                                jc.connectionId, jc.hostAddress, jc.port,
                                jc.serverTime, false, new AndroidVpnCooldown().getCooldown());
                rv = vpnAgent.reconfigure(c);
            } catch (Exception ignored) {
            }
        }
        return rv;
    }
}
