/*
 * Maps JCBanMian objects to and from a SQLite table named JCBanMian for the DBFlow library, with
 * 34 text columns and id as its primary key. The static Property fields give typed column
 * references for building queries, and getProperty turns a column name into one of them. Writes go
 * through three SQL strings whose placeholders are filled by the matching bind methods, so the
 * column order in each query string, in ALL_COLUMN_PROPERTIES and in the bind methods must stay
 * identical. Reads go through loadFromCursor, which finds columns by name. Existence checks,
 * deletes and the update WHERE clause all match rows on id alone.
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
 * Every instance shares the static column properties below; only the DatabaseDefinition given to
 * the constructor differs between instances.
 */
public final class JCBanMian_Table extends ModelAdapter<JCBanMian> {
   /**
    * The key column: every lookup, update and delete in this adapter matches rows on it alone, so
    * two models with an equal id map to the same row.
    */
   public static final Property<String> id = new Property<>(JCBanMian.class, "id");
   public static final Property<String> inputtime = new Property<>(JCBanMian.class, "inputtime");
   public static final Property<String> jcbgId = new Property<>(JCBanMian.class, "jcbgId");
   public static final Property<String> ggnr = new Property<>(JCBanMian.class, "ggnr");
   public static final Property<String> status = new Property<>(JCBanMian.class, "status");
   public static final Property<String> mtgg = new Property<>(JCBanMian.class, "mtgg");
   public static final Property<String> mtggId = new Property<>(JCBanMian.class, "mtggId");
   public static final Property<String> gglb = new Property<>(JCBanMian.class, "gglb");
   public static final Property<String> gglbId = new Property<>(JCBanMian.class, "gglbId");
   public static final Property<String> jingDu = new Property<>(JCBanMian.class, "jingDu");
   public static final Property<String> weiDu = new Property<>(JCBanMian.class, "weiDu");
   public static final Property<String> xxdz = new Property<>(JCBanMian.class, "xxdz");
   public static final Property<String> hmfl = new Property<>(JCBanMian.class, "hmfl");
   public static final Property<String> hmflId = new Property<>(JCBanMian.class, "hmflId");
   public static final Property<String> kehuname = new Property<>(JCBanMian.class, "kehuname");
   public static final Property<String> kehuTel = new Property<>(JCBanMian.class, "kehuTel");
   public static final Property<String> sheng = new Property<>(JCBanMian.class, "sheng");
   public static final Property<String> shi = new Property<>(JCBanMian.class, "shi");
   public static final Property<String> qu = new Property<>(JCBanMian.class, "qu");
   public static final Property<String> bmStatus = new Property<>(JCBanMian.class, "bmStatus");
   public static final Property<String> jcbgFlfgId = new Property<>(JCBanMian.class, "jcbgFlfgId");
   public static final Property<String> jcImg = new Property<>(JCBanMian.class, "jcImg");
   public static final Property<String> jcShipin = new Property<>(JCBanMian.class, "jcShipin");
   public static final Property<String> mtxx = new Property<>(JCBanMian.class, "mtxx");
   public static final Property<String> state = new Property<>(JCBanMian.class, "state");
   public static final Property<String> userID = new Property<>(JCBanMian.class, "userID");
   public static final Property<String> recordDate = new Property<>(JCBanMian.class, "recordDate");
   public static final Property<String> licenceImage1 = new Property<>(JCBanMian.class, "licenceImage1");
   public static final Property<String> licenceImage2 = new Property<>(JCBanMian.class, "licenceImage2");
   public static final Property<String> shuiyinAddress = new Property<>(JCBanMian.class, "shuiyinAddress");
   public static final Property<String> shuiyinJingDu = new Property<>(JCBanMian.class, "shuiyinJingDu");
   public static final Property<String> shuiyinWeiDu = new Property<>(JCBanMian.class, "shuiyinWeiDu");
   public static final Property<String> shuiyinJingWeiDu = new Property<>(JCBanMian.class, "shuiyinJingWeiDu");
   public static final Property<String> addRemark = new Property<>(JCBanMian.class, "addRemark");
   /**
    * Lists the same 34 columns in the same order as the INSERT and CREATE statements below.
    */
   public static final IProperty[] ALL_COLUMN_PROPERTIES;

