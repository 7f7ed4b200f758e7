/*
 * Opens the profile's functionality screen with the service on and turns it off through a
 * confirmation dialog. Cancel must hide the dialog and leave the state ACTIVE; the turn-off button
 * must move the state off ACTIVE within 10 s and store the payment flag as false. After the
 * spinner, the button's label must offer turning the service back on.
 */
package biz.melvetia.aui.central.functionality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import appdata.android.api.AppData;
import appdata.android.api.AppDataState;
import appdata.android.api.Properties;
import appdata.android.app.AppHost;
import appdata.android.app.persistence.FilesystemPersistenceLayer;
import appdata.android.parent.R;

import biz.melvetia.aui.central.CentralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = appdata.android.app.ShadowVpnServiceBuilder.class)
public class FunctionalityScreenTest {

    /** Turning off asks first: cancel keeps the service on, "turn off" stops it after the spinner. */
    @Test
    public void turnOffWithConfirmation() throws Exception {
        CentralActivity activity = AppHost.startWithServiceOn();
        activity.findViewById(R.id.aui_notification_icon).performClick();
        AppHost.idle();
        activity.findViewById(R.id.profile_appdata_functionality_layout).performClick();
        AppHost.idle();
        TextView button = (TextView) activity.findViewById(R.id.functionality_on_off);
        // With the service running, the button's label offers turning it off.
        assertEquals(activity.getText(R.string.inapp_scr_profile_functionality_button_off_text), button.getText());

        button.performClick();
        // The click shows a confirmation dialog; the second click below shows this same instance
        // again, since its buttons are found through this reference.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.functionality_dialog_cancel_btn).performClick();
        // 2.5 s passes after cancel, after which the dialog must be hidden and the state still
        // ACTIVE.
        AppHost.pass(2500);
        assertFalse(dialog.isShowing());
        assertEquals(AppDataState.ACTIVE, AppData.getProperty(Properties.APPDATA_STATE).payload);

        button.performClick();
        dialog.findViewById(R.id.functionality_dialog_turn_off_btn).performClick();
        // Any state other than ACTIVE counts as turned off; waits up to 10 s.
        assertTrue(AppHost.passUntil(() -> AppData.getProperty(Properties.APPDATA_STATE).payload != AppDataState.ACTIVE, 10000));
        // The persisted app_based_payment flag must read false once the service is off.
        assertFalse(new FilesystemPersistenceLayer().read("app_based_payment", true));
        AppHost.pass(1500);
        // The button is looked up again after 1.5 s rather than reusing the earlier reference,
        // then checked for the turn-on label.
        TextView now = (TextView) activity.findViewById(R.id.functionality_on_off);
        assertEquals(activity.getText(R.string.inapp_scr_profile_functionality_button_on_text), now.getText());
    }
}
