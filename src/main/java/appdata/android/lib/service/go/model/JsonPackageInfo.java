/*
 * Jackson model of a package's name, label, version code and version name, and a list of
 * fingerprint strings; JsonHint and JsonAppInfo both embed it.
 */
package appdata.android.lib.service.go.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class JsonPackageInfo {
    @JsonProperty("name")
    public String name;

    @JsonProperty("label")
    public String label;

    @JsonProperty("version_code")
    public Integer versionCode;

    @JsonProperty("version_name")
    public String versionName;

    @JsonProperty("fingerprints")
    public List<String> fingerprints;
}
