/*
 * Builds the "Me" tab. It reads the current user id from the "userDateSet" preferences and, when
 * the id is non-empty, loads that UserDate row with DBFlow. initViews uses the row to fill the
 * name and masked login, and to hide the withdrawal entry when tixianAuth is "0". Every entry row
 * sends its clicks to onClick, which opens the matching screen through that activity's static
 * start method, passing the host activity.
 */
package com.hl.ltyzb.function.mePage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hl.ltyzb.R;
import com.hl.ltyzb.beans.UserDate;
import com.hl.ltyzb.beans.UserDate_Table;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Objects;

public class Fragment_RB_Me extends Fragment implements View.OnClickListener {

    private static final String TAG = "Fragment_RB_Me";
    private FragmentActivity mActivity;
    private LinearLayout me_seting;
    private LinearLayout me_mysetting;
    private LinearLayout me_money;
    private LinearLayout me_date,me_jixiao,me_revoke,me_tuihui;
    private TextView me_name,me_userid,titleBarTitle;
    private ImageView me_img,title_bar_chose;
    private final int USERDATUM = 10013;
    private View mRb_me;
    private SharedPreferencesHelper mSharedPreferencesHelper;
    private UserDate mUser = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // requireNonNull makes a null inflater fail here with a NullPointerException rather than
        // later.
        mRb_me = Objects.requireNonNull(inflater).inflate(R.layout.fragment_rb_me,container,false);
        mActivity = getActivity();
        if (mActivity != null) {
            mSharedPreferencesHelper = new SharedPreferencesHelper(mActivity, "userDateSet");
        }
        // With an empty id the query is skipped and mUser stays null. The name fields then keep
        // their layout defaults and the withdrawal entry stays visible.
        String userId = mSharedPreferencesHelper.getSharedPreference("userid", "").toString();
        if (!userId.isEmpty()) {
            mUser = SQLite.select()
                    .from(UserDate.class).where(UserDate_Table.id.eq(userId))
                    .querySingle();
        }
        // initViews must run after mUser is loaded because it reads mUser. initListener must
        // follow it because it uses the views found there.
        initViews(mRb_me);
        initListener();


        return mRb_me;
    }

    private void initViews(View mRb_me) {

        me_seting = mRb_me.findViewById(R.id.me_seting);
        me_mysetting = mRb_me.findViewById(R.id.me_mysetting);
        me_money = mRb_me.findViewById(R.id.me_money);
        // The entry is hidden only when a user row exists and tixianAuth is exactly "0". A missing
        // user or any other value shows it.
        if (mUser != null && "0".equals(mUser.tixianAuth)){
            me_money.setVisibility(View.GONE);
        }else {
            me_money.setVisibility(View.VISIBLE);
        }
        me_name = mRb_me.findViewById(R.id.me_name);
        me_userid = mRb_me.findViewById(R.id.me_userid);
        me_img = mRb_me.findViewById(R.id.me_img);
        me_date = mRb_me.findViewById(R.id.me_date);//上传记录
        me_jixiao = mRb_me.findViewById(R.id.me_jixiao);
        me_revoke = mRb_me.findViewById(R.id.me_revoke);
        me_tuihui = mRb_me.findViewById(R.id.me_tuihui);
        title_bar_chose = mRb_me.findViewById(R.id.title_bar_chose);
        // This tab does not use the title bar's chooser icon, so it is hidden.
        title_bar_chose.setVisibility(View.GONE);
        titleBarTitle = mRb_me.findViewById(R.id.title_bar_title);
        titleBarTitle.setText(getActivity().getResources().getText(R.string.tab_me));
        if (mUser != null) {
            // The regex keeps the first three and last four digits of an 11-digit run and masks
            // the middle four. For example, "12345678901" becomes "123****8901". A string with no
            // such run is shown unchanged.
            me_name.setText(mUser.name);
            // 手机号中间四位打码
            me_userid.setText(mUser.loginName.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2"));
        }
    }

    private void initListener() {
        // All seven entries share this fragment as their listener, and onClick tells them apart by
        // view id.
        me_seting.setOnClickListener(this);
        me_mysetting.setOnClickListener(this);
        me_money.setOnClickListener(this);
        me_date.setOnClickListener(this);
        me_jixiao.setOnClickListener(this);
        me_tuihui.setOnClickListener(this);
        me_revoke.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case only starts another screen with mActivity. No data is passed from here.
        switch (v.getId()){
            /*设置*/
            case R.id.me_seting:
                Activity_Seting.startSeting(mActivity);
                break;
            /*个人资料*/
            case R.id.me_mysetting:
                Activity_MyDatum.startMyDatum(mActivity);
                break;
            /*提现*/
            case R.id.me_money:
                Activity_Money.startMoneyActivity(mActivity);
                break;
            /*上传记录*/
            case R.id.me_date:
                Activity_Media_Page.startMediaPage(mActivity);
                break;
                /*绩效*/
            case R.id.me_jixiao:
                Activity_JixiaoPage.startJixiaoPage(mActivity);
                break;
                /*退回媒体*/
            case R.id.me_tuihui:
                Activity_TuiHui.startTuiHuiActivity(mActivity);
                break;
            // Opens the revoked-media page.
            case R.id.me_revoke:
                Activity_Media_Revoke.startMeidaRevokePage(mActivity);
                break;
            default:
                break;
        }
    }
}
