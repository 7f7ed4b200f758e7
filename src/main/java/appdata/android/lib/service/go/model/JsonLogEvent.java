/*
 * Jackson model of a log event with a type string, a numeric lib time and a JsonLogEventPayload.
 */
package appdata.android.lib.service.go.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonLogEvent {
    @JsonProperty("type")
    public String type;

    @JsonProperty("lib_time")
    public long libTime;

    @JsonProperty("payload")
    public JsonLogEventPayload payload;
}
