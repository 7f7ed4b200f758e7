/*
 * Jackson wrapper for the top-level "tariffs" array of JsonTariff records.
 */
package appdata.android.lib.service.go.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonTariffs {
	@JsonProperty("tariffs")
	public JsonTariff[] tariffs;
}
