/*
 * Application entry point that sets up the app's libraries once per process and gives static
 * access to the context and the saved user ID. onCreate stores this instance and its context
 * first, then sets up dialogs, activity tracking, utilities, images, crash reporting, networking,
 * short video and the DBFlow database, in that order. getResources forces the font scale back to
 * 1, so text sizes ignore the system font setting. The static helpers read preferences through
 * mContext, so they work only after onCreate has run.
 */
package com.hl.ltyzb;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.hl.ltyzb.database.AppDatabase;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;
import com.hss01248.dialog.ActivityStackManager;
import com.hss01248.dialog.DialogsMaintainer;
import com.hss01248.dialog.StyledDialog;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEnv;
import com.raizlabs.android.dbflow.config.DatabaseConfig;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;

public class ManyApplication extends Application {
    /**
     * Set in onCreate to the application context; StyledDialog.init, ApiManager and every
     * preferences helper use it.
     */
    public static Context mContext;
    private static ManyApplication mInstance ;

    /**
     * Pixel size of the display, filled only by getScreenSize.
     */
    public static int screenWidth ,screenHeight;

    private static final String TAG = "ManyApplication";
    public static final ManyApplication application = null;

    /**
     * Returns the instance stored by onCreate; if called before that, it constructs and caches a
     * new ManyApplication object instead.
     */
    public static Context getInstance() {
        if (mInstance == null){
            mInstance = new ManyApplication();
        }
        return mInstance;
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called only for its side effect of resetting the font scale before the
        // framework handles the new configuration.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any scale other than exactly 1, e.g. 1.3 from a large system font, is replaced by a
        // default configuration whose fontScale is 1, so later calls find 1 and return res
        // untouched.
        if (res.getConfiguration().fontScale!=1)
        {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics() );
        }
        return res;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both fields are set before any library setup because later calls receive mContext.
        mInstance = this;
        mContext = getApplicationContext();
        if (Constant.ALLSTATE)
            LeakCanary.install(this);

        // A failure here is only logged under TAG and startup goes on.
        setApplication();

        StyledDialog.init(mContext);

        registCallback();

        Utils.init(this);
        Fresco.initialize(this);

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        ApiManager.getInstance().init(mContext);

        PLShortVideoEnv.init(getApplicationContext());
        //  数据库初始化
        FlowManager.init(FlowConfig.builder(getApplicationContext())
                .addDatabaseConfig(DatabaseConfig.builder(AppDatabase.class)
                        .databaseName("AppDatabase")
                        .build())
                .build());
    }

    /**
     * 给application赋值
     */
    private void setApplication() {
        try {
            // getField finds public fields only, and passing null to set targets the static field.
            Field field = getClass().getField("application");
            field.setAccessible(true);
            field.set(null, this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LogUtils.e(TAG, "给application赋值失败", e);
        }
    }

    /**
     * 注册Activity生命周期的回调函数
     */
    private void registCallback() {
        // Keeps ActivityStackManager in step with live activities, adding on create and removing
        // on destroy; pausing hands the activity to DialogsMaintainer.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
                DialogsMaintainer.onPause(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStackManager.getInstance().removeActivity(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStackManager.getInstance().addActivity(activity);
            }
        });
    }

    private void getScreenSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }
    /**
     * 获取共享数据
     */
    public static SharedPreferencesHelper getSharedPreferencesHelper(){
        // Builds a new helper on every call over the preference file "userDateSet".
        return new SharedPreferencesHelper(mContext,"userDateSet");
    }
    /**
     * 获取用户ID
     */
    public static String getUserID(){
        // Returns the stored "userid" with surrounding whitespace removed, or "" when none has
        // been saved.
        return getSharedPreferencesHelper().getSharedPreference("userid","").toString().trim();
    }
}
