package biz.melvetia.api;

import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Configuration handed to AppData.initialize. Built with Builder; the override getters return null
 * when nothing was overridden, so the SDK falls back to its stored settings.
 */
public class AppDataConfig {

    private final NetworkOperator[] homeNetworks;
    private final String vpnSessionName;
    private final String storagePath;
    private final String[] overrideDns = new String[0];
    private final String overridePersonalizeHost;
    private final String overrideAdcHost;
    private final String overridePublicHost;
    private final String overrideSmsNumber = null;
    private final boolean overrideRoaming;

    private AppDataConfig(Builder b) {
        this.homeNetworks = b.homeNetworks.toArray(new NetworkOperator[b.homeNetworks.size()]);
        this.vpnSessionName = b.vpnSessionName;
        this.storagePath = b.storagePath;
        this.overridePersonalizeHost = b.overridePersonalizeHost;
        this.overrideAdcHost = b.overrideAdcHost;
        this.overridePublicHost = b.overridePublicHost;
        this.overrideRoaming = b.overrideRoaming;
    }

    public NetworkOperator[] getHomeNetworks() {
        return homeNetworks;
    }

    public String getVpnSessionName() {
        return vpnSessionName;
    }

    public String getStoragePath() {
        return storagePath;
    }

    /**
     * Never null; the builder sets no DNS, so it is empty and the default DNS is used.
     */
    public String[] getOverrideDns() {
        return overrideDns;
    }

    @Nullable
    public String getOverridePersonalizeHost() {
        return overridePersonalizeHost;
    }

    @Nullable
    public String getOverrideAdcHost() {
        return overrideAdcHost;
    }

    @Nullable
    public String getOverridePublicHost() {
        return overridePublicHost;
    }

    /**
     * The builder sets no SMS number, so this is null and the SDK's own number is used.
     */
    @Nullable
    public String getOverrideSmsNumber() {
        return overrideSmsNumber;
    }

    /**
     * True when every operator is to count as the home network (no roaming).
     */
    public boolean getOverrideRoaming() {
        return overrideRoaming;
    }

    /**
     * Started with the static addHomeNetwork; the setters change this builder and return it.
     */
    public static class Builder {

        private final List<NetworkOperator> homeNetworks = Lists.newArrayList();
        private String vpnSessionName = "";
        private String storagePath = "";
        private String overridePersonalizeHost;
        private String overrideAdcHost;
        private String overridePublicHost;
        private boolean overrideRoaming;

        private Builder() {
        }

        public static Builder addHomeNetwork(NetworkOperator operator) {
            return new Builder().addNetwork(operator);
        }

        private Builder addNetwork(NetworkOperator operator) {
            homeNetworks.add(operator);
            return this;
        }

        public Builder setVpnSessionName(String vpnSessionName) {
            this.vpnSessionName = vpnSessionName;
            return this;
        }

        public Builder setStoragePath(String storagePath) {
            this.storagePath = storagePath;
            return this;
        }

        public Builder setOverrideHosts(String personalizeHost, String adcHost, String publicHost) {
            this.overridePersonalizeHost = personalizeHost;
            this.overrideAdcHost = adcHost;
            this.overridePublicHost = publicHost;
            return this;
        }

        public Builder setOverrideRoaming() {
            this.overrideRoaming = true;
            return this;
        }

        public AppDataConfig build() {
            return new AppDataConfig(this);
        }
    }
}
