/*
 * ActiveAndroid model for the LastTariffs table, mapping each hint id to an int duration. Static
 * helpers query by the hint_id column. get returns the matching row as an Optional, and the
 * contains overloads test for a row by id or by an App's hint id. getAll lists all rows, and rows
 * are written with the inherited save.
 */
package appdata.android.app.persistence.db;

import appdata.android.api.model.App;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.common.base.Optional;

import java.util.List;

@Table(name = "LastTariffs")
public class LastTariff extends Model {
    private static final String HINT_ID_COLUMN_NAME = "hint_id";
    private static final String DURATION_COLUMN_NAME = "duration";
    /**
     * Unique with REPLACE: saving durations 30 and then 60 for the same hint id leaves one row
     * holding 60.
     */
    @Column(name = HINT_ID_COLUMN_NAME, onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    public String hintId;
    /**
     * Plain int column, which LastTariffPersistenceLayer.read returns for a matching hint id.
     */
    @Column(name = DURATION_COLUMN_NAME)
    public int duration;

    /**
     * No-argument constructor that ActiveAndroid uses when it loads rows.
     */
    public LastTariff() { super(); }

    public LastTariff(String hintId, int duration) {
        super();
        this.hintId = hintId;
        this.duration = duration;
    }

    public static List<LastTariff> getAll() {
        return new Select()
                .all()
                .from(LastTariff.class)
                .execute();
    }

    /**
     * Gives absent when executeSingle finds no row for hintId.
     */
    public static Optional<LastTariff> get(String hintId) {
        LastTariff lastTariff = new Select()
                .from(LastTariff.class)
                .where(HINT_ID_COLUMN_NAME + " = ?", hintId)
                .executeSingle();

        return lastTariff == null ? Optional.<LastTariff>absent() : Optional.of(lastTariff);
    }

    public static boolean contains(String hintId) {
        LastTariff lastTariff = new Select()
                .from(LastTariff.class)
                .where(HINT_ID_COLUMN_NAME + " = ?", hintId)
                .executeSingle();

        return lastTariff != null;
    }

    /**
     * Queries with app.getHint().hintId, so both app and its hint must be non-null.
     */
    public static boolean contains(App app) {
        LastTariff lastTariff = new Select()
                .from(LastTariff.class)
                .where(HINT_ID_COLUMN_NAME + " = ?", app.getHint().hintId)
                .executeSingle();

        return lastTariff != null;
    }
}
