/*
 * Maps Evidence objects to and from the SQLite table `Evidence`, whose TEXT columns are id, the
 * primary key, and hash. DBFlow's ModelAdapter drives it: the static Property fields name columns
 * for typed queries, the SQL getters supply the create, insert, update and delete statements, and
 * the bind methods fill those statements' ? placeholders by position. loadFromCursor copies a row
 * back into a model, and getPrimaryConditionClause builds the id match that exists relies on.
 * Every binding follows the column order id, then hash.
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

public final class Evidence_Table extends ModelAdapter<Evidence> {
  /**
   * Primary Key.
   */
  public static final Property<String> id = new Property<String>(Evidence.class, "id");

  public static final Property<String> hash = new Property<String>(Evidence.class, "hash");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,hash};

  public Evidence_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Evidence> getModelClass() {
    return Evidence.class;
  }

  @Override
  public final String getTableName() {
    return "`Evidence`";
  }

  @Override
  public final Evidence newInstance() {
    return new Evidence();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets a bare "id" and an already quoted "`id`" reach the same case label.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`hash`": {
        return hash;
      }
      default: {
        // Any column this table lacks, such as another table's name column, ends here instead of
        // returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Evidence model) {
    contentValues.put("`id`", model.id);
    contentValues.put("`hash`", model.hash);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Evidence model, int start) {
    // The start offset shifts both positions when other parameters come first; with start 0, id
    // fills position 1 and hash fills position 2, the order of the insert's VALUES (?,?).
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.hash);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Evidence model) {
    // Positions 1 and 2 are the SET values and position 3 is the WHERE key, so id is bound twice
    // and the row updated is the one already stored under the model's id.
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.hash);
    statement.bindStringOrNull(3, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Evidence model) {
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Evidence model) {
    // Columns are read by name, so the cursor's column order does not matter.
    model.id = cursor.getStringOrDefault("id");
    model.hash = cursor.getStringOrDefault("hash");
  }

  @Override
  public final boolean exists(Evidence model, DatabaseWrapper wrapper) {
    // The primary-key clause limits the count to rows whose id equals the model's id.
    return SQLite.selectCountOf()
    .from(Evidence.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Evidence model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Evidence`(`id` TEXT, `hash` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Evidence` SET `id`=?,`hash`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Evidence` WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Evidence`(`id`,`hash`) VALUES (?,?)";
  }
}
