package appdata.android.lib.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.common.base.Optional;

/**
 * Per-app store of RealmApp rows in the app's SQLite database. A session is the time between
 * openSession and closeSession; calls outside a session open the database on demand.
 */
public class RealmHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "ablib_apps.db";
    private static final String TABLE = "realm_app";

    public RealmHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (hint_id TEXT PRIMARY KEY, active INTEGER NOT NULL, purchased INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void openSession() {
        getWritableDatabase();
    }

    public synchronized void closeSession() {
        close();
    }

    public synchronized Optional<RealmApp> getRealmAppByHintId(String hintId) {
        Cursor c = getWritableDatabase().query(TABLE, new String[]{"active", "purchased"}, "hint_id = ?",
                new String[]{hintId}, null, null, null);
        try {
            return c.moveToFirst()
                    ? Optional.of(new RealmApp(hintId, c.getInt(0) != 0, c.getInt(1) != 0))
                    : Optional.<RealmApp>absent();
        } finally {
            c.close();
        }
    }

    /**
     * An absent flag keeps the stored value, or false for a new row.
     */
    public synchronized void createOrUpdateRealmApp(String hintId, Optional<Boolean> active, Optional<Boolean> purchased) {
        Optional<RealmApp> old = getRealmAppByHintId(hintId);
        ContentValues values = new ContentValues();
        values.put("hint_id", hintId);
        values.put("active", active.or(old.isPresent() && old.get().isActive()) ? 1 : 0);
        values.put("purchased", purchased.or(old.isPresent() && old.get().isPurchased()) ? 1 : 0);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
