/*
 * Maps JBBanMian objects to and from the SQLite table `JBBanMian` through DBFlow's ModelAdapter
 * contract. The static Property objects name each column for typed queries, the query strings hold
 * the SQL, and the bind methods fill those strings' placeholders by position. Reads go through
 * loadFromCursor and writes through the bind methods, with id as the autoincrement primary key
 * that updateAutoIncrement writes back after an insert. The column order in the query strings,
 * ALL_COLUMN_PROPERTIES and every bind index must stay in step, so adding or moving a column means
 * changing all of them together.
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

public final class JBBanMian_Table extends ModelAdapter<JBBanMian> {

  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(JBBanMian.class, "id");

  public static final Property<String> ids = new Property<>(JBBanMian.class, "ids");

  public static final Property<String> count = new Property<>(JBBanMian.class, "count");

  public static final Property<String> csjg = new Property<>(JBBanMian.class, "csjg");

  public static final Property<String> bmStatus = new Property<>(JBBanMian.class, "bmStatus");

  public static final Property<String> jbjcbgId = new Property<>(JBBanMian.class, "jbjcbgId");

  public static final Property<String> mtxx = new Property<>(JBBanMian.class, "mtxx");

  public static final Property<String> kehuName = new Property<>(JBBanMian.class, "kehuName");

  public static final Property<String> kehuTel = new Property<>(JBBanMian.class, "kehuTel");

  public static final Property<String> ggnr = new Property<>(JBBanMian.class, "ggnr");

  public static final Property<String> input_time = new Property<>(JBBanMian.class, "input_time");

  public static final Property<String> state = new Property<>(JBBanMian.class, "state");

  public static final Property<String> uuID = new Property<>(JBBanMian.class, "uuID");

  public static final Property<String> voide = new Property<>(JBBanMian.class, "voide");

  public static final Property<String> img = new Property<>(JBBanMian.class, "img");

  public static final Property<String> mtjbId = new Property<>(JBBanMian.class, "mtjbId");

  public static final Property<String> address = new Property<>(JBBanMian.class, "address");

  /**
   * Lists all seventeen columns in table order, id first, matching getCreationQuery; keep it in
   * step with the query strings when columns change.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, ids, count, csjg, bmStatus, jbjcbgId, mtxx, kehuName, kehuTel, ggnr, input_time, state, uuID, voide, img, mtjbId, address};

  public JBBanMian_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<JBBanMian> getModelClass() {
    return JBBanMian.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "kehuName" and "`kehuName`" reach the
    // same case. String switches in Java are case-sensitive, so "KehuName" falls through to the
    // default and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`ids`": {
        return ids;
      }
      case "`count`": {
        return count;
      }
      case "`csjg`": {
        return csjg;
      }
      case "`bmStatus`": {
        return bmStatus;
      }
      case "`jbjcbgId`": {
        return jbjcbgId;
      }
      case "`mtxx`": {
        return mtxx;
      }
      case "`kehuName`": {
        return kehuName;
      }
      case "`kehuTel`": {
        return kehuTel;
      }
      case "`ggnr`": {
        return ggnr;
      }
      case "`input_time`": {
        return input_time;
      }
      case "`state`": {
        return state;
      }
      case "`uuID`": {
        return uuID;
      }
      case "`voide`": {
        return voide;
      }
      case "`img`": {
        return img;
      }
      case "`mtjbId`": {
        return mtjbId;
      }
      case "`address`": {
        return address;
      }
      // Any name that is not one of the seventeen columns ends here, including a valid column of
      // some other table.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    // The name is kept in backticks, the same quoting every query string below uses.
    return "`JBBanMian`";
  }

  @Override
  public final JBBanMian newInstance() {
    return new JBBanMian();
  }

  @Override
  public final void updateAutoIncrement(JBBanMian jbBanMian, Number id) {
    // Called with the row id the database assigned on insert; longValue accepts whatever Number
    // subtype is passed.
    jbBanMian.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(JBBanMian jbBanMian) {
    return jbBanMian.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // This must name the same column that getCreationQuery marks AUTOINCREMENT and that the insert
    // query leaves out.
    return "id";
  }

  @Override
  public final ModelSaver<JBBanMian> createSingleModelSaver() {
    // This saver works with the two insert strings: the plain insert query lets the database pick
    // the id, and getCompiledStatementQuery supplies one.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched, so changing this string adds no columns to
    // a table that already exists. Every column but id is TEXT, including count and input_time.
    return "CREATE TABLE IF NOT EXISTS `JBBanMian`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `ids` TEXT, `count` TEXT, `csjg` TEXT, `bmStatus` TEXT, `jbjcbgId` TEXT, `mtxx` TEXT, `kehuName` TEXT, `kehuTel` TEXT, `ggnr` TEXT, `input_time` TEXT, `state` TEXT, `uuID` TEXT, `voide` TEXT, `img` TEXT, `mtjbId` TEXT, `address` TEXT)";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, JBBanMian model) {

    // Every column except id is put here, so an insert built from these values lets the database
    // assign the id. A null field is put as null and stored as SQL NULL.
    values.put("`ids`", model.ids != null ? model.ids : null);
    values.put("`count`", model.count != null ? model.count : null);
    values.put("`csjg`", model.csjg != null ? model.csjg : null);
    values.put("`bmStatus`", model.bmStatus != null ? model.bmStatus : null);
    values.put("`jbjcbgId`", model.jbjcbgId != null ? model.jbjcbgId : null);
    values.put("`mtxx`", model.mtxx != null ? model.mtxx : null);
    values.put("`kehuName`", model.kehuName != null ? model.kehuName : null);
    values.put("`kehuTel`", model.kehuTel != null ? model.kehuTel : null);
    values.put("`ggnr`", model.ggnr != null ? model.ggnr : null);
    values.put("`input_time`", model.input_time != null ? model.input_time : null);
    values.put("`state`", model.state != null ? model.state : null);
    values.put("`uuID`", model.uuID != null ? model.uuID : null);
    values.put("`voide`", model.voide != null ? model.voide : null);
    values.put("`img`", model.img != null ? model.img : null);
    values.put("`mtjbId`", model.mtjbId != null ? model.mtjbId : null);
    values.put("`address`", model.address);
  }

  @Override
  public final void bindToContentValues(ContentValues values, JBBanMian model) {
    // Adds id ahead of the other sixteen columns, for writes that must carry the model's existing
    // key.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, JBBanMian model, int start) {
    // Indices are offset by start. With start 0 they fill placeholders 1 to 16 of the insert
    // query; with start 1 they fill 2 to 17 of the compiled query, after id.
    statement.bindStringOrNull(start + 1, model.ids);
    statement.bindStringOrNull(start + 2, model.count);
    statement.bindStringOrNull(start + 3, model.csjg);
    statement.bindStringOrNull(start + 4, model.bmStatus);
    statement.bindStringOrNull(start + 5, model.jbjcbgId);
    statement.bindStringOrNull(start + 6, model.mtxx);
    statement.bindStringOrNull(start + 7, model.kehuName);
    statement.bindStringOrNull(start + 8, model.kehuTel);
    statement.bindStringOrNull(start + 9, model.ggnr);
    statement.bindStringOrNull(start + 10, model.input_time);
    statement.bindStringOrNull(start + 11, model.state);
    statement.bindStringOrNull(start + 12, model.uuID);
    statement.bindStringOrNull(start + 13, model.voide);
    statement.bindStringOrNull(start + 14, model.img);
    statement.bindStringOrNull(start + 15, model.mtjbId);
    statement.bindStringOrNull(start + 16, model.address);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, JBBanMian model){
    // Index 1 is the leading id of the compiled insert query, and start 1 shifts the other sixteen
    // columns to indices 2 through 17.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, JBBanMian model) {
    // Matches the update query: 1 is the SET id, 2 to 17 are the other columns in table order, and
    // 18 is the WHERE id.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.ids);
    statement.bindStringOrNull(3, model.count);
    statement.bindStringOrNull(4, model.csjg);
    statement.bindStringOrNull(5, model.bmStatus);
    statement.bindStringOrNull(6, model.jbjcbgId);
    statement.bindStringOrNull(7, model.mtxx);
    statement.bindStringOrNull(8, model.kehuName);
    statement.bindStringOrNull(9, model.kehuTel);
    statement.bindStringOrNull(10, model.ggnr);
    statement.bindStringOrNull(11, model.input_time);
    statement.bindStringOrNull(12, model.state);
    statement.bindStringOrNull(13, model.uuID);
    statement.bindStringOrNull(14, model.voide);
    statement.bindStringOrNull(15, model.img);
    statement.bindStringOrNull(16, model.mtjbId);
    statement.bindStringOrNull(17, model.address);
    // The second id binding fills the WHERE clause, so the row updated is the one whose id equals
    // the model's id; the SET clause writes that same value back.
    statement.bindLong(18, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, JBBanMian model) {
    // The delete query has a single placeholder, the id.
    statement.bindLong(1, model.id);
  }

  @Override
  public final boolean exists(JBBanMian model, DatabaseWrapper wrapper) {
    // An id of zero or below counts as never saved, and the && skips the query entirely. Otherwise
    // it counts rows with the same id: for id 5 it counts rows where id = 5 and returns true when
    // that count is nonzero.
    return model.id > 0 && SQLite.selectCountOf()
    .from(JBBanMian.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(JBBanMian model) {
    // A group holding the single condition id = model.id; exists uses it to find the model's row
    // by primary key.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, JBBanMian model) {
    // Each column is looked up by name rather than by position, so column order in the cursor does
    // not matter. The OrDefault getters return a default when a column is absent or NULL: 0 for id
    // and null for each string.
    model.id = cursor.getLongOrDefault("id");
    model.ids = cursor.getStringOrDefault("ids");
    model.count = cursor.getStringOrDefault("count");
    model.csjg = cursor.getStringOrDefault("csjg");
    model.bmStatus = cursor.getStringOrDefault("bmStatus");
    model.jbjcbgId = cursor.getStringOrDefault("jbjcbgId");
    model.mtxx = cursor.getStringOrDefault("mtxx");
    model.kehuName = cursor.getStringOrDefault("kehuName");
    model.kehuTel = cursor.getStringOrDefault("kehuTel");
    model.ggnr = cursor.getStringOrDefault("ggnr");
    model.input_time = cursor.getStringOrDefault("input_time");
    model.state = cursor.getStringOrDefault("state");
    model.uuID = cursor.getStringOrDefault("uuID");
    model.voide = cursor.getStringOrDefault("voide");
    model.img = cursor.getStringOrDefault("img");
    model.mtjbId = cursor.getStringOrDefault("mtjbId");
    model.address = cursor.getStringOrDefault("address");
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Its one placeholder is filled by bindToDeleteStatement.
    return "DELETE FROM `JBBanMian` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Eighteen placeholders in all, the seventeen SET columns then the WHERE id, filled in that
    // order by bindToUpdateStatement.
    return "UPDATE `JBBanMian` SET `id`=?,`ids`=?,`count`=?,`csjg`=?,`bmStatus`=?,`jbjcbgId`=?,`mtxx`=?,`kehuName`=?,`kehuTel`=?,`ggnr`=?,`input_time`=?,`state`=?,`uuID`=?,`voide`=?,`img`=?,`mtjbId`=?,`address`=? WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Sixteen placeholders with id left out; bindToInsertStatement fills them with start 0.
    return "INSERT INTO `JBBanMian`(`ids`,`count`,`csjg`,`bmStatus`,`jbjcbgId`,`mtxx`,`kehuName`,`kehuTel`,`ggnr`,`input_time`,`state`,`uuID`,`voide`,`img`,`mtjbId`,`address`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Used instead of the insert query when the model already has an id, hence the leading id
    // column and seventeen placeholders.
    return "INSERT INTO `JBBanMian`(`id`,`ids`,`count`,`csjg`,`bmStatus`,`jbjcbgId`,`mtxx`,`kehuName`,`kehuTel`,`ggnr`,`input_time`,`state`,`uuID`,`voide`,`img`,`mtjbId`,`address`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
}
