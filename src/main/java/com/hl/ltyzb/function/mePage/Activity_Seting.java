/*
 * Settings screen that routes taps on its rows to sub-screens, confirmation dialogs and server
 * requests. Data sync works as a chain: showOption posts one of five requests tagged with a
 * request code, onHttpSuccess turns that code into a Message whose what value equals the item's
 * list position, and mHandler clears the matching local table and saves the returned list through
 * DatabaseSaveMethod. Account deregistration takes the same path with what 5, after which every
 * tracked activity is finished and the login screen opens. The handler reads
 * mSharedPreferencesHelper, which onCreate creates.
 */
package com.hl.ltyzb.function.mePage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hl.ltyzb.ManyApplication;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.AdCategory;
import com.hl.ltyzb.beans.CityArea;
import com.hl.ltyzb.beans.HuaMianFenLei;
import com.hl.ltyzb.beans.MediaClassification;
import com.hl.ltyzb.beans.MediaForm;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.function.login_page.LoginActivity;
import com.hl.ltyzb.function.login_page.UserProtocol_Activity;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.utiliy.ActivityCollector;
import com.hl.ltyzb.utiliy.CommonUtil;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;
import com.mylhyl.circledialog.CircleDialog;
import com.raizlabs.android.dbflow.sql.language.Delete;

import java.util.ArrayList;
import java.util.List;

public class Activity_Seting extends BaseActivity implements View.OnClickListener {

