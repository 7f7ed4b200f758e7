/*
 * Payload fields for a log event: hint id, package name, app label, first install time, tariff id,
 * carrier, referrer and a free-form map of string fields.
 */
package appdata.android.lib.service.go.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * NON_NULL makes Jackson leave null fields out when serializing, so only the values that were set
 * are written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class JsonLogEventPayload {
    @JsonProperty("hint_id")
    public String hintId;

    @JsonProperty("package_name")
    public String packageName;

    @JsonProperty("app_label")
    public String appLabel;

    @JsonProperty("first_install_time")
    public String firstInstallTime;

    @JsonProperty("tariff_id")
    public String tariffId;

    @JsonProperty("carrier")
    public String carrier;

    @JsonProperty("referrer")
    public String referrer;

    @JsonProperty("fields")
    public Map<String, String> fields;
}
