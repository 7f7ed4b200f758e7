/*
 * Keeps settings in a concurrent map keyed by the Setting object itself; since Setting types don't
 * override equals, two separate Setting instances with the same default are distinct keys.
 */
package appdata.android.lib.core.config;

import appdata.android.lib.core.Config;

import com.google.common.collect.Maps;

import java.util.Map;

public class InMemoryConfig implements Config {

    private Map<Setting.Any<?>, Object> reg = Maps.newConcurrentMap();

    private Map<Object, Object> reg2 = Maps.newConcurrentMap();

    @Override
    public <T> T get(final Setting.Any<T> key) {
        // An unset key reads as its default, e.g. FIRST_RUN gives "1".
        return reg.containsKey(key) ? (T)reg.get(key) : key.getDefault();
    }

    @Override
    public <T> Config put(final Setting.Any<T> key, final T value) {
        reg.put(key, value);
        return this;
    }
}
