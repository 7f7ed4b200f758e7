/*
 * Tracks which hint ids count as offline apps through rows in the OfflineApp table; writing true
 * adds a row and false removes it.
 */
package appdata.android.app.persistence;

import appdata.android.app.persistence.db.OfflineApp;

import com.google.common.base.Optional;

public class OfflineAppsPersistenceLayer implements PersistenceLayer<Boolean, String> {

    /**
     * The result is whether a row exists; defaultValue is never used.
     */
    @Override
    public Boolean read(String hintId, Boolean defaultValue) throws Exception {
        return OfflineApp.contains(hintId);
    }

    @Override
    public void write(String hintId, Boolean isOfflineApp) throws Exception {
        // A null flag leaves the table unchanged, and removing an id that has no row does nothing.
        if (isOfflineApp != null) {
            if (isOfflineApp) {
                new OfflineApp(hintId).save();
            } else {
                Optional<OfflineApp> offlineApp = OfflineApp.get(hintId);
                if (offlineApp.isPresent()) {
                    offlineApp.get().delete();
                }
            }
        }
    }
}
