/*
 * Binds MediaClassification to a two-column TEXT table whose primary key is the id string. The
 * caller supplies the key, unlike the auto-increment tables, so every insert binds id itself.
 * Placeholder order in each bind method follows the matching SQL string below, and exists relies
 * on getPrimaryConditionClause to find a row by id.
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

public final class MediaClassification_Table extends ModelAdapter<MediaClassification> {
  public static final Property<String> id = new Property<String>(MediaClassification.class, "id");

  public static final Property<String> name = new Property<String>(MediaClassification.class, "name");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,name};

  public MediaClassification_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MediaClassification> getModelClass() {
    return MediaClassification.class;
  }

  @Override
  public final String getTableName() {
    return "`MediaClassification`";
  }

  @Override
  public final MediaClassification newInstance() {
    return new MediaClassification();
  }

  @Override
  public final Property getProperty(String name) {
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`":
        return id;

      case "`name`":
        // The parameter called name hides the static field inside this method, so the class prefix
        // is needed to return the column rather than the string argument.
        return MediaClassification_Table.name;

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, MediaClassification model) {
    // id goes into the insert values because nothing else assigns it; an insert whose id is
    // already in the table breaks the primary key constraint.
    values.put("`id`", model.id);

    values.put("`name`", model.name);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MediaClassification model,
      int start) {
    // Fills ?1 and ?2 of getCompiledStatementQuery when start is 0. A null id or name is bound as
    // SQL NULL.
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.name);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MediaClassification model) {
    // Three placeholders: the SET values for id and name, then id again for WHERE. The row is
    // matched by the id the model holds.
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.name);
    statement.bindStringOrNull(3, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MediaClassification model) {
    // Deletes by id alone, so a model whose name has changed still finds its row.
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MediaClassification model) {
    model.id = cursor.getStringOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
  }

  @Override
  public final boolean exists(MediaClassification model, DatabaseWrapper wrapper) {
    // There is no guard on the key, so the count query runs on every call; the result depends on
    // whether a row with the model's id is found.
    return SQLite.selectCountOf()
    .from(MediaClassification.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MediaClassification model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The condition covers id alone, matching PRIMARY KEY(`id`) in the creation query.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // The key is declared as a table constraint on a TEXT column, so SQLite never generates values
    // for it.
    return "CREATE TABLE IF NOT EXISTS `MediaClassification`(`id` TEXT, `name` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This is the only insert string; there is no id-less variant because nothing is auto-assigned
    // here.
    return "INSERT INTO `MediaClassification`(`id`,`name`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MediaClassification` SET `id`=?,`name`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MediaClassification` WHERE `id`=?";
  }
}
