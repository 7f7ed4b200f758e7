/*
 * Drives the tutorial showcases from an onboarded start. It waits for the service state to reach
 * ACTIVE, checks that the two home steps appear in turn, that dismissing the second leaves none,
 * and that opening the profile starts its own step. Two helpers read the UI: showcase looks for
 * the overlay among the decor view's direct children, and hasText searches a view tree for an
 * exact label.
 */
package biz.melvetia.aui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appdata.android.api.AppData;
import appdata.android.api.AppDataState;
import appdata.android.api.Properties;
import appdata.android.app.AppHost;
import appdata.android.parent.R;

import biz.melvetia.aui.central.CentralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = appdata.android.app.ShadowVpnServiceBuilder.class)
public class TutorialActorTest {

    /** Once active, home shows its two steps one after another; the profile then shows its own. */
    @Test
    public void homeThenProfileTutorials() throws Exception {
        CentralActivity activity = AppHost.startOnboarded("");
        // The home tutorial is expected only after the state is ACTIVE, so this waits up to 15 s
        // before looking for a showcase.
        assertTrue(AppHost.passUntil(() -> AppData.getProperty(Properties.APPDATA_STATE).payload == AppDataState.ACTIVE, 15000));
        assertTrue(AppHost.passUntil(() -> showcase(activity) != null, 5000));
        assertTrue(hasText(showcase(activity), activity.getString(R.string.tutorial_home_active_tab_1)));

        // Each dismiss is followed by 500 ms of passed time so the next step can be attached
        // before the decor view is searched again.
        showcase(activity).findViewById(R.id.tv_dismiss).performClick();
        AppHost.pass(500);
        assertTrue(hasText(showcase(activity), activity.getString(R.string.tutorial_home_active_tab_2)));
        showcase(activity).findViewById(R.id.tv_dismiss).performClick();
        AppHost.pass(500);
        // A null result means no showcase is left among the decor children, so the home sequence
        // ended after two steps.
        assertNull(showcase(activity));

        // The notification icon opens the profile, whose own tutorial should then appear within 5
        // s.
        activity.findViewById(R.id.aui_notification_icon).performClick();
        assertTrue(AppHost.passUntil(() -> showcase(activity) != null, 5000));
        assertTrue(hasText(showcase(activity), activity.getString(R.string.tutorial_profile_overview_1)));
    }

    /**
     * Checks only the decor view's direct children and returns the first showcase, or null; one
     * nested deeper is not found.
     */
    private static MaterialShowcaseView showcase(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof MaterialShowcaseView) return (MaterialShowcaseView) decor.getChildAt(i);
        }
        return null;
    }

    /**
     * Depth-first search matching the whole text exactly; hidden views are searched too, unlike
     * DetailScreenViewTest.text, which skips them and matches substrings.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
