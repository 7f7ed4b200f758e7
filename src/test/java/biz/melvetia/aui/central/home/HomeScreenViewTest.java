/*
 * Checks the home screen's tab pager after a full start: catalogue apps installed, services run,
 * onboarding completed. The static helpers read a tab's RecyclerView by walking its attached child
 * views, and OfflineScreenViewTest reuses row and containsText. Because only attached children are
 * read, the h1000dp qualifier keeps the screen tall enough that every expected row is laid out.
 * rows turns each row into one string: the app label if the row has one, otherwise the first text
 * found inside it.
 */
package biz.melvetia.aui.central.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appdata.android.app.AppHost;
import appdata.android.app.ShadowVpnServiceBuilder;
import appdata.android.parent.R;

import biz.melvetia.aui.central.CentralActivity;
import biz.melvetia.aui.central.detail.DetailScreenView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class, qualifiers = "h1000dp")
public class HomeScreenViewTest {

    /** The texts of a tab's rows: app names (first text of a row) and the status footer. */
    static List<String> rows(ViewPager pager, int tab) {
        // The pager's child at index tab is taken to be that tab's page, so the helper relies on
        // pages staying attached in tab order.
        RecyclerView list = pager.getChildAt(tab).findViewById(R.id.ad_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.ad_ite_apps_text);
            // Footer rows have no app label view, so they fall back to the depth-first search for
            // any text.
            rows.add(name != null ? name.getText().toString() : firstText(row));
        }
        return rows;
    }

    /** The row of the named app on a tab. */
    public static View row(ViewPager pager, int tab, String name) {
        RecyclerView list = pager.getChildAt(tab).findViewById(R.id.ad_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.ad_ite_apps_text);
            // Rows without a label, such as the footer, are skipped; the first matching label
            // wins, and null means no attached row carries that name.
            if (label != null && label.getText().toString().equals(name)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Depth-first, in child order: a TextView answers with its own text, and a group answers with
     * the first non-null result among its children. Any other view, or a group with no text
     * inside, gives null.
     */
    private static String firstText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        // The instanceof test sits in the loop condition, so for a plain View the loop body never
        // runs and the method falls through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = firstText(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    /** Once connected, the catalogue's installed apps without a plan are on the Offline tab; a tap opens the detail. */
    @Test
    public void connectedHomeListsAppsByTabAndRowOpensDetail() throws Exception {
        AppHost.installCatalogueApps();
        AppHost.withoutPlayServices();
        CentralActivity activity = Robolectric.buildActivity(CentralActivity.class).setup().get();
        AppHost.runServices();
        // Rows are read only after onboarding, because the tabs are checked in their connected
        // state.
        AppHost.completeOnboarding(activity);

        ViewPager pager = activity.findViewById(R.id.ad_viewpager);
        // Tab 0 holds no app rows at this point, only its status footer.
        assertEquals(Arrays.asList("These apps can use mobile data now."), rows(pager, 0));
        // Tab 1 lists the five catalogue apps by name, followed by its footer as the last row.
        assertEquals(Arrays.asList("ChatLine", "MapGuide", "My Account", "StreamTube", "TuneBox",
                "Buy a plan to let these apps use mobile data."), rows(pager, 1));

        // The tab strip's first child holds one view per tab, so child 1 is the second tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.ad_tabs)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        AppHost.pass(1000);
        assertEquals(1, pager.getCurrentItem());
        row(pager, 1, "StreamTube").performClick();
        AppHost.pass(1000);
        // The detail screen replaces whatever was first in the content container, and containsText
        // then confirms it belongs to the tapped app.
        View detail = ((ViewGroup) activity.findViewById(R.id.aui_inapp_content)).getChildAt(0);
        assertTrue(detail instanceof DetailScreenView);
        assertTrue(containsText(detail, "StreamTube"));
    }

    /**
     * Substring match, searched depth-first and stopping at the first hit; the loop condition
     * returns false for non-group views with no match.
     */
    public static boolean containsText(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (containsText(((ViewGroup) v).getChildAt(i), s)) return true;
        }
        return false;
    }
}
