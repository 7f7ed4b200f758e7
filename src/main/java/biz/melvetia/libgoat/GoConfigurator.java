/*
 * Builds the configuration handed to the native library: a LocalConfig of hosts, SMS settings, key
 * directory and device details, and a default VpnConfig. Each host is resolved from AppDataConfig
 * overrides first. An override that is non-null and differs from its default is written to the
 * matching OVERRIDE_ setting and returned; otherwise the regular setting is read from the Ablib
 * config. This class writes the OVERRIDE_ settings but only ever reads the regular ones.
 */
package biz.melvetia.libgoat;

import android.content.Context;

import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.config.Setting;

import biz.melvetia.api.AppDataConfig;
import biz.melvetia.libnative.android.AndroidVpnCooldown;

import java.io.File;

public class GoConfigurator {
    public static final String DEFAULT_HOST = "test.service.example";
    public static final String DEFAULT_PERSONALIZE_HOST = "test-he.service.example";
    public static final String DEFAULT_PUBLIC_HOST = "https://test-th.service.example:443";
    public static final String HARDCODED_SMS_NUMBER_DEMO = "46700000000";

    private static final String LIBGOAT_VERSION = "2.6.9";
    public static final String HARDCODED_TUNNEL_IP = "203.0.113.1";

    public static final Setting.String SERVER_ADDRESS = new Setting.String(DEFAULT_HOST);
    public static final Setting.String PERSONALIZE_ADDRESS = new Setting.String(DEFAULT_PERSONALIZE_HOST);
    public static final Setting.String PUBLIC_ADDRESS = new Setting.String(DEFAULT_PUBLIC_HOST);
    public static final Setting.String OVERRIDE_SERVER_ADDRESS = new Setting.String(DEFAULT_HOST);
    public static final Setting.String OVERRIDE_PERSONALIZE_ADDRESS = new Setting.String(DEFAULT_PERSONALIZE_HOST);
    public static final Setting.String OVERRIDE_PUBLIC_ADDRESS = new Setting.String(DEFAULT_PUBLIC_HOST);
    public static final Setting.String SKIP_SMS = new Setting.String("0");

    public static LocalConfig newLocalConfig(Context appCtx, AppDataConfig config) {
        // The appdata-keys directory under the storage path is created if absent before its
        // absolute path goes into LocalConfig.
        final File keysDirectory = new File(config.getStoragePath(), "appdata-keys");
        if (!keysDirectory.exists()) {
            keysDirectory.mkdirs();
        }

        // Arguments are positional and must follow LocalConfig's constructor order. The host
        // getters may write override settings as a side effect.
        return new LocalConfig(
                getServerAddressFromStore(config),
                getPersonalizeAddressFromStore(config),
                getPublicHost(config),
                getSkipSms(),
                getSmsNumber(config),
                keysDirectory.getAbsolutePath(),
                LIBGOAT_VERSION,
                DeviceUtil.getLocale(),
                DeviceUtil.getPhoneModelNumber(),
                DeviceUtil.getProcessorInfo(),
                DeviceUtil.getAndroidVersion(),
                DeviceUtil.getBasebandVersion(),
                DeviceUtil.getKernelVersion(),
                DeviceUtil.getSerialNumber(),
                appCtx.getPackageName()
        );
    }

    public static VpnConfig defaultVpnConfig(String sessionName, AppDataConfig config) {
        String[] dns = config.getOverrideDns();
        // An empty override list falls back to a single fixed DNS server. hasOverrideDns records
        // which case applied so it can be passed on.
        boolean hasOverrideDns = dns.length > 0;
        if (!hasOverrideDns) {
            dns = new String[] {"8.8.8.8"};
        }
        // Fixed values fill the slots that GoBridgeVpnAgent.Reconfigure takes from server JSON:
        // MTU 1400, the tunnel IP as connection id, localhost as host, port 0, and the server time
        // string.
        return new VpnConfig(sessionName, 1400, dns, HARDCODED_TUNNEL_IP, HARDCODED_TUNNEL_IP, "localhost", 0, "five to twelve",
                hasOverrideDns, new AndroidVpnCooldown().getCooldown());
    }

    /**
     * If the override is null or equals DEFAULT_PERSONALIZE_HOST, the stored PERSONALIZE_ADDRESS
     * is returned. Any other host is saved to OVERRIDE_PERSONALIZE_ADDRESS and returned unchanged.
     */
    static String getPersonalizeAddressFromStore(AppDataConfig config) {
        String fromConfig = config.getOverridePersonalizeHost();
        if (fromConfig == null || fromConfig.equals(DEFAULT_PERSONALIZE_HOST)) {
            return Ablib.config().get(PERSONALIZE_ADDRESS);
        } else {
            Ablib.config().put(OVERRIDE_PERSONALIZE_ADDRESS, fromConfig);
            return fromConfig;
        }
    }

    /**
     * Same rule as the personalize host, using the ADC override, SERVER_ADDRESS and
     * OVERRIDE_SERVER_ADDRESS.
     */
    static String getServerAddressFromStore(AppDataConfig config) {
        String fromConfig = config.getOverrideAdcHost();
        if (fromConfig == null || fromConfig.equals(DEFAULT_HOST)) {
            return Ablib.config().get(SERVER_ADDRESS);
        } else {
            Ablib.config().put(OVERRIDE_SERVER_ADDRESS, fromConfig);
            return fromConfig;
        }
    }

    /**
     * Returns the stored string, whose setting default is "0"; it is not parsed here.
     */
    static String getSkipSms() {
        return Ablib.config().get(SKIP_SMS);
    }

    /**
     * Same rule as the other hosts, using PUBLIC_ADDRESS and OVERRIDE_PUBLIC_ADDRESS.
     */
    static String getPublicHost(AppDataConfig config) {
        String fromConfig = config.getOverridePublicHost();
        if (fromConfig == null || fromConfig.equals(DEFAULT_PUBLIC_HOST)) {
            return Ablib.config().get(PUBLIC_ADDRESS);
        } else {
            Ablib.config().put(OVERRIDE_PUBLIC_ADDRESS, fromConfig);
            return fromConfig;
        }
    }

    /**
     * Unlike the hosts, the SMS number is neither stored nor compared with its default. Only null
     * falls back to the demo number.
     */
    static String getSmsNumber(AppDataConfig config) {
        final String fromConfig = config.getOverrideSmsNumber();
        return fromConfig == null ? HARDCODED_SMS_NUMBER_DEMO : fromConfig;
    }
}
