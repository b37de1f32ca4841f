/*
 * Maps CJMediaData objects to and from a SQLite table for the DBFlow library, with 32 TEXT columns
 * keyed by the inputtime column. Typed Property constants name each column for building queries
 * and for getProperty lookups. The insert, update and delete SQL strings each pair with a bind
 * method that fills their ? placeholders from the model's public fields, in the same column order.
 * loadFromCursor maps a query row back into a model. getPrimaryConditionClause supplies the key
 * condition that exists() checks, and getCreationQuery defines the table all of these statements
 * run against.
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

/**
 * This is generated code. Please do not modify
 */
public final class CJMediaData_Table extends ModelAdapter<CJMediaData> {

  /**
   * Receives the definition of the database that owns this table and passes it to the ModelAdapter
   * base class.
   */
  public CJMediaData_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CJMediaData> getModelClass() {
    return CJMediaData.class;
  }

  /**
   * Creates an empty model through the no-argument constructor, so CJMediaData must keep an
   * accessible no-argument constructor for this adapter to compile.
   */
  @Override
  public final CJMediaData newInstance() {
    return new CJMediaData();
  }

  /**
   * Resolves a column name to its Property constant, accepting the name with or without backticks;
   * a name that is not one of the 32 columns throws instead of returning null.
   */
  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "inputtime" and "`inputtime`" both become
    // "`inputtime`" and reach the same case. The switch compares strings exactly, so "InputTime"
    // falls through to the default.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`inputtime`": {
        return inputtime;
      }
      case "`id`": {
        return id;
      }
      case "`jcbgId`": {
        return jcbgId;
      }
      case "`jingDu`": {
        return jingDu;
      }
      case "`weiDu`": {
        return weiDu;
      }
      case "`mtfl`": {
        return mtfl;
      }
      case "`mtflId`": {
        return mtflId;
      }
      case "`mtdz`": {
        return mtdz;
      }
      case "`sheng`": {
        return sheng;
      }
      case "`shengID`": {
        return shengID;
      }
      case "`shi`": {
        return shi;
      }
      case "`shiID`": {
        return shiID;
      }
      case "`qu`": {
        return qu;
      }
      case "`quID`": {
        return quID;
      }
      case "`mtxsId`": {
        return mtxsId;
      }
      case "`mtxs`": {
        return mtxs;
      }
      case "`jgmc`": {
        return jgmc;
      }
      case "`jgTel`": {
        return jgTel;
      }
      case "`file1`": {
        return file1;
      }
      case "`file`": {
        return file;
      }
      case "`qysx`": {
        return qysx;
      }
      case "`qysxId`": {
        return qysxId;
      }
      case "`zmzt`": {
        return zmzt;
      }
      case "`state`": {
        return state;
      }
      case "`userID`": {
        return userID;
      }
      case "`uuID`": {
        return uuID;
      }
      case "`streetID`": {
        return streetID;
      }
      case "`streetName`": {
        return streetName;
      }
      case "`file2`": {
        return file2;
      }
      case "`wzbz`": {
        return wzbz;
      }
      case "`route`": {
        return route;
      }
      case "`carNumber`": {
        return carNumber;
      }
      // Reached by any name that matches no column of this table, for example a column of another
      // table passed by mistake.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Each constant below is a typed String column reference bound to CJMediaData, used to build
   * conditions such as inputtime.eq(value). Its column name must match the name read in
   * loadFromCursor and written by the bind methods.
   */
  public static final Property<String> inputtime = new Property<String>(CJMediaData.class, "inputtime");

  /**
   * id is an ordinary column here, not the key. The creation query enforces uniqueness only on
   * inputtime, so two rows may share the same id.
   */
  public static final Property<String> id = new Property<String>(CJMediaData.class, "id");

  public static final Property<String> jcbgId = new Property<String>(CJMediaData.class, "jcbgId");

  public static final Property<String> jingDu = new Property<String>(CJMediaData.class, "jingDu");

  public static final Property<String> weiDu = new Property<String>(CJMediaData.class, "weiDu");

  public static final Property<String> mtfl = new Property<String>(CJMediaData.class, "mtfl");

  public static final Property<String> mtflId = new Property<String>(CJMediaData.class, "mtflId");

  public static final Property<String> mtdz = new Property<String>(CJMediaData.class, "mtdz");

  public static final Property<String> sheng = new Property<String>(CJMediaData.class, "sheng");

  public static final Property<String> shengID = new Property<String>(CJMediaData.class, "shengID");

  public static final Property<String> shi = new Property<String>(CJMediaData.class, "shi");

  public static final Property<String> shiID = new Property<String>(CJMediaData.class, "shiID");

  public static final Property<String> qu = new Property<String>(CJMediaData.class, "qu");

  public static final Property<String> quID = new Property<String>(CJMediaData.class, "quID");

  public static final Property<String> mtxsId = new Property<String>(CJMediaData.class, "mtxsId");

  public static final Property<String> mtxs = new Property<String>(CJMediaData.class, "mtxs");

  public static final Property<String> jgmc = new Property<String>(CJMediaData.class, "jgmc");

  public static final Property<String> jgTel = new Property<String>(CJMediaData.class, "jgTel");

  public static final Property<String> file1 = new Property<String>(CJMediaData.class, "file1");

  public static final Property<String> file = new Property<String>(CJMediaData.class, "file");

  public static final Property<String> qysx = new Property<String>(CJMediaData.class, "qysx");

  public static final Property<String> qysxId = new Property<String>(CJMediaData.class, "qysxId");

  public static final Property<String> zmzt = new Property<String>(CJMediaData.class, "zmzt");

  public static final Property<String> state = new Property<String>(CJMediaData.class, "state");

  public static final Property<String> userID = new Property<String>(CJMediaData.class, "userID");

  public static final Property<String> uuID = new Property<String>(CJMediaData.class, "uuID");

  public static final Property<String> streetID = new Property<String>(CJMediaData.class, "streetID");

  public static final Property<String> streetName = new Property<String>(CJMediaData.class, "streetName");

  public static final Property<String> file2 = new Property<String>(CJMediaData.class, "file2");

  public static final Property<String> wzbz = new Property<String>(CJMediaData.class, "wzbz");

  public static final Property<String> route = new Property<String>(CJMediaData.class, "route");

  public static final Property<String> carNumber = new Property<String>(CJMediaData.class, "carNumber");

  /**
   * Lists the columns in the same order as the INSERT column list and the bind positions, with
   * inputtime first and carNumber last.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{inputtime,id,jcbgId,jingDu,weiDu,mtfl,mtflId,mtdz,sheng,shengID,shi,shiID,qu,quID,mtxsId,mtxs,jgmc,jgTel,file1,file,qysx,qysxId,zmzt,state,userID,uuID,streetID,streetName,file2,wzbz,route,carNumber};

  /**
   * Returns the shared static array itself rather than a copy, so any write into it is seen by
   * every later caller.
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Fills a ContentValues map with one entry per field, keyed by the backtick-quoted column name.
   * A null field is stored as a null entry, which the insert writes as SQL NULL.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, CJMediaData model) {
    contentValues.put("`inputtime`", model.inputtime);
    contentValues.put("`id`", model.id);
    contentValues.put("`jcbgId`", model.jcbgId);
    contentValues.put("`jingDu`", model.jingDu);
    contentValues.put("`weiDu`", model.weiDu);
    contentValues.put("`mtfl`", model.mtfl);
    contentValues.put("`mtflId`", model.mtflId);
    contentValues.put("`mtdz`", model.mtdz);
    contentValues.put("`sheng`", model.sheng);
    contentValues.put("`shengID`", model.shengID);
    contentValues.put("`shi`", model.shi);
    contentValues.put("`shiID`", model.shiID);
    contentValues.put("`qu`", model.qu);
    contentValues.put("`quID`", model.quID);
    contentValues.put("`mtxsId`", model.mtxsId);
    contentValues.put("`mtxs`", model.mtxs);
    contentValues.put("`jgmc`", model.jgmc);
    contentValues.put("`jgTel`", model.jgTel);
    contentValues.put("`file1`", model.file1);
    contentValues.put("`file`", model.file);
    contentValues.put("`qysx`", model.qysx);
    contentValues.put("`qysxId`", model.qysxId);
    contentValues.put("`zmzt`", model.zmzt);
    contentValues.put("`state`", model.state);
    contentValues.put("`userID`", model.userID);
    contentValues.put("`uuID`", model.uuID);
    contentValues.put("`streetID`", model.streetID);
    contentValues.put("`streetName`", model.streetName);
    contentValues.put("`file2`", model.file2);
    contentValues.put("`wzbz`", model.wzbz);
    contentValues.put("`route`", model.route);
    contentValues.put("`carNumber`", model.carNumber);
  }

  /**
   * Binds the 32 fields to the placeholders of getCompiledStatementQuery, putting the n-th column
   * at position n + start. With start 0, inputtime goes to ?1 and carNumber to ?32; with start 5
   * they go to ?6 and ?37. bindStringOrNull binds SQL NULL for a null field.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CJMediaData model, int start) {
    statement.bindStringOrNull(1 + start, model.inputtime);
    statement.bindStringOrNull(2 + start, model.id);
    statement.bindStringOrNull(3 + start, model.jcbgId);
    statement.bindStringOrNull(4 + start, model.jingDu);
    statement.bindStringOrNull(5 + start, model.weiDu);
    statement.bindStringOrNull(6 + start, model.mtfl);
    statement.bindStringOrNull(7 + start, model.mtflId);
    statement.bindStringOrNull(8 + start, model.mtdz);
    statement.bindStringOrNull(9 + start, model.sheng);
    statement.bindStringOrNull(10 + start, model.shengID);
    statement.bindStringOrNull(11 + start, model.shi);
    statement.bindStringOrNull(12 + start, model.shiID);
    statement.bindStringOrNull(13 + start, model.qu);
    statement.bindStringOrNull(14 + start, model.quID);
    statement.bindStringOrNull(15 + start, model.mtxsId);
    statement.bindStringOrNull(16 + start, model.mtxs);
    statement.bindStringOrNull(17 + start, model.jgmc);
    statement.bindStringOrNull(18 + start, model.jgTel);
    statement.bindStringOrNull(19 + start, model.file1);
    statement.bindStringOrNull(20 + start, model.file);
    statement.bindStringOrNull(21 + start, model.qysx);
    statement.bindStringOrNull(22 + start, model.qysxId);
    statement.bindStringOrNull(23 + start, model.zmzt);
    statement.bindStringOrNull(24 + start, model.state);
    statement.bindStringOrNull(25 + start, model.userID);
    statement.bindStringOrNull(26 + start, model.uuID);
    statement.bindStringOrNull(27 + start, model.streetID);
    statement.bindStringOrNull(28 + start, model.streetName);
    statement.bindStringOrNull(29 + start, model.file2);
    statement.bindStringOrNull(30 + start, model.wzbz);
    statement.bindStringOrNull(31 + start, model.route);
    statement.bindStringOrNull(32 + start, model.carNumber);
  }

  /**
   * Binds 33 values for getUpdateStatementQuery: positions 1 to 32 are the SET values in column
   * order, and position 33 is the key used by the WHERE clause.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CJMediaData model) {
    statement.bindStringOrNull(1, model.inputtime);
    statement.bindStringOrNull(2, model.id);
    statement.bindStringOrNull(3, model.jcbgId);
    statement.bindStringOrNull(4, model.jingDu);
    statement.bindStringOrNull(5, model.weiDu);
    statement.bindStringOrNull(6, model.mtfl);
    statement.bindStringOrNull(7, model.mtflId);
    statement.bindStringOrNull(8, model.mtdz);
    statement.bindStringOrNull(9, model.sheng);
    statement.bindStringOrNull(10, model.shengID);
    statement.bindStringOrNull(11, model.shi);
    statement.bindStringOrNull(12, model.shiID);
    statement.bindStringOrNull(13, model.qu);
    statement.bindStringOrNull(14, model.quID);
    statement.bindStringOrNull(15, model.mtxsId);
    statement.bindStringOrNull(16, model.mtxs);
    statement.bindStringOrNull(17, model.jgmc);
    statement.bindStringOrNull(18, model.jgTel);
    statement.bindStringOrNull(19, model.file1);
    statement.bindStringOrNull(20, model.file);
    statement.bindStringOrNull(21, model.qysx);
    statement.bindStringOrNull(22, model.qysxId);
    statement.bindStringOrNull(23, model.zmzt);
    statement.bindStringOrNull(24, model.state);
    statement.bindStringOrNull(25, model.userID);
    statement.bindStringOrNull(26, model.uuID);
    statement.bindStringOrNull(27, model.streetID);
    statement.bindStringOrNull(28, model.streetName);
    statement.bindStringOrNull(29, model.file2);
    statement.bindStringOrNull(30, model.wzbz);
    statement.bindStringOrNull(31, model.route);
    statement.bindStringOrNull(32, model.carNumber);
    // The WHERE key is the model's current inputtime, the same value bound to position 1. The
    // update therefore targets the row whose key already equals the value the model holds now; if
    // the model's inputtime has been changed, the update matches the row holding the new value, if
    // there is one.
    statement.bindStringOrNull(33, model.inputtime);
  }

  /**
   * Fills the single placeholder of getDeleteStatementQuery with the key, so a delete removes at
   * most the one row whose inputtime equals the model's.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CJMediaData model) {
    statement.bindStringOrNull(1, model.inputtime);
  }

  /**
   * Copies each column of the current cursor row into the matching field. Columns are looked up by
   * name, so their order in the cursor does not matter, and a column that is NULL or missing from
   * the cursor sets the field to null.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, CJMediaData model) {
    model.inputtime = cursor.getStringOrDefault("inputtime");
    model.id = cursor.getStringOrDefault("id");
    model.jcbgId = cursor.getStringOrDefault("jcbgId");
    model.jingDu = cursor.getStringOrDefault("jingDu");
    model.weiDu = cursor.getStringOrDefault("weiDu");
    model.mtfl = cursor.getStringOrDefault("mtfl");
    model.mtflId = cursor.getStringOrDefault("mtflId");
    model.mtdz = cursor.getStringOrDefault("mtdz");
    model.sheng = cursor.getStringOrDefault("sheng");
    model.shengID = cursor.getStringOrDefault("shengID");
    model.shi = cursor.getStringOrDefault("shi");
    model.shiID = cursor.getStringOrDefault("shiID");
    model.qu = cursor.getStringOrDefault("qu");
    model.quID = cursor.getStringOrDefault("quID");
    model.mtxsId = cursor.getStringOrDefault("mtxsId");
    model.mtxs = cursor.getStringOrDefault("mtxs");
    model.jgmc = cursor.getStringOrDefault("jgmc");
    model.jgTel = cursor.getStringOrDefault("jgTel");
    model.file1 = cursor.getStringOrDefault("file1");
    model.file = cursor.getStringOrDefault("file");
    model.qysx = cursor.getStringOrDefault("qysx");
    model.qysxId = cursor.getStringOrDefault("qysxId");
    model.zmzt = cursor.getStringOrDefault("zmzt");
    model.state = cursor.getStringOrDefault("state");
    model.userID = cursor.getStringOrDefault("userID");
    model.uuID = cursor.getStringOrDefault("uuID");
    model.streetID = cursor.getStringOrDefault("streetID");
    model.streetName = cursor.getStringOrDefault("streetName");
    model.file2 = cursor.getStringOrDefault("file2");
    model.wzbz = cursor.getStringOrDefault("wzbz");
    model.route = cursor.getStringOrDefault("route");
    model.carNumber = cursor.getStringOrDefault("carNumber");
  }

  /**
   * Runs a count query on the given wrapper, restricted by the primary-key condition, and reports
   * whether any row matches. The result depends only on inputtime and not on the other 31 fields.
   */
  @Override
  public final boolean exists(CJMediaData model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(CJMediaData.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds a one-term condition comparing the inputtime column with model.inputtime; this is the
   * key that exists() checks.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(CJMediaData model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(inputtime.eq(model.inputtime));
    return clause;
  }

  /**
   * A plain INSERT whose 32 placeholders follow the order that bindToInsertStatement fills.
   * Inserting a second model with an inputtime that is already stored is rejected by SQLite's
   * primary-key constraint.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CJMediaData`(`inputtime`,`id`,`jcbgId`,`jingDu`,`weiDu`,`mtfl`,`mtflId`,`mtdz`,`sheng`,`shengID`,`shi`,`shiID`,`qu`,`quID`,`mtxsId`,`mtxs`,`jgmc`,`jgTel`,`file1`,`file`,`qysx`,`qysxId`,`zmzt`,`state`,`userID`,`uuID`,`streetID`,`streetName`,`file2`,`wzbz`,`route`,`carNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Every column is TEXT and the key is inputtime alone. Because of IF NOT EXISTS, running this
   * query again is harmless, but it also means that changing the column list here does not alter a
   * table that already exists.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `CJMediaData`(`inputtime` TEXT, `id` TEXT, `jcbgId` TEXT, `jingDu` TEXT, `weiDu` TEXT, `mtfl` TEXT, `mtflId` TEXT, `mtdz` TEXT, `sheng` TEXT, `shengID` TEXT, `shi` TEXT, `shiID` TEXT, `qu` TEXT, `quID` TEXT, `mtxsId` TEXT, `mtxs` TEXT, `jgmc` TEXT, `jgTel` TEXT, `file1` TEXT, `file` TEXT, `qysx` TEXT, `qysxId` TEXT, `zmzt` TEXT, `state` TEXT, `userID` TEXT, `uuID` TEXT, `streetID` TEXT, `streetName` TEXT, `file2` TEXT, `wzbz` TEXT, `route` TEXT, `carNumber` TEXT, PRIMARY KEY(`inputtime`))";
  }

  /**
   * Deletes by key through a single placeholder, which bindToDeleteStatement fills.
   */
  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CJMediaData` WHERE `inputtime`=?";
  }

  /**
   * SET lists all 32 columns, including inputtime, and WHERE adds a 33rd placeholder;
   * bindToUpdateStatement must bind exactly 33 values to match.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CJMediaData` SET `inputtime`=?,`id`=?,`jcbgId`=?,`jingDu`=?,`weiDu`=?,`mtfl`=?,`mtflId`=?,`mtdz`=?,`sheng`=?,`shengID`=?,`shi`=?,`shiID`=?,`qu`=?,`quID`=?,`mtxsId`=?,`mtxs`=?,`jgmc`=?,`jgTel`=?,`file1`=?,`file`=?,`qysx`=?,`qysxId`=?,`zmzt`=?,`state`=?,`userID`=?,`uuID`=?,`streetID`=?,`streetName`=?,`file2`=?,`wzbz`=?,`route`=?,`carNumber`=? WHERE `inputtime`=?";
  }

  /**
   * Returns the name already quoted in backticks, matching the quoting used in the SQL strings
   * above.
   */
  @Override
  public final String getTableName() {
    return "`CJMediaData`";
  }
}
