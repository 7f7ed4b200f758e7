package appdata.android.api;

import android.os.Looper;
import android.os.Message;

import appdata.android.lib.core.AblibException;
import appdata.android.lib.thread.SimpleHandler;
import appdata.android.lib.thread.SimpleHandlerFacade;

import biz.melvetia.libnative.api.ApiResponderInterface;

import com.google.common.collect.Sets;

import java.util.Set;

import javax.annotation.Nullable;

/**
 * Delivers property changes to the listener. Calls on the main thread run directly, and calls from
 * any other thread go through the handler. Every wrapper in expectingProperties is delivered at
 * most once, whichever queued message reaches it first.
 */
public class ApiResponder implements ApiResponderInterface {

    private static final int TIMEOUT_MILLIS = 5000;
    private static final boolean USE_SYNC_RESPONSE = true;

    private final PropertyListener listener;
    /**
     * Added to from any thread and removed on the handler thread, which is why it is a concurrent
     * set. Entries dedupe by field and input.
     */
    private final Set<PropertyWrapper<?, ?>> expectingProperties = Sets.newConcurrentHashSet();
    private final SimpleHandler handler = new SimpleHandler(new SimpleHandler.Listener() {

        @Override
        public void onTaskExecute(final Message msg) throws AblibException {
            PropertyWrapper wrapper = (PropertyWrapper) msg.obj;
            // A wrapper that was already delivered is no longer in the set, so a later duplicate
            // message for the same field and input is dropped.
            if (expectingProperties.contains(wrapper)) {
                expectingProperties.remove(wrapper);
                listener.onPropertyChanged(wrapper.name, wrapper.input);
            }
        }

        @Override
        public void onTaskError(final Message msg, final Status status) {
        }

        @Override
        public void onTaskSlow(Message msg, long slow) {
        }

        @Override
        public void onTaskStuck(Message msg) {
        }

        @Override
        public void onCongestion(int faction) {
        }
    });
    private final SimpleHandlerFacade go = new SimpleHandlerFacade(handler);

    ApiResponder(PropertyListener listener) {
        this.listener = listener;
    }

    @Override
    public <T, I> void notifyPropertyChanged(Field<T, I> name, @Nullable I input) {
        // On the main thread the listener is called directly, otherwise the
        // notification is queued on the handler.
        if (USE_SYNC_RESPONSE && Looper.myLooper() == Looper.getMainLooper()) {
            listener.onPropertyChanged(name, input);
        } else {
            PropertyWrapper<T, I> wrapper = new PropertyWrapper<>(name, input);
            expectingProperties.add(wrapper);
            go.runExclusively(0, wrapper);
        }
    }

    <T, I> void ensurePropertyChange(Field<T, I> name, I input) {
        PropertyWrapper<T, I> wrapper = new PropertyWrapper<>(name, input);
        // Schedules only if no delivery is already pending for this field and input. This
        // guarantees a callback within TIMEOUT_MILLIS (5000 ms) even if no store event arrives,
        // while an earlier queued notification cancels it by removing the entry.
        if (expectingProperties.add(wrapper)) {
            go.runDelayed(0, wrapper, TIMEOUT_MILLIS);
        }
    }

    public <T> void notifyPropertyChanged(final Field<T, Void> name) {
        notifyPropertyChanged(name, null);
    }

    <T> void ensurePropertyChange(final Field<T, Void> name) {
        ensurePropertyChange(name, null);
    }

    private static class PropertyWrapper<T, I> {

        private final Field<T, I> name;
        private final I input;

        public PropertyWrapper(final Field<T, I> name, @Nullable final I input) {
            this.name = name;
            this.input = input;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final PropertyWrapper<?, ?> that = (PropertyWrapper<?, ?>) o;

            return name.equals(that.name) && (input != null ? input.equals(that.input) : that.input == null);

        }

        @Override
        public int hashCode() {
            int result = name.hashCode();
            // Consistent with equals; a null input contributes 0.
            return 31 * result + (input != null ? input.hashCode() : 0);
        }
    }
}
