/*
 * Jackson model of a hint holding user id, hint uuid, application ids, app type and package
 * details, each marked @Nullable.
 */
package appdata.android.lib.service.go.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.Nullable;

public class JsonHint {
	@JsonProperty("user_id")
	@Nullable
	public Integer uid;
	
	@JsonProperty("id")
	@Nullable
	public String hintUuid;
	
	@JsonProperty("app_ids")
	@Nullable
	public String[] applicationIds;
	
	@JsonProperty("app_type")
	@Nullable
	public String appType;
	
	@JsonProperty("packages")
	@Nullable
    public JsonPackageInfo[] packages;
}
