/*
 * Campaign payload of a JsonMessage, used when the message type is "campaign". GoMessageService
 * reads its hint id and package name to find an App.
 */
package appdata.android.lib.service.go.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class JsonCampaign implements JsonMessagePayload {
    @JsonProperty("id")
    public String campaignId;

    @JsonProperty("application_label")
    public String application_label;

    @JsonProperty("package_name")
    public String packageName;

    @JsonProperty("hint_id")
    public String hintId;

    /**
     * MessageFactory wraps starts and ends in LibTime, and ends alone decides whether a campaign
     * is still valid.
     */
    @JsonProperty("starts")
    public long starts;

    @JsonProperty("ends")
    public long ends;

    @JsonProperty("header")
    public Map<String, String> header;

    @JsonProperty("label")
    public Map<String, String> label;

    @JsonProperty("body")
    public Map<String, String> body;
}
