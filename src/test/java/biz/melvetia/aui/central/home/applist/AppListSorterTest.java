/*
 * Unit tests for AppListSorter in its two modes, using apps from MockedAppFactory that are either
 * fresh or expired, all at LibTime 0. Each app's Hint takes the id as its name and the id's hash
 * code as its number. Results are compared as lists of application ids, so only order and
 * membership are checked.
 */
package biz.melvetia.aui.central.home.applist;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import appdata.android.api.model.App;
import appdata.android.api.model.Hint;
import appdata.android.api.model.MockedAppFactory;
import appdata.android.lib.time.LibTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppListSorterTest {

    private final MockedAppFactory factory = new MockedAppFactory();

    private App fresh(String id) {
        // The numeric part of the hint is derived from the id only, so the same id always gives
        // the same hint.
        return factory.fresh(new Hint(id, id.hashCode()), new LibTime(0));
    }

    private App expired(String id) {
        return factory.expired(new Hint(id, id.hashCode()), new LibTime(0));
    }

    private static List<String> ids(List<App> apps) {
        List<String> ids = new ArrayList<>();
        for (App app : apps) {
            ids.add(app.getApplicationId());
        }
        return ids;
    }

    @Test
    public void offlineTabPutsPurchasedAppsFirstAndSortsByNameIgnoringCase() {
        AppListSorter sorter = new AppListSorter(AppListSorter.Mode.INACTIVE);
        // Expected order traced: the expired "Bee" and "yak" come before the fresh "alpha" and
        // "Zeta". Within each group the order ignores case, so B precedes y and a precedes Z.
        List<App> sorted = sorter.sort(Arrays.asList(fresh("Zeta"), expired("yak"), fresh("alpha"), expired("Bee")));
        assertEquals(Arrays.asList("Bee", "yak", "alpha", "Zeta"), ids(sorted));
    }

    @Test
    public void knownAppIsReplacedInPlaceAndClearEmpties() {
        AppListSorter sorter = new AppListSorter(AppListSorter.Mode.ACTIVE);
        sorter.sort(Arrays.asList(fresh("b"), fresh("a")));
        // The second call passes only "a", yet "b" from the first call is still returned; the new
        // "a" takes the old one's place.
        List<App> again = sorter.sort(Arrays.asList(fresh("a")));
        assertEquals(Arrays.asList("a", "b"), ids(again));
        sorter.clear();
        assertEquals(0, sorter.getSortedApps().size());
    }
}
