/*
 * A long press on the notification icon opens the debug dialog; the test checks its state, MSISDN
 * and app-version lines and then its report-bug button. assertReportShared waits for the share
 * intent and reads the first attached file to confirm a bug report was written. It is public and
 * static so other tests can reuse it.
 */
package biz.melvetia.aui.central.header.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import appdata.android.app.AppHost;
import appdata.android.parent.R;

import biz.melvetia.aui.central.CentralActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = appdata.android.app.ShadowVpnServiceBuilder.class)
public class DebugDialogTest {

    /** Long press on the notification icon: state, versions and MSISDN; "report bug" writes and shares the report. */
    @Test
    public void dialogShowsStateAndReportsBug() throws Exception {
        CentralActivity activity = AppHost.startWithServiceOn();
        activity.findViewById(R.id.aui_notification_icon).performLongClick();
        AppHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Each line is a resource format string filled with the running value: state ACTIVE, the
        // MSISDN and the app version of this test setup.
        assertEquals(activity.getString(R.string.dialog_scr_debug_info_state, "ACTIVE"), text(dialog, R.id.ad_dialog_debug_info_state));
        assertEquals(activity.getString(R.string.dialog_scr_debug_info_msisdn, "46701234567"), text(dialog, R.id.ad_dialog_debug_info_msisdn));
        assertEquals(activity.getString(R.string.dialog_scr_debug_info_app_version, "2.6.9-demo"), text(dialog, R.id.ad_dialog_debug_info_app_version));

        dialog.findViewById(R.id.ad_dialog_debug_btn_report_bug).performClick();
        assertReportShared();
    }

    /**
     * Polls up to 50 times, passing 100 ms each (5 s in all), for the next activity the
     * application started; if none comes, share stays null and getAction throws.
     */
    public static void assertReportShared() throws Exception {
        Intent share = null;
        for (int i = 0; i < 50 && share == null; i++) {
            AppHost.pass(100);
            share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> files = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Reads the first attached file as UTF-8 from the path of its Uri.
        String report = new String(Files.readAllBytes(new File(files.get(0).getPath()).toPath()), StandardCharsets.UTF_8);
        // The report itself is the failure message, so a missing header prints the whole report.
        assertTrue(report, report.contains("BugReportHeaderReader"));
    }

    /**
     * Throws if the id is not in the dialog or is not a TextView.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
