// Stand-in for DBFlow 4.x (not served by any registry), over android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

public final class FlowConfig {
    final Context context;
    final DatabaseConfig databaseConfig;

    private FlowConfig(Builder builder) {
        context = builder.context;
        databaseConfig = builder.databaseConfig;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private DatabaseConfig databaseConfig;

        private Builder(Context context) {
            this.context = context;
        }

        /** The app has one database, so this keeps one config. */
        public Builder addDatabaseConfig(DatabaseConfig databaseConfig) {
            this.databaseConfig = databaseConfig;
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
