/*
 * Maps MediaForm objects to the `MediaForm` SQLite table for DBFlow. It supplies the SQL text for
 * create, insert, update and delete, binds the model's two string fields into those statements,
 * and reads them back from a cursor. The bind methods and the SQL strings must agree on parameter
 * order, id then name. The id column is the only primary key, and update, delete and exists all
 * match rows on it. DBFlow calls newInstance and then loadFromCursor when it turns a row into an
 * object.
 */
package com.hl.ltyzb.beans;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class MediaForm_Table extends ModelAdapter<MediaForm> {
  public static final Property<String> id = new Property<String>(MediaForm.class, "id");

  public static final Property<String> name = new Property<String>(MediaForm.class, "name");

  /**
   * The order here, id then name, matches the column order in the insert SQL and in the bind
   * methods, so reordering one without the others puts values in the wrong columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name};

  public MediaForm_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MediaForm> getModelClass() {
    return MediaForm.class;
  }

  @Override
  public final MediaForm newInstance() {
    return new MediaForm();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets plain and backticked names both resolve: "id" and "`id`" both become
    // "`id`" and return the id property, while any other name throws.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`":{
        return id;
      }
      case "`name`":{
        // This is qualified with the class because the method parameter called name hides the
        // static field.
        return MediaForm_Table.name;
      }
      default:{
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, MediaForm model) {
    contentValues.put("`id`", model.id);
    contentValues.put("`name`", model.name);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MediaForm model,
      int start) {
    // The offset lets this model's values follow start earlier parameters. With start 0, id goes
    // to slot 1 and name to slot 2, which match the two placeholders of the insert SQL.
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.name);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MediaForm model) {
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.name);
    // The third slot fills the WHERE `id`=? of the update SQL, so the row is found by the id the
    // model holds now.
    statement.bindStringOrNull(3, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MediaForm model) {
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MediaForm model) {
    model.id = cursor.getStringOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
  }

  @Override
  public final boolean exists(MediaForm model, DatabaseWrapper wrapper) {
    // This counts rows that match the primary key clause, so the answer depends only on id and not
    // on name.
    return SQLite.selectCountOf()
    .from(MediaForm.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MediaForm model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MediaForm`(`id`,`name`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run without failing when the table is already there.
    return "CREATE TABLE IF NOT EXISTS `MediaForm`(`id` TEXT, `name` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MediaForm` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`MediaForm`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MediaForm` SET `id`=?,`name`=? WHERE `id`=?";
  }
}
