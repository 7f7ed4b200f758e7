/*
 * Defines how App instances are made: from a Hint as fresh or expired, from server JSON, or as a
 * copy of an existing App with changed flags. Every method takes the current time, which App uses
 * to check its access flags.
 */
package appdata.android.api.model;

import appdata.android.lib.core.AblibException;
import appdata.android.lib.service.go.model.JsonApp;
import appdata.android.lib.time.LibTime;

public interface AppFactory {

    public App fresh(Hint hint, LibTime currentTime);

    public App expired(Hint hint, LibTime currentTime);

    public App fromJson(JsonApp jsonApp, LibTime expiresAt, LibTime currentTime) throws AblibException;

    public App fromApp(App app, boolean  isActive, boolean isPurchased, LibTime currentTime) throws AblibException;

    public App granted(App app, LibTime currentTime);
}
