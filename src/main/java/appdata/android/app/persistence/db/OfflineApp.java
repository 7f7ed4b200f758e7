/*
 * ActiveAndroid model for the OfflineApps table, holding one row per hint id that is marked
 * offline. get returns the matching row as an Optional for deletion, and the contains overloads
 * test membership by id or by an App's hint id. getAll lists every stored id.
 */
package appdata.android.app.persistence.db;

import appdata.android.api.model.App;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.common.base.Optional;

import java.util.List;

@Table(name = "OfflineApps")
public class OfflineApp extends Model {
    private static final String HINT_ID_COLUMN_NAME = "hint_id";
    /**
     * Unique with REPLACE, so saving an id already present replaces its row and never leaves
     * duplicates.
     */
    @Column(name = HINT_ID_COLUMN_NAME, onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    public String hintId;

    /**
     * No-argument constructor that ActiveAndroid uses when it loads rows.
     */
    public OfflineApp() { super(); }

    public OfflineApp(String hintId) {
        super();
        this.hintId = hintId;
    }

    public static List<OfflineApp> getAll() {
        return new Select()
                .all()
                .from(OfflineApp.class)
                .execute();
    }

    /**
     * executeSingle yields the first match or null; null becomes absent.
     */
    public static Optional<OfflineApp> get(String hintId) {
        OfflineApp offApp = new Select()
                .from(OfflineApp.class)
                .where(HINT_ID_COLUMN_NAME + " = ?", hintId)
                .executeSingle();

        return offApp == null ? Optional.<OfflineApp>absent() : Optional.of(offApp);
    }

    /**
     * True exactly when a row with this hint id exists.
     */
    public static boolean contains(String hintId) {
        OfflineApp offApp = new Select()
                .from(OfflineApp.class)
                .where(HINT_ID_COLUMN_NAME + " = ?", hintId)
                .executeSingle();

        return offApp != null;
    }

    /**
     * Same test keyed by app.getHint().hintId, which requires a non-null app and hint.
     */
    public static boolean contains(App app) {
        OfflineApp offApp = new Select()
                .from(OfflineApp.class)
                .where(HINT_ID_COLUMN_NAME + " = ?", app.getHint().hintId)
                .executeSingle();

        return offApp != null;
    }
}
