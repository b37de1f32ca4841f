/*
 * Runs the app's main screen: a bottom radio group of tabs, each showing one of seven fragments
 * that are all added to one container once and then toggled by show/hide. On create it reads the
 * user's preferences, loads the user record and decides which tabs appear and which one starts
 * selected. It also queues message 1 on mHandler, which runs initDate to request each reference
 * list not yet marked as stored, plus the user grade. onHttpSuccess turns each reply into a
 * handler message, and the handler saves lists through DatabaseSaveMethod or writes the grade into
 * preferences. The back key needs two presses within two seconds to finish.
 */
package com.hl.ltyzb.function;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.beans.UserDate;
import com.hl.ltyzb.beans.UserGrade;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.function.fragmentPages.RB_CartFragment_new;
import com.hl.ltyzb.function.gatherPage.RB_GatherFragment_new;
import com.hl.ltyzb.function.home_page.RB_HomeFragment_new;
import com.hl.ltyzb.function.mePage.Fragment_RB_Me;
import com.hl.ltyzb.function.mediaPage.RB_MediaFragment_new;
import com.hl.ltyzb.function.monitorPage.Fragment_RB_Monitor_new;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.report.ReportFragment;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class MainAcitivy extends BaseActivity {
    private static final String TAG = "MainAcitivy";

    protected TextView title_bar_title;
    protected ImageView title_bar_back;
    protected ImageView title_bar_chose;
    private NotificationManager notificationManager = null;
    private RadioGroup rbGroup;
    private RadioButton rbHome;
    private RadioButton rbMedia;
    private RadioButton rbGather;
    private RadioButton rbMonitor;
    private RadioButton rbCart;
    private RadioButton rbMe;
    private RadioButton rbReport;

    /**
     * Tab indices into fragmentList; they must match the order initFragments adds fragments, home
     * at 0 through report at 6, because showFragment compares its argument with the list index.
     */
    public static final int RBHOME = 0;
    public static final int RBMEDIA = 1;
    public static final int RBGATHER = 2;
    public static final int RBMONITOR = 3;
    public static final int RBCART = 4;
    public static final int RBME = 5;
    public static final int RBREPORT = 6;
    public static final int RBINSTA360 = 7;
    private Fragment home;
    private Fragment media;
    private Fragment gather;
    private Fragment monitor;
    private Fragment cart;
    private Fragment me;
    private Fragment report;
    private FragmentManager fragmentManager=null;
    private List<Fragment> fragmentList = null;

    /**
     * Read once in onCreate: fenLei "1" shows the home tab and makes it the start tab, and cjjc
     * "1" is needed to open the gather and monitor tabs.
     */
    String fenLei, cjjc;

    /**
     * Request codes handed to post and switched on again in onHttpSuccess to tell the replies
     * apart.
     */
    private final int GETUSERGRADE = 10102;//用户等级
    private final int MEDIAFORM = 10022;//媒介形式
    private final int HMFL = 10023;//画面分类
    private final int MEDIACLASSIFICATION = 10024;//媒体分类
    private final int AREAATTRIBUTE = 10025;//区域属性
    private final int ADCATEGORY = 10028;//广告类别
    private final int JIUCUO = 10029;//纠错
    private String  userId;
    private SharedPreferencesHelper mSharedPreferencesHelper;
    private UserDate userDate;

    /**
     * True only during the two seconds after a first back press; message 0 clears it.
     */
    private boolean extFlag=false;
    /**
     * Built while the activity is constructed on the main thread, so every message, including
     * those sent from onHttpSuccess, is handled on the main looper.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // what 0 resets the exit flag, 1 starts the data requests, 3 to 8 store one reference
            // list each, 9 stores the user grade.
            switch (msg.what) {
                case 0:
                    extFlag=false;
                    break;
                case 1:

                    // Arrives only after onCreate has returned, because onCreate queues it rather
                    // than calling initDate directly.
                    initDate();
                    break;
                case 3:

                    // Each list is stored under its own request code, so cases 3 to 8 differ only
                    // in which code is passed.
                    DatabaseSaveMethod.saveDate(MEDIAFORM, mSharedPreferencesHelper, (List) msg.obj);

                    break;
                case 4:

                    DatabaseSaveMethod.saveDate(MEDIACLASSIFICATION, mSharedPreferencesHelper, (List) msg.obj);

                    break;
                case 5:

                    DatabaseSaveMethod.saveDate(HMFL, mSharedPreferencesHelper, (List) msg.obj);

                    break;
                case 6:

                    DatabaseSaveMethod.saveDate(AREAATTRIBUTE, mSharedPreferencesHelper, (List) msg.obj);

                    break;
                case 7:

                    DatabaseSaveMethod.saveDate(ADCATEGORY, mSharedPreferencesHelper, (List) msg.obj);

                    break;
                case 8:

                    DatabaseSaveMethod.saveDate(JIUCUO, mSharedPreferencesHelper, (List) msg.obj);

                    break;
                case 9:

                    // A null grade leaves the stored "grade" and "parentIds" values as they were.
                    UserGrade userGrade = (UserGrade) msg.obj;
                    if (userGrade != null) {
                        mSharedPreferencesHelper.put("grade", userGrade.grade);
                        mSharedPreferencesHelper.put("parentIds", userGrade.parentIds);

                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    /**
     * Each reference list is requested only while its state flag in preferences is false (missing
     * counts as false). For example, if "AdCategoryState" is true, getAdCategory is skipped and
     * the other five still run.
     */
    private void initDate(){
        if(!(boolean) mSharedPreferencesHelper.getSharedPreference("MediaFormState", false)){
            post(TAG,MEDIAFORM, ApiManager.getInstance().getApiService().getMediaForm(),this,true);
        }
        if(!(boolean) mSharedPreferencesHelper.getSharedPreference("HuaMianFenLeiState", false)){
            post(TAG, HMFL, ApiManager.getInstance().getApiService().getHmfl(),this,true);
        }
        if(!(boolean) mSharedPreferencesHelper.getSharedPreference("MediaClassificationState", false)){
            post(TAG, MEDIACLASSIFICATION, ApiManager.getInstance().getApiService().getMediaClassification(),this,true);
        }
        if(!(boolean) mSharedPreferencesHelper.getSharedPreference("AdCategoryState", false)){
            post(TAG, ADCATEGORY, ApiManager.getInstance().getApiService().getAdCategory(),this,true);
        }
        if(!(boolean) mSharedPreferencesHelper.getSharedPreference("AreaAttributeState", false)){
            post(TAG, AREAATTRIBUTE, ApiManager.getInstance().getApiService().getAreaAttribute(),this,true);
        }
        if(!(boolean) mSharedPreferencesHelper.getSharedPreference("ErrorParam", false)){
            post(TAG, JIUCUO, ApiManager.getInstance().getApiService().getJiuCuo(),this,true);
        }
        // The grade is fetched on every call, with no stored flag to skip it.
        getUserGrade();
    }
    private void getUserGrade() {

        post(TAG, GETUSERGRADE, ApiManager.getInstance().getApiService().getUserGrade(),this,true);

    }

    @Override
    public <T> void onHttpSuccess(Result<T> requestResult) {
        // hand the result over to mHandler, which stores it
        LogUtil.i(TAG,"onHttpSuccess"+requestResult.toString());
        // If the request code matches no case, what stays 0, so the message only clears extFlag in
        // the handler.
        Message msg = Message.obtain();
        switch (requestResult.requestCode) {
            case GETUSERGRADE:
                msg.obj = requestResult.content;
                msg.what = 9;
                LogUtil.i(TAG, "GETUSERGRADE" + requestResult.toString());
                break;

            case MEDIAFORM:
                msg.obj = requestResult.content;
                msg.what = 3;
                LogUtil.i(TAG, "MEDIAFORM" + requestResult.toString());
                break;

            case HMFL:
                msg.obj = requestResult.content;
                msg.what = 5;
                LogUtil.i(TAG, "HMFL" + requestResult.toString());
                break;

            case MEDIACLASSIFICATION:
                msg.obj = requestResult.content;
                msg.what = 4;
                LogUtil.i(TAG, "MEDIACLASSIFICATION" + requestResult.toString());
                break;

            case AREAATTRIBUTE:
                msg.obj = requestResult.content;
                msg.what = 6;
                LogUtil.i(TAG, "AREAATTRIBUTE" + requestResult.toString());
                break;

            case ADCATEGORY:
                msg.obj = requestResult.content;
                msg.what = 7;
                LogUtil.i(TAG, "ADCATEGORY" + requestResult.toString());
                break;

            case JIUCUO:
                msg.obj = requestResult.content;
                msg.what = 8;
                LogUtil.i(TAG, "JIUCUO" + requestResult.toString());
                break;

        }
        // Sent rather than handled inline, so the saving work runs in the handler on the main
        // looper.
        mHandler.sendMessage(msg);
    }

    @Override
    public void onHttpError(int requestCode, int errorNo, String strMsg) {
        // Failures are only logged. A list whose flag is still false is requested again the next
        // time initDate runs.
        LogUtil.i(TAG,"onHttpError"+requestCode+errorNo+strMsg);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.i(TAG,"onCreate");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity);

        // Must come first, since the reads below and the handler cases all use this preferences
        // store.
        mSharedPreferencesHelper = new SharedPreferencesHelper(this, "userDateSet");

        fenLei = mSharedPreferencesHelper.getSharedPreference("fenLei", "0").toString();

        cjjc = mSharedPreferencesHelper.getSharedPreference("cjjc", "0").toString();
        userId=  mSharedPreferencesHelper.getSharedPreference("userid", "").toString();
        // showTables reads caijiAuth and jianceAuth from this record without a null check, so it
        // must exist for the stored user id.
        userDate = DatabaseSaveMethod.getUserInfo(userId);
        mHandler.sendEmptyMessage(1);
        fragmentManager = getSupportFragmentManager();

        initTitleBar();
        initViews();

        // Runs before initViewListener, so checking the start tab here fires no listener; the
        // start fragment's visibility comes from initFragments instead.
        showTables();

        initViewListener();
        initFragments();
        CheckVersionTask(1,null);


    }

    /**
     * Sets which tabs are visible and checks the start tab. Cart is always hidden and media, me
     * and report are always shown. Gather and monitor are hidden only when the user record's flag
     * is exactly "0".
     */
    private void showTables() {

        rbHome.setVisibility("1".equals(fenLei) ? View.VISIBLE : View.GONE);

        rbMedia.setVisibility( View.VISIBLE);

        // Home is visible only when fenLei is "1", so this picks the same start tab as
        // initTitleBar and initFragments.
        if(rbHome.getVisibility()== View.VISIBLE)
            rbHome.setChecked(true);
        else rbMedia.setChecked(true);

        rbGather.setVisibility("0".equals(userDate.caijiAuth) ? View.GONE : View.VISIBLE);

        rbMonitor.setVisibility("0".equals(userDate.jianceAuth) ? View.GONE : View.VISIBLE);

        rbMe.setVisibility(View.VISIBLE);

        rbCart.setVisibility( View.GONE);

        rbReport.setVisibility(View.VISIBLE);

    }


    /**
     * Must run before any title change, because changedTitle writes to title_bar_title.
     */
    private void initTitleBars() {
        title_bar_back = findViewById(R.id.title_bar_back);
        title_bar_chose = findViewById(R.id.title_bar_chose);
        title_bar_title =  findViewById(R.id.title_bar_title);
    }

    /**
     * Each of the seven fragments is added with tags "flag1" to "flag7". Only the start tab's
     * fragment is left visible: home when fenLei is "1", otherwise media. The list is filled only
     * when it is still null, so the first set of instances is what showFragment will use.
     */
    private void initFragments() {

        // Fragments restored from saved state are reused by tag instead of adding new ones.
        Fragment restored = fragmentManager.findFragmentByTag("flag1");
        // One tag lookup decides the case: when "flag1" exists, the other six fragments are also
        // taken from the manager by tag instead of being created.
        home = restored != null ? restored : new RB_HomeFragment_new();
        media = restored != null ? fragmentManager.findFragmentByTag("flag2") : new RB_MediaFragment_new();
        gather = restored != null ? fragmentManager.findFragmentByTag("flag3") : new RB_GatherFragment_new();
        monitor = restored != null ? fragmentManager.findFragmentByTag("flag4") : new Fragment_RB_Monitor_new();
        cart = restored != null ? fragmentManager.findFragmentByTag("flag5") : new RB_CartFragment_new();
        me = restored != null ? fragmentManager.findFragmentByTag("flag6") : new Fragment_RB_Me();
        report = restored != null ? fragmentManager.findFragmentByTag("flag7") : new ReportFragment();


        // Only the first call fills the list, so the indices stay tied to the fragments that were
        // added under the tags.
        if (fragmentList == null) {
            fragmentList = new ArrayList<Fragment>();
            fragmentList.add(home);
            fragmentList.add(media);
            fragmentList.add(gather);
            fragmentList.add(monitor);
            fragmentList.add(cart);
            fragmentList.add(me);
            fragmentList.add(report);

        }
        // Restored fragments are already attached, and their hidden state was restored with them,
        // so adding them again is skipped.
        if (restored != null)
            return;

        FragmentTransaction trc = fragmentManager.beginTransaction();
        if ("1".equals(fenLei))
            trc.add(R.id.fragment_body, home, "flag1");
        else trc.add(R.id.fragment_body, home, "flag1").hide(home);

        trc.add(R.id.fragment_body, media, "flag2")
                .add(R.id.fragment_body, gather, "flag3").hide(gather)
                .add(R.id.fragment_body, monitor, "flag4").hide(monitor)
                .add(R.id.fragment_body, cart, "flag5").hide(cart)
                .add(R.id.fragment_body, me, "flag6").hide(me)
                .add(R.id.fragment_body, report, "flag7").hide(report);
        // Media is added shown by default, so it is hidden here when home is the start tab. This
        // leaves exactly one visible fragment in either case.
        if ("1".equals(fenLei))
            trc.hide(media);
        trc.commit();
    }

    private void initViews() {

        rbGroup = findViewById(R.id.rbGroup);
        rbHome = findViewById(R.id.rbHome);
        rbMedia =  findViewById(R.id.rbMedia);
        rbGather = findViewById(R.id.rbGather);
        rbMonitor = findViewById(R.id.rbMonitor);
        rbCart = findViewById(R.id.rbCart);
        rbMe = findViewById(R.id.rbMe);
        rbReport = findViewById(R.id.rbReport);
    }

    @Override
    protected void onResume() {
        LogUtil.i(TAG,"onResume");
        super.onResume();


    }

    /**
     * Sets the title to the start tab's name and puts the logo in the back-button image view.
     */
    protected void initTitleBar() {


        initTitleBars();
        // The title starts as the start tab's: home when fenLei is "1", otherwise media.
        setTileBarContent("1".equals(fenLei) ? R.id.rbHome : R.id.rbMedia);

        title_bar_back.setImageResource(R.mipmap.logo);
    }

    /**
     * Maps a tab's button id to its fixed title text; any other id leaves the title unchanged.
     */
    private void setTileBarContent(int id) {

        switch (id) {
            case R.id.rbCart:

                changedTitle("购物车");


                break;
            case R.id.rbGather:
                changedTitle("采集");

                break;
            case R.id.rbHome:
                changedTitle("主页");

                break;
            case R.id.rbMe:
                changedTitle("我的");

                break;
            case R.id.rbMedia:
                changedTitle("媒体");

                break;
            case R.id.rbMonitor:
                changedTitle("监测");

                break;
            case R.id.rbReport:
                changedTitle("举报");

                break;
            default:
                break;
        }
    }

    private void changedTitle(String title) {

        title_bar_title.setText(title);
    }

    private void initViewListener() {
        // Attached after showTables has checked the start tab, so only later selections by the
        // user reach the listener.
        rbGroup.setOnCheckedChangeListener(new RadioGroupCheckedChangeListener());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.i(TAG,"onKeyDown");
        // Returning true consumes the back key here, so exit() decides whether the activity
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        if (!extFlag) {
            // a second press within 2 seconds finishes the activity
            extFlag = true;
            Show("再按一次退出程序");
            // The delayed message 0 clears extFlag after 2000 ms, ending the window for the second
            // press.
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        LogUtil.i(TAG,"onBackPressed");
        finish();
    }

    /**
     * Switches the visible fragment and the title for the tab the user checked.
     */
    class RadioGroupCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {


        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            LogUtil.e("checkedid",""+checkedId);
            switch (checkedId) {
                case R.id.rbCart:
                    LogUtil.i(TAG,"R.id.rbCart");
                    showFragment(RBCART);
                    setTileBarContent(R.id.rbCart);
                    break;
                case R.id.rbGather:

                    LogUtil.i(TAG,"R.id.rbGather");
                    // Without cjjc "1" only a toast appears. The radio button still shows as
                    // checked, but the previous fragment and title stay on screen.
                    if("1".equals(cjjc)) {
                        showFragment(RBGATHER);
                        setTileBarContent(R.id.rbGather);
                    }else Show("没有开通采集功能");


                    break;
                case R.id.rbHome:
                    LogUtil.i(TAG,"R.id.rbMedia");
                    setTileBarContent(R.id.rbHome);
                    showFragment(RBHOME);

                    break;
                case R.id.rbMe:
                    LogUtil.i(TAG,"R.id.rbMe");
                    showFragment(RBME);
                    setTileBarContent(R.id.rbMe);

                    break;
                case R.id.rbMedia:
                    LogUtil.i(TAG,"R.id.rbMedia");
                    setTileBarContent(R.id.rbMedia);
                    showFragment(RBMEDIA);
                    break;
                case R.id.rbMonitor:
                    LogUtil.i(TAG,"R.id.rbMonitor");
                    // Monitor is gated on cjjc too, the same flag as gather, not on a flag of its
                    // own.
                    if("1".equals(cjjc)) {
                        showFragment(RBMONITOR);
                        setTileBarContent(R.id.rbMonitor);
                    }else Show("没有开通监测功能");

                    break;
                case R.id.rbReport:
                    LogUtil.i(TAG,"R.id.rbReport");
                    showFragment(RBREPORT);
                    setTileBarContent(R.id.rbReport);
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Shows the fragment at the given index and hides all the others in one transaction. For
     * example, RBMONITOR is 3, so fragmentList index 3 (monitor) is shown and indices 0–2 and 4–6
     * are hidden. fragmentList must already be filled by initFragments.
     */
    private void showFragment(int position) {

        FragmentTransaction ftc = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            if (position == i) {
                ftc.show(fragmentList.get(i));
            } else {
                ftc.hide(fragmentList.get(i));
            }
        }
        ftc.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG,"onDestroy");
    }

    /**
     * Opens this activity from any caller that has a Context, with no extras.
     */
    public static void startMain(Context context) {
        Intent intent = new Intent(context, MainAcitivy.class);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtil.i(TAG,"onSaveInstanceState");
        // The base call saves the attached fragments, which is what lets initFragments find them
        // again by tag after re-creation.
        super.onSaveInstanceState(outState);
    }
}
