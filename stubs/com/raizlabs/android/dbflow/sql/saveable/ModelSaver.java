// Stand-in for DBFlow 4.x (not served by any registry), over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Writes one model through its adapter's statements. */
public class ModelSaver<T> {

    /** Updates the row with the model's primary key if there is one, else inserts; true if a row was written. */
    public boolean save(ModelAdapter<T> adapter, T model, DatabaseWrapper database) {
        if (adapter.exists(model, database)) {
            try (DatabaseStatement update = database.compileStatement(adapter.getUpdateStatementQuery())) {
                adapter.bindToUpdateStatement(update, model);
                if (update.executeUpdateDelete() > 0) {
                    return true;
                }
            }
        }
        return insert(adapter, model, database) != -1;
    }

    /** The new row id, or -1. */
    protected long insert(ModelAdapter<T> adapter, T model, DatabaseWrapper database) {
        try (DatabaseStatement insert = database.compileStatement(adapter.getInsertStatementQuery())) {
            adapter.bindToInsertStatement(insert, model, 0);
            return insert.executeInsert();
        }
    }

    public boolean delete(ModelAdapter<T> adapter, T model, DatabaseWrapper database) {
        try (DatabaseStatement delete = database.compileStatement(adapter.getDeleteStatementQuery())) {
            adapter.bindToDeleteStatement(delete, model);
            return delete.executeUpdateDelete() > 0;
        }
    }
}
