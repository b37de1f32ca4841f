// Stand-in for DBFlow 4.x (not served by any registry), over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/** SELECT ... FROM one table WHERE all the conditions given to where() and and(). */
public class From<T> {
    private final String columns;
    private final ModelAdapter<T> adapter;
    private final OperatorGroup conditions = OperatorGroup.clause();

    From(String columns, ModelAdapter<T> adapter) {
        this.columns = columns;
        this.adapter = adapter;
    }

    public From<T> where(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public From<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    /** Rows as models; columns not selected keep the cursor's default (null or 0). */
    public List<T> queryList() {
        List<T> models = new ArrayList<>();
        try (FlowCursor cursor = query(FlowManager.getWritableDatabase())) {
            while (cursor.moveToNext()) {
                models.add(load(cursor));
            }
        }
        return models;
    }

    /** The first row, or null when none matches. */
    public T querySingle() {
        try (FlowCursor cursor = query(FlowManager.getWritableDatabase())) {
            return cursor.moveToFirst() ? load(cursor) : null;
        }
    }

    /** For a selectCountOf query: whether the count is above 0. */
    public boolean hasData(DatabaseWrapper database) {
        try (FlowCursor cursor = query(database)) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }

    private T load(FlowCursor cursor) {
        T model = adapter.newInstance();
        adapter.loadFromCursor(cursor, model);
        return model;
    }

    private FlowCursor query(DatabaseWrapper database) {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns)
                .append(" FROM ").append(adapter.getTableName()).append(" WHERE ");
        List<String> args = new ArrayList<>();
        conditions.appendTo(sql, args);
        return database.rawQuery(sql.toString(), args.toArray(new String[0]));
    }
}
