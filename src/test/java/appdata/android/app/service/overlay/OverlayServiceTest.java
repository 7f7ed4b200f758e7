/*
 * Runs one overlay flow end to end. The app is brought to ACTIVE with the VPN builder shadow,
 * OverlayService starts once the user is present and is bound by hand, and AccService is
 * connected; an accessibility window event for a package then makes the app start OverlayActivity.
 * The helpers do what the system would: building the started activity, destroying it once it
 * finishes, delivering touches and finding views added to the window manager. The fields acc and
 * offer carry that state between the helpers, and the test then walks the first overlay, the plan
 * offer, the bubble, a purchase and the offline-mode dialog.
 */
package appdata.android.app.service.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import appdata.android.api.AppData;
import appdata.android.api.AppDataState;
import appdata.android.api.Properties;
import appdata.android.api.model.App;
import appdata.android.app.AppHost;
import appdata.android.app.ShadowVpnServiceBuilder;
import appdata.android.app.activity.overlay.OverlayActivity;
import appdata.android.app.persistence.db.OfflineApp;
import appdata.android.app.widget.OverlayImageView;
import appdata.android.parent.R;

import biz.melvetia.aui.central.CentralActivity;
import biz.melvetia.libnative.android.AccService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
public class OverlayServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private AccService acc;
    /**
     * Controller of the latest OverlayActivity, set by offer() and destroyed by closed().
     */
    private ActivityController<OverlayActivity> offer;

    @Test
    public void offerBubbleAndOfflineModeForTheAppInFront() throws Exception {
        AppHost.installCatalogueApps();
        AppHost.withoutPlayServices();
        // A null prepare result means the VPN consent counts as already given, so no dialog is
        // needed.
        ShadowVpnService.setPrepareResult(null);
        ActivityController<CentralActivity> central = Robolectric.buildActivity(CentralActivity.class).setup();
        // The screen goes off before the service is turned on, so when the state reaches ACTIVE
        // the user is absent and the overlay service must still be down; it should only start
        // after USER_PRESENT.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        central.get().findViewById(R.id.aui_onboarding_continue).performClick();
        assertTrue(AppHost.passUntil(() -> AppData.getProperty(Properties.APPDATA_STATE).payload == AppDataState.ACTIVE, 20000));
        assertFalse(OverlayService.SERVICE_RUNNING);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        assertTrue(AppHost.passUntil(() -> OverlayService.SERVICE_RUNNING, 2000));
        OverlayService service = (OverlayService) AppHost.runServices().get(OverlayService.class);
        // Robolectric answers binds with no binder unless one is registered, so the running
        // service's own binder is handed out for later binds to OverlayService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OverlayService.class), service.onBind(null));
        // Pausing and stopping the launcher activity puts the app in the background, as when
        // another app is in front.
        central.pause().stop();
        acc = Robolectric.buildService(AccService.class).create().get();
        // onServiceConnected is called reflectively, the way the system connects an enabled
        // accessibility service.
        ReflectionHelpers.callInstanceMethod(acc, "onServiceConnected");

        // The first overlay, then the plan offer with its help screen.
        OverlayActivity screen = offerFor("org.example.streamtube");
        assertTrue(screen.findViewById(R.id.layout_first_overlay).isShown());
        screen.findViewById(R.id.aui_onboarding_continue).performClick();
        AppHost.pass(1000);
        RecyclerView plans = screen.findViewById(R.id.ad_tariff_list);
        // Scrolls to the last plan, index itemCount − 1, before the help icon is tapped.
        plans.scrollToPosition(plans.getAdapter().getItemCount() - 1);
        AppHost.pass(200);
        screen.findViewById(R.id.help_icon).performClick();
        assertTrue(screen.findViewById(R.id.layout_unit_help_pricing).isShown());
        screen.findViewById(R.id.ad_topbar_back).performClick();
        AppHost.pass(1000);
        assertTrue(screen.findViewById(R.id.layout_unit_tariff).isShown());

        // Closing leaves the bubble; a tap on it reopens the offer, where a plan is activated.
        screen.findViewById(R.id.aui_topbar_close).performClick();
        closed();
        View bubble = window(OverlayImageView.class);
        assertTrue(bubble.isShown());
        // DOWN and UP at the same point (dy 0) make a tap on the bubble.
        touch(bubble, MotionEvent.ACTION_DOWN, 0);
        touch(bubble, MotionEvent.ACTION_UP, 0);
        screen = offer();
        assertFalse(bubble.isShown());
        assertTrue(screen.findViewById(R.id.layout_unit_tariff).isShown());
        cta(screen);
        AppHost.pass(3000);
        // After the call to action and 3 s, the purchase must show in the SDK's APPS property; the
        // second call to action then closes the offer.
        assertTrue(app("org.example.streamtube").isPurchased());
        cta(screen);
        closed();
        assertFalse(bubble.isShown());

        // Another app: the offer straight away; the bubble dragged to the closing area asks for
        // offline mode, and OK puts the app there.
        screen = offerFor("org.example.chatline");
        assertTrue(screen.findViewById(R.id.layout_unit_tariff).isShown());
        screen.findViewById(R.id.aui_topbar_close).performClick();
        closed();
        touch(bubble, MotionEvent.ACTION_DOWN, 0);
        // The touch y goes 10 → 100 → 190 (10 + dy), a drag that ends in the area where dropping
        // the bubble asks for offline mode.
        touch(bubble, MotionEvent.ACTION_MOVE, 90);
        touch(bubble, MotionEvent.ACTION_MOVE, 180);
        touch(bubble, MotionEvent.ACTION_UP, 180);
        AppHost.pass(200);
        View dialog = window(View.class, R.id.offline_apps_ok_btn);
        assertTrue(dialog.isShown());
        assertEquals("Put ChatLine in offline mode?", ((TextView) dialog.findViewById(R.id.offline_apps_header)).getText().toString());
        dialog.findViewById(R.id.offline_apps_ok_btn).performClick();
        AppHost.pass(200);
        assertFalse(dialog.isShown());
        // The OK button stores the app's hint id as the first offline-app row.
        assertEquals("hint-chatline", OfflineApp.getAll().get(0).hintId);
    }

    /** The system brings the package's window to the front and starts the overlay it asks for. */
    private OverlayActivity offerFor(String pkg) throws Exception {
        // A window-state change with the package and a class named pkg + ".Main" reports that
        // app's window coming to the front.
        AccessibilityEvent e = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        e.setPackageName(pkg);
        e.setClassName(pkg + ".Main");
        acc.onAccessibilityEvent(e);
        AppHost.pass(600);
        return offer();
    }

    private OverlayActivity offer() throws Exception {
        Intent next;
        // Started activities that are not OverlayActivity are skipped until an overlay intent
        // turns up.
        while ((next = shadowOf(app).getNextStartedActivity()) != null && !next.getComponent().getClassName().equals(OverlayActivity.class.getName())) {
        }
        // setup runs create, start and resume on the intent the app sent.
        offer = Robolectric.buildActivity(OverlayActivity.class, next).setup();
        AppHost.pass(1000);
        return offer.get();
    }

    /** The system ends the overlay activity that finished itself. */
    private void closed() throws Exception {
        AppHost.pass(200);
        // The activity must have called finish itself; only then is it destroyed the way the
        // system would.
        assertTrue(offer.get().isFinishing());
        offer.pause().stop().destroy();
        AppHost.pass(200);
    }

    private static void cta(OverlayActivity screen) {
        // Presses the single button when it is shown, otherwise the continue button of the
        // two-button layout.
        View one = screen.findViewById(R.id.ad_one_btn);
        (one.isShown() ? one : screen.findViewById(R.id.ad_two_btns_btn_continue)).performClick();
    }

    private static App app(String pkg) {
        for (App a : AppData.getProperty(Properties.APPS).payload) {
            if (a.getApplicationId().equals(pkg)) {
                return a;
            }
        }
        // The SDK lists no app with this package.
        throw new AssertionError(pkg);
    }

    private static void touch(View v, int action, int dy) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now; x is 10, y is 10 + dy, and the meta state is 0.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10 + dy, 0));
    }

    private static View window(Class<? extends View> type) {
        return window(type, View.NO_ID);
    }

    /** A view that the app put on the screen through the window manager. */
    private static View window(Class<? extends View> type, int childId) {
        ShadowWindowManagerImpl wm = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        List<View> views = wm.getViews();
        for (View v : views) {
            // Returns the first view in the window manager's list of the given type; with NO_ID
            // the child check is skipped, otherwise the view must contain childId. Throws if none
            // matches.
            if (type.isInstance(v) && (childId == View.NO_ID || v.findViewById(childId) != null)) {
                return v;
            }
        }
        throw new AssertionError(type);
    }
}
