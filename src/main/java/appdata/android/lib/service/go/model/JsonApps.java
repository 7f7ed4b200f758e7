/*
 * Jackson wrapper for the top-level "apps" array of JsonApp records.
 */
package appdata.android.lib.service.go.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonApps {
	@JsonProperty("apps")
	public JsonApp[] apps;
}
