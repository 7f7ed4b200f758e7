/*
 * Jackson model of an error body holding a message and a name.
 */
package appdata.android.lib.service.go.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonError {
	@JsonProperty("message")
	public String message;
	
	@JsonProperty("name")
	public String name;
}
