/*
 * Maps AreaAttribute objects to the AreaAttribute SQLite table for DBFlow, with two TEXT columns,
 * id and name. The bind methods fill insert, update and delete statements in the column order of
 * the query strings below, and loadFromCursor fills a model from a row. Because id is the primary
 * key, exists, update and delete all locate a row only by model.id. A change to a column must
 * therefore be made in the properties, the bind methods, the cursor read and every query string
 * together.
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

/**
 * This is generated code. Please do not modify
 */
public final class AreaAttribute_Table extends ModelAdapter<AreaAttribute> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<String>(AreaAttribute.class, "id");

  public static final Property<String> name = new Property<String>(AreaAttribute.class, "name");

  /**
   * The order is id, then name, the same order the insert and update queries list their columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name};

  public AreaAttribute_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<AreaAttribute> getModelClass() {
    return AreaAttribute.class;
  }

  @Override
  public final AreaAttribute newInstance() {
    return new AreaAttribute();
  }

  @Override
  public final Property getProperty(String name) {
    // Unquoted names gain backticks and already quoted ones are kept, so "name" and "`name`" both
    // reach a case; unknown names throw IllegalArgumentException.
    String formattedName =QueryBuilder.quoteIfNeeded(name);
    switch (formattedName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        // The parameter called name hides the static field, so the class prefix is needed to
        // return the property instead of the string.
        return AreaAttribute_Table.name;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, AreaAttribute model) {
    // The keys carry the same backticks as the SQL strings, so they name the same columns.
    values.put("`id`", model.id);
    values.put("`name`", model.name);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AreaAttribute model,
      int start) {
    // Placeholder positions are 1-based plus start; with start 0, id binds to the first ? and name
    // to the second, and a null field binds SQL NULL.
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.name);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AreaAttribute model) {
    // Positions 1 and 2 are the SET values and position 3 is the WHERE id. All three use the
    // current model, so an update always targets the row with the same id it writes back.
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.name);
    statement.bindStringOrNull(3, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AreaAttribute model) {
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AreaAttribute model) {
    // The cursor is read by column name, so column order is irrelevant; absent or NULL columns
    // give a null field.
    model.id = cursor.getStringOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
  }

  @Override
  public final boolean exists(AreaAttribute model, DatabaseWrapper wrapper) {
    // True when at least one row shares the model's id.
    return SQLite.selectCountOf().from(AreaAttribute.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AreaAttribute model) {
    // Identity rests on id alone; the name plays no part in matching a row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AreaAttribute`(`id`,`name`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets the create run again without touching an existing table or its rows.
    return "CREATE TABLE IF NOT EXISTS `AreaAttribute`(`id` TEXT, `name` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AreaAttribute` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`AreaAttribute`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Setting id to the same value it is matched on keeps the primary key unchanged by an update.
    return "UPDATE `AreaAttribute` SET `id`=?,`name`=? WHERE `id`=?";
  }
}
