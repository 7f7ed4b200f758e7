// Stand-in for ActiveAndroid (not served by any registry): base of persisted models, fields marked @Column.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class Model {
    private Long mId;

    public Model() {}

    public final Long getId() { return mId; }

    /** Inserts a new row (unique columns may replace an old one) or updates this model's row. */
    public final Long save() {
        String table = tableName(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(getClass())) {
                String name = f.getAnnotation(Column.class).name();
                Object v = f.get(this);
                // Any type other than boolean, Integer, Long or Double is stored as its toString
                // text, so a Model-typed field keeps text here. ActiveAndroid instead stores the
                // referenced row's id.
                if (v == null) values.putNull(name);
                else if (v instanceof Boolean) values.put(name, (Boolean) v);
                else if (v instanceof Integer || v instanceof Long) values.put(name, ((Number) v).longValue());
                else if (v instanceof Double) values.put(name, (Double) v);
                else values.put(name, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // insertOrThrow throws when the insert fails; ActiveAndroid's save uses insert, which
        // gives -1 in that case.
        if (mId == null) mId = ActiveAndroid.database(getClass()).insertOrThrow(table, null, values);
        else ActiveAndroid.database(getClass()).update(table, values, "Id = ?", new String[] {mId.toString()});
        return mId;
    }

    public final void delete() {
        ActiveAndroid.database(getClass()).delete(tableName(getClass()), "Id = ?", new String[] {String.valueOf(mId)});
        mId = null;
    }

    final void read(Cursor c) throws IllegalAccessException {
        mId = c.getLong(c.getColumnIndexOrThrow("Id"));
        for (Field f : columns(getClass())) {
            int i = c.getColumnIndexOrThrow(f.getAnnotation(Column.class).name());
            Class<?> t = f.getType();
            if (c.isNull(i)) {
                if (!t.isPrimitive()) f.set(this, null);
            } else if (t == int.class || t == Integer.class) f.set(this, c.getInt(i));
            else if (t == long.class || t == Long.class) f.set(this, c.getLong(i));
            else if (t == boolean.class || t == Boolean.class) f.set(this, c.getInt(i) != 0);
            else if (t == double.class || t == Double.class) f.set(this, c.getDouble(i));
            else f.set(this, c.getString(i));
        }
    }

    static String tableName(Class<?> type) {
        return type.getAnnotation(Table.class).name();
    }

    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> k = type; k != Model.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (f.isAnnotationPresent(Column.class)) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == double.class || t == Double.class) return "REAL";
        return "TEXT";
    }
}
