/*
 * Maps AdCategory objects to the AdCategory SQLite table for DBFlow. The static properties name
 * its two TEXT columns. The bind methods copy model fields into insert, update and delete
 * statements in the same column order as the SQL strings below, and loadFromCursor copies a row
 * back into a model. Because id is the primary key, exists, update and delete all find their row
 * by model.id alone, so two objects with the same id refer to the same row.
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
public final class AdCategory_Table extends ModelAdapter<AdCategory> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<String>(AdCategory.class, "id");

  public static final Property<String> name = new Property<String>(AdCategory.class, "name");

  /**
   * Lists id before name, matching the column order of the insert and update queries and of the
   * bind positions.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name};

  public AdCategory_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<AdCategory> getModelClass() {
    return AdCategory.class;
  }

  @Override
  public final AdCategory newInstance() {
    return new AdCategory();
  }

  @Override
  public final Property getProperty(String name) {
    // The name is backtick-quoted when it is not already, so "id" and "`id`" both reach the same
    // case; any other name, including a column of another table, throws.
    String formattedName =QueryBuilder.quoteIfNeeded(name);
    switch (formattedName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        // The parameter called name hides the static field, so the class prefix is needed to
        // return the property instead of the string.
        return AdCategory_Table.name;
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
  public final void bindToInsertValues(ContentValues values, AdCategory model) {
    // The keys keep the backticks used in the SQL strings, so they name the same columns as the
    // compiled queries.
    values.put("`id`", model.id);
    values.put("`name`", model.name);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AdCategory model,
      int start) {
    // Placeholders are 1-based and shifted by start; with start 0, id fills the first ? of the
    // insert query and name the second, and a null field binds SQL NULL.
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.name);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AdCategory model) {
    // Positions 1 and 2 fill SET `id`=?,`name`=? and position 3 fills WHERE `id`=?. Both take the
    // same model.id, so the id is rewritten with its own value and cannot be changed through an
    // update.
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.name);
    statement.bindStringOrNull(3, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AdCategory model) {
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AdCategory model) {
    // Columns are read by name, so their order in the cursor does not matter; a missing or NULL
    // column leaves the field null.
    model.id = cursor.getStringOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
  }

  @Override
  public final boolean exists(AdCategory model, DatabaseWrapper wrapper) {
    // True when at least one row has the model's id, using the same clause as update and delete.
    return SQLite.selectCountOf().from(AdCategory.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AdCategory model) {
    // Only the id is compared, so two models with equal ids but different names match the same
    // row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AdCategory`(`id`,`name`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table and its rows as they are when the create runs again.
    return "CREATE TABLE IF NOT EXISTS `AdCategory`(`id` TEXT, `name` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AdCategory` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`AdCategory`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `AdCategory` SET `id`=?,`name`=? WHERE `id`=?";
  }
}
