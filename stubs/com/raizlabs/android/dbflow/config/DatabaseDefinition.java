// Stand-in for DBFlow 4.x (not served by any registry), over android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's database. DBFlow would load a holder generated from annotated beans; the app's beans carry
 * no annotations, so this stand-in names the 20 tables itself (TABLES) and loads each committed
 * com.hl.ltyzb.beans.X_Table adapter. The version is the @Database version of the configured class, and
 * the migrations are its nested @Migration classes.
 */
public final class DatabaseDefinition {
    private static final String BEANS = "com.hl.ltyzb.beans.";
    private static final String[] TABLES = {"AdCategory", "AreaAttribute", "CJBanMian", "CJMediaData", "CityArea",
            "ErrorParam", "EvdenceContent", "Evidence", "HuaMianFenLei", "JBBanMian", "JBMediaData", "JCBanMian",
            "LongViewPicture", "LongViewPictureYj", "MediaClassification", "MediaForm", "MediaJcbgBM", "PersonalFiles",
            "RegionalAttributes", "UserDate"};

    private final Class<?> databaseClass;
    private final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();
    private final SQLiteOpenHelper helper;

    DatabaseDefinition(Context context, DatabaseConfig config) {
        databaseClass = config.databaseClass;
        try {
            for (String table : TABLES) {
                ModelAdapter<?> adapter = (ModelAdapter<?>) Class.forName(BEANS + table + "_Table")
                        .getConstructor(DatabaseDefinition.class).newInstance(this);
                adapters.put(adapter.getModelClass(), adapter);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        int version = databaseClass.getAnnotation(Database.class).version();
        helper = new SQLiteOpenHelper(context, config.databaseName + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The new tables already have every column, so each migration finds its columns and adds none.
                onUpgrade(db, 0, version);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                build(new DatabaseWrapper(db), oldVersion, newVersion);
            }
        };
    }

    /** Creates the tables that are missing, then runs the migrations whose version is in (from, to], oldest first. */
    private void build(DatabaseWrapper db, int from, int to) {
        for (ModelAdapter<?> adapter : adapters.values()) {
            db.execSQL(adapter.getCreationQuery());
        }
        List<Class<?>> migrations = new ArrayList<>();
        for (Class<?> type : databaseClass.getDeclaredClasses()) {
            Migration migration = type.getAnnotation(Migration.class);
            if (migration != null && migration.database() == databaseClass
                    && migration.version() > from && migration.version() <= to) {
                migrations.add(type);
            }
        }
        migrations.sort(Comparator.comparingInt(type -> type.getAnnotation(Migration.class).version()));
        try {
            for (Class<?> type : migrations) {
                // The migration's constructor takes its table class, the type argument of AlterTableMigration.
                Object table = ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
                AlterTableMigration<?> migration = (AlterTableMigration<?>) type.getConstructor(Class.class).newInstance(table);
                migration.onPreMigrate();
                migration.migrate(db);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) adapters.get(table);
        if (adapter == null) {
            throw new IllegalArgumentException(table.getName() + " is not a table of " + databaseClass.getSimpleName());
        }
        return adapter;
    }

    DatabaseWrapper getWritableDatabase() {
        return new DatabaseWrapper(helper.getWritableDatabase());
    }

    void close() {
        helper.close();
    }

    public Transaction.Builder beginTransactionAsync(ITransaction transaction) {
        return new Transaction.Builder(transaction, this);
    }

    /** Runs the work in one SQLite transaction: all of it is kept, or none if it throws. */
    public void executeTransaction(ITransaction transaction) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            transaction.execute(new DatabaseWrapper(db));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
