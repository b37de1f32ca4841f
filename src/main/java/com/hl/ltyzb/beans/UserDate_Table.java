/*
 * Maps UserDate objects to and from a SQLite table named `UserDate` through DBFlow's ModelAdapter,
 * with one TEXT column per string field of the model. The static Property fields name each column
 * for query building, and getProperty resolves a column name string to one of them. The bind
 * methods copy the model's 24 fields into ContentValues or prepared statements, and loadFromCursor
 * copies them back from a query row. `id` is the only primary key column, so exists,
 * getPrimaryConditionClause, delete and the WHERE part of update all pick a row by it alone. The
 * column order in ALL_COLUMN_PROPERTIES, the bind indexes and the SQL strings must stay in step.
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

public final class UserDate_Table extends ModelAdapter<UserDate> {
  /**
   * Each Property pairs a column with the UserDate field of the same name and lets queries build
   * conditions, as getPrimaryConditionClause does with id.eq(model.id).
   */
  public static final Property<String> id = new Property<String>(UserDate.class, "id");

  public static final Property<String> loginName = new Property<String>(UserDate.class, "loginName");

  public static final Property<String> name = new Property<String>(UserDate.class, "name");

  public static final Property<String> password = new Property<String>(UserDate.class, "password");

  public static final Property<String> fenLei = new Property<String>(UserDate.class, "fenLei");

  public static final Property<String> shzt = new Property<String>(UserDate.class, "shzt");

  public static final Property<String> yue = new Property<String>(UserDate.class, "yue");

  public static final Property<String> show = new Property<String>(UserDate.class, "show");

  public static final Property<String> updateJwdu = new Property<String>(UserDate.class, "updateJwdu");

  public static final Property<String> phone = new Property<String>(UserDate.class, "phone");

  public static final Property<String> mobile = new Property<String>(UserDate.class, "mobile");

  public static final Property<String> userType = new Property<String>(UserDate.class, "userType");

  public static final Property<String> loginDate = new Property<String>(UserDate.class, "loginDate");

  public static final Property<String> loginFlag = new Property<String>(UserDate.class, "loginFlag");

  public static final Property<String> loginRight = new Property<String>(UserDate.class, "loginRight");

  public static final Property<String> payName = new Property<String>(UserDate.class, "payName");

  public static final Property<String> realName = new Property<String>(UserDate.class, "realName");

  public static final Property<String> inviterId = new Property<String>(UserDate.class, "inviterId");

  public static final Property<String> zipnamecount = new Property<String>(UserDate.class, "zipnamecount");

  public static final Property<String> cjjc = new Property<String>(UserDate.class, "cjjc");

  public static final Property<String> bankcard = new Property<String>(UserDate.class, "bankcard");

  public static final Property<String> caijiAuth = new Property<String>(UserDate.class, "caijiAuth");

  public static final Property<String> jianceAuth = new Property<String>(UserDate.class, "jianceAuth");

  public static final Property<String> tixianAuth = new Property<String>(UserDate.class, "tixianAuth");

  /**
   * The order here matches the column lists in the INSERT, UPDATE and CREATE strings below and the
   * bind indexes 1 to 24, so adding or moving a column means changing all of them together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,loginName,name,password,fenLei,shzt,yue,show,updateJwdu,phone,mobile,userType,loginDate,loginFlag,loginRight,payName,realName,inviterId,zipnamecount,cjjc,bankcard,caijiAuth,jianceAuth,tixianAuth};

  /**
   * The DatabaseDefinition goes straight to the ModelAdapter base class, which uses it to reach
   * the database this table belongs to.
   */
  public UserDate_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserDate> getModelClass() {
    return UserDate.class;
  }

  @Override
  public final UserDate newInstance() {
    return new UserDate();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "id" and "`id`" both become "`id`" and
    // match the same case; the match is case-sensitive, so "Id" matches nothing.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`loginName`": {
        return loginName;
      }
      case "`name`": {
        return name;
      }
      case "`password`": {
        return password;
      }
      case "`fenLei`": {
        return fenLei;
      }
      case "`shzt`": {
        return shzt;
      }
      case "`yue`": {
        return yue;
      }
      case "`show`": {
        return show;
      }
      case "`updateJwdu`": {
        return updateJwdu;
      }
      case "`phone`": {
        return phone;
      }
      case "`mobile`": {
        return mobile;
      }
      case "`userType`": {
        return userType;
      }
      case "`loginDate`": {
        return loginDate;
      }
      case "`loginFlag`": {
        return loginFlag;
      }
      case "`loginRight`": {
        return loginRight;
      }
      case "`payName`": {
        return payName;
      }
      case "`realName`": {
        return realName;
      }
      case "`inviterId`": {
        return inviterId;
      }
      case "`zipnamecount`": {
        return zipnamecount;
      }
      case "`cjjc`": {
        return cjjc;
      }
      case "`bankcard`": {
        return bankcard;
      }
      case "`caijiAuth`": {
        return caijiAuth;
      }
      case "`jianceAuth`": {
        return jianceAuth;
      }
      case "`tixianAuth`": {
        return tixianAuth;
      }
      // Any name not in the list, including one that differs only in case, ends here with an
      // exception rather than a null result.
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UserDate model) {
    values.put("`id`", model.id);
    values.put("`loginName`", model.loginName);
    values.put("`name`", model.name);
    values.put("`password`", model.password);
    values.put("`fenLei`", model.fenLei);
    values.put("`shzt`", model.shzt);
    values.put("`yue`", model.yue);
    values.put("`show`", model.show);
    values.put("`updateJwdu`", model.updateJwdu);
    values.put("`phone`", model.phone);
    values.put("`mobile`", model.mobile);
    values.put("`userType`", model.userType);
    values.put("`loginDate`", model.loginDate);
    values.put("`loginFlag`", model.loginFlag);
    values.put("`loginRight`", model.loginRight);
    values.put("`payName`", model.payName);
    values.put("`realName`", model.realName);
    values.put("`inviterId`", model.inviterId);
    values.put("`zipnamecount`", model.zipnamecount);
    values.put("`cjjc`", model.cjjc);
    values.put("`bankcard`", model.bankcard);
    values.put("`caijiAuth`", model.caijiAuth);
    values.put("`jianceAuth`", model.jianceAuth);
    values.put("`tixianAuth`", model.tixianAuth);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserDate model,
      int start) {
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.loginName);
    statement.bindStringOrNull(3 + start, model.name);
    statement.bindStringOrNull(4 + start, model.password);
    statement.bindStringOrNull(5 + start, model.fenLei);
    statement.bindStringOrNull(6 + start, model.shzt);
    statement.bindStringOrNull(7 + start, model.yue);
    statement.bindStringOrNull(8 + start, model.show);
    statement.bindStringOrNull(9 + start, model.updateJwdu);
    statement.bindStringOrNull(10 + start, model.phone);
    statement.bindStringOrNull(11 + start, model.mobile);
    statement.bindStringOrNull(12 + start, model.userType);
    statement.bindStringOrNull(13 + start, model.loginDate);
    statement.bindStringOrNull(14 + start, model.loginFlag);
    statement.bindStringOrNull(15 + start, model.loginRight);
    statement.bindStringOrNull(16 + start, model.payName);
    statement.bindStringOrNull(17 + start, model.realName);
    statement.bindStringOrNull(18 + start, model.inviterId);
    statement.bindStringOrNull(19 + start, model.zipnamecount);
    statement.bindStringOrNull(20 + start, model.cjjc);
    statement.bindStringOrNull(21 + start, model.bankcard);
    statement.bindStringOrNull(22 + start, model.caijiAuth);
    statement.bindStringOrNull(23 + start, model.jianceAuth);
    statement.bindStringOrNull(24 + start, model.tixianAuth);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, UserDate model) {
    // Positions 1 to 24 fill the SET list of getUpdateStatementQuery in the same order as the
    // insert bindings, but without a start offset.
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.loginName);
    statement.bindStringOrNull(3, model.name);
    statement.bindStringOrNull(4, model.password);
    statement.bindStringOrNull(5, model.fenLei);
    statement.bindStringOrNull(6, model.shzt);
    statement.bindStringOrNull(7, model.yue);
    statement.bindStringOrNull(8, model.show);
    statement.bindStringOrNull(9, model.updateJwdu);
    statement.bindStringOrNull(10, model.phone);
    statement.bindStringOrNull(11, model.mobile);
    statement.bindStringOrNull(12, model.userType);
    statement.bindStringOrNull(13, model.loginDate);
    statement.bindStringOrNull(14, model.loginFlag);
    statement.bindStringOrNull(15, model.loginRight);
    statement.bindStringOrNull(16, model.payName);
    statement.bindStringOrNull(17, model.realName);
    statement.bindStringOrNull(18, model.inviterId);
    statement.bindStringOrNull(19, model.zipnamecount);
    statement.bindStringOrNull(20, model.cjjc);
    statement.bindStringOrNull(21, model.bankcard);
    statement.bindStringOrNull(22, model.caijiAuth);
    statement.bindStringOrNull(23, model.jianceAuth);
    statement.bindStringOrNull(24, model.tixianAuth);
    // Position 25 is the WHERE `id`=? placeholder; because position 1 sets id to the same value,
    // an update finds the row by model.id and leaves its id unchanged.
    statement.bindStringOrNull(25, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, UserDate model) {
    // Fills the single placeholder of getDeleteStatementQuery, so the delete removes only the row
    // whose id equals model.id.
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UserDate model) {
    // Each value is read by column name, not by position, so the cursor's column order does not
    // matter; a column that is NULL or absent from the cursor leaves the field null.
    model.id = cursor.getStringOrDefault("id");
    model.loginName = cursor.getStringOrDefault("loginName");
    model.name = cursor.getStringOrDefault("name");
    model.password = cursor.getStringOrDefault("password");
    model.fenLei = cursor.getStringOrDefault("fenLei");
    model.shzt = cursor.getStringOrDefault("shzt");
    model.yue = cursor.getStringOrDefault("yue");
    model.show = cursor.getStringOrDefault("show");
    model.updateJwdu = cursor.getStringOrDefault("updateJwdu");
    model.phone = cursor.getStringOrDefault("phone");
    model.mobile = cursor.getStringOrDefault("mobile");
    model.userType = cursor.getStringOrDefault("userType");
    model.loginDate = cursor.getStringOrDefault("loginDate");
    model.loginFlag = cursor.getStringOrDefault("loginFlag");
    model.loginRight = cursor.getStringOrDefault("loginRight");
    model.payName = cursor.getStringOrDefault("payName");
    model.realName = cursor.getStringOrDefault("realName");
    model.inviterId = cursor.getStringOrDefault("inviterId");
    model.zipnamecount = cursor.getStringOrDefault("zipnamecount");
    model.cjjc = cursor.getStringOrDefault("cjjc");
    model.bankcard = cursor.getStringOrDefault("bankcard");
    model.caijiAuth = cursor.getStringOrDefault("caijiAuth");
    model.jianceAuth = cursor.getStringOrDefault("jianceAuth");
    model.tixianAuth = cursor.getStringOrDefault("tixianAuth");
  }

  @Override
  public final boolean exists(UserDate model, DatabaseWrapper wrapper) {
    // Counts the rows whose id equals model.id and reports true when that count is above zero, so
    // a model with a null id matches no row.
    return SQLite.selectCountOf()
    .from(UserDate.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserDate model) {
    // Only id enters the clause, so two models with the same id refer to the same row whatever
    // their other fields hold.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The 24 placeholders follow the column order that bindToInsertStatement fills, with position
    // 1 for id.
    return "INSERT INTO `UserDate`(`id`,`loginName`,`name`,`password`,`fenLei`,`shzt`,`yue`,`show`,`updateJwdu`,`phone`,`mobile`,`userType`,`loginDate`,`loginFlag`,`loginRight`,`payName`,`realName`,`inviterId`,`zipnamecount`,`cjjc`,`bankcard`,`caijiAuth`,`jianceAuth`,`tixianAuth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Every column is TEXT with `id` as primary key; IF NOT EXISTS makes the statement do nothing
    // when the table is already there, so it never changes an existing table's columns.
    return "CREATE TABLE IF NOT EXISTS `UserDate`(`id` TEXT, `loginName` TEXT, `name` TEXT, `password` TEXT, `fenLei` TEXT, `shzt` TEXT, `yue` TEXT, `show` TEXT, `updateJwdu` TEXT, `phone` TEXT, `mobile` TEXT, `userType` TEXT, `loginDate` TEXT, `loginFlag` TEXT, `loginRight` TEXT, `payName` TEXT, `realName` TEXT, `inviterId` TEXT, `zipnamecount` TEXT, `cjjc` TEXT, `bankcard` TEXT, `caijiAuth` TEXT, `jianceAuth` TEXT, `tixianAuth` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // The one placeholder is bound by bindToDeleteStatement with model.id.
    return "DELETE FROM `UserDate` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The statement has 25 placeholders, 24 in the SET list and one in the WHERE clause, all bound
    // by bindToUpdateStatement.
    return "UPDATE `UserDate` SET `id`=?,`loginName`=?,`name`=?,`password`=?,`fenLei`=?,`shzt`=?,`yue`=?,`show`=?,`updateJwdu`=?,`phone`=?,`mobile`=?,`userType`=?,`loginDate`=?,`loginFlag`=?,`loginRight`=?,`payName`=?,`realName`=?,`inviterId`=?,`zipnamecount`=?,`cjjc`=?,`bankcard`=?,`caijiAuth`=?,`jianceAuth`=?,`tixianAuth`=? WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // The name comes back in backticks, the same quoted form the SQL strings above use.
    return "`UserDate`";
  }
}
