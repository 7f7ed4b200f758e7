/*
 * Jackson model pairing a uid with the package details listed under "packages".
 */
package appdata.android.lib.service.go.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class JsonAppInfo {
	@JsonProperty("uid")
	public Integer uid;
	
	@JsonProperty("packages")
	public List<JsonPackageInfo> packages;
	
}
