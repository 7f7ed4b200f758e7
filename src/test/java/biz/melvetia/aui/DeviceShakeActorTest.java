/*
 * Starts CentralActivity with its services, adds a shadow accelerometer to the sensor manager and
 * sends screen-on, after which the shake listener is registered. Ten strong readings are then fed
 * to every listener, and DebugDialogTest.assertReportShared checks that a bug report was written
 * and shared. A screen-off broadcast must leave the sensor manager with no listener at all. The
 * VpnService builder is shadowed through the class config.
 */
package biz.melvetia.aui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import appdata.android.app.AppHost;

import biz.melvetia.aui.central.CentralActivity;
import biz.melvetia.aui.central.header.debug.DebugDialogTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = appdata.android.app.ShadowVpnServiceBuilder.class)
public class DeviceShakeActorTest {

    /** Once the screen is on, a shake writes and shares the bug report; the screen going off stops listening. */
    @Test
    public void shakeReportsBug() throws Exception {
        AppHost.installCatalogueApps();
        AppHost.withoutPlayServices();
        Robolectric.buildActivity(CentralActivity.class).setup();
        AppHost.runServices();
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        ShadowSensorManager shadow = shadowOf(sensors);
        // The sensor is added before screen-on so a listener registered on that broadcast can find
        // an accelerometer.
        shadow.addSensor(accelerometer);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Idling lets the screen-on broadcast be handled before any reading is sent.
        AppHost.idle();
        shake(shadow, accelerometer);
        DebugDialogTest.assertReportShared();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppHost.idle();
        // An empty listener list shows the screen-off broadcast took the shake listener off.
        assertTrue(shadow.getListeners().isEmpty());
    }

    private static void shake(ShadowSensorManager shadow, Sensor accelerometer) {
        // Ten readings with timestamps in nanoseconds, 50,000,000 ns (50 ms) apart, so they span 0
        // to 450 ms.
        for (int i = 0; i < 10; i++) {
            // Each reading is 20 on all three axes, a magnitude of about 34.6 (square root of 3
            // times 400), well above gravity's 9.81.
            shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[] {20f, 20f, 20f}).setTimestamp(i * 50_000_000L).build());
        }
    }
}
