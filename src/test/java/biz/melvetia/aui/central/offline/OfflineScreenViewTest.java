/*
 * Puts one catalogue app into offline mode and follows it through the home list and the offline
 * screen. Offline mode is set by posting the add action on the application component's dispatcher,
 * and the test checks it through OfflineApp's persisted list. The row lookup and text search come
 * from HomeScreenViewTest, whose reliance on laid-out rows is why this class also uses the h1000dp
 * qualifier. The disable button must both switch the content to the detail screen and remove the
 * app from the offline list.
 */
package biz.melvetia.aui.central.offline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import appdata.android.app.AppHost;
import appdata.android.app.ShadowVpnServiceBuilder;
import appdata.android.app.application.AppDataApplication;
import appdata.android.app.persistence.db.OfflineApp;
import appdata.android.parent.R;

import biz.melvetia.aui.OfflineAppActions;
import biz.melvetia.aui.central.CentralActivity;
import biz.melvetia.aui.central.detail.DetailScreenView;
import biz.melvetia.aui.central.home.HomeScreenViewTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class, qualifiers = "h1000dp")
public class OfflineScreenViewTest {

    /** An app put in offline mode opens the offline screen; its button takes it out and opens the detail. */
    @Test
    public void disableButtonTakesAppOutOfOfflineMode() throws Exception {
        AppHost.installCatalogueApps();
        AppHost.withoutPlayServices();
        // Same start sequence as the home test; onboarding must be complete before the home tabs
        // and their rows exist.
        CentralActivity activity = Robolectric.buildActivity(CentralActivity.class).setup().get();
        AppHost.runServices();
        AppHost.completeOnboarding(activity);
        // What the offline-mode dialog's store posts when the user puts the app offline.
        ((AppDataApplication) RuntimeEnvironment.getApplication()).getComponent().dispatcher()
                .post(new OfflineAppActions.AddApp("hint-streamtube"));
        // The post is handled asynchronously, so the app is advanced before the persisted list is
        // checked.
        AppHost.pass(500);
        assertTrue(OfflineApp.contains("hint-streamtube"));

        ViewPager pager = activity.findViewById(R.id.ad_viewpager);
        // StreamTube is looked up on tab 1, and its row must now mention offline mode.
        View row = HomeScreenViewTest.row(pager, 1, "StreamTube");
        assertTrue(HomeScreenViewTest.containsText(row, "Offline mode"));
        row.performClick();
        AppHost.pass(500);
        // The first child of the content container is the screen shown, so it is checked once for
        // the offline screen and again after the button is pressed.
        ViewGroup base = activity.findViewById(R.id.aui_inapp_content);
        assertTrue(base.getChildAt(0) instanceof OfflineScreenView);
        assertTrue(HomeScreenViewTest.containsText(base, "StreamTube is in offline mode"));

        activity.findViewById(R.id.ad_disable_offline_app_btn).performClick();
        AppHost.pass(500);
        assertTrue(base.getChildAt(0) instanceof DetailScreenView);
        // Checks persistence as well as the screen change: the button must remove the app from
        // OfflineApp.
        assertFalse(OfflineApp.contains("hint-streamtube"));
    }
}
