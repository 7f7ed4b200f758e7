/*
 * Builds App instances and looks up display name and icon from the Hint through one shared static
 * AppInfoProvider. fresh and expired differ only in the purchased flag; both use expiry time zero
 * with granted and soonExpiring false. fromJson builds a Hint from the JSON hint first. The copy
 * methods reuse the source App's name, icon, hint and expiry.
 */
package appdata.android.api.model;

import appdata.android.lib.core.AblibException;
import appdata.android.lib.service.fgapp.info.AppInfoProvider;
import appdata.android.lib.service.fgapp.info.DefaultAppInfoProvider;
import appdata.android.lib.service.go.model.JsonApp;
import appdata.android.lib.service.go.model.JsonHint;
import appdata.android.lib.time.LibTime;

public class DefaultAppFactory implements AppFactory {

    private static AppInfoProvider info = new DefaultAppInfoProvider();

    @Override
    public App fresh(Hint hint, LibTime currentTime) {
        return new App(info.getDisplayName(hint), info.getAppIcon(hint), true, false, false, false, new LibTime(0), hint, currentTime);
    }

    @Override
    public App expired(Hint hint, LibTime currentTime) {
        return new App(info.getDisplayName(hint), info.getAppIcon(hint), true, false, false, true, new LibTime(0), hint, currentTime);
    }

    @Override
    public App granted(App app, LibTime currentTime) {
        // Passes granted as true, but App's constructor rechecks it, so an app whose expiry is
        // already past comes back not granted.
        return new App(app.getDisplayName(), app.getIcon(), app.isActive(), true, app.isSoonExpiring(currentTime), app.isPurchased(), app.getExpiresAt(), app.getHint(), currentTime);
    }

    @Override
    public App fromJson(JsonApp jsonApp, LibTime expiresAt, LibTime currentTime) throws AblibException {
        JsonHint jsonHint = jsonApp.hint;

        // An unknown appType string makes fromString throw AblibException, which propagates; a
        // null uid becomes -1, so the App is a candidate.
        Hint hint = new Hint(jsonHint.packages, jsonHint.uid, jsonHint.hintUuid, Hint.AppType.fromString(jsonHint.appType));

        return new App(info.getDisplayName(hint), info.getAppIcon(hint), jsonApp.active, jsonApp.granted, jsonApp.soonExpiring, jsonApp.purchased, expiresAt, hint, currentTime);
    }

    @Override
    public App fromApp(App app, boolean isActive, boolean isPurchased, LibTime currentTime) throws AblibException {
        // Calling isGranted and isSoonExpiring with currentTime also rewrites those flags on the
        // source App.
        return new App(app.getDisplayName(), app.getIcon(), isActive, app.isGranted(currentTime), app.isSoonExpiring(currentTime), isPurchased, app.getExpiresAt(), app.getHint(), currentTime);
    }
}
