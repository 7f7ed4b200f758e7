// Stand-in for ActiveAndroid (not served by any registry): a query over one model's table.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.List;

public class Select {
    private Class<? extends Model> type;
    private String where;
    private String[] args;

    public Select all() { return this; }

    public Select from(Class<? extends Model> type) {
        this.type = type;
        return this;
    }

    /** The clause's '?' placeholders take args, bound as parameters. */
    public Select where(String clause, Object... args) {
        this.where = clause;
        this.args = new String[args.length];
        for (int i = 0; i < args.length; i++) this.args[i] = args[i] == null ? null : args[i].toString();
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        return (List<T>) ActiveAndroid.select(type, where, args, null);
    }

    /** The first matching row, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Model> T executeSingle() {
        List<T> rows = (List<T>) ActiveAndroid.select(type, where, args, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }
}
