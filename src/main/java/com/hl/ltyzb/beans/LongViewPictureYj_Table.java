/*
 * Maps LongViewPictureYj objects onto the SQLite table of the same name for DBFlow. The table has
 * four columns: id is an auto-incrementing INTEGER key and the other three are TEXT. The static
 * Property fields let queries name columns with their types. Each bind method fills statement
 * placeholders in the same order as the matching SQL string at the bottom of the class, and
 * loadFromCursor reads a row back into a model. The short insert query omits id so SQLite can
 * assign it, and updateAutoIncrement copies the assigned value back into the model.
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

public final class LongViewPictureYj_Table extends ModelAdapter<LongViewPictureYj> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(LongViewPictureYj.class, "id");

  public static final Property<String> jcbgId = new Property<String>(LongViewPictureYj.class, "jcbgId");

  public static final Property<String> longPictureYj = new Property<String>(LongViewPictureYj.class, "longPictureYj");

  public static final Property<String> updateState = new Property<String>(LongViewPictureYj.class, "updateState");

  /**
   * Returned by getAllColumnProperties; the order here matches the column order in the CREATE
   * TABLE string.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,jcbgId,longPictureYj,updateState};

  public LongViewPictureYj_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LongViewPictureYj> getModelClass() {
    return LongViewPictureYj.class;
  }

  @Override
  public final String getTableName() {
    return "`LongViewPictureYj`";
  }

  @Override
  public final LongViewPictureYj newInstance() {
    return new LongViewPictureYj();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so "jcbgId" and "`jcbgId`" both match a case
    // below. Any other name, including a column of a different table, throws.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`":
        return id;

      case "`jcbgId`":
        return jcbgId;

      case "`longPictureYj`":
        return longPictureYj;

      case "`updateState`":
        return updateState;

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(LongViewPictureYj model, Number id) {
    // Receives the row id SQLite assigned on insert; longValue turns any Number subtype into the
    // primitive long field.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(LongViewPictureYj model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<LongViewPictureYj> createSingleModelSaver() {
    return new AutoIncrementModelSaver<LongViewPictureYj>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LongViewPictureYj model) {
    // id is left out so that an insert lets SQLite choose it; bindToContentValues adds id in front
    // when the full row is wanted.
    values.put("`jcbgId`", model.jcbgId);
    values.put("`longPictureYj`", model.longPictureYj);
    values.put("`updateState`", model.updateState);
  }

  @Override
  public final void bindToContentValues(ContentValues values, LongViewPictureYj model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LongViewPictureYj model,
      int start) {
    // start shifts all three placeholders. With start 0 they fill ?1 to ?3 of
    // getInsertStatementQuery. With start 1, as passed by bindToStatement, they fill ?2 to ?4 of
    // getCompiledStatementQuery after id at ?1.
    statement.bindStringOrNull(1 + start, model.jcbgId);
    statement.bindStringOrNull(2 + start, model.longPictureYj);
    statement.bindStringOrNull(3 + start, model.updateState);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, LongViewPictureYj model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LongViewPictureYj model) {
    // The update string has five placeholders and id fills two of them: the SET value at 1 and the
    // WHERE value at 5. The row is therefore located by the id the model holds now.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.jcbgId);
    statement.bindStringOrNull(3, model.longPictureYj);
    statement.bindStringOrNull(4, model.updateState);
    statement.bindLong(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LongViewPictureYj model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LongViewPictureYj model) {
    // Columns are read by name, so their order in the cursor does not matter; a column that is
    // absent or NULL yields the cursor's default instead of throwing.
    model.id = cursor.getLongOrDefault("id");
    model.jcbgId = cursor.getStringOrDefault("jcbgId");
    model.longPictureYj = cursor.getStringOrDefault("longPictureYj");
    model.updateState = cursor.getStringOrDefault("updateState");
  }

  @Override
  public final boolean exists(LongViewPictureYj model, DatabaseWrapper wrapper) {
    // An id of 0 or below means no database id has been assigned, so false is returned without
    // running the COUNT query. Otherwise the result depends on whether a row with this id is
    // found.
    return model.id > 0 && SQLite.selectCountOf()
    .from(LongViewPictureYj.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LongViewPictureYj model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes the statement harmless on a database that already has the table, but it
    // never alters the columns of an existing table.
    return "CREATE TABLE IF NOT EXISTS `LongViewPictureYj`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `jcbgId` TEXT, `longPictureYj` TEXT, `updateState` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `LongViewPictureYj`(`jcbgId`,`longPictureYj`,`updateState`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `LongViewPictureYj`(`id`,`jcbgId`,`longPictureYj`,`updateState`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LongViewPictureYj` SET `id`=?,`jcbgId`=?,`longPictureYj`=?,`updateState`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LongViewPictureYj` WHERE `id`=?";
  }
}
