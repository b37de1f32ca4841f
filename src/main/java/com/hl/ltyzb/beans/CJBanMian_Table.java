/*
 * Maps CJBanMian objects to and from the SQLite table `CJBanMian` for DBFlow, with one
 * auto-increment integer key `id` and 22 TEXT columns. The static Property fields name every
 * column for typed queries, and ALL_COLUMN_PROPERTIES and getProperty expose them as a list and by
 * name. Each insert, update and delete SQL string has a bind method that fills its `?`
 * placeholders in the same column order. A column that is added or moved must therefore change the
 * query strings, the bind methods, loadFromCursor, getCreationQuery and the property array
 * together. Rows are read back by column name, and existence is checked through the id key.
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

/**
 * The adapter's fields are all static constants and it keeps no per-row state, so each method
 * works only on the model, cursor or statement passed in.
 */
public final class CJBanMian_Table extends ModelAdapter<CJBanMian> {

    /**
     * The primary key column, and the only one bound with bindLong; every WHERE clause in this
     * adapter filters on it.
     */
    public static final Property<Long> id = new Property<>(CJBanMian.class, "id");

    public static final Property<String> ids = new Property<>(CJBanMian.class, "ids");

    public static final Property<String> count = new Property<>(CJBanMian.class, "count");

    public static final Property<String> csjg = new Property<>(CJBanMian.class, "csjg");

    public static final Property<String> bmStatus = new Property<>(CJBanMian.class, "bmStatus");

    public static final Property<String> jcbgId = new Property<>(CJBanMian.class, "jcbgId");

    public static final Property<String> kehuName = new Property<>(CJBanMian.class, "kehuName");

    public static final Property<String> kehuTel = new Property<>(CJBanMian.class, "kehuTel");

    public static final Property<String> ggnr = new Property<>(CJBanMian.class, "ggnr");

    public static final Property<String> hmfl = new Property<>(CJBanMian.class, "hmfl");

    public static final Property<String> file = new Property<>(CJBanMian.class, "file");

    public static final Property<String> file1 = new Property<>(CJBanMian.class, "file1");

    public static final Property<String> mtxx = new Property<>(CJBanMian.class, "mtxx");

    public static final Property<String> hmflId = new Property<>(CJBanMian.class, "hmflId");

    public static final Property<String> mtzlId = new Property<>(CJBanMian.class, "mtzlId");

    public static final Property<String> gglb = new Property<>(CJBanMian.class, "gglb");

    public static final Property<String> gglbId = new Property<>(CJBanMian.class, "gglbId");

    public static final Property<String> input_time = new Property<>(CJBanMian.class, "input_time");

    public static final Property<String> state = new Property<>(CJBanMian.class, "state");

    public static final Property<String> uuID = new Property<>(CJBanMian.class, "uuID");

    public static final Property<String> recordDate = new Property<>(CJBanMian.class, "recordDate");

    public static final Property<String> licenceImage1 = new Property<>(CJBanMian.class, "licenceImage1");

    public static final Property<String> licenceImage2 = new Property<>(CJBanMian.class, "licenceImage2");

    /**
     * The order matches getCreationQuery and getCompiledStatementQuery: id first, then the 22 text
     * columns in declaration order.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, ids, count, csjg, bmStatus, jcbgId, kehuName, kehuTel, ggnr, hmfl, file, file1, mtxx, hmflId, mtzlId, gglb, gglbId, input_time, state, uuID, recordDate, licenceImage1, licenceImage2};

    /**
     * The DatabaseDefinition ties this adapter to the database that owns the table.
     */
    public CJBanMian_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<CJBanMian> getModelClass() {
        return CJBanMian.class;
    }

    @Override
    public final CJBanMian newInstance() {
        return new CJBanMian();
    }

