/*
 * Dagger factory that builds a new SharedPreferencePersistenceLayer on each get, taking
 * SharedPreferences from the provider at that moment.
 */
package appdata.android.app.persistence;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencePersistenceLayer_Factory implements Factory<SharedPreferencePersistenceLayer> {
  private final Provider<SharedPreferences> prefsProvider;

  public SharedPreferencePersistenceLayer_Factory(Provider<SharedPreferences> prefsProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later in get.
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SharedPreferencePersistenceLayer get() {
    return new SharedPreferencePersistenceLayer(prefsProvider.get());
  }

  /**
   * Static entry point that wraps the given provider in a new factory.
   */
  public static Factory<SharedPreferencePersistenceLayer> create(
      Provider<SharedPreferences> prefsProvider) {
	    return new SharedPreferencePersistenceLayer_Factory(prefsProvider);
  }
}
