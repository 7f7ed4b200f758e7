package appdata.android.lib.service.fgapp;

import android.os.Build;

import appdata.android.lib.config.device.Device;

/**
 * Chooses how the foreground app is found on a device. Up to API 21 the system still lists the
 * foreground task or process, so polling (TICK) works and the accessibility service is optional.
 * From API 22 on, without usage access, only the accessibility service reports it (ACC), so that
 * service is required.
 */
public class FgAppStrategyHelper {

    public enum ServiceType {
        ACC,
        TICK
    }

    private final Device device;

    public FgAppStrategyHelper(Device device) {
        this.device = device;
    }

    public ServiceType getServiceType() {
        return device.sdkInt > Build.VERSION_CODES.LOLLIPOP ? ServiceType.ACC : ServiceType.TICK;
    }

    /**
     * Whether the polling detector for this device is the usage-stats one.
     */
    public boolean usesUsageStats() {
        return device.sdkInt >= Build.VERSION_CODES.LOLLIPOP;
    }
}
