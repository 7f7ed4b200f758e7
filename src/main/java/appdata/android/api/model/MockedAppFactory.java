/*
 * Builds App instances without a lookup: the display name is the hint's applicationId, and every
 * app gets the same optional icon. mocked and mocked2 make an app from a bare id with uid 0.
 * mocked checks flags against the current elapsed realtime, while mocked2 checks them against time
 * zero. fromJson throws UnsupportedOperationException. The other copy methods follow
 * DefaultAppFactory, except that the name is taken from the application id.
 */
package appdata.android.api.model;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import appdata.android.lib.core.AblibException;
import appdata.android.lib.service.go.model.JsonApp;
import appdata.android.lib.time.LibTime;

import com.google.common.base.Optional;

public class MockedAppFactory implements AppFactory {

    private final Drawable icon;

    public MockedAppFactory(Drawable icon) {
        this.icon = icon;
    }

    public MockedAppFactory() {
        // A null icon becomes an absent Optional through fromNullable in the builders.
        this.icon = null;
    }

    @Override
    public App fresh(Hint hint, LibTime currentTime) {
        return new App(hint.applicationId, Optional.fromNullable(icon), true, false, false, false, new LibTime(0), hint, currentTime);
    }

    @Override
    public App expired(Hint hint, LibTime currentTime) {
        return new App(hint.applicationId, Optional.fromNullable(icon), true, false, false, true, new LibTime(0), hint, currentTime);
    }

    @Override
    public App granted(App app, LibTime currentTime) {
        return new App(app.getApplicationId(), app.getIcon(), app.isActive(), true, app.isSoonExpiring(currentTime), app.isPurchased(), app.getExpiresAt(), app.getHint(), currentTime);
    }

    public App mocked(final String applicationId) {
        // Uid 0 is not -1, so the app is not a candidate, and any two hints built here compare
        // equal by uid even with different ids.
        final Hint hint = new Hint(applicationId, 0);
        // SystemClock.elapsedRealtime() gives milliseconds since boot, used as the current time.
        return fresh(hint, new LibTime(SystemClock.elapsedRealtime()));
    }

    public App mocked2(final String applicationId) {
        final Hint hint = new Hint(applicationId, 0);
        // Both expiry and current time are zero here, so neither validator branch changes the
        // flags.
        return new App(applicationId, Optional.<Drawable> fromNullable(null), true, false, false, false, new LibTime(0), hint, new LibTime(0));
    }

    @Override
    public App fromJson(JsonApp jsonApp, LibTime expiresAt, LibTime currentTime) {
        throw new UnsupportedOperationException("method not implemented");
    }

    @Override
    public App fromApp(App app, boolean isActive, boolean isPurchased, LibTime currentTime) throws AblibException {
        return new App(app.getApplicationId(), app.getIcon(), isActive, app.isGranted(currentTime), app.isSoonExpiring(currentTime), isPurchased, app.getExpiresAt(), app.getHint(), currentTime);
    }
}
