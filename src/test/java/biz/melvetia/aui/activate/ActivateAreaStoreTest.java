/*
 * Exercises ActivateAreaStore without any UI. Actions from the activation area are posted on the
 * secondary dispatcher, and the store's reactions go out on the primary one, where a catch-all
 * subscriber records them in order. The tests then change fields of the State from produceState
 * directly to steer which branch the next action takes, so they rely on the store reading that
 * same object. HOME mode covers the CTA path through loading, activating the chosen plan and going
 * back; OVERLAY mode covers help and offline mode.
 */
package biz.melvetia.aui.activate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import appdata.android.api.Errors;
import appdata.android.api.Reason;
import appdata.android.api.model.App;
import appdata.android.api.model.Hint;
import appdata.android.api.model.MockedAppFactory;
import appdata.android.api.model.Tariff;
import appdata.android.app.activity.overlay.OverlayActivityActions;
import appdata.android.lib.time.LibTime;

import biz.melvetia.aui.ActivationStoreActions;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.NavigationStoreActions;
import biz.melvetia.aui.OfflineAppActions;
import biz.melvetia.aui.TariffStore;
import biz.melvetia.aui.TariffStoreActions;
import biz.melvetia.aui.activate.buttons.ButtonsAreaActions;
import biz.melvetia.aui.activate.nothing.HelperIconActions;
import biz.melvetia.aui.activate.offlinedialog.OfflineDialogActions;
import biz.melvetia.aui.activate.tarifflist.TariffListActions;

import com.google.common.base.Optional;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivateAreaStoreTest {

    /**
     * The app being activated, made fresh by MockedAppFactory from a hint at time zero.
     */
    private final App app = new MockedAppFactory().fresh(new Hint("org.example.absent", 10000), new LibTime(0));
    /**
     * The plan the test selects; only its identity is checked later, not its fields.
     */
    private final Tariff second = new Tariff("p2", "h", Tariff.Type.DURATION, Tariff.SourceType.USER, "", 86400, 299, 1, "USD", "$", "", true, "", 2);
    /**
     * prim carries what the store sends out, sec what the UI sends in.
     */
    private final Dispatcher prim = new Dispatcher();
    private final Dispatcher sec = new Dispatcher();
    /**
     * Outgoing actions in posting order; tests assert by index, so an extra post shifts every
     * later index.
     */
    private final List<Object> posted = new ArrayList<>();

    /**
     * Each call registers another recorder on prim before the store is built and bound, so call it
     * once per test or actions are recorded twice.
     */
    private ActivateAreaStore store(ActivateAreaStore.Mode mode) {
        prim.register(new Object() {
            @Subscribe public void on(TariffStoreActions.Load e) { posted.add(e); }
            @Subscribe public void on(ActivationStoreActions.Activate e) { posted.add(e); }
            @Subscribe public void on(ActivationStoreActions.AddedToOfflineMode e) { posted.add(e); }
            @Subscribe public void on(NavigationStoreActions.GoBack e) { posted.add(e); }
            @Subscribe public void on(NavigationStoreActions.OpenHelpScreen e) { posted.add(e); }
            @Subscribe public void on(OverlayActivityActions.OpenHelpScreen e) { posted.add(e); }
            @Subscribe public void on(OfflineAppActions.AddApp e) { posted.add(e); }
        });
        ActivateAreaStore store = new ActivateAreaStore(app, mode, prim, sec);
        store.bind();
        return store;
    }

    @Test
    public void ctaFetchesActivatesTheChosenPlanOrEndsByState() {
        // The returned state is kept so later steps can change tariffState and tariffsError in
        // place.
        ActivateAreaStore.State s = store(ActivateAreaStore.Mode.HOME).produceState();

        // With no tariffs fetched yet, the CTA asks for them: posted[0] is a Load carrying this
        // app.
        sec.post(new ButtonsAreaActions.CtaClicked());
        assertSame(app, ((TariffStoreActions.Load) posted.get(0)).app);

        // A chosen plan clears a pending tariffs error, so the next CTA activates it.
        s.tariffState = TariffStore.TariffState.FETCHED;
        // A tariffs-changed reason is pending when the plan is selected; the following CTA still
        // yields an Activate for the selected plan.
        s.tariffsError = Optional.of(new Reason(Errors.Type.RECOVERABLE, Errors.Eid.BUSINESS_TARIFFS_CHANGED));
        sec.post(new TariffListActions.TariffSelected(second));
        sec.post(new ButtonsAreaActions.CtaClicked());
        // posted[1] activates exactly the plan from TariffSelected, not the first one.
        assertSame(second, ((ActivationStoreActions.Activate) posted.get(1)).tariff);

        // An app that is already active ends the flow; an app not installed goes back.
        s.tariffState = TariffStore.TariffState.ERROR;
        s.tariffsError = Optional.of(new Reason(Errors.Type.RECOVERABLE, Errors.Eid.BUSINESS_TARIFFS_ACTIVE_APP));
        sec.post(new ButtonsAreaActions.CtaClicked());
        assertEquals(NavigationStoreActions.GoBack.class, posted.get(2).getClass());
        // Three entries in all show the last CTA posted exactly one action, the GoBack.
        assertEquals(3, posted.size());
    }

    @Test
    public void overlayOpensItsOwnHelpAndReportsOfflineMode() {
        // OVERLAY mode sends help through the overlay activity's own action instead of the
        // navigation one.
        ActivateAreaStore.State s = store(ActivateAreaStore.Mode.OVERLAY).produceState();
        // BlockAppClicked posts nothing on prim, so the help click lands at index 0.
        sec.post(new ButtonsAreaActions.BlockAppClicked());
        sec.post(new HelperIconActions.Clicked());
        sec.post(new OfflineDialogActions.AddToOfflineMode());
        assertEquals(OverlayActivityActions.OpenHelpScreen.class, posted.get(0).getClass());
        assertEquals("missing", ((OfflineAppActions.AddApp) posted.get(1)).hintId);
        assertEquals(ActivationStoreActions.AddedToOfflineMode.class, posted.get(2).getClass());
        // Confirming offline mode posts AddApp then AddedToOfflineMode and clears the dialog flag
        // on the state.
        assertFalse(s.showOfflineAppDialog);
    }
}
