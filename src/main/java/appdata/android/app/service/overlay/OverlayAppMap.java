/*
 * Keeps per-app overlay state (whether an overlay is currently shown and when a tariff was last
 * activated) together with the set of hint ids marked as offline. Every per-app accessor goes
 * through get, which creates a default entry on first lookup, so queries never see null. Entries
 * are keyed by App's equals and hashCode in a HashMap.
 */
package appdata.android.app.service.overlay;

import appdata.android.api.AppData;
import appdata.android.api.model.App;
import appdata.android.lib.time.LibTime;

import com.google.common.base.Optional;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;

public class OverlayAppMap {
    private final Map<App, StateDescriptor> map = Maps.newHashMap();
    /**
     * isOfflineApp checks membership by the app's hint id; setOfflineAppHintIds replaces the whole
     * set rather than merging into it.
     */
    public Set<String> offlineAppHintIds = Sets.newHashSet();

    public boolean hasAppOverlay(App acc) {
        return get(acc).hasOverlay;
    }

    public boolean isOfflineApp(App acc) {
        return offlineAppHintIds.contains(acc.getHint().hintId);
    }

    void closeByUser(App acc) {
        get(acc).hasOverlay = false;
    }

    void activatedByUser(App acc) {
        get(acc).lastActivatedOpt = Optional.of(AppData.now());
    }

    void closeByService(App acc) {
        get(acc).hasOverlay = false;
    }

    void setAppHasOverlay(App acc) {
        get(acc).hasOverlay = true;
    }

    Set<String> getOfflineAppHintIds() {
        return offlineAppHintIds;
    }

    void setOfflineAppHintIds(Set<String> offlineAppHintIds) {
        this.offlineAppHintIds = offlineAppHintIds;
    }

    public Optional<LibTime> lastActivated(App acc) {
        return get(acc).lastActivatedOpt;
    }

    /**
     * Lazily inserts a default StateDescriptor, so even read-only calls such as hasAppOverlay add
     * an entry for an unseen app.
     */
    private StateDescriptor get(App acc) {
        if (!map.containsKey(acc)) {
            map.put(acc, new StateDescriptor());
        }

        return map.get(acc);
    }

    private static class StateDescriptor {
        /**
         * With these defaults, an app never touched before reports no overlay and an absent
         * activation time.
         */
        private boolean hasOverlay = false;

        private Optional<LibTime> lastActivatedOpt = Optional.absent();
    }
}
