/*
 * Maps Boolean values by name onto an injected SharedPreferences instance.
 */
package appdata.android.app.persistence;

import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * Persistence-layer that uses the Android {@link SharedPreferences} API to store values.
 */
public class SharedPreferencePersistenceLayer implements PersistenceLayer<Boolean, String> {
    private final SharedPreferences prefs;

    @Inject
    public SharedPreferencePersistenceLayer(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public Boolean read(String name, Boolean defaultValue) {
        // Returns defaultValue when no value is stored under name.
        return prefs.getBoolean(name, defaultValue);
    }

    @Override
    public void write(String name, Boolean value) {
        // apply writes to disk asynchronously, so write returns before the value is persisted,
        // though later reads from the same prefs already see it.
        prefs.edit()
             .putBoolean(name, value)
             .apply();
    }
}
