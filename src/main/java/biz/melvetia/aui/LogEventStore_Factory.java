/*
 * Dagger factory that builds a new LogEventStore on each get call, taking the dispatcher from the
 * provider at that moment rather than at construction.
 */
package biz.melvetia.aui;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogEventStore_Factory implements Factory<LogEventStore> {

    private final Provider<Dispatcher> dispatcherProvider;

    public LogEventStore_Factory(Provider<Dispatcher> dispatcherProvider) {
        // Checked only when JVM assertions are enabled.
        assert dispatcherProvider != null;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public LogEventStore get() {
        return new LogEventStore(dispatcherProvider.get());
    }

    public static Factory<LogEventStore> create(Provider<Dispatcher> dispatcherProvider) {
        return new LogEventStore_Factory(dispatcherProvider);
    }
}
