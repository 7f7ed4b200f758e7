// Stand-in for ActiveAndroid (not served by any registry): one SQLite database, a table per @Table model.
package com.activeandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ActiveAndroid {
    private static final String DATABASE_NAME = "models.db";
    private static final Set<Class<?>> created = new HashSet<>();
    private static SQLiteDatabase database;

    private ActiveAndroid() {}

    public static synchronized void initialize(Context context) {
        if (database == null) {
            database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        }
    }

    /** The database, once the table of the given model exists (created on first use). */
    static synchronized SQLiteDatabase database(Class<? extends Model> type) {
        if (created.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(Model.tableName(type))
                    .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : Model.columns(type)) {
                Column c = f.getAnnotation(Column.class);
                sql.append(", ").append(c.name()).append(' ').append(Model.sqlType(f.getType()));
                if (c.unique()) sql.append(" UNIQUE ON CONFLICT ").append(c.onUniqueConflict().name());
            }
            database.execSQL(sql.append(')').toString());
        }
        return database;
    }

    /** Rows of the model's table matching where (with its args bound), as model instances; used by Select. */
    public static <T extends Model> List<T> select(Class<T> type, String where, String[] args, String limit) {
        List<T> models = new ArrayList<>();
        Cursor cursor = database(type).query(Model.tableName(type), null, where, args, null, null, "Id", limit);
        try {
            while (cursor.moveToNext()) {
                T model = type.getDeclaredConstructor().newInstance();
                model.read(cursor);
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return models;
    }
}