    private LinearLayout title_back;
    private LinearLayout setting_quite;
    private TextView title_name;
    private LinearLayout setting_UpdateDate;
    private LinearLayout setting_tongyong;
    private LinearLayout setting_about_us;
    private LinearLayout setting_app;
    private LinearLayout setting_Protocol;
    private LinearLayout setting_Privacy;
    private LinearLayout setting_updatepassword;
    private LinearLayout setting_LoginOut;
    /**
     * Holds whichever confirmation dialog was built last, so the negative-button lambdas can
     * dismiss it without a reference of their own.
     */
    private AlertDialog mDialog;
    private ManyApplication trackApp = null;
    /**
     * Labels for the sync dialog; their order must match the position switch in showOption and the
     * what values set in onHttpSuccess. For example, position 3 is picture classification, which
     * is requested as HMFL and saved under what 3.
     */
    private List<String> updateList;
    private static final String TAG = "Activity_Setting";
    /**
     * Opened under the name "userDateSet" and passed to DatabaseSaveMethod.saveDate on every sync
     * save.
     */
    private SharedPreferencesHelper mSharedPreferencesHelper;
    /**
     * Request codes handed to post and read back from Result.requestCode; each must differ from
     * the others because onHttpSuccess tells responses apart by this value alone.
     */
    private final int MEDIAFORM = 10022;//媒体形式
    private final int HMFL = 10023;//画面分类
    private final int MEDIACLASSIFICATION = 10024;//媒体分类数据
    private final int CITYAREA = 10021;
    private final int ADCATEGORY = 10028;
    private final int LOGIN_OUT = 11025;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seting);
        trackApp = (ManyApplication) getApplicationContext();
        initViews();
        initDate();
        initListener();
        // Created after the listeners are attached; it is first read in mHandler, when a sync
        // response arrives.
        mSharedPreferencesHelper = new SharedPreferencesHelper(this, "userDateSet");
    }

    private void initListener() {
        title_back.setOnClickListener(this);
        setting_UpdateDate.setOnClickListener(this);
        setting_tongyong.setOnClickListener(this);
        setting_about_us.setOnClickListener(this);
        setting_quite.setOnClickListener(this);
        setting_app.setOnClickListener(this);
        setting_updatepassword.setOnClickListener(this);
        setting_Protocol.setOnClickListener(this);
        setting_Privacy.setOnClickListener(this);
        setting_LoginOut.setOnClickListener(this);
    }

    private void initDate() {
        title_name.setText("设置");
        // The double-brace initializer builds an anonymous ArrayList subclass whose instance block
        // adds the five labels in display order.
        updateList = new ArrayList<String>() {
            {
                add("同步城市数据");
                add("同步媒体形式");
                add("同步媒体分类");
                add("同步画面分类");
                add("同步广告类别");
            }
        };
    }

    private void initViews() {
        title_back = findViewById(R.id.title_back);
        title_name = findViewById(R.id.title_name);
        setting_UpdateDate = findViewById(R.id.setting_UpdateDate);
        setting_tongyong = findViewById(R.id.setting_tongyong);
        setting_about_us = findViewById(R.id.setting_about_us);
        setting_quite = findViewById(R.id.setting_quite);
        setting_app = findViewById(R.id.setting_app);
        setting_updatepassword = findViewById(R.id.setting_updatepassword);
        setting_Protocol = findViewById(R.id.setting_protocol);
        setting_Privacy = findViewById(R.id.setting_privacy);
        setting_LoginOut = findViewById(R.id.setting_loginout);
    }

    /**
     * Static entry point, so callers only need a Context to open this screen.
     */
    public static void startSeting(Context context) {
        Intent intent = new Intent(context, Activity_Seting.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.setting_UpdateDate:
                showOption(updateList);
                break;
            case R.id.setting_tongyong:
                Activity_tongyong.startTongyong(this);
                break;
            case R.id.setting_about_us:
                Activity_AboutUs.startAboutUs(this);
                break;
            case R.id.setting_quite:
                // Mode 2 is switch account; mode 1, used for setting_app below, quits the app.
                exitApp(2);
                break;
            case R.id.setting_updatepassword:
                Intent intentupdate = new Intent(Activity_Seting.this, UpdatePasswordActivity.class);
                startActivity(intentupdate);
                break;
            case R.id.setting_app:
                exitApp(1);
                break;
            case R.id.setting_protocol:
                UserProtocol_Activity.startUserProtocol(this, "乐拍赚用户协议", "file:///android_asset/user_xieyi.html");
                break;
            case R.id.setting_privacy:
                UserProtocol_Activity.startUserProtocol(this, "乐拍赚隐私政策", "http://app-site.example/privacypolicy-app.html");
                break;
            case R.id.setting_loginout:
                AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Seting.this);
                // Both cancel paths are turned off below, so the dialog closes only through its
                // buttons. Confirming sends the logout request, whose success comes back as what
                // 5.
                mDialog = builder
                        .setTitle("注销账号")
                        .setMessage("是否注销账号,请确认!")
                        .setNegativeButton("取消", (dialogInterface, i) -> mDialog.dismiss()).setPositiveButton("确认", (dialogInterface, i) -> {
                            post(TAG, LOGIN_OUT, ApiManager.getInstance().getApiService().loginOut(), Activity_Seting.this,true);
                        }).setCancelable(false).create();
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();

                break;
        }
    }

    /**
     * Shows the sync labels in a CircleDialog limited by setMaxHeight(.7f). Tapping a label sends
     * the matching download request; the response is handled later in onHttpSuccess and mHandler,
     * not here.
     */
    private void showOption(List<String> items) {
        new CircleDialog.Builder()
                .configDialog(params -> {
                    params.backgroundColorPress = Color.CYAN;
                    params.animStyle = R.style.dialogWindowAnim;
                })
                .setMaxHeight(.7f)
                .configItems(params -> {
                    params.itemHeight = 120;
                    params.textSize = 40;
                    params.textColor = getResources().getColor(R.color.black);
                })
                .setItems(items, (parent, itemView, position, id) -> {
                    switch (position) {
                        case 0:
                            post(TAG, CITYAREA, ApiManager.getInstance().getApiService().getCityArea(), this,true);
                            break;
                        case 1:
                            post(TAG, MEDIAFORM, ApiManager.getInstance().getApiService().getMediaForm(), this,true);
                            break;
                        case 2:
                            post(TAG, MEDIACLASSIFICATION, ApiManager.getInstance().getApiService().getMediaClassification(), this,true);
                            break;
                        case 3:
                            post(TAG, HMFL, ApiManager.getInstance().getApiService().getHmfl(), this,true);
                            break;
                        case 4:
                            post(TAG, ADCATEGORY, ApiManager.getInstance().getApiService().getAdCategory(), this,true);
                            break;
                        default:
                            break;
                    }
                })
                .setNegative("取消", null)
                .show(getSupportFragmentManager());
    }

    /**
     * Mode 1 quits and mode 2 switches account. Confirming in either mode finishes every activity
     * tracked by ActivityCollector, and only mode 2 then opens the login screen. The lambda
     * parameters are named i12 and i1 because Java forbids a lambda parameter from reusing the
     * enclosing parameter name i.
     */
    private void exitApp(int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Seting.this);
        mDialog = builder
                .setTitle(i == 1 ? "退出应用" : "切换账号")
                .setMessage(i == 1 ? "应用即将退出,请确认!" : "是否切换账号,请确认!")
                .setNegativeButton("取消", (dialogInterface, i12) -> mDialog.dismiss()).setPositiveButton("退出", (dialogInterface, i1) -> {
                    ActivityCollector.finishAll();
                    if (i == 2) {
                        LoginActivity.startLoginActivity(Activity_Seting.this);
                    }
                }).setCancelable(false).create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * Runs for each successful request and only packs the payload into a Message; the database
     * work happens in mHandler. For logout it carries the server message instead of the content.
     */
    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        Message msg = Message.obtain();
        switch (result.requestCode) {
            case MEDIAFORM:
                msg.obj = result.content;
                msg.what = 1;
                Log.d("TAG", "MEDIAFORM" + result.toString());
                break;
            case HMFL:
                msg.obj = result.content;
                msg.what = 3;
                LogUtil.i(TAG, "HMFL" + result.toString());
                break;
            case MEDIACLASSIFICATION:
                msg.obj = result.content;
                msg.what = 2;
                LogUtil.i("TAG", "MEDIACLASSIFICATION" + result.toString());
                break;
            case CITYAREA:
                msg.obj = result.content;
                msg.what = 0;
                break;
            case ADCATEGORY:
                msg.obj = result.content;
                LogUtil.i("TAG", "ADCATEGORY" + result.toString());
                msg.what = 4;
                break;

            case LOGIN_OUT:
                msg.obj = result.message;
                msg.what = 5;
                break;
        }
        // Hands off to mHandler, so the table rewrite, toast and navigation run on the Looper the
        // handler was bound to.
        mHandler.sendMessage(msg);
    }

    @Override
    public void onHttpError(int requestCode, int errorCode, String message) {

    }

    /**
     * Created without a Looper argument while the activity is being constructed, so it binds to
     * the main thread's Looper. Each of what 0 to 4 deletes every row of one table before saving
     * the fresh list, so the local copy ends up holding only the rows just returned rather than
     * old plus new ones.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Delete.table(CityArea.class);//更新数据,先删除,再插入
                    // The same request code that selected this branch is passed to saveDate
                    // together with the unchecked List.
                    DatabaseSaveMethod.saveDate(CITYAREA, mSharedPreferencesHelper, (List) msg.obj);
                    Log.d("TAG", msg.obj + "");
                    CommonUtil.showToast("数据更新成功");
                    break;
                case 1:
                    Delete.table(MediaForm.class);//更新数据,先删除,再插入
                    DatabaseSaveMethod.saveDate(MEDIAFORM, mSharedPreferencesHelper, (List) msg.obj);
                    CommonUtil.showToast("数据更新成功");
                    break;
                case 2:
                    Delete.table(MediaClassification.class);//更新数据,先删除,再插入
                    DatabaseSaveMethod.saveDate(MEDIACLASSIFICATION, mSharedPreferencesHelper, (List) msg.obj);
                    CommonUtil.showToast("数据更新成功");
                    break;
                case 3:
                    Delete.table(HuaMianFenLei.class);//更新数据,先删除,再插入
                    DatabaseSaveMethod.saveDate(HMFL, mSharedPreferencesHelper, (List) msg.obj);
                    CommonUtil.showToast("数据更新成功");
                    break;
                case 4:
                    // Same delete-then-insert refresh as the cases above, for ad categories.
                    Delete.table(AdCategory.class);
                    DatabaseSaveMethod.saveDate(ADCATEGORY, mSharedPreferencesHelper, (List) msg.obj);
                    CommonUtil.showToast("数据更新成功");
                    break;
                // Logout succeeded: the activity stack is cleared and the login screen opens, the
                // same steps as the switch-account path in exitApp.
                case 5:
                    ActivityCollector.finishAll();
                    LoginActivity.startLoginActivity(Activity_Seting.this);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run afterwards; it is not
            // overridden here.
            return false;
        }
    });

}
