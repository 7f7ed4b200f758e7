/*
 * Starts the app with INTERNET granted and, once services run, checks that the Facebook SDK
 * reports itself initialized. It then posts ShareOnFacebook on the application component's
 * dispatcher, idles, and expects the next activity started from CentralActivity to be
 * FacebookActivity.
 */
package biz.melvetia.aui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import appdata.android.app.AppHost;
import appdata.android.app.application.AppDataApplication;

import biz.melvetia.aui.central.CentralActivity;

import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Facebook SDK starts with the app, and a share opens its share dialog. */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

    @Test
    public void sdkStartsAndShareOpensTheDialog() throws Exception {
        AppHost.installCatalogueApps();
        AppHost.withoutPlayServices();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        CentralActivity activity = Robolectric.buildActivity(CentralActivity.class).setup().get();
        AppHost.runServices();
        assertTrue(FacebookSdk.isInitialized());

        ((AppDataApplication) RuntimeEnvironment.getApplication()).getComponent().dispatcher()
                .post(new CentralActivity.ShareOnFacebook());
        // Idling lets the posted action be handled before the started activity is read.
        AppHost.idle();
        // The intent is read from the activity's shadow, so the dialog has to be started from
        // CentralActivity, not from the application.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), started.getComponent().getClassName());
    }
}
