/*
 * Maps ErrorParam objects to the two-column SQLite table `ErrorParam` for DBFlow. The bind methods
 * write the fields in the same order as the INSERT and UPDATE strings, loadFromCursor reads them
 * back by column name, and id alone identifies a row for exists, delete and update.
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

public final class ErrorParam_Table extends ModelAdapter<ErrorParam> {
  public static final Property<String> id = new Property<String>(ErrorParam.class, "id");

  public static final Property<String> name = new Property<String>(ErrorParam.class, "name");

  /**
   * Holds the column order that the INSERT string and bindToInsertStatement rely on: id first,
   * then name.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name};

  public ErrorParam_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ErrorParam> getModelClass() {
    return ErrorParam.class;
  }

  @Override
  public final ErrorParam newInstance() {
    return new ErrorParam();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quotes the name if needed, so "name" and "`name`" both return the name property; any other
    // string throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`id`":  {
        return id;
      }
      case "`name`":  {
        return name;
      }
      default: throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ErrorParam model) {
    values.put("`id`", model.id);
    values.put("`name`", model.name);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ErrorParam model,
      int start) {
    // With start 0, id binds to parameter 1 and name to parameter 2; a null field binds as SQL
    // NULL.
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.name);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ErrorParam model) {
    // Parameters 1 and 2 fill the SET list, and parameter 3 repeats the id for WHERE `id`=?.
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.name);
    statement.bindStringOrNull(3, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ErrorParam model) {
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ErrorParam model) {
    // A null column value leaves the matching field null.
    model.id = cursor.getStringOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
  }

  @Override
  public final boolean exists(ErrorParam model, DatabaseWrapper wrapper) {
    // Looks for a row whose id equals model.id; the name plays no part.
    return SQLite.selectCountOf()
    .from(ErrorParam.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ErrorParam model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ErrorParam`(`id`,`name`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Both columns are TEXT, and IF NOT EXISTS avoids an error when the table already exists.
    return "CREATE TABLE IF NOT EXISTS `ErrorParam`(`id` TEXT, `name` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ErrorParam` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`ErrorParam`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ErrorParam` SET `id`=?,`name`=? WHERE `id`=?";
  }
}
