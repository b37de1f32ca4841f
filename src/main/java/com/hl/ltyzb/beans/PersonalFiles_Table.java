/*
 * Maps PersonalFiles objects to the PersonalFiles SQLite table through DBFlow's ModelAdapter
 * contract. The same sixteen columns appear in one fixed order in the static Property fields,
 * ALL_COLUMN_PROPERTIES, the ContentValues and statement binders, the cursor loader and the SQL
 * strings, so a new column has to be added to every one of them at the same position. Insert,
 * update and delete run the prepared SQL from the get...Query methods, with values supplied by the
 * matching bindTo... method. exists and getPrimaryConditionClause locate a row by its id column
 * alone.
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
 * Every column is TEXT and every model field is a String, so each binder passes values through
 * unchanged with bindStringOrNull, which binds SQL NULL for a null field.
 */
public final class PersonalFiles_Table extends ModelAdapter<PersonalFiles> {
    /**
     * These are typed column handles used to build query conditions; getPrimaryConditionClause
     * uses id.eq(...) to match one row.
     */
    public static final Property<String> id = new Property<>(PersonalFiles.class, "id");
    public static final Property<String> xingming = new Property<>(PersonalFiles.class, "xingming");
    public static final Property<String> bianhao = new Property<>(PersonalFiles.class, "bianhao");
    public static final Property<String> birthdate = new Property<>(PersonalFiles.class, "birthdate");
    public static final Property<String> xbflid = new Property<>(PersonalFiles.class, "xbflid");
    public static final Property<String> sfznumber = new Property<>(PersonalFiles.class, "sfznumber");
    public static final Property<String> tel = new Property<>(PersonalFiles.class, "tel");
    public static final Property<String> nowaddress = new Property<>(PersonalFiles.class, "nowaddress");
    public static final Property<String> forbid = new Property<>(PersonalFiles.class, "forbid");
    public static final Property<String> userid = new Property<>(PersonalFiles.class, "userid");
    public static final Property<String> username = new Property<>(PersonalFiles.class, "username");
    public static final Property<String> inputdate = new Property<>(PersonalFiles.class, "inputdate");
    public static final Property<String> flag3 = new Property<>(PersonalFiles.class, "flag3");
    public static final Property<String> sfzimage = new Property<>(PersonalFiles.class, "sfzimage");
    public static final Property<String> sfzfimage = new Property<>(PersonalFiles.class, "sfzfimage");
    public static final Property<String> payName = new Property<>(PersonalFiles.class, "payName");
    /**
     * Lists the columns in table order. getAllColumnProperties returns this shared array itself,
     * so a caller that writes into it changes it for every later caller.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, xingming, bianhao, birthdate, xbflid, sfznumber, tel, nowaddress, forbid, userid, username, inputdate, flag3, sfzimage, sfzfimage, payName};

    public PersonalFiles_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<PersonalFiles> getModelClass() {
        return PersonalFiles.class;
    }

    public final PersonalFiles newInstance() {
        return new PersonalFiles();
    }

    /**
     * The name is first passed through QueryBuilder.quoteIfNeeded, so a bare name such as tel and
     * a backquoted `tel` reach the same case. Matching is exact and case-sensitive, so TEL, or a
     * column of another table, falls to the default and throws IllegalArgumentException.
     */
    public final Property getProperty(String columnWithTable) {
        switch (QueryBuilder.quoteIfNeeded(columnWithTable)) {
            case "`id`":
                return id;
            case "`xingming`":
                return xingming;
            case "`bianhao`":
                return bianhao;
            case "`birthdate`":
                return birthdate;
            case "`xbflid`":
                return xbflid;
            case "`sfznumber`":
                return sfznumber;
            case "`tel`":
                return tel;
            case "`nowaddress`":
                return nowaddress;
            case "`forbid`":
                return forbid;
            case "`userid`":
                return userid;
            case "`username`":
                return username;
            case "`inputdate`":
                return inputdate;
            case "`flag3`":
                return flag3;
            case "`sfzimage`":
                return sfzimage;
            case "`sfzfimage`":
                return sfzfimage;
            case "`payName`":
                return payName;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Keys are the backquoted column names, the same form the SQL strings use; a null field is
     * stored as a null entry rather than skipped.
     */
    public final void bindToInsertValues(ContentValues contentValues, PersonalFiles personalFiles) {
        contentValues.put("`id`", personalFiles.id);
        contentValues.put("`xingming`", personalFiles.xingming);
        contentValues.put("`bianhao`", personalFiles.bianhao);
        contentValues.put("`birthdate`", personalFiles.birthdate);
        contentValues.put("`xbflid`", personalFiles.xbflid);
        contentValues.put("`sfznumber`", personalFiles.sfznumber);
        contentValues.put("`tel`", personalFiles.tel);
        contentValues.put("`nowaddress`", personalFiles.nowaddress);
        contentValues.put("`forbid`", personalFiles.forbid);
        contentValues.put("`userid`", personalFiles.userid);
        contentValues.put("`username`", personalFiles.username);
        contentValues.put("`inputdate`", personalFiles.inputdate);
        contentValues.put("`flag3`", personalFiles.flag3);
        contentValues.put("`sfzimage`", personalFiles.sfzimage);
        contentValues.put("`sfzfimage`", personalFiles.sfzfimage);
        contentValues.put("`payName`", personalFiles.payName);
    }

    /**
     * Binds the sixteen fields to the placeholders of getCompiledStatementQuery in column order.
     * SQLite parameter indexes start at 1, hence start + 1 for id. start shifts every index: with
     * start 0, id goes to 1 and payName to 16; with start 2, they go to 3 and 18.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, PersonalFiles personalFiles, int start) {
        databaseStatement.bindStringOrNull(start + 1, personalFiles.id);
        databaseStatement.bindStringOrNull(start + 2, personalFiles.xingming);
        databaseStatement.bindStringOrNull(start + 3, personalFiles.bianhao);
        databaseStatement.bindStringOrNull(start + 4, personalFiles.birthdate);
        databaseStatement.bindStringOrNull(start + 5, personalFiles.xbflid);
        databaseStatement.bindStringOrNull(start + 6, personalFiles.sfznumber);
        databaseStatement.bindStringOrNull(start + 7, personalFiles.tel);
        databaseStatement.bindStringOrNull(start + 8, personalFiles.nowaddress);
        databaseStatement.bindStringOrNull(start + 9, personalFiles.forbid);
        databaseStatement.bindStringOrNull(start + 10, personalFiles.userid);
        databaseStatement.bindStringOrNull(start + 11, personalFiles.username);
        databaseStatement.bindStringOrNull(start + 12, personalFiles.inputdate);
        databaseStatement.bindStringOrNull(start + 13, personalFiles.flag3);
        databaseStatement.bindStringOrNull(start + 14, personalFiles.sfzimage);
        databaseStatement.bindStringOrNull(start + 15, personalFiles.sfzfimage);
        databaseStatement.bindStringOrNull(start + 16, personalFiles.payName);
    }

    /**
     * Indexes 1 to 16 fill the SET list of getUpdateStatementQuery, and index 17 fills its WHERE
     * `id`=? placeholder.
     */
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, PersonalFiles personalFiles) {
        databaseStatement.bindStringOrNull(1, personalFiles.id);
        databaseStatement.bindStringOrNull(2, personalFiles.xingming);
        databaseStatement.bindStringOrNull(3, personalFiles.bianhao);
        databaseStatement.bindStringOrNull(4, personalFiles.birthdate);
        databaseStatement.bindStringOrNull(5, personalFiles.xbflid);
        databaseStatement.bindStringOrNull(6, personalFiles.sfznumber);
        databaseStatement.bindStringOrNull(7, personalFiles.tel);
        databaseStatement.bindStringOrNull(8, personalFiles.nowaddress);
        databaseStatement.bindStringOrNull(9, personalFiles.forbid);
        databaseStatement.bindStringOrNull(10, personalFiles.userid);
        databaseStatement.bindStringOrNull(11, personalFiles.username);
        databaseStatement.bindStringOrNull(12, personalFiles.inputdate);
        databaseStatement.bindStringOrNull(13, personalFiles.flag3);
        databaseStatement.bindStringOrNull(14, personalFiles.sfzimage);
        databaseStatement.bindStringOrNull(15, personalFiles.sfzfimage);
        databaseStatement.bindStringOrNull(16, personalFiles.payName);
        // The WHERE key comes from the same field as the SET value, so the update finds the row by
        // the id the model holds now. A model whose id was changed in memory will not match the
        // row stored under its old id.
        databaseStatement.bindStringOrNull(17, personalFiles.id);
    }

    /**
     * Only the key is bound, matching the single placeholder in getDeleteStatementQuery.
     */
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, PersonalFiles personalFiles) {
        databaseStatement.bindStringOrNull(1, personalFiles.id);
    }

