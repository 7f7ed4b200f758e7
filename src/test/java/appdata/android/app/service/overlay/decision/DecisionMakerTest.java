/*
 * Checks which OverlayDecisionResult a DecisionMaker returns for a pair of old and current apps,
 * handed in through an AppDecisionFactory over one shared OverlayAppMap. Each test changes that
 * map (offline hint ids, overlay marks) and the static EnvironmentStore.centralActivityStarted
 * flag step by step, so later assertions in a test depend on the changes made before them. Apps
 * are built by DefaultAppFactory from the same JSON shape the engine reports. The @After hook
 * clears the static flag so one test's setting cannot reach the next.
 */
package appdata.android.app.service.overlay.decision;

import static appdata.android.app.service.overlay.decision.OverlayDecisionResult.*;
import static org.junit.Assert.assertEquals;

import appdata.android.api.AppData;
import appdata.android.api.model.App;
import appdata.android.api.model.DefaultAppFactory;
import appdata.android.app.service.overlay.OverlayAppMap;
import appdata.android.app.service.overlay.decision.app.AppDecisionFactory;
import appdata.android.lib.service.go.model.JsonApp;
import appdata.android.lib.service.go.model.JsonHint;
import appdata.android.lib.service.go.model.JsonPackageInfo;
import appdata.android.lib.time.LibTime;

import biz.melvetia.aui.EnvironmentStore;

import com.google.common.base.Optional;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class DecisionMakerTest {

    /**
     * JUnit builds a new test instance for each test method, so offline hints and overlay marks
     * start empty in every test.
     */
    private final OverlayAppMap map = new OverlayAppMap();
    /**
     * a and b are both active and not granted, which makes them offerable; they differ only in n,
     * so their hints are hint-1 and hint-2.
     */
    private final App a = app(1, true, false);
    private final App b = app(2, true, false);

    @After
    public void ourAppLeaves() {
        // The flag is static, so without this reset it would stay true in every test that runs
        // later.
        EnvironmentStore.centralActivityStarted = false;
    }

    @Test
    public void showsOnlyForAnActiveUnpurchasedOnlineAppWithoutOverlay() throws Exception {
        assertEquals(SHOW, decide(null, a));
        assertEquals(NOTHING, decide(null, app(3, true, true)));
        assertEquals(NOTHING, decide(null, app(4, false, false)));
        // Listing hint-5 as offline blocks app 5 even though it is active and not granted.
        map.offlineAppHintIds.add("hint-5");
        assertEquals(NOTHING, decide(null, app(5, true, false)));
        // Once a is marked as showing an overlay, deciding for a again gives NOTHING rather than a
        // second SHOW.
        overlay(a);
        assertEquals(NOTHING, decide(a, a));
        // With the central activity started, even the offerable b gets NOTHING.
        EnvironmentStore.centralActivityStarted = true;
        assertEquals(NOTHING, decide(null, b));
    }

    @Test
    public void hidesTheOldOverlayWhenNoOfferFollows() throws Exception {
        // No overlay has been marked yet, so an old app alone has nothing to hide.
        assertEquals(NOTHING, decide(a, null));
        overlay(a);
        assertEquals(HIDE, decide(a, null));
        // After a has an overlay, any current app that is not offerable (granted, inactive,
        // offline, or the central activity started) gives HIDE, even one with a's own id.
        assertEquals(HIDE, decide(a, app(1, true, true)));
        assertEquals(HIDE, decide(a, app(2, true, true)));
        assertEquals(HIDE, decide(a, app(2, false, false)));
        map.offlineAppHintIds.add("hint-1");
        assertEquals(HIDE, decide(a, a));
        EnvironmentStore.centralActivityStarted = true;
        assertEquals(HIDE, decide(a, b));
    }

    @Test
    public void replacesOnASwitchToAnotherOfferableApp() throws Exception {
        overlay(a);
        // A different offerable app following an overlaid one gives REPLACE; once hint-2 is
        // offline the same pair gives HIDE.
        assertEquals(REPLACE, decide(a, b));
        map.offlineAppHintIds.add("hint-2");
        assertEquals(HIDE, decide(a, b));
    }

    private OverlayDecisionResult decide(App old, App current) {
        // fromNullable turns null into absent, so a null argument means no app on that side.
        return new DecisionMaker(new AppDecisionFactory(Optional.fromNullable(old), Optional.fromNullable(current), map)).makeRequest();
    }

    private void overlay(App app) {
        // Marks the app as showing an overlay in the shared map, calling setAppHasOverlay through
        // reflection.
        ReflectionHelpers.callInstanceMethod(map, "setAppHasOverlay", ClassParameter.from(App.class, app));
    }

    /** An app as the engine reports it: hint "hint-n", package "org.example.appn". */
    private static App app(int n, boolean active, boolean granted) {
        try {
            JsonApp json = new JsonApp();
            json.hint = new JsonHint();
            // The tests mark app n offline by adding this same string to offlineAppHintIds.
            json.hint.hintUuid = "hint-" + n;
            // The uid is 10000 plus n, for example 10003 for app 3.
            json.hint.uid = 10000 + n;
            json.hint.appType = "app";
            JsonPackageInfo pkg = new JsonPackageInfo();
            pkg.name = "org.example.app" + n;
            pkg.label = "App " + n;
            json.hint.packages = new JsonPackageInfo[] {pkg};
            json.active = active;
            json.granted = granted;
            LibTime now = AppData.now();
            // A granted app gets an end time one hour after now (3,600,000 ms); an ungranted one
            // gets LibTime(0).
            return new DefaultAppFactory().fromJson(json, granted ? now.plusMs(3600000) : new LibTime(0), now);
        } catch (Exception e) {
            // Wrapping in an unchecked AssertionError lets the field initializers call this
            // helper, which they could not do if it threw checked exceptions.
            throw new AssertionError(e);
        }
    }
}
