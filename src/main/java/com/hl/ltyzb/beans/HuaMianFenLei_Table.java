/*
 * Stores HuaMianFenLei id and name pairs in the SQLite table `HuaMianFenLei`, where id is a TEXT
 * primary key and name is plain TEXT. DBFlow calls these overrides: the SQL getters provide the
 * statements, the bind methods fill their placeholders in the order id, name, and loadFromCursor
 * copies a row's values into a model. The Property fields give typed column handles,
 * ALL_COLUMN_PROPERTIES lists them in that same order, and getProperty maps a column name back to
 * one of them.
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

public final class HuaMianFenLei_Table extends ModelAdapter<HuaMianFenLei> {
  public static final Property<String> id = new Property<String>(HuaMianFenLei.class, "id");

  public static final Property<String> name = new Property<String>(HuaMianFenLei.class, "name");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name};

  public HuaMianFenLei_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<HuaMianFenLei> getModelClass() {
    return HuaMianFenLei.class;
  }

  @Override
  public final String getTableName() {
    return "`HuaMianFenLei`";
  }

  @Override
  public final HuaMianFenLei newInstance() {
    return new HuaMianFenLei();
  }

  @Override
  public final Property getProperty(String columnName) {
    // A name such as "name" is backticked to "`name`" before the switch, so callers may pass it
    // quoted or not.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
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
  public final void bindToInsertValues(ContentValues contentValues, HuaMianFenLei model) {
    // The keys carry the same backticks as the column names in the create statement.
    contentValues.put("`id`", model.id);
    contentValues.put("`name`", model.name);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, HuaMianFenLei model,
      int start) {
    // Adding start lets these values follow parameters bound earlier in the same statement; at
    // start 0 they land at positions 1 and 2.
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.name);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, HuaMianFenLei model) {
    // The third parameter is the WHERE id of getUpdateStatementQuery. Binding model.id to both 1
    // and 3 leaves the key unchanged while name is rewritten.
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.name);
    statement.bindStringOrNull(3, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, HuaMianFenLei model) {
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, HuaMianFenLei model) {
    model.id = cursor.getStringOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
  }

  @Override
  public final boolean exists(HuaMianFenLei model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(HuaMianFenLei.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(HuaMianFenLei model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only the id column forms the match, so two models with equal ids but different names refer
    // to the same row.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database that already has the table without failing.
    return "CREATE TABLE IF NOT EXISTS `HuaMianFenLei`(`id` TEXT, `name` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `HuaMianFenLei` SET `id`=?,`name`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `HuaMianFenLei` WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `HuaMianFenLei`(`id`,`name`) VALUES (?,?)";
  }
}
