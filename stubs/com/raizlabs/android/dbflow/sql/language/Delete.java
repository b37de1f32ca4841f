// Stand-in for DBFlow 4.x (not served by any registry), over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

public class Delete {

    /** Deletes every row of the table. */
    public static void table(Class<?> table) {
        FlowManager.getWritableDatabase().execSQL("DELETE FROM " + FlowManager.getModelAdapter(table).getTableName());
    }
}
