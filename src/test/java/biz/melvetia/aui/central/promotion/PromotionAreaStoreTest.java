/*
 * Tests how PromotionAreaStore picks an outcome for a campaign message and what a button click
 * posts. Each store is built around one StreamTube campaign, with an optional App, an invalid flag
 * and an icon lookup that returns a fixed result. A probe on both dispatchers turns navigation,
 * tariff-load and open-app posts into entries of one list, so a test can assert the exact
 * sequence. Clicks arrive as ButtonAreaActions.Click on the secondary dispatcher, and a store
 * reacts only between bind and unbind.
 */
package biz.melvetia.aui.central.promotion;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import appdata.android.api.model.App;
import appdata.android.api.model.DefaultAppFactory;
import appdata.android.api.model.Hint;
import appdata.android.api.model.message.CampaignMessage;
import appdata.android.lib.time.LibClock;
import appdata.android.lib.time.LibTime;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.NavigationStoreActions;
import biz.melvetia.aui.TariffStoreActions;
import biz.melvetia.aui.central.CentralActivity;
import biz.melvetia.aui.central.Screens;
import biz.melvetia.aui.central.promotion.PromotionAreaStore.Outcome;
import biz.melvetia.aui.central.promotion.button.ButtonAreaActions;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PromotionAreaStoreTest {

    private final Dispatcher prim = new Dispatcher();
    private final Dispatcher sec = new Dispatcher();
    private final List<Object> posted = new ArrayList<>();

    private final Object probe = new Object() {
        // Records the target chain itself, so the list can be compared against Screens.Chain
        // values.
        @Subscribe public void on(NavigationStoreActions.Go e) { posted.add(e.c); }
        @Subscribe public void on(NavigationStoreActions.GoBack e) { posted.add("back"); }
        @Subscribe public void on(TariffStoreActions.Load e) { posted.add("load " + e.app.getHint().applicationId); }
        @Subscribe public void on(CentralActivity.OpenExternalApp e) { posted.add("open " + e.packageName); }
    };

    private PromotionAreaStore store(Optional<App> app, boolean invalid, Optional<Drawable> icon) {
        // The probe is registered on every call to store, on both dispatchers.
        prim.register(probe);
        sec.register(probe);
        CampaignMessage campaign = new CampaignMessage("m1", DateTime.now(), "c1", new LibTime(0), new LibTime(Long.MAX_VALUE),
                "StreamTube", "org.example.streamtube", app, ImmutableMap.of("en", "label"), ImmutableMap.of("en", "header"),
                ImmutableMap.of("en", "body"));
        // The icon lookup ignores the package it is given, so the icon argument alone decides
        // whether the app counts as found on the device.
        PromotionAreaStore store = new PromotionAreaStore(p -> icon, prim, sec, Optional.of(campaign), invalid);
        // bind must be called before the store receives clicks; the test undoes it with unbind
        // before the next store is built.
        store.bind();
        return store;
    }

    /** Without the campaign's app: installed elsewhere (icon found) → open it; not installed → back. */
    @Test
    public void campaignWithoutAppOpensTheAppOrGoesBack() {
        PromotionAreaStore notInstalled = store(Optional.absent(), false, Optional.absent());
        // No App and no icon gives APP_NOT_INSTALLED, and its click posts GoBack.
        assertEquals(Outcome.APP_NOT_INSTALLED, notInstalled.produceState().outcome);
        sec.post(new ButtonAreaActions.Click());
        // If this store stayed bound, the second click would also reach it and add a second "back"
        // to the list.
        notInstalled.unbind();

        PromotionAreaStore notOriginated = store(Optional.absent(), false, Optional.of(new ColorDrawable()));
        // No App but an icon found gives APP_NOT_ORIGINATED, and its click opens the campaign's
        // package.
        assertEquals(Outcome.APP_NOT_ORIGINATED, notOriginated.produceState().outcome);
        sec.post(new ButtonAreaActions.Click());
        // Exactly two entries in click order: one from each store's click.
        assertEquals(List.of("back", "open org.example.streamtube"), posted);
    }

    /** A message already found invalid sends the user back to the profile, and the store stays deaf. */
    @Test
    public void invalidMessageGoesBackToProfile() {
        // The App here matches the campaign's package, so only the invalid flag sets this store's
        // outcome.
        App app = new DefaultAppFactory().fresh(new Hint("org.example.streamtube", 10000), LibClock.now());
        PromotionAreaStore store = store(Optional.of(app), true, Optional.absent());
        sec.post(new ButtonAreaActions.Click());
        assertEquals(Outcome.GO_BACK_TO_PROFILE_SCREEN, store.produceState().outcome);
        // The only post is the move to the profile chain; no tariff load appears even though an
        // App is present.
        assertEquals(List.of(Screens.Chain.PROFILE), posted);
    }
}
