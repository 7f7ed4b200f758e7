/*
 * Static service registry: bootstrap code stores one instance per class with put, and the
 * accessors look each one up by that class, returning null for anything not yet registered.
 */
package appdata.android.lib.core;

import android.content.Context;

import appdata.android.lib.auth.Authenticator;
import appdata.android.lib.auth.Identity;
import appdata.android.lib.config.dagger.AblibComponent;
import appdata.android.lib.core.journal.Journal;
import appdata.android.lib.event.Bus;
import appdata.android.lib.store.impl.RayStore;

import com.google.common.collect.Maps;

import java.util.Map;

public class Ablib {

    private static Map<Class<?>, Object> refs = Maps.newConcurrentMap();

    /**
     * A second put for the same class replaces the earlier instance, which is how a temporary
     * Config can later be swapped for another.
     */
    public static <T> void put(Class<T> clazz, T instance) {
        refs.put(clazz, instance);
    }

    public static Context app() {
        return getIfReady(Context.class);
    }

    /**
     * Looks up the same Context key as app(), so both return the same object.
     */
    public static Context messages() {
        return getIfReady(Context.class);
    }

    public static AblibStore store() {
        return getIfReady(AblibStore.class);
    }

    public static RayStore ray() {
        return getIfReady(AblibStore.class).ray();
    }

    public static Config config() {
        return getIfReady(Config.class);
    }

    public static Bus bus() {
        return getIfReady(Bus.class);
    }

    public static Journal journal() {
        return getIfReady(Journal.class);
    }

    public static AblibComponent dagger() {
        return getIfReady(AblibComponent.class);
    }

    public static LogQueues queues() {
        return getIfReady(LogQueues.class);
    }

    private static Identity currentUser;

    /**
     * The first non-null user from the registered Authenticator is cached; while it returns null,
     * each call asks again.
     */
    public static Identity me() {
        if (currentUser==null) {
            currentUser = getIfReady(Authenticator.class).getCurrentUser();
        }
        return currentUser;
    }

    private static <T> T getIfReady(final Class<T> clazz) {
        return refs.containsKey(clazz) ? (T)refs.get(clazz) : null;
    }
}
