/*
 * Holds the app list, an index of it by hint id, and the foreground app, reloaded from AppData
 * properties and posted on the dispatcher. bind and Changed reload the list and the index, while
 * ForegroundAppChanged reloads only the foreground app. Changed and ForegroundAppChanged also post
 * a matching event on the UI bus; bind posts only to the dispatcher.
 */
package biz.melvetia.aui;

import appdata.android.api.AppData;
import appdata.android.api.Properties;
import appdata.android.api.Property;
import appdata.android.api.model.App;
import appdata.android.app.UiBus;
import appdata.android.app.event.AppsChanged;
import appdata.android.app.event.ForegroundAppChanged;

import com.google.common.base.Optional;
import com.google.common.collect.Maps;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AppStore implements PrimaryStore<AppStore.State> {

    private final State state = new State();

    private final Dispatcher dispatcher;
    private final UiBus bus;

    public AppStore(Dispatcher dispatcher, UiBus bus) {
        this.dispatcher = dispatcher;
        this.bus = bus;
        dispatcher.register(this);
    }

    public void bind() {
        state.apps = getApps();
        // The index is rebuilt from the list just loaded, so the two always describe the same
        // apps.
        state.hintIAppMap = mapHintIdsToApps(state.apps);
        dispatcher.post(state);
    }

    @Produce
    @Override
    public State produceState() {
        return state;
    }

    @Subscribe
    public void on(AppStoreActions.Changed e) {
        state.apps = getApps();
        state.hintIAppMap = mapHintIdsToApps(state.apps);
        dispatcher.post(state);
        bus.post(new AppsChanged());
    }

    private Map<String, App> mapHintIdsToApps(List<App> apps) {
        Map<String, App> hintIdAppMap = Maps.newHashMap();
        for (App app : apps) {
            // Apps that share a hint id collapse to the last one in list order.
            hintIdAppMap.put(app.getHint().hintId, app);
        }
        return hintIdAppMap;
    }

    @Subscribe
    public void on(AppStoreActions.ForegroundAppChanged e) {
        state.foregroundApp = getForegroundApp();
        dispatcher.post(state);
        bus.post(new ForegroundAppChanged());
    }

    private List<App> getApps() {
        Property<List<App>> p = AppData.getProperty(Properties.APPS);
        // An ok status takes the payload, an error clears the list, and any other status keeps the
        // previous list.
        return p.status.isOk() ? p.payload : p.status.isError() ? Collections.<App>emptyList() : state.apps;
    }

    private Optional<App> getForegroundApp() {
        Property<Optional<App>> p = AppData.getProperty(Properties.FOREGROUND_APP);
        // Unlike getApps, any status that is not ok, errors included, keeps the previous
        // foreground app.
        return p.status.isOk() ? p.payload : state.foregroundApp;
    }

    public static class State {
        public List<App> apps = Collections.emptyList();
        public Map<String, App> hintIAppMap = Collections.emptyMap();
        public Optional<App> foregroundApp = Optional.absent();
    }
}