    /**
     * Copies each column by name, so the cursor's column order does not matter; getStringOrDefault
     * supplies the library default when a column is NULL or absent from the cursor.
     */
    public final void loadFromCursor(FlowCursor flowCursor, PersonalFiles personalFiles) {
        personalFiles.id = flowCursor.getStringOrDefault("id");
        personalFiles.xingming = flowCursor.getStringOrDefault("xingming");
        personalFiles.bianhao = flowCursor.getStringOrDefault("bianhao");
        personalFiles.birthdate = flowCursor.getStringOrDefault("birthdate");
        personalFiles.xbflid = flowCursor.getStringOrDefault("xbflid");
        personalFiles.sfznumber = flowCursor.getStringOrDefault("sfznumber");
        personalFiles.tel = flowCursor.getStringOrDefault("tel");
        personalFiles.nowaddress = flowCursor.getStringOrDefault("nowaddress");
        personalFiles.forbid = flowCursor.getStringOrDefault("forbid");
        personalFiles.userid = flowCursor.getStringOrDefault("userid");
        personalFiles.username = flowCursor.getStringOrDefault("username");
        personalFiles.inputdate = flowCursor.getStringOrDefault("inputdate");
        personalFiles.flag3 = flowCursor.getStringOrDefault("flag3");
        personalFiles.sfzimage = flowCursor.getStringOrDefault("sfzimage");
        personalFiles.sfzfimage = flowCursor.getStringOrDefault("sfzfimage");
        personalFiles.payName = flowCursor.getStringOrDefault("payName");
    }

