/*
 * Maps EvdenceContent objects to and from the SQLite table `EvdenceContent` for DBFlow. The seven
 * string fields map one-to-one to TEXT columns. Bind methods copy them into ContentValues or
 * statement slots in the order of the INSERT and UPDATE strings, and loadFromCursor reads them
 * back by name. The id column is the primary key and the only field that exists, delete and the
 * WHERE clause of the update look at, so the positional order across the bind methods and SQL
 * strings must be changed together.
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

public final class EvdenceContent_Table extends ModelAdapter<EvdenceContent> {
  public static final Property<String> id = new Property<String>(EvdenceContent.class, "id");

  public static final Property<String> personnel = new Property<String>(EvdenceContent.class, "personnel");

  public static final Property<String> device = new Property<String>(EvdenceContent.class, "device");

  public static final Property<String> address = new Property<String>(EvdenceContent.class, "address");

  public static final Property<String> LongitudeAndLatitude = new Property<String>(EvdenceContent.class, "LongitudeAndLatitude");

  public static final Property<String> picTime = new Property<String>(EvdenceContent.class, "picTime");

  public static final Property<String> uploadTime = new Property<String>(EvdenceContent.class, "uploadTime");

  /**
   * Follows the column order of the INSERT statement; adding a column means changing this array,
   * getProperty, every bind method, loadFromCursor and the SQL strings together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,personnel,device,address,LongitudeAndLatitude,picTime,uploadTime};

  public EvdenceContent_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<EvdenceContent> getModelClass() {
    return EvdenceContent.class;
  }

  @Override
  public final EvdenceContent newInstance() {
    return new EvdenceContent();
  }

  @Override
  public final Property getProperty(String name) {
    // Normalises the name before matching, so "picTime" and "`picTime`" both return picTime. The
    // match is case-sensitive, and a name that is not a column throws IllegalArgumentException.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
    case "`id`":  {
      return id;
    }
    case "`personnel`":  {
      return personnel;
    }
    case "`device`":  {
      return device;
    }
    case "`address`":  {
      return address;
    }
    case "`LongitudeAndLatitude`":  {
      return LongitudeAndLatitude;
    }
    case "`picTime`":  {
      return picTime;
    }
    case "`uploadTime`":  {
      return uploadTime;
    }
    default: throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, EvdenceContent model) {
    // Keys carry backticks to match the quoted column names in the SQL, including the mixed-case
    // `LongitudeAndLatitude`.
    values.put("`id`", model.id);
    values.put("`personnel`", model.personnel);
    values.put("`device`", model.device);
    values.put("`address`", model.address);
    values.put("`LongitudeAndLatitude`", model.LongitudeAndLatitude);
    values.put("`picTime`", model.picTime);
    values.put("`uploadTime`", model.uploadTime);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, EvdenceContent model,
      int start) {
    // Every index is offset by start, so with start 0 the seven fields fill parameters 1 to 7 of
    // the VALUES list; a null field binds as SQL NULL.
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.personnel);
    statement.bindStringOrNull(3 + start, model.device);
    statement.bindStringOrNull(4 + start, model.address);
    statement.bindStringOrNull(5 + start, model.LongitudeAndLatitude);
    statement.bindStringOrNull(6 + start, model.picTime);
    statement.bindStringOrNull(7 + start, model.uploadTime);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, EvdenceContent model) {
    // Parameters 1 to 7 match the SET list of getUpdateStatementQuery, and parameter 8 binds the
    // id again for WHERE `id`=?, so the row is located by its current id.
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.personnel);
    statement.bindStringOrNull(3, model.device);
    statement.bindStringOrNull(4, model.address);
    statement.bindStringOrNull(5, model.LongitudeAndLatitude);
    statement.bindStringOrNull(6, model.picTime);
    statement.bindStringOrNull(7, model.uploadTime);
    statement.bindStringOrNull(8, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, EvdenceContent model) {
    // Binds the one `?` of the delete statement, so only the row with this id is removed.
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, EvdenceContent model) {
    // Columns are looked up by name, so the order of the cursor columns does not matter; a null
    // column value leaves the field null.
    model.id = cursor.getStringOrDefault("id");
    model.personnel = cursor.getStringOrDefault("personnel");
    model.device = cursor.getStringOrDefault("device");
    model.address = cursor.getStringOrDefault("address");
    model.LongitudeAndLatitude = cursor.getStringOrDefault("LongitudeAndLatitude");
    model.picTime = cursor.getStringOrDefault("picTime");
    model.uploadTime = cursor.getStringOrDefault("uploadTime");
  }

  @Override
  public final boolean exists(EvdenceContent model, DatabaseWrapper wrapper) {
    // Counts rows that meet the id condition from getPrimaryConditionClause; a record that differs
    // only in other fields still counts as existing.
    return SQLite.selectCountOf()
    .from(EvdenceContent.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(EvdenceContent model) {
    // The condition is `id` = model.id and nothing else, matching the single PRIMARY KEY column.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `EvdenceContent`(`id`,`personnel`,`device`,`address`,`LongitudeAndLatitude`,`picTime`,`uploadTime`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // All seven columns are TEXT, so both times are stored as strings. IF NOT EXISTS keeps
    // creation from failing when the table is already present.
    return "CREATE TABLE IF NOT EXISTS `EvdenceContent`(`id` TEXT, `personnel` TEXT, `device` TEXT, `address` TEXT, `LongitudeAndLatitude` TEXT, `picTime` TEXT, `uploadTime` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `EvdenceContent` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`EvdenceContent`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The eight `?` placeholders follow the order bound in bindToUpdateStatement, with the id used
    // twice.
    return "UPDATE `EvdenceContent` SET `id`=?,`personnel`=?,`device`=?,`address`=?,`LongitudeAndLatitude`=?,`picTime`=?,`uploadTime`=? WHERE `id`=?";
  }
}
