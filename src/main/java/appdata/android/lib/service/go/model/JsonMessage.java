/*
 * Jackson model of a message with id, type and time strings and a payload whose class depends on
 * the type.
 */
package appdata.android.lib.service.go.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

public class JsonMessage {
    @JsonProperty("id")
    public String id;

    @JsonProperty("type")
    public String type;

    @JsonProperty("time")
    public String time;

    /**
     * EXTERNAL_PROPERTY reads the subtype name from the sibling "type" key. Only "campaign" is
     * registered, and it maps to JsonCampaign.
     */
    @JsonProperty("payload")
    @JsonTypeInfo(
            use = JsonTypeInfo.Id.NAME,
            include = JsonTypeInfo.As.EXTERNAL_PROPERTY,
            property = "type")
    @JsonSubTypes({
            @JsonSubTypes.Type(value = JsonCampaign.class, name = "campaign")
    })
    public JsonMessagePayload payload;
}
