/*
 * Maps JBMediaData objects to and from the SQLite table `JBMediaData` for DBFlow, using seventeen
 * TEXT columns keyed by inputtime. The static Property constants let queries name columns in a
 * typed way, and getProperty resolves a column name back to one of them. Writes go through the
 * bind methods, which fill the `?` placeholders of the insert, update and delete SQL strings by
 * position. loadFromCursor copies a result row back onto a model. Column order is shared across
 * ALL_COLUMN_PROPERTIES, the insert and update SQL and the bind indices, so adding or moving a
 * column means changing all of them together.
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

public final class JBMediaData_Table extends ModelAdapter<JBMediaData> {

  /**
   * 主键
   */
  public static final Property<String> inputtime = new Property<String>(JBMediaData.class, "inputtime");

  public static final Property<String> id = new Property<String>(JBMediaData.class, "id");

  public static final Property<String> jcbgId = new Property<String>(JBMediaData.class, "jcbgId");

  public static final Property<String> jingDu = new Property<String>(JBMediaData.class, "jingDu");

  public static final Property<String> weiDu = new Property<String>(JBMediaData.class, "weiDu");

  public static final Property<String> mtdz = new Property<String>(JBMediaData.class, "mtdz");

  public static final Property<String> sheng = new Property<String>(JBMediaData.class, "sheng");

  public static final Property<String> shengID = new Property<String>(JBMediaData.class, "shengID");

  public static final Property<String> shi = new Property<String>(JBMediaData.class, "shi");

  public static final Property<String> shiID = new Property<String>(JBMediaData.class, "shiID");

  public static final Property<String> qu = new Property<String>(JBMediaData.class, "qu");

  public static final Property<String> quID = new Property<String>(JBMediaData.class, "quID");

  public static final Property<String> voide = new Property<String>(JBMediaData.class, "voide");

  public static final Property<String> img = new Property<String>(JBMediaData.class, "img");

  public static final Property<String> state = new Property<String>(JBMediaData.class, "state");

  public static final Property<String> userID = new Property<String>(JBMediaData.class, "userID");

  public static final Property<String> uuID = new Property<String>(JBMediaData.class, "uuID");

  /**
   * Uses the same column order as getCompiledStatementQuery and bindToInsertStatement, so keep the
   * three aligned.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{inputtime,id,jcbgId,jingDu,weiDu,mtdz,sheng,shengID,shi,shiID,qu,quID,voide,img,state,userID,uuID};

  public JBMediaData_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<JBMediaData> getModelClass() {
    return JBMediaData.class;
  }

  @Override
  public final JBMediaData newInstance() {
    // Returns a blank model that loadFromCursor can then fill, so JBMediaData needs an accessible
    // no-argument constructor.
    return new JBMediaData();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks to a bare name, so both "sheng" and "`sheng`" reach the
    // "`sheng`" case. Matching stays case-sensitive, so "SHENG" falls through to the default.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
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
      case "`voide`": {
        return voide;
      }
      case "`img`": {
        return img;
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
      default:
          // Any name that isn't one of the seventeen columns ends here, so a wrong column fails at
          // once instead of yielding a null Property.
          throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, JBMediaData model) {
    // The keys carry the same backticks as the SQL. A null field is put as a null value rather
    // than skipped, so every insert sets all seventeen columns.
    values.put("`inputtime`", model.inputtime);
    values.put("`id`", model.id);
    values.put("`jcbgId`", model.jcbgId);
    values.put("`jingDu`", model.jingDu);
    values.put("`weiDu`", model.weiDu);
    values.put("`mtdz`", model.mtdz);
    values.put("`sheng`", model.sheng);
    values.put("`shengID`", model.shengID);
    values.put("`shi`", model.shi);
    values.put("`shiID`", model.shiID);
    values.put("`qu`", model.qu);
    values.put("`quID`", model.quID);
    values.put("`voide`", model.voide);
    values.put("`img`", model.img);
    values.put("`state`", model.state);
    values.put("`userID`", model.userID);
    values.put("`uuID`", model.uuID);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, JBMediaData model,
      int start) {
    // start shifts every index for callers whose statement has earlier placeholders. With start 0
    // the indices run 1 to 17, one per `?` in getCompiledStatementQuery, and bindStringOrNull
    // binds SQL NULL for a null field.
    statement.bindStringOrNull(1 + start, model.inputtime);
    statement.bindStringOrNull(2 + start, model.id);
    statement.bindStringOrNull(3 + start, model.jcbgId);
    statement.bindStringOrNull(4 + start, model.jingDu);
    statement.bindStringOrNull(5 + start, model.weiDu);
    statement.bindStringOrNull(6 + start, model.mtdz);
    statement.bindStringOrNull(7 + start, model.sheng);
    statement.bindStringOrNull(8 + start, model.shengID);
    statement.bindStringOrNull(9 + start, model.shi);
    statement.bindStringOrNull(10 + start, model.shiID);
    statement.bindStringOrNull(11 + start, model.qu);
    statement.bindStringOrNull(12 + start, model.quID);
    statement.bindStringOrNull(13 + start, model.voide);
    statement.bindStringOrNull(14 + start, model.img);
    statement.bindStringOrNull(15 + start, model.state);
    statement.bindStringOrNull(16 + start, model.userID);
    statement.bindStringOrNull(17 + start, model.uuID);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, JBMediaData model) {
    // Indices 1 to 17 fill the SET list of getUpdateStatementQuery in the same column order as the
    // insert.
    statement.bindStringOrNull(1 , model.inputtime);
    statement.bindStringOrNull(2 , model.id);
    statement.bindStringOrNull(3 , model.jcbgId);
    statement.bindStringOrNull(4 , model.jingDu);
    statement.bindStringOrNull(5 , model.weiDu);
    statement.bindStringOrNull(6 , model.mtdz);
    statement.bindStringOrNull(7 , model.sheng);
    statement.bindStringOrNull(8 , model.shengID);
    statement.bindStringOrNull(9 , model.shi);
    statement.bindStringOrNull(10 , model.shiID);
    statement.bindStringOrNull(11 , model.qu);
    statement.bindStringOrNull(12 , model.quID);
    statement.bindStringOrNull(13 , model.voide);
    statement.bindStringOrNull(14 , model.img);
    statement.bindStringOrNull(15 , model.state);
    statement.bindStringOrNull(16 , model.userID);
    statement.bindStringOrNull(17 , model.uuID);
    // Index 18 is the WHERE `inputtime`=? key and is bound from the same field as index 1, so an
    // update can't move a row to a new inputtime. After that field changes, the update targets
    // whichever row already has the new value.
    statement.bindStringOrNull(18 , model.inputtime);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, JBMediaData model) {
    // The delete SQL has a single placeholder, the primary key, so only inputtime matters. A model
    // whose inputtime differs from the stored row deletes nothing, or deletes a different row.
    statement.bindStringOrNull(1 , model.inputtime);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, JBMediaData model) {
    // Columns are read by name, so the cursor's column order doesn't matter. getStringOrDefault
    // gives a default instead of failing when a column is absent or NULL.
    model.inputtime = cursor.getStringOrDefault("inputtime");
    model.id = cursor.getStringOrDefault("id");
    model.jcbgId = cursor.getStringOrDefault("jcbgId");
    model.jingDu = cursor.getStringOrDefault("jingDu");
    model.weiDu = cursor.getStringOrDefault("weiDu");
    model.mtdz = cursor.getStringOrDefault("mtdz");
    model.sheng = cursor.getStringOrDefault("sheng");
    model.shengID = cursor.getStringOrDefault("shengID");
    model.shi = cursor.getStringOrDefault("shi");
    model.shiID = cursor.getStringOrDefault("shiID");
    model.qu = cursor.getStringOrDefault("qu");
    model.quID = cursor.getStringOrDefault("quID");
    model.voide = cursor.getStringOrDefault("voide");
    model.img = cursor.getStringOrDefault("img");
    model.state = cursor.getStringOrDefault("state");
    model.userID = cursor.getStringOrDefault("userID");
    model.uuID = cursor.getStringOrDefault("uuID");
  }

  @Override
  public final boolean exists(JBMediaData model, DatabaseWrapper wrapper) {
    // Counts the rows whose inputtime equals the model's, using the same clause as the primary-key
    // lookup, and returns true when that count is above zero.
    return SQLite.selectCountOf()
    .from(JBMediaData.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(JBMediaData model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only inputtime forms the key, matching PRIMARY KEY(`inputtime`) in the creation SQL. Two
    // models with equal inputtime address the same row whatever their other fields hold.
    clause.and(inputtime.eq(model.inputtime));return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `JBMediaData`(`inputtime`,`id`,`jcbgId`,`jingDu`,`weiDu`,`mtdz`,`sheng`,`shengID`,`shi`,`shiID`,`qu`,`quID`,`voide`,`img`,`state`,`userID`,`uuID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run without error against a database that already has the table.
    // Every column, the key included, is TEXT, so any numeric value is kept as a string.
    return "CREATE TABLE IF NOT EXISTS `JBMediaData`(`inputtime` TEXT, `id` TEXT, `jcbgId` TEXT, `jingDu` TEXT, `weiDu` TEXT, `mtdz` TEXT, `sheng` TEXT, `shengID` TEXT, `shi` TEXT, `shiID` TEXT, `qu` TEXT, `quID` TEXT, `voide` TEXT, `img` TEXT, `state` TEXT, `userID` TEXT, `uuID` TEXT, PRIMARY KEY(`inputtime`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `JBMediaData` WHERE `inputtime`=?";
  }

  @Override
  public final String getTableName() {
    return "`JBMediaData`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Eighteen placeholders: seventeen for SET and one for the WHERE key, matching the indices
    // used in bindToUpdateStatement.
    return "UPDATE `JBMediaData` SET `inputtime`=?,`id`=?,`jcbgId`=?,`jingDu`=?,`weiDu`=?,`mtdz`=?,`sheng`=?,`shengID`=?,`shi`=?,`shiID`=?,`qu`=?,`quID`=?,`voide`=?,`img`=?,`state`=?,`userID`=?,`uuID`=? WHERE `inputtime`=?";
  }
}