    /**
     * Runs a COUNT query filtered by getPrimaryConditionClause, so presence is judged by id alone;
     * a row with the same id but different other values still counts as existing.
     */
    public final boolean exists(PersonalFiles personalFiles, DatabaseWrapper databaseWrapper) {
        return SQLite.selectCountOf(new IProperty[0]).from(PersonalFiles.class).where(getPrimaryConditionClause(personalFiles)).hasData(databaseWrapper);
    }

    /**
     * Builds the single condition `id` = model id; exists relies on it, and the update and delete
     * SQL use the same key.
     */
    public final OperatorGroup getPrimaryConditionClause(PersonalFiles personalFiles) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(personalFiles.id));
        return clause;
    }

    /**
     * IF NOT EXISTS leaves an existing table and its rows untouched, so a column added to this
     * string does not reach an already created table through this query.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `PersonalFiles`(`id` TEXT, `xingming` TEXT, `bianhao` TEXT, `birthdate` TEXT, `xbflid` TEXT, `sfznumber` TEXT, `tel` TEXT, `nowaddress` TEXT, `forbid` TEXT, `userid` TEXT, `username` TEXT, `inputdate` TEXT, `flag3` TEXT, `sfzimage` TEXT, `sfzfimage` TEXT, `payName` TEXT, PRIMARY KEY(`id`))";
    }

    /**
     * The column list and its sixteen placeholders must stay in the order that
     * bindToInsertStatement binds them.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `PersonalFiles`(`id`,`xingming`,`bianhao`,`birthdate`,`xbflid`,`sfznumber`,`tel`,`nowaddress`,`forbid`,`userid`,`username`,`inputdate`,`flag3`,`sfzimage`,`sfzfimage`,`payName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * There are sixteen SET placeholders plus one for WHERE, seventeen in all, matching
     * bindToUpdateStatement.
     */
    public final String getUpdateStatementQuery() {
        return "UPDATE `PersonalFiles` SET `id`=?,`xingming`=?,`bianhao`=?,`birthdate`=?,`xbflid`=?,`sfznumber`=?,`tel`=?,`nowaddress`=?,`forbid`=?,`userid`=?,`username`=?,`inputdate`=?,`flag3`=?,`sfzimage`=?,`sfzfimage`=?,`payName`=? WHERE `id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `PersonalFiles` WHERE `id`=?";
    }

    /**
     * The name is returned already backquoted, the same form used in the SQL strings.
     */
    public final String getTableName() {
        return "`PersonalFiles`";
    }
}
