/*
 * Jackson model with a single "since" field, held as a String.
 */
package appdata.android.lib.service.go.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonMessageReq {
	@JsonProperty("since")
	public String since;
}
