/*
 * Maps MediaJcbgBM objects to the `MediaJcbgBM` SQLite table for DBFlow, with 19 TEXT columns and
 * id as the primary key. Each column is declared once as a static Property and listed in
 * ALL_COLUMN_PROPERTIES. The same order is repeated in the insert and update SQL, the bind methods
 * and the creation query, and because DBFlow pairs placeholders by position, all of these must
 * change together. Update, delete and existence checks match rows by id alone. Objects are rebuilt
 * by newInstance followed by loadFromCursor, which fills fields by column name.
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

public final class MediaJcbgBM_Table extends ModelAdapter<MediaJcbgBM> {
  /**
   * Each Property names a column and is used to build typed query conditions, such as id.eq(value)
   * in the primary key clause.
   */
  public static final Property<String> ggnr = new Property<String>(MediaJcbgBM.class, "ggnr");

  public static final Property<String> jczt = new Property<String>(MediaJcbgBM.class, "jczt");

  public static final Property<String> lastSrc = new Property<String>(MediaJcbgBM.class, "lastSrc");

  public static final Property<String> gglb = new Property<String>(MediaJcbgBM.class, "gglb");

  public static final Property<String> src = new Property<String>(MediaJcbgBM.class, "src");

  public static final Property<String> status = new Property<String>(MediaJcbgBM.class, "status");

  public static final Property<String> id = new Property<String>(MediaJcbgBM.class, "id");

  public static final Property<String> mtggId = new Property<String>(MediaJcbgBM.class, "mtggId");

  public static final Property<String> hmfl = new Property<String>(MediaJcbgBM.class, "hmfl");

  public static final Property<String> mtgg = new Property<String>(MediaJcbgBM.class, "mtgg");

  public static final Property<String> bm = new Property<String>(MediaJcbgBM.class, "bm");

  public static final Property<String> jcbgId = new Property<String>(MediaJcbgBM.class, "jcbgId");

  public static final Property<String> hmflId = new Property<String>(MediaJcbgBM.class, "hmflId");

  public static final Property<String> kehuId = new Property<String>(MediaJcbgBM.class, "kehuId");

  public static final Property<String> kehuTel = new Property<String>(MediaJcbgBM.class, "kehuTel");

  public static final Property<String> shzt = new Property<String>(MediaJcbgBM.class, "shzt");

  public static final Property<String> kehuName = new Property<String>(MediaJcbgBM.class, "kehuName");

  public static final Property<String> gglbId = new Property<String>(MediaJcbgBM.class, "gglbId");

  public static final Property<String> jcImage = new Property<String>(MediaJcbgBM.class, "jcImage");

  /**
   * Nineteen columns, in the order shared by the insert and update SQL. The model's sheng, shi, qu
   * and xxdz fields have no entry here or anywhere else in this adapter, so they are never written
   * or read.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{ggnr,jczt,lastSrc,gglb,src,status,id,mtggId,hmfl,mtgg,bm,jcbgId,hmflId,kehuId,kehuTel,shzt,kehuName,gglbId,jcImage};

  public MediaJcbgBM_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MediaJcbgBM> getModelClass() {
    return MediaJcbgBM.class;
  }

  @Override
  public final MediaJcbgBM newInstance() {
    // This works only because the adapter sits in the same package as MediaJcbgBM's
    // package-private no-arg constructor.
    return new MediaJcbgBM();
  }

  @Override
  public final Property getProperty(String name) {
    // Names are quoted before matching, so "src" and "`src`" both return the src property. A name
    // this table lacks, such as sheng, reaches the default branch and throws
    // IllegalArgumentException.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`ggnr`":{
        return ggnr;
      }
      case "`jczt`":{
        return jczt;
      }
      case "`lastSrc`":{
        return lastSrc;
      }
      case "`gglb`":{
        return gglb;
      }
      case "`src`":{
        return src;
      }
      case "`status`":{
        return status;
      }
      case "`id`":{
        return id;
      }
      case "`mtggId`":{
        return mtggId;
      }
      case "`hmfl`":{
        return hmfl;
      }
      case "`mtgg`":{
        return mtgg;
      }
      case "`bm`":{
        return bm;
      }
      case "`jcbgId`":{
        return jcbgId;
      }
      case "`hmflId`":{
        return hmflId;
      }
      case "`kehuId`":{
        return kehuId;
      }
      case "`kehuTel`":{
        return kehuTel;
      }
      case "`shzt`":{
        return shzt;
      }
      case "`kehuName`":{
        return kehuName;
      }
      case "`gglbId`":{
        return gglbId;
      }
      case "`jcImage`":{
        return jcImage;
      }
      default:{
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, MediaJcbgBM model) {
    // Keys carry the backticks used in the SQL, and a null field is put as a null value for that
    // column.
    contentValues.put("`ggnr`", model.ggnr);
    contentValues.put("`jczt`", model.jczt);
    contentValues.put("`lastSrc`", model.lastSrc);
    contentValues.put("`gglb`", model.gglb);
    contentValues.put("`src`", model.src);
    contentValues.put("`status`", model.status);
    contentValues.put("`id`", model.id);
    contentValues.put("`mtggId`", model.mtggId);
    contentValues.put("`hmfl`", model.hmfl);
    contentValues.put("`mtgg`", model.mtgg);
    contentValues.put("`bm`", model.bm);
    contentValues.put("`jcbgId`", model.jcbgId);
    contentValues.put("`hmflId`", model.hmflId);
    contentValues.put("`kehuId`", model.kehuId);
    contentValues.put("`kehuTel`", model.kehuTel);
    contentValues.put("`shzt`", model.shzt);
    contentValues.put("`kehuName`", model.kehuName);
    contentValues.put("`gglbId`", model.gglbId);
    contentValues.put("`jcImage`", model.jcImage);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MediaJcbgBM model,
      int start) {
    // Slots run from start+1 to start+19. With start 0, ggnr takes slot 1 and jcImage takes slot
    // 19, the same order as the nineteen placeholders of the insert SQL. bindStringOrNull binds
    // SQL NULL for a null field instead of failing.
    statement.bindStringOrNull(1 + start, model.ggnr);
    statement.bindStringOrNull(2 + start, model.jczt);
    statement.bindStringOrNull(3 + start, model.lastSrc);
    statement.bindStringOrNull(4 + start, model.gglb);
    statement.bindStringOrNull(5 + start, model.src);
    statement.bindStringOrNull(6 + start, model.status);
    statement.bindStringOrNull(7 + start, model.id);
    statement.bindStringOrNull(8 + start, model.mtggId);
    statement.bindStringOrNull(9 + start, model.hmfl);
    statement.bindStringOrNull(10 + start, model.mtgg);
    statement.bindStringOrNull(11 + start, model.bm);
    statement.bindStringOrNull(12 + start, model.jcbgId);
    statement.bindStringOrNull(13 + start, model.hmflId);
    statement.bindStringOrNull(14 + start, model.kehuId);
    statement.bindStringOrNull(15 + start, model.kehuTel);
    statement.bindStringOrNull(16 + start, model.shzt);
    statement.bindStringOrNull(17 + start, model.kehuName);
    statement.bindStringOrNull(18 + start, model.gglbId);
    statement.bindStringOrNull(19 + start, model.jcImage);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MediaJcbgBM model) {
    // Slots 1 to 19 fill the SET list of the update SQL in column order.
    statement.bindStringOrNull(1, model.ggnr);
    statement.bindStringOrNull(2, model.jczt);
    statement.bindStringOrNull(3, model.lastSrc);
    statement.bindStringOrNull(4, model.gglb);
    statement.bindStringOrNull(5, model.src);
    statement.bindStringOrNull(6, model.status);
    statement.bindStringOrNull(7, model.id);
    statement.bindStringOrNull(8, model.mtggId);
    statement.bindStringOrNull(9, model.hmfl);
    statement.bindStringOrNull(10, model.mtgg);
    statement.bindStringOrNull(11, model.bm);
    statement.bindStringOrNull(12, model.jcbgId);
    statement.bindStringOrNull(13, model.hmflId);
    statement.bindStringOrNull(14, model.kehuId);
    statement.bindStringOrNull(15, model.kehuTel);
    statement.bindStringOrNull(16, model.shzt);
    statement.bindStringOrNull(17, model.kehuName);
    statement.bindStringOrNull(18, model.gglbId);
    statement.bindStringOrNull(19, model.jcImage);
    // Slot 20 is the WHERE `id`=? of the update SQL. Because it binds the same id as slot 7, an
    // update touches only the row whose id equals the model's current id.
    statement.bindStringOrNull(20, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MediaJcbgBM model) {
    // The delete SQL has a single placeholder, so only the id is bound.
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MediaJcbgBM model) {
    // Fields are read by column name rather than by position, so the cursor's column order does
    // not matter. The four unmapped model fields keep whatever they held before.
    model.ggnr = cursor.getStringOrDefault("ggnr");
    model.jczt = cursor.getStringOrDefault("jczt");
    model.lastSrc = cursor.getStringOrDefault("lastSrc");
    model.gglb = cursor.getStringOrDefault("gglb");
    model.src = cursor.getStringOrDefault("src");
    model.status = cursor.getStringOrDefault("status");
    model.id = cursor.getStringOrDefault("id");
    model.mtggId = cursor.getStringOrDefault("mtggId");
    model.hmfl = cursor.getStringOrDefault("hmfl");
    model.mtgg = cursor.getStringOrDefault("mtgg");
    model.bm = cursor.getStringOrDefault("bm");
    model.jcbgId = cursor.getStringOrDefault("jcbgId");
    model.hmflId = cursor.getStringOrDefault("hmflId");
    model.kehuId = cursor.getStringOrDefault("kehuId");
    model.kehuTel = cursor.getStringOrDefault("kehuTel");
    model.shzt = cursor.getStringOrDefault("shzt");
    model.kehuName = cursor.getStringOrDefault("kehuName");
    model.gglbId = cursor.getStringOrDefault("gglbId");
    model.jcImage = cursor.getStringOrDefault("jcImage");
  }

  @Override
  public final boolean exists(MediaJcbgBM model, DatabaseWrapper wrapper) {
    // Runs a count query limited by the primary key clause, and hasData reports whether a row with
    // this id is present.
    return SQLite.selectCountOf()
    .from(MediaJcbgBM.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MediaJcbgBM model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only id goes into the clause because it is the table's sole primary key, so two models with
    // the same id count as the same row whatever their other fields hold.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MediaJcbgBM`(`ggnr`,`jczt`,`lastSrc`,`gglb`,`src`,`status`,`id`,`mtggId`,`hmfl`,`mtgg`,`bm`,`jcbgId`,`hmflId`,`kehuId`,`kehuTel`,`shzt`,`kehuName`,`gglbId`,`jcImage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run without failing when the table already exists, and every column
    // is TEXT to match the String fields.
    return "CREATE TABLE IF NOT EXISTS `MediaJcbgBM`(`ggnr` TEXT, `jczt` TEXT, `lastSrc` TEXT, `gglb` TEXT, `src` TEXT, `status` TEXT, `id` TEXT, `mtggId` TEXT, `hmfl` TEXT, `mtgg` TEXT, `bm` TEXT, `jcbgId` TEXT, `hmflId` TEXT, `kehuId` TEXT, `kehuTel` TEXT, `shzt` TEXT, `kehuName` TEXT, `gglbId` TEXT, `jcImage` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MediaJcbgBM` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`MediaJcbgBM`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Twenty placeholders, nineteen for SET and one for WHERE, in the order bindToUpdateStatement
    // fills them.
    return "UPDATE `MediaJcbgBM` SET `ggnr`=?,`jczt`=?,`lastSrc`=?,`gglb`=?,`src`=?,`status`=?,`id`=?,`mtggId`=?,`hmfl`=?,`mtgg`=?,`bm`=?,`jcbgId`=?,`hmflId`=?,`kehuId`=?,`kehuTel`=?,`shzt`=?,`kehuName`=?,`gglbId`=?,`jcImage`=? WHERE `id`=?";
  }
}
