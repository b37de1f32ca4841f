/*
 * Maps CityArea objects to and from the SQLite table `CityArea` for DBFlow. Static Property
 * objects name the ten text columns. The bind methods copy model fields into ContentValues or
 * statement slots, loadFromCursor copies a row back, and the query strings hold the matching SQL.
 * The column order in ALL_COLUMN_PROPERTIES, the bind indices and the INSERT and UPDATE strings
 * must stay in step, because each `?` is filled by position. Rows are keyed by the id column
 * alone, which drives exists, delete and the WHERE clause of the update.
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

public final class CityArea_Table extends ModelAdapter<CityArea> {
  public static final Property<String> id = new Property<String>(CityArea.class, "id");

  public static final Property<String> name = new Property<String>(CityArea.class, "name");

  public static final Property<String> sort = new Property<String>(CityArea.class, "sort");

  public static final Property<String> code = new Property<String>(CityArea.class, "code");

  public static final Property<String> type = new Property<String>(CityArea.class, "type");

  public static final Property<String> jingdu = new Property<String>(CityArea.class, "jingdu");

  public static final Property<String> weidu = new Property<String>(CityArea.class, "weidu");

  public static final Property<String> parentId = new Property<String>(CityArea.class, "parentId");

  public static final Property<String> parentIds = new Property<String>(CityArea.class, "parentIds");

  public static final Property<String> signStatus = new Property<String>(CityArea.class, "signStatus");

  /**
   * Lists the columns in the same order as the INSERT column list. A new column therefore has to
   * be added here, in getProperty, in every bind method, in loadFromCursor and in all the SQL
   * strings.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,sort,code,type,jingdu,weidu,parentId,parentIds,signStatus};

  public CityArea_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CityArea> getModelClass() {
    return CityArea.class;
  }

  @Override
  public final CityArea newInstance() {
    return new CityArea();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Normalises the name so that plain and backtick-quoted forms both match. For example, "sort"
    // becomes "`sort`" and hits the sort case, while a name that is not a column falls through to
    // the exception.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
    case "`id`":  {
      return id;
    }
    case "`name`":  {
      return name;
    }
    case "`sort`":  {
      return sort;
    }
    case "`code`":  {
      return code;
    }
    case "`type`":  {
      return type;
    }
    case "`jingdu`":  {
      return jingdu;
    }
    case "`weidu`":  {
      return weidu;
    }
    case "`parentId`":  {
      return parentId;
    }
    case "`parentIds`":  {
      return parentIds;
    }
    case "`signStatus`":  {
      return signStatus;
    }
    default: throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CityArea model) {
    // Keys carry backticks to match the quoted column names used in the SQL strings, and a null
    // field is stored as a null value.
    values.put("`id`", model.id);
    values.put("`name`", model.name);
    values.put("`sort`", model.sort);
    values.put("`code`", model.code);
    values.put("`type`", model.type);
    values.put("`jingdu`", model.jingdu);
    values.put("`weidu`", model.weidu);
    values.put("`parentId`", model.parentId);
    values.put("`parentIds`", model.parentIds);
    values.put("`signStatus`", model.signStatus);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CityArea model,
      int start) {
    // Slots are offset by start, so with start 0 the ten fields fill parameters 1 through 10 of
    // the VALUES list in getCompiledStatementQuery. bindStringOrNull binds SQL NULL when a field
    // is null.
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.name);
    statement.bindStringOrNull(3 + start, model.sort);
    statement.bindStringOrNull(4 + start, model.code);
    statement.bindStringOrNull(5 + start, model.type);
    statement.bindStringOrNull(6 + start, model.jingdu);
    statement.bindStringOrNull(7 + start, model.weidu);
    statement.bindStringOrNull(8 + start, model.parentId);
    statement.bindStringOrNull(9 + start, model.parentIds);
    statement.bindStringOrNull(10 + start, model.signStatus);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CityArea model) {
    // Parameters 1 to 10 fill the SET list of getUpdateStatementQuery and parameter 11 fills its
    // WHERE `id`=?. The id is therefore written back as it is, and the row is found by that same
    // id.
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.name);
    statement.bindStringOrNull(3, model.sort);
    statement.bindStringOrNull(4, model.code);
    statement.bindStringOrNull(5, model.type);
    statement.bindStringOrNull(6, model.jingdu);
    statement.bindStringOrNull(7, model.weidu);
    statement.bindStringOrNull(8, model.parentId);
    statement.bindStringOrNull(9, model.parentIds);
    statement.bindStringOrNull(10, model.signStatus);
    statement.bindStringOrNull(11, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CityArea model) {
    // Fills the single `?` in getDeleteStatementQuery, so only the row whose id equals model.id is
    // removed.
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CityArea model) {
    // Reads each column by name rather than by index, so the column order of the cursor does not
    // matter.
    model.id = cursor.getStringOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
    model.sort = cursor.getStringOrDefault("sort");
    model.code = cursor.getStringOrDefault("code");
    model.type = cursor.getStringOrDefault("type");
    model.jingdu = cursor.getStringOrDefault("jingdu");
    model.weidu = cursor.getStringOrDefault("weidu");
    model.parentId = cursor.getStringOrDefault("parentId");
    model.parentIds = cursor.getStringOrDefault("parentIds");
    model.signStatus = cursor.getStringOrDefault("signStatus");
  }

  @Override
  public final boolean exists(CityArea model, DatabaseWrapper wrapper) {
    // Counts rows that match getPrimaryConditionClause, so existence depends on the id alone and
    // not on the other fields.
    return SQLite.selectCountOf()
    .from(CityArea.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CityArea model) {
    // Builds the condition `id` = model.id that exists uses; no other field takes part in
    // identifying a row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CityArea`(`id`,`name`,`sort`,`code`,`type`,`jingdu`,`weidu`,`parentId`,`parentIds`,`signStatus`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Every column, jingdu and weidu included, is TEXT, so values are stored and compared as
    // strings. IF NOT EXISTS lets the statement run without error when the table is already there.
    return "CREATE TABLE IF NOT EXISTS `CityArea`(`id` TEXT, `name` TEXT, `sort` TEXT, `code` TEXT, `type` TEXT, `jingdu` TEXT, `weidu` TEXT, `parentId` TEXT, `parentIds` TEXT, `signStatus` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CityArea` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`CityArea`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Because id appears in SET as well as in WHERE, the parameter order must match
    // bindToUpdateStatement, which binds the id twice.
    return "UPDATE `CityArea` SET `id`=?,`name`=?,`sort`=?,`code`=?,`type`=?,`jingdu`=?,`weidu`=?,`parentId`=?,`parentIds`=?,`signStatus`=? WHERE `id`=?";
  }
}
