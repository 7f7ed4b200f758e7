/*
 * Starts the seismic ShakeDetector on the device sensors and files an AppData bug report each time
 * a shake is heard.
 */
package biz.melvetia.aui;

import android.content.Context;
import android.hardware.SensorManager;

import appdata.android.api.AppData;

import com.squareup.seismic.ShakeDetector;

public class DeviceShakeActor implements ShakeDetector.Listener {

    private ShakeDetector sd;

    public void start(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sd = new ShakeDetector(this);
        sd.start(sensorManager);
    }

    public void stop() {
        // Covers stop being called before start, when no detector exists yet.
        if (sd != null) {
            sd.stop();
        }
    }

    @Override
    public void hearShake() {
        AppData.bugReport();
    }
}
