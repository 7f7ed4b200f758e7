/*
 * Typed key-value settings; put returns the Config so calls can be chained.
 */
package appdata.android.lib.core;

import appdata.android.lib.core.config.Setting;

public interface Config {

    <T> T get(final Setting.Any<T> key);

    <T> Config put(final Setting.Any<T> key, final T value);
}
