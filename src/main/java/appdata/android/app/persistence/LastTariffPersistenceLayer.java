/*
 * Maps a hint id to an integer duration kept in the LastTariff table, one row per hint id.
 */
package appdata.android.app.persistence;

import appdata.android.app.persistence.db.LastTariff;

import com.google.common.base.Optional;

/**
 * Persistence layer that stores the last tariff duration per hint id.
 */
public class LastTariffPersistenceLayer implements PersistenceLayer<Integer, String> {

    /**
     * Returns the stored duration, or defaultValue when no row matches hintId.
     */
    @Override
    public Integer read(String hintId, Integer defaultValue) throws Exception {
        Optional<LastTariff> lastTariffOptional = LastTariff.get(hintId);
        return lastTariffOptional.isPresent() ? lastTariffOptional.get().duration : defaultValue;
    }

    @Override
    public void write(String hintId, Integer duration) throws Exception {
        // A null duration writes nothing; saving again for the same hint id replaces the earlier
        // row through the column's unique REPLACE rule.
        if (duration != null) {
            new LastTariff(hintId, duration).save();
        }
    }
}
