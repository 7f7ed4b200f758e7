package appdata.android.lib.core.config;

import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.Config;
import appdata.android.lib.core.journal.JournalChannel;
import appdata.android.lib.io.Persister;

import com.google.common.base.Optional;

import java.util.Map;

public class PersisterConfig implements Config {

    /**
     * Runs during construction, so Journal must already be registered in Ablib.
     */
    private final JournalChannel configChannel = Ablib.journal().lgChannel("config");
    private InMemoryConfig buffer = new InMemoryConfig();
    private Persister persister;
    private Map<Setting.Any<?>, String> persistableSettings;

    public PersisterConfig(Persister persister, Map<Setting.Any<?>, String> persistableSettings) {
        this.persister = persister;
        this.persistableSettings = persistableSettings;
    }

    /**
     * Only keys the persister holds are loaded. Every other setting keeps its default.
     */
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
     * The stored string goes in through an unchecked cast. A type mismatch therefore surfaces only
     * where the value is later used.
     */
    private <T> void loadSetting (Setting.Any<T> s, String val) {
        try {
            buffer.put(s, (T) val);
        } catch (Exception e) {
        }
    }

    /**
     * Every persistable setting is rewritten. An unset setting is written as its default's
     * toString().
     */
    public void save() {
        persister.open();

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

    /**
     * Each put triggers a full save, even when the key is not persistable.
     */
    @Override
    public <T> Config put(Setting.Any<T> key, T value) {
        buffer.put(key, value);
        save();
        return this;
    }
}
