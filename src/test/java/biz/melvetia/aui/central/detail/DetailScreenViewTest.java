/*
 * Runs plan activation end to end with the service on: a tap on the home row, the default choice,
 * the pricing help opened and closed, another plan picked and confirmed, then the success text and
 * a granted app. A second app is then put into offline mode through the dialog. Helpers find views
 * by what they show: text searches depth first, await lets time pass until text appears and dumps
 * the view tree if it doesn't, and row climbs from a label to its row.
 */
package biz.melvetia.aui.central.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appdata.android.api.AppData;
import appdata.android.api.Properties;
import appdata.android.api.model.App;
import appdata.android.app.AppHost;
import appdata.android.parent.R;

import biz.melvetia.aui.central.CentralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plan activation on the detail screen, from a tap on the home row (screen tall enough for all rows).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DetailScreenViewTest {

    /**
     * Prints one line per view: class name, id entry name, the visibility code when not VISIBLE,
     * and any text, indented two spaces per level; ids of zero or below get no name lookup, which
     * keeps NO_ID (-1) away from getResourceEntryName.
     */
    static void dump(View v, String indent) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + (v.getVisibility() == View.VISIBLE ? "" : " [" + v.getVisibility() + "]") + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    /** The first shown TextView under root, depth first, whose text contains text. */
    public static TextView text(View root, String text) {
        // A hidden view ends its branch, so text under a GONE or INVISIBLE parent never matches;
        // matching is by substring, so "$2.99" also finds "1 day $2.99".
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView v = text(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Lets time pass until the text shows (10 s at most); prints the screen if it doesn't. */
    static boolean await(View root, String text) throws Exception {
        // Passes simulated time instead of sleeping; on a timeout the whole window's tree is
        // printed for diagnosis.
        if (AppHost.passUntil(() -> text(root, text) != null, 10000)) return true;
        dump(root.getRootView(), "");
        return false;
    }

    static App app(String packageName) {
        // Searches the current APPS payload; returns null when no app has this id.
        for (App a : AppData.getProperty(Properties.APPS).payload) if (a.getApplicationId().equals(packageName)) return a;
        return null;
    }

    /** The tariff row that shows the text. */
    static View row(View root, String text) {
        // The label sits two levels below its row; if the text is not shown, text returns null and
        // this throws NullPointerException.
        return (View) text(root, text).getParent().getParent();
    }

    @Test
    public void choosesAndActivatesAPlanOnTheDetailScreen() throws Exception {
        CentralActivity activity = AppHost.startWithServiceOn();
        View base = activity.findViewById(R.id.aui_inapp_content);
        assertTrue(await(base, "StreamTube"));

        // A tap on the home row opens the app's plans; the first one is chosen.
        ((View) text(base, "StreamTube").getParent().getParent()).performClick();
        assertTrue(await(base, "1 day $2.99"));
        // Before any tap, the first plan, "2 days $1.99", is the selected one.
        assertEquals(View.VISIBLE, row(base, "2 days $1.99").findViewById(R.id.selected_icon).getVisibility());

        // The help icon opens the pricing help; after OK, the list is awaited again before its
        // rows are tapped.
        base.findViewById(R.id.help_icon).performClick();
        assertTrue(await(base, activity.getString(R.string.help_pricing_header)));
        base.findViewById(R.id.help_pricing_ok_btn).performClick();
        assertTrue(await(base, "1 day $2.99"));

        row(base, "1 day $2.99").performClick();
        assertEquals(View.VISIBLE, row(base, "1 day $2.99").findViewById(R.id.selected_icon).getVisibility());
        // Selection is exclusive: the other row's icon turns INVISIBLE, keeping its space in the
        // layout.
        assertEquals(View.INVISIBLE, row(base, "2 days $1.99").findViewById(R.id.selected_icon).getVisibility());
        base.findViewById(R.id.ad_two_btns_btn_continue).performClick();
        AppHost.idle();
        // idle runs the work queued by the continue click, so the spinner shows before activation
        // finishes.
        assertEquals(View.VISIBLE, base.findViewById(R.id.progress_wheel).getVisibility());
        assertTrue(await(base, activity.getString(R.string.tariff_activation_success, "StreamTube")));
        assertNotNull(text(base, "$2.99"));
        // The activation must leave the app granted at AppData.now().
        assertTrue(app("org.example.streamtube").isGranted(AppData.now()));

        // Offline mode for another app through the dialog.
        activity.onBackPressed();
        assertTrue(await(base, "ChatLine"));
        ((View) text(base, "ChatLine").getParent().getParent()).performClick();
        assertTrue(await(base, "1 day $0.49"));
        // On this app the more-tariffs button brings up the offline dialog; 100 ms lets it show
        // before getLatestDialog reads it.
        base.findViewById(R.id.ad_two_btns_btn_more_tariffs).performClick();
        AppHost.pass(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.offline_apps_ok_btn).performClick();
        assertTrue(await(base, "Active"));
        // One more second passes before offline mode is read from the app model.
        AppHost.pass(1000);
        assertTrue(app("org.example.chatline").isInOfflineMode());
    }
}
