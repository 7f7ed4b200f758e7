/*
 * Opens the FAQ from the profile after closing onboarding through the in-app dispatcher, then
 * waits for the list to hold five rows. It checks the header of the row at index 1, taps it, and
 * checks the detail header and the start of the answer, whose lines are joined with newlines.
 */
package biz.melvetia.aui.central.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import appdata.android.app.AppHost;
import appdata.android.parent.R;

import biz.melvetia.aui.central.CentralActivity;
import biz.melvetia.aui.central.onboarding.OnboardingKeeper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaqScreenTest {

    /** Profile → questions and answers: the list comes from res/raw/faq; a row opens its answer. */
    @Test
    public void listAndDetailFromRawJson() throws Exception {
        AppHost.installCatalogueApps();
        AppHost.withoutPlayServices();
        CentralActivity activity = Robolectric.buildActivity(CentralActivity.class).setup().get();
        AppHost.runServices();
        // Close(true) on the in-app dispatcher ends onboarding, so the home screen and its
        // notification icon are reachable.
        activity.getComponent().inAppDispatcher().post(new OnboardingKeeper.Close(true));
        activity.findViewById(R.id.aui_notification_icon).performClick();
        AppHost.idle();
        activity.findViewById(R.id.profile_qa_layout).performClick();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.ad_faq_list);
        // Waits up to 5 s for exactly five list children; index 1 holds the question checked
        // below, and index 0 is not checked.
        assertTrue(AppHost.await(() -> list.getChildCount() == 5, 5000));
        assertEquals("How do I buy a plan?",
                ((TextView) list.getChildAt(1).findViewById(R.id.faq_entry_header)).getText().toString());

        list.getChildAt(1).performClick();
        AppHost.idle();
        assertEquals("How do I buy a plan?", ((TextView) activity.findViewById(R.id.faq_detail_header)).getText().toString());
        // Only the start of the answer is compared, so later lines of res/raw/faq can change
        // freely.
        assertTrue(((TextView) activity.findViewById(R.id.faq_detail_content)).getText().toString()
                .startsWith("Open the app you want to use, or tap it in the list.\nChoose a plan"));
    }
}
