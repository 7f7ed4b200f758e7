/*
 * Campaign message whose Type is fixed to CAMPAIGN. It adds a campaign id, a start and an end
 * LibTime, an application label and package name, an optional App, and three string-to-string maps
 * for label, header and body. Every value is stored as passed, and each getter returns that same
 * reference, so a map changed through a getter changes this message too. Equality, hashing and
 * newest-first ordering come from Message and depend only on id and time.
 */
package appdata.android.api.model.message;

import appdata.android.api.model.App;
import appdata.android.lib.time.LibTime;

import com.google.common.base.Optional;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

public class CampaignMessage extends Message {

    private final String campaignId;
    private final LibTime starts;
    private final LibTime ends;
    private final Map<String, String> label;
    private final Map<String, String> header;
    private final Map<String, String> body;
    private final Optional<App> app;
    private String applicationLabel;
    private String packageName;

    public CampaignMessage(@NotNull String id, @NotNull DateTime time,
                           String campaignId, LibTime starts, LibTime ends, String applicationLabel, String packageName,
                           Optional<App> app, Map<String, String> label, Map<String, String> header, Map<String, String> body) {

        // id and time must be non-null; Type is not a parameter, so every instance reports
        // CAMPAIGN.
        super(id, time, Type.CAMPAIGN);
        this.campaignId = campaignId;
        this.starts = starts;
        this.ends = ends;
        this.applicationLabel = applicationLabel;
        this.packageName = packageName;
        this.app = app;
        this.label = label;
        this.header = header;
        this.body = body;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public LibTime getStarts() {
        return starts;
    }

    public LibTime getEnds() {
        return ends;
    }

    public Optional<App> getApp() {
        return app;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public String getPackageName() {
        return packageName;
    }

    public Map<String, String> getLabel() {
        return label;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public Map<String, String> getBody() {
        return body;
    }
}
