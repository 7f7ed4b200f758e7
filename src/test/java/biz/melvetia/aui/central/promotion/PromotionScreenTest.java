package biz.melvetia.aui.central.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import appdata.android.app.AppHost;
import appdata.android.parent.R;

import biz.melvetia.aui.central.CentralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class PromotionScreenTest {

    /**
     * A campaign message offers its plan; a claim beyond the user's balance fails and offers a retry,
     * which after a top-up activates it, though the plans are reported again meanwhile; then the
     * button opens the app.
     */
    @Test
    public void claimOfferRetryThenOpenApp() throws Exception {
        CentralActivity activity = AppHost.startWithServiceOn();
        setBalance(150);
        ComponentName launcher = new ComponentName("org.example.streamtube", "org.example.streamtube.Main");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, main);

        activity.findViewById(R.id.aui_notification_icon).performClick();
        AppHost.pass(500);
        ((RecyclerView) activity.findViewById(R.id.ad_profile_list)).getChildAt(1).performClick();
        TextView button = (TextView) activity.findViewById(R.id.ad_one_btn);
        assertTrue(AppHost.passUntil(() -> "Claim offer".equals(button.getText().toString()), 5000));

        button.performClick();
        assertTrue(AppHost.passUntil(() -> "Retry".equals(button.getText().toString()), 5000));
        setBalance(1500);
        AppHost.pass(500);
        assertEquals("Retry", button.getText().toString());
        button.performClick();
        // the operator reports the plans again while the activation runs
        setBalance(500);
        assertTrue(AppHost.passUntil(() -> "Open StreamTube".equals(button.getText().toString()), 5000));
        button.performClick();
        AppHost.idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(launcher, started.getComponent());
    }

    /** The user's balance at the operator changes: the engine stand-in keeps it and reports the plans again. */
    private static void setBalance(long balance) throws ReflectiveOperationException {
        java.lang.reflect.Method engine = go.libgoatapi.ShadowLibgoatapi.class.getDeclaredMethod("engine");
        engine.setAccessible(true);
        Object e = engine.invoke(null);
        java.lang.reflect.Field f = e.getClass().getDeclaredField("balance");
        f.setAccessible(true);
        java.lang.reflect.Method refresh = e.getClass().getDeclaredMethod("refresh");
        refresh.setAccessible(true);
        synchronized (e) {
            f.setLong(e, balance);
            refresh.invoke(e);
        }
    }
}