    @Override
    public final Property getProperty(String str) {
        // The name is first wrapped in backticks if it has none, so both "kehuName" and
        // "`kehuName`" reach case "`kehuName`". The Java switch matches exactly, so a name from
        // another table or in different case, such as "KehuName", throws IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(str)) {
            case "`id`":
                return id;
            case "`ids`":
                return ids;
            case "`count`":
                return count;
            case "`csjg`":
                return csjg;
            case "`bmStatus`":
                return bmStatus;
            case "`jcbgId`":
                return jcbgId;
            case "`kehuName`":
                return kehuName;
            case "`kehuTel`":
                return kehuTel;
            case "`ggnr`":
                return ggnr;
            case "`hmfl`":
                return hmfl;
            case "`file`":
                return file;
            case "`file1`":
                return file1;
            case "`mtxx`":
                return mtxx;
            case "`hmflId`":
                return hmflId;
            case "`mtzlId`":
                return mtzlId;
            case "`gglb`":
                return gglb;
            case "`gglbId`":
                return gglbId;
            case "`input_time`":
                return input_time;
            case "`state`":
                return state;
            case "`uuID`":
                return uuID;
            case "`recordDate`":
                return recordDate;
            case "`licenceImage1`":
                return licenceImage1;
            case "`licenceImage2`":
                return licenceImage2;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(CJBanMian model, Number number) {
        // Writes the key that SQLite assigned to a newly inserted row back onto the model;
        // longValue() turns any Number subtype into the long kept in id.
        model.id = number.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(CJBanMian model) {
        // Together with getAutoIncrementingColumnName below, this tells the saver which field and
        // which column hold the generated key.
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getTableName() {
        // Returned already quoted with backticks, as the table name is in every SQL string here.
        return "`CJBanMian`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Unlike getInsertStatementQuery, this insert includes `id`, giving 23 placeholders that
        // bindToStatement fills: id at position 1 and the text columns at 2 to 23.
        return "INSERT INTO `CJBanMian`(`id`,`ids`,`count`,`csjg`,`bmStatus`,`jcbgId`,`kehuName`,`kehuTel`,`ggnr`,`hmfl`,`file`,`file1`,`mtxx`,`hmflId`,`mtzlId`,`gglb`,`gglbId`,`input_time`,`state`,`uuID`,`recordDate`,`licenceImage1`,`licenceImage2`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }


    @Override
    public final ModelSaver<CJBanMian> createSingleModelSaver() {
        // The auto-increment saver is used because SQLite generates id; after an insert, the new
        // row id is written back through updateAutoIncrement.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, CJBanMian model) {

        // id is left out so SQLite can assign it; bindToContentValues adds it when the full row,
        // key included, is needed.
        contentValues.put("`ids`", model.ids);
        contentValues.put("`count`", model.count);
        contentValues.put("`csjg`", model.csjg);
        contentValues.put("`bmStatus`", model.bmStatus);
        contentValues.put("`jcbgId`", model.jcbgId);
        contentValues.put("`kehuName`", model.kehuName);
        contentValues.put("`kehuTel`", model.kehuTel);
        contentValues.put("`ggnr`", model.ggnr);
        contentValues.put("`hmfl`", model.hmfl);
        contentValues.put("`file`", model.file);
        contentValues.put("`file1`", model.file1);
        contentValues.put("`mtxx`", model.mtxx);
        contentValues.put("`hmflId`", model.hmflId);
        contentValues.put("`mtzlId`", model.mtzlId);
        contentValues.put("`gglb`", model.gglb);
        contentValues.put("`gglbId`", model.gglbId);
        contentValues.put("`input_time`", model.input_time);
        contentValues.put("`state`", model.state);
        contentValues.put("`uuID`", model.uuID);
        contentValues.put("`recordDate`", model.recordDate);
        contentValues.put("`licenceImage1`", model.licenceImage1);
        contentValues.put("`licenceImage2`", model.licenceImage2);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, CJBanMian model) {
        // id is put first, but ContentValues is keyed by column name, so the order of puts has no
        // effect on the SQL built from it.
        contentValues.put("`id`", model.id);
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, CJBanMian model, int i) {
        // The offset i shifts every position. With i = 0, the 22 text fields land on positions 1
        // to 22 of getInsertStatementQuery. With i = 1, as passed from bindToStatement, they land
        // on 2 to 23, after id. bindStringOrNull binds SQL NULL for a null field.
        databaseStatement.bindStringOrNull(1 + i, model.ids);
        databaseStatement.bindStringOrNull(2 + i, model.count);
        databaseStatement.bindStringOrNull(3 + i, model.csjg);
        databaseStatement.bindStringOrNull(4 + i, model.bmStatus);
        databaseStatement.bindStringOrNull(5 + i, model.jcbgId);
        databaseStatement.bindStringOrNull(6 + i, model.kehuName);
        databaseStatement.bindStringOrNull(7 + i, model.kehuTel);
        databaseStatement.bindStringOrNull(8 + i, model.ggnr);
        databaseStatement.bindStringOrNull(9 + i, model.hmfl);
        databaseStatement.bindStringOrNull(10 + i, model.file);
        databaseStatement.bindStringOrNull(11 + i, model.file1);
        databaseStatement.bindStringOrNull(12 + i, model.mtxx);
        databaseStatement.bindStringOrNull(13 + i, model.hmflId);
        databaseStatement.bindStringOrNull(14 + i, model.mtzlId);
        databaseStatement.bindStringOrNull(15 + i, model.gglb);
        databaseStatement.bindStringOrNull(16 + i, model.gglbId);
        databaseStatement.bindStringOrNull(17 + i, model.input_time);
        databaseStatement.bindStringOrNull(18 + i, model.state);
        databaseStatement.bindStringOrNull(19 + i, model.uuID);
        databaseStatement.bindStringOrNull(20 + i, model.recordDate);
        databaseStatement.bindStringOrNull(21 + i, model.licenceImage1);
        databaseStatement.bindStringOrNull(22 + i, model.licenceImage2);
    }

    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement, CJBanMian model) {
        // Position 1 is taken by id, which is why bindToInsertStatement is given an offset of 1.
        databaseStatement.bindLong(1, model.id);
        bindToInsertStatement(databaseStatement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, CJBanMian model) {
        // The SET part binds id at 1 and the 22 text columns at 2 to 23, in the same order as
        // getUpdateStatementQuery.
        databaseStatement.bindLong(1, model.id);
        databaseStatement.bindStringOrNull(2, model.ids);
        databaseStatement.bindStringOrNull(3, model.count);
        databaseStatement.bindStringOrNull(4, model.csjg);
        databaseStatement.bindStringOrNull(5, model.bmStatus);
        databaseStatement.bindStringOrNull(6, model.jcbgId);
        databaseStatement.bindStringOrNull(7, model.kehuName);
        databaseStatement.bindStringOrNull(8, model.kehuTel);
        databaseStatement.bindStringOrNull(9, model.ggnr);
        databaseStatement.bindStringOrNull(10, model.hmfl);
        databaseStatement.bindStringOrNull(11, model.file);
        databaseStatement.bindStringOrNull(12, model.file1);
        databaseStatement.bindStringOrNull(13, model.mtxx);
        databaseStatement.bindStringOrNull(14, model.hmflId);
        databaseStatement.bindStringOrNull(15, model.mtzlId);
        databaseStatement.bindStringOrNull(16, model.gglb);
        databaseStatement.bindStringOrNull(17, model.gglbId);
        databaseStatement.bindStringOrNull(18, model.input_time);
        databaseStatement.bindStringOrNull(19, model.state);
        databaseStatement.bindStringOrNull(20, model.uuID);
        databaseStatement.bindStringOrNull(21, model.recordDate);
        databaseStatement.bindStringOrNull(22, model.licenceImage1);
        databaseStatement.bindStringOrNull(23, model.licenceImage2);
        // Position 24 is the WHERE key. It binds the same id that SET writes at position 1, so an
        // update never moves a row to a different key.
        databaseStatement.bindLong(24, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, CJBanMian model) {
        // Fills the single `?` of getDeleteStatementQuery with the model's key.
        databaseStatement.bindLong(1, model.id);
    }

    @Override
    public final String getUpdateStatementQuery() {
        // There are 24 placeholders: 23 in SET plus the WHERE id, matching bindToUpdateStatement.
        return "UPDATE `CJBanMian` SET `id`=?,`ids`=?,`count`=?,`csjg`=?,`bmStatus`=?,`jcbgId`=?,`kehuName`=?,`kehuTel`=?,`ggnr`=?,`hmfl`=?,`file`=?,`file1`=?,`mtxx`=?,`hmflId`=?,`mtzlId`=?,`gglb`=?,`gglbId`=?,`input_time`=?,`state`=?,`uuID`=?,`recordDate`=?,`licenceImage1`=?,`licenceImage2`=? WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `CJBanMian`(`ids`,`count`,`csjg`,`bmStatus`,`jcbgId`,`kehuName`,`kehuTel`,`ggnr`,`hmfl`,`file`,`file1`,`mtxx`,`hmflId`,`mtzlId`,`gglb`,`gglbId`,`input_time`,`state`,`uuID`,`recordDate`,`licenceImage1`,`licenceImage2`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `CJBanMian` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this statement run on a database that already has the table without
        // error; AUTOINCREMENT stops SQLite from reusing the ids of deleted rows.
        return "CREATE TABLE IF NOT EXISTS `CJBanMian`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `ids` TEXT, `count` TEXT, `csjg` TEXT, `bmStatus` TEXT, `jcbgId` TEXT, `kehuName` TEXT, `kehuTel` TEXT, `ggnr` TEXT, `hmfl` TEXT, `file` TEXT, `file1` TEXT, `mtxx` TEXT, `hmflId` TEXT, `mtzlId` TEXT, `gglb` TEXT, `gglbId` TEXT, `input_time` TEXT, `state` TEXT, `uuID` TEXT, `recordDate` TEXT, `licenceImage1` TEXT, `licenceImage2` TEXT)";
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, CJBanMian model) {
        // Columns are looked up by name rather than position, so a cursor with fewer or reordered
        // columns still loads. A column that is missing from the cursor or holds NULL leaves the
        // field at the helper's default, which is 0 for id and null for the strings.
        model.id = flowCursor.getLongOrDefault("id");
        model.ids = flowCursor.getStringOrDefault("ids");
        model.count = flowCursor.getStringOrDefault("count");
        model.csjg = flowCursor.getStringOrDefault("csjg");
        model.bmStatus = flowCursor.getStringOrDefault("bmStatus");
        model.jcbgId = flowCursor.getStringOrDefault("jcbgId");
        model.kehuName = flowCursor.getStringOrDefault("kehuName");
        model.kehuTel = flowCursor.getStringOrDefault("kehuTel");
        model.ggnr = flowCursor.getStringOrDefault("ggnr");
        model.hmfl = flowCursor.getStringOrDefault("hmfl");
        model.file = flowCursor.getStringOrDefault("file");
        model.file1 = flowCursor.getStringOrDefault("file1");
        model.mtxx = flowCursor.getStringOrDefault("mtxx");
        model.hmflId = flowCursor.getStringOrDefault("hmflId");
        model.mtzlId = flowCursor.getStringOrDefault("mtzlId");
        model.gglb = flowCursor.getStringOrDefault("gglb");
        model.gglbId = flowCursor.getStringOrDefault("gglbId");
        model.input_time = flowCursor.getStringOrDefault("input_time");
        model.state = flowCursor.getStringOrDefault("state");
        model.uuID = flowCursor.getStringOrDefault("uuID");
        model.recordDate = flowCursor.getStringOrDefault("recordDate");
        model.licenceImage1 = flowCursor.getStringOrDefault("licenceImage1");
        model.licenceImage2 = flowCursor.getStringOrDefault("licenceImage2");
    }

    @Override
    public final boolean exists(CJBanMian model, DatabaseWrapper databaseWrapper) {
        // A model whose id is 0 or negative counts as unsaved without any query; otherwise a COUNT
        // on the key decides. For example, id = 5 runs a count of rows WHERE `id` = 5 and returns
        // true when that count is above zero.
        return model.id > 0 && SQLite.selectCountOf()
                .from(CJBanMian.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(CJBanMian model) {
        // Wraps `id` = model.id in a group so that a caller can drop it into a WHERE clause, as
        // exists does.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

}
