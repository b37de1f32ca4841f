/*
 * Gives DBFlow everything it needs to store LongViewPicture rows: the table name, typed column
 * handles, SQL strings for create, insert, update and delete, and the code that binds model fields
 * to those strings' placeholders. id is an INTEGER PRIMARY KEY AUTOINCREMENT, and
 * AutoIncrementModelSaver works through getAutoIncrementingId and updateAutoIncrement to read and
 * set it. The three TEXT columns, jcbgId, longPicture and updateState, always travel together
 * through the bind, load and query methods. A column added to the model has to be added
 * consistently to every SQL string, every bind method and loadFromCursor.
 */
package com.hl.ltyzb.beans;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class LongViewPicture_Table extends ModelAdapter<LongViewPicture> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(LongViewPicture.class, "id");

  public static final Property<String> jcbgId = new Property<String>(LongViewPicture.class, "jcbgId");

  public static final Property<String> longPicture = new Property<String>(LongViewPicture.class, "longPicture");

  public static final Property<String> updateState = new Property<String>(LongViewPicture.class, "updateState");

  /**
   * Holds the same four properties, in CREATE TABLE order, that getProperty can return by name.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,jcbgId,longPicture,updateState};

  public LongViewPicture_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LongViewPicture> getModelClass() {
    return LongViewPicture.class;
  }

  @Override
  public final String getTableName() {
    return "`LongViewPicture`";
  }

  @Override
  public final LongViewPicture newInstance() {
    return new LongViewPicture();
  }

  @Override
  public final Property getProperty(String name) {
    // Accepts a column name with or without backticks; an unknown name raises
    // IllegalArgumentException rather than returning null.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`":
        return id;

      case "`jcbgId`":
        return jcbgId;

      case "`longPicture`":
        return longPicture;

      case "`updateState`":
        return updateState;

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(LongViewPicture model, Number id) {
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(LongViewPicture model) {
    // Exposes the current key so the saver can tell whether a database id has been assigned to the
    // model.
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<LongViewPicture> createSingleModelSaver() {
    // The auto-increment saver pairs with getAutoIncrementingColumnName and updateAutoIncrement to
    // handle the database-assigned key.
    return new AutoIncrementModelSaver<LongViewPicture>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LongViewPicture model) {
    values.put("`jcbgId`", model.jcbgId);
    values.put("`longPicture`", model.longPicture);
    values.put("`updateState`", model.updateState);
  }

  @Override
  public final void bindToContentValues(ContentValues values, LongViewPicture model) {
    // Puts the key first and then reuses bindToInsertValues, so the three TEXT columns are written
    // in only one place.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LongViewPicture model,
      int start) {
    // bindStringOrNull binds SQL NULL when a field is null, so none of the three TEXT columns
    // needs a value.
    statement.bindStringOrNull(1 + start, model.jcbgId);
    statement.bindStringOrNull(2 + start, model.longPicture);
    statement.bindStringOrNull(3 + start, model.updateState);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, LongViewPicture model) {
    // id takes placeholder 1, and the start offset of 1 pushes the remaining values to 2 to 4,
    // matching the four-column getCompiledStatementQuery.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LongViewPicture model) {
    // Index 5 repeats the key for the WHERE clause; the update also rewrites id itself at index 1
    // with the same value.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.jcbgId);
    statement.bindStringOrNull(3, model.longPicture);
    statement.bindStringOrNull(4, model.updateState);
    statement.bindLong(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LongViewPicture model) {
    // The single placeholder is the WHERE id of getDeleteStatementQuery.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LongViewPicture model) {
    model.id = cursor.getLongOrDefault("id");
    model.jcbgId = cursor.getStringOrDefault("jcbgId");
    model.longPicture = cursor.getStringOrDefault("longPicture");
    model.updateState = cursor.getStringOrDefault("updateState");
  }

  @Override
  public final boolean exists(LongViewPicture model, DatabaseWrapper wrapper) {
    // Short-circuits to false for an id of 0 or below, so no query is run for such a model; a
    // positive id is checked with a count of matching rows.
    return model.id > 0 && SQLite.selectCountOf()
    .from(LongViewPicture.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LongViewPicture model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key condition is id alone, and exists uses it to match a row.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `LongViewPicture`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `jcbgId` TEXT, `longPicture` TEXT, `updateState` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // The id column is left out so that SQLite's AUTOINCREMENT picks the key; this pairs with
    // bindToInsertStatement called with start 0.
    return "INSERT INTO `LongViewPicture`(`jcbgId`,`longPicture`,`updateState`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `LongViewPicture`(`id`,`jcbgId`,`longPicture`,`updateState`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The key sits both in SET and in WHERE; bindToUpdateStatement fills both from model.id.
    return "UPDATE `LongViewPicture` SET `id`=?,`jcbgId`=?,`longPicture`=?,`updateState`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LongViewPicture` WHERE `id`=?";
  }
}
