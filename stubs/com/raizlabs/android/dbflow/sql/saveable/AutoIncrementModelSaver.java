// Stand-in for DBFlow 4.x (not served by any registry), over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** For an AUTOINCREMENT key: a model without an id (0) gets the one SQLite assigns; one with an id keeps it. */
public class AutoIncrementModelSaver<T> extends ModelSaver<T> {

    @Override
    protected long insert(ModelAdapter<T> adapter, T model, DatabaseWrapper database) {
        Number id = adapter.getAutoIncrementingId(model);
        long rowId;
        if (id != null && id.longValue() > 0) {
            try (DatabaseStatement insert = database.compileStatement(adapter.getCompiledStatementQuery())) {
                adapter.bindToStatement(insert, model);
                rowId = insert.executeInsert();
            }
        } else {
            rowId = super.insert(adapter, model, database);
        }
        if (rowId != -1) {
            adapter.updateAutoIncrement(model, rowId);
        }
        return rowId;
    }
}
