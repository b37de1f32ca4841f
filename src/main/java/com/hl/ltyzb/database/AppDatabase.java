/*
 * Declares the app's DBFlow database at version 26 and the schema migrations that bring older
 * installed databases up to it. Each nested class is registered by its @Migration annotation for
 * one version and one table, given by its type argument. Apart from the constructor, each class
 * overrides only onPreMigrate, which either lists TEXT columns for AlterTableMigration to add or
 * lists nothing. A migration only matters when the installed database is older than its version
 * and VERSION has reached it.
 */
package com.hl.ltyzb.database;

import com.hl.ltyzb.beans.CJBanMian;
import com.hl.ltyzb.beans.CJMediaData;
import com.hl.ltyzb.beans.CityArea;
import com.hl.ltyzb.beans.JBBanMian;
import com.hl.ltyzb.beans.JBMediaData;
import com.hl.ltyzb.beans.JCBanMian;
import com.hl.ltyzb.beans.LongViewPicture;
import com.hl.ltyzb.beans.LongViewPictureYj;
import com.hl.ltyzb.beans.UserDate;
import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

@Database(version = AppDatabase.VERSION)
public class AppDatabase {
    /**
     * 更新数据库版本，每次数据有更新时需要修改版本号
     */
    public final static int  VERSION = 26;

    /**
     * 举报版面表增加地址字段
     */
    @Migration(version = 26, database = AppDatabase.class)
    public static class MigrationJBBanMianAddress extends AlterTableMigration<JBBanMian> {

        /**
         * The table class passed in selects the table that the queued columns are added to.
         */
        public MigrationJBBanMianAddress(Class<JBBanMian> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            //版面地址
            addColumn(SQLiteType.TEXT, "address");
        }
    }

    /**
     * 用户数据表增加银行卡号和权限字段
     */
    @Migration(version = 25, database = AppDatabase.class)
    public static class MigrationUserData extends AlterTableMigration<UserDate> {

        public MigrationUserData(Class<UserDate> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            //增加银行卡号
            addColumn(SQLiteType.TEXT, "bankcard");
            //采集权限
            addColumn(SQLiteType.TEXT, "caijiAuth");
            //监测权限
            addColumn(SQLiteType.TEXT, "jianceAuth");
            //提现权限
            addColumn(SQLiteType.TEXT, "tixianAuth");
        }
    }

    /**
     * 拍摄记录表增加上传状态
     */
    @Migration(version = 23, database = AppDatabase.class)
    public static class MigrationLongViewPicture extends AlterTableMigration<LongViewPicture> {

        public MigrationLongViewPicture(Class<LongViewPicture> table) {
            super(table);
        }

        /**
         * Columns queued here are only collected, and the actual ALTER TABLE statements run when
         * the migration is applied.
         */
        @Override
        public void onPreMigrate() {
            //拍摄记录上传状态
            addColumn(SQLiteType.TEXT, "updateState");
        }
    }
    /**
     * LongViewPictureYj 表
     */
    @Migration(version = 22, database = AppDatabase.class)
    public static class MigrationLongViewPictureYj extends AlterTableMigration<LongViewPictureYj> {

        public MigrationLongViewPictureYj(Class<LongViewPictureYj> table) {
            super(table);
        }

        /**
         * Adds no column, so this version leaves the table's columns unchanged.
         */
        @Override
        public void onPreMigrate() {

        }
    }

    /**
     * 版面表
     */
    @Migration(version = 21, database = AppDatabase.class)
    public static class MigrationJBBanMian extends AlterTableMigration<JBBanMian> {

        public MigrationJBBanMian(Class<JBBanMian> table) {
            super(table);
        }

        /**
         * Adds no column either, and the column change for this same table comes later, at version
         * 26.
         */
        @Override
        public void onPreMigrate() {
        }
    }
    /**
     * 多媒体数据
     */
    @Migration(version = 20, database = AppDatabase.class)
    public static class MigrationJBMediaData extends AlterTableMigration<JBMediaData> {

        public MigrationJBMediaData(Class<JBMediaData> table) {
            super(table);
        }

        /**
         * Lists no column, so upgrading through version 20 does not alter this table.
         */
        @Override
        public void onPreMigrate() {
        }
    }

    /**
     * 城市区域表增加签到状态
     */
    @Migration(version = 19, database = AppDatabase.class)
    public static class MigrationCityArea extends AlterTableMigration<CityArea> {

        public MigrationCityArea(Class<CityArea> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            //签到状态
            addColumn(SQLiteType.TEXT, "signStatus");
        }
    }

    /**
     * 监测
     */
    @Migration(version = 18, database = AppDatabase.class)
    public static class MigrationJCBanMian extends AlterTableMigration<JCBanMian> {
        public MigrationJCBanMian(Class<JCBanMian> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // Ten TEXT columns are added here in a row, and a failure on any one of them stops the
            // rest of the upgrade.
            addColumn(SQLiteType.TEXT, "jcShipin");
            addColumn(SQLiteType.TEXT, "mtxx");
            addColumn(SQLiteType.TEXT, "recordDate");
            addColumn(SQLiteType.TEXT, "licenceImage1");
            addColumn(SQLiteType.TEXT, "licenceImage2");
            addColumn(SQLiteType.TEXT, "shuiyinAddress");
            addColumn(SQLiteType.TEXT, "shuiyinJingDu");
            addColumn(SQLiteType.TEXT, "shuiyinWeiDu");
            addColumn(SQLiteType.TEXT, "shuiyinJingWeiDu");
            addColumn(SQLiteType.TEXT, "addRemark");
        }
    }

    /**
     * 采集
     */
    @Migration(version = 17, database = AppDatabase.class)
    public static class MigrationCJBanMian extends AlterTableMigration<CJBanMian> {
        public MigrationCJBanMian(Class<CJBanMian> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "file1");
            // The same column names, such as mtxx and recordDate, also appear in the version 18
            // migration, which is allowed because that one changes a different table.
            addColumn(SQLiteType.TEXT, "mtxx");
            addColumn(SQLiteType.TEXT, "uuID");
            addColumn(SQLiteType.TEXT, "recordDate");
            addColumn(SQLiteType.TEXT, "licenceImage1");
            addColumn(SQLiteType.TEXT, "licenceImage2");
        }
    }

    /**
     * 采集
     */
    @Migration(version = 16, database = AppDatabase.class)
    public static class MigrationCJMediaData extends AlterTableMigration<CJMediaData> {
        public MigrationCJMediaData(Class<CJMediaData> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // Each name is passed as written into the ALTER TABLE statement, so it has to match
            // the column name the table's model reads or the new data will not be loaded.
            addColumn(SQLiteType.TEXT, "uuID");

            addColumn(SQLiteType.TEXT, "streetID");
            addColumn(SQLiteType.TEXT, "streetName");
            addColumn(SQLiteType.TEXT, "file2");
            addColumn(SQLiteType.TEXT, "wzbz");
            addColumn(SQLiteType.TEXT, "route");
            addColumn(SQLiteType.TEXT, "carNumber");
        }
    }
}