   static {
      // Built in the static block after every Property field above has been set, since Java runs
      // static initializers in text order; if this ran before them, the array would hold nulls.
      ALL_COLUMN_PROPERTIES = new IProperty[]{id, inputtime, jcbgId, ggnr, status, mtgg, mtggId, gglb, gglbId, jingDu, weiDu, xxdz, hmfl, hmflId, kehuname, kehuTel, sheng, shi, qu, bmStatus, jcbgFlfgId, jcImg, jcShipin, mtxx, state, userID, recordDate, licenceImage1, licenceImage2, shuiyinAddress, shuiyinJingDu, shuiyinWeiDu, shuiyinJingWeiDu, addRemark};
   }

   /**
    * Hands the definition to ModelAdapter, which ties this adapter to that database.
    */
   public JCBanMian_Table(DatabaseDefinition definition) {
      super(definition);
   }

   @Override
   public final Class<JCBanMian> getModelClass() {
      return JCBanMian.class;
   }

   @Override
   public final JCBanMian newInstance() {
      // Gives an empty model with JCBanMian's own field defaults, which the library then fills,
      // for example through loadFromCursor.
      return new JCBanMian();
   }

   @Override
   public final Property getProperty(String columnName) {
      // quoteIfNeeded wraps an unquoted name in backticks and leaves a quoted one as it is, so
      // both "jcImg" and "`jcImg`" become "`jcImg`" and return jcImg. The match is case-sensitive,
      // so "JCIMG" hits no case.
      switch(QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
         return id;
      case "`inputtime`":
         return inputtime;
      case "`jcbgId`":
         return jcbgId;
      case "`ggnr`":
         return ggnr;
      case "`status`":
         return status;
      case "`mtgg`":
         return mtgg;
      case "`mtggId`":
         return mtggId;
      case "`gglb`":
         return gglb;
      case "`gglbId`":
         return gglbId;
      case "`jingDu`":
         return jingDu;
      case "`weiDu`":
         return weiDu;
      case "`xxdz`":
         return xxdz;
      case "`hmfl`":
         return hmfl;
      case "`hmflId`":
         return hmflId;
      case "`kehuname`":
         return kehuname;
      case "`kehuTel`":
         return kehuTel;
      case "`sheng`":
         return sheng;
      case "`shi`":
         return shi;
      case "`qu`":
         return qu;
      case "`bmStatus`":
         return bmStatus;
      case "`jcbgFlfgId`":
         return jcbgFlfgId;
      case "`jcImg`":
         return jcImg;
      case "`jcShipin`":
         return jcShipin;
      case "`mtxx`":
         return mtxx;
      case "`state`":
         return state;
      case "`userID`":
         return userID;
      case "`recordDate`":
         return recordDate;
      case "`licenceImage1`":
         return licenceImage1;
      case "`licenceImage2`":
         return licenceImage2;
      case "`shuiyinAddress`":
         return shuiyinAddress;
      case "`shuiyinJingDu`":
         return shuiyinJingDu;
      case "`shuiyinWeiDu`":
         return shuiyinWeiDu;
      case "`shuiyinJingWeiDu`":
         return shuiyinJingWeiDu;
      case "`addRemark`":
         return addRemark;
      default:
         // Any name outside these 34 columns, including a column of another table, ends here as an
         // exception and never as a null return.
         throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
   }

   @Override
   public final IProperty[] getAllColumnProperties() {
      // Returns the shared static array itself, not a copy, so every caller sees the same 34
      // entries.
      return ALL_COLUMN_PROPERTIES;
   }

   @Override
   public final void bindToInsertValues(ContentValues values, JCBanMian model) {
      // Keys carry backticks to match the quoted column names. Every column is put even when its
      // field is null, so an insert through ContentValues writes NULL for unset fields instead of
      // leaving them out.
      values.put("`id`", model.id);
      values.put("`inputtime`", model.inputtime);
      values.put("`jcbgId`", model.jcbgId);
      values.put("`ggnr`", model.ggnr);
      values.put("`status`", model.status);
      values.put("`mtgg`", model.mtgg);
      values.put("`mtggId`", model.mtggId);
      values.put("`gglb`", model.gglb);
      values.put("`gglbId`", model.gglbId);
      values.put("`jingDu`", model.jingDu);
      values.put("`weiDu`", model.weiDu);
      values.put("`xxdz`", model.xxdz);
      values.put("`hmfl`", model.hmfl);
      values.put("`hmflId`", model.hmflId);
      values.put("`kehuname`", model.kehuname);
      values.put("`kehuTel`", model.kehuTel);
      values.put("`sheng`", model.sheng);
      values.put("`shi`", model.shi);
      values.put("`qu`", model.qu);
      values.put("`bmStatus`", model.bmStatus);
      values.put("`jcbgFlfgId`", model.jcbgFlfgId);
      values.put("`jcImg`", model.jcImg);
      values.put("`jcShipin`", model.jcShipin);
      values.put("`mtxx`", model.mtxx);
      values.put("`state`", model.state);
      values.put("`userID`", model.userID);
      values.put("`recordDate`", model.recordDate);
      values.put("`licenceImage1`", model.licenceImage1);
      values.put("`licenceImage2`", model.licenceImage2);
      values.put("`shuiyinAddress`", model.shuiyinAddress);
      values.put("`shuiyinJingDu`", model.shuiyinJingDu);
      values.put("`shuiyinWeiDu`", model.shuiyinWeiDu);
      values.put("`shuiyinJingWeiDu`", model.shuiyinJingWeiDu);
      values.put("`addRemark`", model.addRemark);
   }

   @Override
   public final void bindToInsertStatement(DatabaseStatement statement, JCBanMian model, int start) {
      // Positions are 1-based and shifted by start: with start 0, id goes to position 1 and
      // addRemark to 34, filling the 34 placeholders of getCompiledStatementQuery in order. A null
      // field is bound as SQL NULL.
      statement.bindStringOrNull(start + 1, model.id);
      statement.bindStringOrNull(start + 2, model.inputtime);
      statement.bindStringOrNull(start + 3, model.jcbgId);
      statement.bindStringOrNull(start + 4, model.ggnr);
      statement.bindStringOrNull(start + 5, model.status);
      statement.bindStringOrNull(start + 6, model.mtgg);
      statement.bindStringOrNull(start + 7, model.mtggId);
      statement.bindStringOrNull(start + 8, model.gglb);
      statement.bindStringOrNull(start + 9, model.gglbId);
      statement.bindStringOrNull(start + 10, model.jingDu);
      statement.bindStringOrNull(start + 11, model.weiDu);
      statement.bindStringOrNull(start + 12, model.xxdz);
      statement.bindStringOrNull(start + 13, model.hmfl);
      statement.bindStringOrNull(start + 14, model.hmflId);
      statement.bindStringOrNull(start + 15, model.kehuname);
      statement.bindStringOrNull(start + 16, model.kehuTel);
      statement.bindStringOrNull(start + 17, model.sheng);
      statement.bindStringOrNull(start + 18, model.shi);
      statement.bindStringOrNull(start + 19, model.qu);
      statement.bindStringOrNull(start + 20, model.bmStatus);
      statement.bindStringOrNull(start + 21, model.jcbgFlfgId);
      statement.bindStringOrNull(start + 22, model.jcImg);
      statement.bindStringOrNull(start + 23, model.jcShipin);
      statement.bindStringOrNull(start + 24, model.mtxx);
      statement.bindStringOrNull(start + 25, model.state);
      statement.bindStringOrNull(start + 26, model.userID);
      statement.bindStringOrNull(start + 27, model.recordDate);
      statement.bindStringOrNull(start + 28, model.licenceImage1);
      statement.bindStringOrNull(start + 29, model.licenceImage2);
      statement.bindStringOrNull(start + 30, model.shuiyinAddress);
      statement.bindStringOrNull(start + 31, model.shuiyinJingDu);
      statement.bindStringOrNull(start + 32, model.shuiyinWeiDu);
      statement.bindStringOrNull(start + 33, model.shuiyinJingWeiDu);
      statement.bindStringOrNull(start + 34, model.addRemark);
   }

   @Override
   public final void bindToUpdateStatement(DatabaseStatement statement, JCBanMian model) {
      // Positions 1 to 34 fill the SET list of getUpdateStatementQuery, in the same column order
      // as the insert.
      statement.bindStringOrNull(1, model.id);
      statement.bindStringOrNull(2, model.inputtime);
      statement.bindStringOrNull(3, model.jcbgId);
      statement.bindStringOrNull(4, model.ggnr);
      statement.bindStringOrNull(5, model.status);
      statement.bindStringOrNull(6, model.mtgg);
      statement.bindStringOrNull(7, model.mtggId);
      statement.bindStringOrNull(8, model.gglb);
      statement.bindStringOrNull(9, model.gglbId);
      statement.bindStringOrNull(10, model.jingDu);
      statement.bindStringOrNull(11, model.weiDu);
      statement.bindStringOrNull(12, model.xxdz);
      statement.bindStringOrNull(13, model.hmfl);
      statement.bindStringOrNull(14, model.hmflId);
      statement.bindStringOrNull(15, model.kehuname);
      statement.bindStringOrNull(16, model.kehuTel);
      statement.bindStringOrNull(17, model.sheng);
      statement.bindStringOrNull(18, model.shi);
      statement.bindStringOrNull(19, model.qu);
      statement.bindStringOrNull(20, model.bmStatus);
      statement.bindStringOrNull(21, model.jcbgFlfgId);
      statement.bindStringOrNull(22, model.jcImg);
      statement.bindStringOrNull(23, model.jcShipin);
      statement.bindStringOrNull(24, model.mtxx);
      statement.bindStringOrNull(25, model.state);
      statement.bindStringOrNull(26, model.userID);
      statement.bindStringOrNull(27, model.recordDate);
      statement.bindStringOrNull(28, model.licenceImage1);
      statement.bindStringOrNull(29, model.licenceImage2);
      statement.bindStringOrNull(30, model.shuiyinAddress);
      statement.bindStringOrNull(31, model.shuiyinJingDu);
      statement.bindStringOrNull(32, model.shuiyinWeiDu);
      statement.bindStringOrNull(33, model.shuiyinJingWeiDu);
      statement.bindStringOrNull(34, model.addRemark);
      // Position 35 is the WHERE `id`=? placeholder. It takes the same model.id as the SET value
      // at position 1, so the row is found by the id the model already holds, and this statement
      // never changes the key.
      statement.bindStringOrNull(35, model.id);
   }

   @Override
   public final void bindToDeleteStatement(DatabaseStatement statement, JCBanMian model) {
      // Only the key is bound, filling the single placeholder of getDeleteStatementQuery.
      statement.bindStringOrNull(1, model.id);
   }

   @Override
   public final void loadFromCursor(FlowCursor cursor, JCBanMian model) {
      // Columns are looked up by name, not by position, so the cursor's column order does not
      // matter. Every field is assigned, so a column that is missing from the cursor or holds NULL
      // sets its field to null instead of keeping an earlier value.
      model.id = cursor.getStringOrDefault("id");
      model.inputtime = cursor.getStringOrDefault("inputtime");
      model.jcbgId = cursor.getStringOrDefault("jcbgId");
      model.ggnr = cursor.getStringOrDefault("ggnr");
      model.status = cursor.getStringOrDefault("status");
      model.mtgg = cursor.getStringOrDefault("mtgg");
      model.mtggId = cursor.getStringOrDefault("mtggId");
      model.gglb = cursor.getStringOrDefault("gglb");
      model.gglbId = cursor.getStringOrDefault("gglbId");
      model.jingDu = cursor.getStringOrDefault("jingDu");
      model.weiDu = cursor.getStringOrDefault("weiDu");
      model.xxdz = cursor.getStringOrDefault("xxdz");
      model.hmfl = cursor.getStringOrDefault("hmfl");
      model.hmflId = cursor.getStringOrDefault("hmflId");
      model.kehuname = cursor.getStringOrDefault("kehuname");
      model.kehuTel = cursor.getStringOrDefault("kehuTel");
      model.sheng = cursor.getStringOrDefault("sheng");
      model.shi = cursor.getStringOrDefault("shi");
      model.qu = cursor.getStringOrDefault("qu");
      model.bmStatus = cursor.getStringOrDefault("bmStatus");
      model.jcbgFlfgId = cursor.getStringOrDefault("jcbgFlfgId");
      model.jcImg = cursor.getStringOrDefault("jcImg");
      model.jcShipin = cursor.getStringOrDefault("jcShipin");
      model.mtxx = cursor.getStringOrDefault("mtxx");
      model.state = cursor.getStringOrDefault("state");
      model.userID = cursor.getStringOrDefault("userID");
      model.recordDate = cursor.getStringOrDefault("recordDate");
      model.licenceImage1 = cursor.getStringOrDefault("licenceImage1");
      model.licenceImage2 = cursor.getStringOrDefault("licenceImage2");
      model.shuiyinAddress = cursor.getStringOrDefault("shuiyinAddress");
      model.shuiyinJingDu = cursor.getStringOrDefault("shuiyinJingDu");
      model.shuiyinWeiDu = cursor.getStringOrDefault("shuiyinWeiDu");
      model.shuiyinJingWeiDu = cursor.getStringOrDefault("shuiyinJingWeiDu");
      model.addRemark = cursor.getStringOrDefault("addRemark");
   }

   @Override
   public final boolean exists(JCBanMian model, DatabaseWrapper wrapper) {
      // Counts rows whose id equals the model's id, using the clause from
      // getPrimaryConditionClause, and runs the count on the wrapper passed in.
      return SQLite.selectCountOf().from(JCBanMian.class).where(this.getPrimaryConditionClause(model)).hasData(wrapper);
   }

   @Override
   public final OperatorGroup getPrimaryConditionClause(JCBanMian model) {
      OperatorGroup group = OperatorGroup.clause();
      // A single condition is enough because id is the only key column. Adding a key column would
      // need another and() here and matching changes to the delete and update WHERE clauses.
      group.and(id.eq(model.id));
      return group;
   }

   @Override
   public final String getCompiledStatementQuery() {
      // The column list and its order must match bindToInsertStatement and ALL_COLUMN_PROPERTIES,
      // because the 34 placeholders are filled by position.
      return "INSERT INTO `JCBanMian`(`id`,`inputtime`,`jcbgId`,`ggnr`,`status`,`mtgg`,`mtggId`,`gglb`,`gglbId`,`jingDu`,`weiDu`,`xxdz`,`hmfl`,`hmflId`,`kehuname`,`kehuTel`,`sheng`,`shi`,`qu`,`bmStatus`,`jcbgFlfgId`,`jcImg`,`jcShipin`,`mtxx`,`state`,`userID`,`recordDate`,`licenceImage1`,`licenceImage2`,`shuiyinAddress`,`shuiyinJingDu`,`shuiyinWeiDu`,`shuiyinJingWeiDu`,`addRemark`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final String getCreationQuery() {
      // Every column is TEXT, matching the String fields. IF NOT EXISTS leaves an existing table
      // as it is, so a column added here does not appear in a table created earlier.
      return "CREATE TABLE IF NOT EXISTS `JCBanMian`(`id` TEXT, `inputtime` TEXT, `jcbgId` TEXT, `ggnr` TEXT, `status` TEXT, `mtgg` TEXT, `mtggId` TEXT, `gglb` TEXT, `gglbId` TEXT, `jingDu` TEXT, `weiDu` TEXT, `xxdz` TEXT, `hmfl` TEXT, `hmflId` TEXT, `kehuname` TEXT, `kehuTel` TEXT, `sheng` TEXT, `shi` TEXT, `qu` TEXT, `bmStatus` TEXT, `jcbgFlfgId` TEXT, `jcImg` TEXT, `jcShipin` TEXT, `mtxx` TEXT, `state` TEXT, `userID` TEXT, `recordDate` TEXT, `licenceImage1` TEXT, `licenceImage2` TEXT, `shuiyinAddress` TEXT, `shuiyinJingDu` TEXT, `shuiyinWeiDu` TEXT, `shuiyinJingWeiDu` TEXT, `addRemark` TEXT, PRIMARY KEY(`id`))";
   }

   @Override
   public final String getDeleteStatementQuery() {
      // Has one placeholder, which bindToDeleteStatement fills with the model's id.
      return "DELETE FROM `JCBanMian` WHERE `id`=?";
   }

   @Override
   public final String getTableName() {
      // Returned already quoted with backticks, the same form the SQL strings above use.
      return "`JCBanMian`";
   }

   @Override
   public final String getUpdateStatementQuery() {
      // Has 35 placeholders: the 34 SET values in insert order, then the key in WHERE, matching
      // bindToUpdateStatement.
      return "UPDATE `JCBanMian` SET `id`=?,`inputtime`=?,`jcbgId`=?,`ggnr`=?,`status`=?,`mtgg`=?,`mtggId`=?,`gglb`=?,`gglbId`=?,`jingDu`=?,`weiDu`=?,`xxdz`=?,`hmfl`=?,`hmflId`=?,`kehuname`=?,`kehuTel`=?,`sheng`=?,`shi`=?,`qu`=?,`bmStatus`=?,`jcbgFlfgId`=?,`jcImg`=?,`jcShipin`=?,`mtxx`=?,`state`=?,`userID`=?,`recordDate`=?,`licenceImage1`=?,`licenceImage2`=?,`shuiyinAddress`=?,`shuiyinJingDu`=?,`shuiyinWeiDu`=?,`shuiyinJingWeiDu`=?,`addRemark`=? WHERE `id`=?";
   }
}
