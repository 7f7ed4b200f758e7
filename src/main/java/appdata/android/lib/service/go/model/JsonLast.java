/*
 * Jackson model holding a single "last" value, kept as a raw String.
 */
package appdata.android.lib.service.go.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonLast {
	@JsonProperty("last")
	public String last;
}
