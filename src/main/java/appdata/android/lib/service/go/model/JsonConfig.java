/*
 * Jackson model of a configuration object with the app package name, locale, an SMS skip setting,
 * three host strings and a storage directory. It also carries device details such as serial
 * number, baseband, kernel and Android versions, model number and processor info, plus the appdata
 * version. Every field is a String, skip_sms included.
 */
package appdata.android.lib.service.go.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonConfig {
    @JsonProperty("app_package_name")
    public String appPackageName;

    @JsonProperty("locale")
    public String locale;

    @JsonProperty("skip_sms")
    public String skipSms;

    @JsonProperty("host")
    public String host;

    @JsonProperty("public_host")
    public String publicHost;

    @JsonProperty("personalize_host")
    public String personalizeHost;

    @JsonProperty("serial_number")
    public String serialNumber;

    @JsonProperty("baseband_version")
    public String basebandVersion;

    @JsonProperty("kernel_version")
    public String kernelVersion;

    @JsonProperty("android_version")
    public String androidVersion;

    @JsonProperty("phone_model_number")
    public String phoneModelNumbel;

    @JsonProperty("appdata_version")
    public String appdataVersion;

    @JsonProperty("processor_info")
    public String processorInfo;

    @JsonProperty("storage_dir")
    public String storageDir;
}
