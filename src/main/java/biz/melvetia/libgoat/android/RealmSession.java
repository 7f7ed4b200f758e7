/*
 * Wraps another TypedSession and forwards each call unchanged, except getApps, which reconciles
 * fetched apps with records kept through RealmHelper by hint id. For each non-system app, a flag
 * that is true on only one side is made true on the other: the App is rebuilt through AppFactory,
 * or the stored RealmApp is updated. Apps without a stored record get one created from their
 * current flags. A failure during reconciliation closes the helper session and returns the
 * unmerged list.
 */
package biz.melvetia.libgoat.android;

import appdata.android.api.model.App;
import appdata.android.api.model.AppFactory;
import appdata.android.api.model.Hint;
import appdata.android.api.model.logevent.LogEvent;
import appdata.android.lib.persistence.RealmApp;
import appdata.android.lib.persistence.RealmHelper;
import appdata.android.lib.service.go.model.JsonMessage;
import appdata.android.lib.time.LibClock;

import biz.melvetia.libgoat.LibgoatException;
import biz.melvetia.libgoat.RemoteConfig;
import biz.melvetia.libgoat.TypedSession;
import biz.melvetia.libgoat.User;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

public class RealmSession implements TypedSession {

    private final TypedSession delegate;
    private final RealmHelper helper;
    private final AppFactory appF;

    public RealmSession(TypedSession delegate, RealmHelper helper, AppFactory appF) {
        this.delegate = delegate;
        this.helper = helper;
        this.appF = appF;
    }

    @Override
    @NotNull
    public List<App> getApps() throws LibgoatException {

        // Errors from the delegate propagate as they are; only the sync step below is guarded.
        final List<App> apps = delegate.getApps();
        try {
            return syncAppsWithRealm(apps);
        } catch (Exception unexpectedError) {
            // realm failure should not interrupt the Apps fetching
            helper.closeSession();
            // This is the delegate's list, so any App already rebuilt inside the failed sync is
            // discarded.
            return apps;
        }
    }

    private List<App> syncAppsWithRealm(List<App> apps) throws Exception {

        List<App> syncedApps = Lists.newArrayList();

        // The session is opened once for the whole loop and closed below only on normal
        // completion. On an exception, getApps closes it.
        helper.openSession();

        for (App currentApp : apps) {

            // System apps skip storage entirely: no record is read or written for them.
            if (Hint.AppType.SYSTEM == currentApp.getHint().appType) {
                syncedApps.add(currentApp);
                continue;
            }

            String hintId = currentApp.getHint().hintId;
            Optional<RealmApp> persistedApp = helper.getRealmAppByHintId(hintId);
            if (persistedApp.isPresent()) {
                // alter the current app or the persisted one, whichever lacks a flag
                RealmApp app = persistedApp.get();

                // If stored active is true and fetched is false, a new App is built with active
                // true, the current purchase flag and LibClock.now(). If stored is false and
                // fetched is true, the record is set active, with absent passed for purchased.
                if (app.isActive() && !currentApp.isActive()) {
                    currentApp = appF.fromApp(currentApp, true, currentApp.isPurchased(), LibClock.now());
                } else if (!app.isActive() && currentApp.isActive()) {
                    helper.createOrUpdateRealmApp(app.getHintId(), Optional.of(true), Optional.<Boolean>absent());
                }

                // This runs after the active check and reads currentApp again, so a rebuild here
                // keeps any active flag set just above.
                if (app.isPurchased() && !currentApp.isPurchased()) {
                    currentApp = appF.fromApp(currentApp, currentApp.isActive(), true, LibClock.now());
                } else if (!app.isPurchased() && currentApp.isPurchased()) {
                    helper.createOrUpdateRealmApp(app.getHintId(), Optional.<Boolean>absent(), Optional.of(true));
                }

            } else {
                // new RealmApp with isActive and isPurchased respectively
                helper.createOrUpdateRealmApp(currentApp.getHint().hintId, Optional.fromNullable(currentApp.isActive()), Optional.fromNullable(currentApp.isPurchased()));
            }

            // Every input app is added exactly once, here or in the system branch, so the result
            // keeps the input's order and size.
            syncedApps.add(currentApp);
        }

        helper.closeSession();

        return syncedApps;
    }

    @Override
    public void logEvents(@NotNull List<? extends LogEvent> events, @NotNull Object helper) throws LibgoatException {
        delegate.logEvents(events, helper);
    }

    /**
     * This and the methods below forward to the delegate without touching RealmHelper.
     */
    @Override
    public void reassess(int uid) throws LibgoatException {
        delegate.reassess(uid);
    }

    @Override
    public void wakeUp() throws LibgoatException {
        delegate.wakeUp();
    }

    @Override
    @NotNull
    public List<JsonMessage> getMessages(@NotNull DateTime since) throws LibgoatException {
        return delegate.getMessages(since);
    }

    @Override
    @NotNull
    public RemoteConfig getRemoteConfig() throws LibgoatException {
        return delegate.getRemoteConfig();
    }

    @Override
    @NotNull
    public User getUser() throws LibgoatException {
        return delegate.getUser();
    }
}
