// Stand-in for DBFlow 4.x (not served by any registry), over android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Holds the app's one database; see DatabaseDefinition for how it is built. */
public final class FlowManager {
    private static volatile DatabaseDefinition database;

    private FlowManager() {
    }

    /**
     * Opens the configured database for this config's context, creating or migrating it now. A later
     * call (a new Application in the same process) closes the database opened before.
     */
    public static void init(FlowConfig config) {
        DatabaseDefinition previous = database;
        database = new DatabaseDefinition(config.context, config.databaseConfig);
        if (previous != null) {
            previous.close();
        }
        database.getWritableDatabase();
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return database;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return database.getModelAdapter(table);
    }

    public static DatabaseWrapper getWritableDatabase() {
        return database.getWritableDatabase();
    }
}
