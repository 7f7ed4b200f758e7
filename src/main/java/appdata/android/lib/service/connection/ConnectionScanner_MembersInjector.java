/*
 * Dagger members injector that fills ConnectionScanner's runtime field from a Provider. The
 * instance method rejects a null target, while the static injectRuntime sets the field without
 * that check.
 */
package appdata.android.lib.service.connection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectionScanner_MembersInjector implements MembersInjector<ConnectionScanner> {
	private final Provider<Runtime> runtimeProvider;

	public ConnectionScanner_MembersInjector(Provider<Runtime> runtimeProvider) {
		assert runtimeProvider != null;
		this.runtimeProvider = runtimeProvider;
	}

	public static MembersInjector<ConnectionScanner> create(Provider<Runtime> runtimeProvider) {
		return new ConnectionScanner_MembersInjector(runtimeProvider);
	}

	@Override
	public void injectMembers(ConnectionScanner instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The provider is asked on each call, so the field gets whatever Runtime it returns at
		// injection time.
		instance.runtime = runtimeProvider.get();
	}

	public static void injectRuntime(ConnectionScanner instance, Provider<Runtime> runtimeProvider) {
		instance.runtime = runtimeProvider.get();
	}
}
