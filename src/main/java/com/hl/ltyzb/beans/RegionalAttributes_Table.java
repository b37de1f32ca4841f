/*
 * Maps RegionalAttributes objects to a two-column RegionalAttributes table, with id as the primary
 * key and name, both TEXT. The statement binders, cursor loader and SQL strings all list the
 * columns in the order id, name, so the index each binder uses has to follow that order. Rows are
 * identified by id alone for update, delete and exists.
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

public final class RegionalAttributes_Table extends ModelAdapter<com.hl.ltyzb.beans.RegionalAttributes> {
   public static final Property<String> id = new Property<String>(com.hl.ltyzb.beans.RegionalAttributes.class, "id");

   public static final Property<String> name = new Property<String>(com.hl.ltyzb.beans.RegionalAttributes.class, "name");

   /**
    * getAllColumnProperties returns this shared array as it is, so writing into it affects every
    * caller.
    */
   public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name};

  public RegionalAttributes_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<com.hl.ltyzb.beans.RegionalAttributes> getModelClass() {
    return com.hl.ltyzb.beans.RegionalAttributes.class;
  }

  @Override
  public final com.hl.ltyzb.beans.RegionalAttributes newInstance() {
    return new com.hl.ltyzb.beans.RegionalAttributes();
  }

  @Override
  public final Property getProperty(String columnWithTable) {
    // Bare and backquoted names both reach the cases after quoteIfNeeded; any other name,
    // including one that differs only in case, throws IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(columnWithTable)) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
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
  public final void bindToInsertValues(ContentValues values,
      com.hl.ltyzb.beans.RegionalAttributes model) {
    values.put("`id`", model.id);
    values.put("`name`", model.name);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      com.hl.ltyzb.beans.RegionalAttributes model, int start) {
    // With start 0, id binds to index 1 and name to index 2, the two placeholders of
    // getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.name);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      com.hl.ltyzb.beans.RegionalAttributes model) {
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.name);
    // Index 3 fills WHERE `id`=? with the same model.id, so the row is found by the id the model
    // currently holds.
    statement.bindStringOrNull(3, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      com.hl.ltyzb.beans.RegionalAttributes model) {
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
      com.hl.ltyzb.beans.RegionalAttributes model) {
    // Columns are read by name, not by position.
    model.id = cursor.getStringOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
  }

  @Override
  public final boolean exists(com.hl.ltyzb.beans.RegionalAttributes model,
      DatabaseWrapper wrapper) {
    // Counts rows whose id equals the model's id; name takes no part in the check.
    return SQLite.selectCountOf().from(com.hl.ltyzb.beans.RegionalAttributes.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(
      com.hl.ltyzb.beans.RegionalAttributes model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `RegionalAttributes`(`id` TEXT, `name` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `RegionalAttributes`(`id`,`name`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `RegionalAttributes` SET `id`=?,`name`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `RegionalAttributes` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`RegionalAttributes`";
  }
}
