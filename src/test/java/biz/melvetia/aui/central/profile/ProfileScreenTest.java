/*
 * Opens the profile from the notification icon of an activity started with the service on. It
 * checks the phone number shown and the two entry layouts, then a campaign message row whose state
 * icon marks it unread. After the message is opened and closed, the same row must show its icon as
 * INVISIBLE.
 */
package biz.melvetia.aui.central.profile;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import appdata.android.app.AppHost;
import appdata.android.parent.R;

import biz.melvetia.aui.central.CentralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {

    /**
     * The notification icon opens the profile: the engine's MSISDN, the two entries, the
     * catalogue's campaign as an unread message; opened once, it is listed as read.
     */
    @Test
    public void msisdnEntriesAndCampaignMessageWithReadState() throws Exception {
        CentralActivity activity = AppHost.startWithServiceOn();
        activity.findViewById(R.id.aui_notification_icon).performClick();
        // Opening the profile is asynchronous, so the app is advanced before any view is read.
        AppHost.pass(500);

        assertEquals("+46701234567", text(activity.findViewById(R.id.profile_phone_number_textview)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.profile_appdata_functionality_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.profile_qa_layout).getVisibility());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.ad_profile_list);
        // The campaign message is expected at the list's second attached child.
        View row = list.getChildAt(1);
        assertEquals("2 days of StreamTube", text(row.findViewById(R.id.label_tv)));
        // A visible state icon marks the message as unread.
        assertEquals(View.VISIBLE, row.findViewById(R.id.message_state_icon).getVisibility());

        row.performClick();
        AppHost.pass(500);
        activity.findViewById(R.id.aui_topbar_close).performClick();
        AppHost.pass(500);
        // The list is looked up again after closing rather than reusing the reference taken before
        // the message was opened.
        list = (RecyclerView) activity.findViewById(R.id.ad_profile_list);
        assertEquals("2 days of StreamTube", text(list.getChildAt(1).findViewById(R.id.label_tv)));
        // The label stays the same, and only the icon's visibility changes to INVISIBLE once the
        // message has been read.
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.message_state_icon).getVisibility());
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
