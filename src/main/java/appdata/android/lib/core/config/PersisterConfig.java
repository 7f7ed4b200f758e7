/*
 * Config that reads a fixed set of settings from a Persister into an in-memory buffer and writes
 * them back on every change. load must run before reads see stored values; until then, or for
 * names with nothing stored, get returns each setting's default.
 */
package appdata.android.lib.core.config;

import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.Config;
import appdata.android.lib.core.journal.JournalChannel;
import appdata.android.lib.io.Persister;

import com.google.common.base.Optional;

import java.util.Map;

public class PersisterConfig implements Config {

    /**
     * Initialized at construction, so Ablib's Journal must already be registered.
     */
    private final JournalChannel configChannel = Ablib.journal().lgChannel("config");
    private InMemoryConfig buffer = new InMemoryConfig();
    private Persister persister;
    private Map<Setting.Any<?>, String> persistableSettings;

    public PersisterConfig(Persister persister, Map<Setting.Any<?>, String> persistableSettings) {
        this.persister = persister;
        this.persistableSettings = persistableSettings;
    }

    public void load() {
        persister.open();

        for (Map.Entry<Setting.Any<?>, String> s : persistableSettings.entrySet()) {
            Optional<String> val = persister.read(s.getValue());
            if (val.isPresent()) {
                loadSetting(s.getKey(), val.get());
            }
        }
        persister.close();
    }

    /**
     * The stored string is parsed for an Int setting. A value that doesn't fit the setting's type
     * is skipped, so the setting keeps its default.
     */
    private <T> void loadSetting (Setting.Any<T> s, String val) {
        try {
            Object parsed = s instanceof Setting.Int ? Integer.valueOf(val) : val;
            // The value is cast to the class of the default, e.g. a Setting.String keeps the
            // stored text as is, while an ImmuList setting fails the cast and is skipped.
            buffer.put(s, (T) s.getDefault().getClass().cast(parsed));
        } catch (Exception e) {
        }
    }

    public void save() {
        persister.open();

        // Writes every mapped setting, not just the changed one; unset settings are written as
        // their default's string form.
        for (Map.Entry<Setting.Any<?>, String> s2 : persistableSettings.entrySet()) {
            @SuppressWarnings("unchecked") Object currentVal = buffer.get((Setting.Any<Object>) s2.getKey());
            persister.write(s2.getValue(), currentVal.toString());
        }
        persister.close();
    }

    @Override
    public <T> T get(Setting.Any<T> key) {
        return buffer.get(key);
    }

    @Override
    public <T> Config put(Setting.Any<T> key, T value) {
        buffer.put(key, value);
        // Each put writes the whole set through, so a put costs a full persister open, write and
        // close.
        save();
        return this;
    }
}
