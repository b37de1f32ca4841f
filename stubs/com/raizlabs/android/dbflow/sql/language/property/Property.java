// Stand-in for DBFlow 4.x (not served by any registry), over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;

public class Property<T> implements IProperty {
    private final String name;

    /**
     * The table argument is ignored here; DBFlow's Property keeps it together with the column
     * name.
     */
    public Property(Class<?> table, String columnName) {
        name = QueryBuilder.quoteIfNeeded(columnName);
    }

    /** A null value compares as "= NULL", which no row matches. */
    public SQLOperator eq(T value) {
        return (sql, args) -> {
            if (value == null) {
                sql.append(name).append("=NULL");
            } else {
                sql.append(name).append("=?");
                args.add(String.valueOf(value));
            }
        };
    }

    public SQLOperator like(String pattern) {
        return (sql, args) -> {
            sql.append(name).append(" LIKE ?");
            args.add(pattern);
        };
    }

    public SQLOperator isNull() {
        return (sql, args) -> sql.append(name).append(" IS NULL");
    }

    @Override
    public String toString() {
        return name;
    }
}
