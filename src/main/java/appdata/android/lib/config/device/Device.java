package appdata.android.lib.config.device;

import android.os.Build;

/**
 * Immutable description of a device, taken from the Build fields.
 */
public class Device {
    public final int sdkInt;
    public final String manufacturer;
    public final String brand;
    public final String model;

    private Device(DeviceBuilder b) {
        this.sdkInt = b.sdkInt;
        this.manufacturer = b.manufacturer;
        this.brand = b.brand;
        this.model = b.model;
    }

    @Override
    public String toString() {
        return manufacturer + ":" + brand + ":" + model + ":" + sdkInt;
    }

    public static class DeviceBuilder {
        private int sdkInt;
        private String manufacturer = "";
        private String brand = "";
        private String model = "";

        public DeviceBuilder forCurrentDevice() {
            sdkInt = Build.VERSION.SDK_INT;
            manufacturer = String.valueOf(Build.MANUFACTURER);
            brand = String.valueOf(Build.BRAND);
            model = String.valueOf(Build.MODEL);
            return this;
        }

        public Device build() {
            return new Device(this);
        }
    }
}
