/*
 * Checks a phone verification code before opening an edit screen chosen by the caller. initData
 * reads pageCode and phoneNum from the launching Intent and loads the stored user. Pressing the
 * get-code button starts a 60-second countdown on that button and posts an SMS request. A reply
 * with code "1" stores its message as the expected code in smsCode. Pressing next compares the
 * trimmed input with smsCode. On a match it sends sendCode through mHandler, which opens the
 * screen named by pageCode and finishes.
 */
package com.hl.ltyzb.function.mePage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.beans.UserDate;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.utiliy.MyCountDownTimer;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;

/**
 * 输入验证码界面
 */
public class ConfirmPhoneCodeActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout titleBack;
    private TextView titleName;
    private TextView confirmPhoneText;
    private EditText confirmPhoneCodeEdit;
    private Button confirmGetCodeBtn,confirmNextBtn;
    private SharedPreferencesHelper mSharedPreferencesHelper;
    private UserDate userDate;
    private String confirmNumCode,pageCode,phoneNum,userId;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_phone_code);
        // initData must run first because initView writes phoneNum into the text view.
        initData();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        titleBack = findViewById(R.id.title_back);
        titleBack.setOnClickListener(this);
        titleName = findViewById(R.id.title_name);
        titleName.setText(getResources().getText(R.string.confirm_phone_title));
        confirmPhoneText = findViewById(R.id.confirm_phone_number);
        confirmPhoneCodeEdit = findViewById(R.id.confirm_phone_verification_code);
        confirmGetCodeBtn = findViewById(R.id.confirm_phone_getCode_btn);
        confirmGetCodeBtn.setOnClickListener(this);
        confirmNextBtn = findViewById(R.id.confirm_next_btn);
        confirmNextBtn.setOnClickListener(this);

        confirmPhoneText.setText(phoneNum);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        pageCode = getIntent().getStringExtra("pageCode");
        phoneNum = getIntent().getStringExtra("phoneNum");
        mSharedPreferencesHelper = new SharedPreferencesHelper(ConfirmPhoneCodeActivity.this, "userDateSet");
        // The user id comes from the "userDateSet" preferences under "userid", with "" when it is
        // absent. It is used to load the UserDate whose payName is forwarded later.
        userId = mSharedPreferencesHelper.getSharedPreference("userid", "").toString();
        userDate = DatabaseSaveMethod.getUserInfo(userId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.confirm_phone_getCode_btn:
                getPhoneConfirmCode();
            break;
            case R.id.confirm_next_btn:
                // The empty check runs first because smsCode starts as "". Without it, blank input
                // would match before any code has arrived.
                if (confirmPhoneCodeEdit.getText().toString().trim().isEmpty()){
                    Show("请输入验证码!");
                } else if (confirmPhoneCodeEdit.getText().toString().trim().equals(smsCode)) {
                    mHandler.sendEmptyMessage(sendCode);
                } else {
                    Show("您输入的验证码不正确，请重新输入！");
                }
                break;
        }
    }

    /**
     * These are what values for mHandler. GETSMSCODE is the request code the SMS call is posted
     * with.
     */
    protected final int getCode = 1;
    protected final int sendCode = 2;
    private final int GETSMSCODE = 10043;
    //发到该手机号的验证码
    private String smsCode = "";

    /**
     * The callback runs on the looper of the thread that builds the activity. Returning false also
     * lets the Handler's default handleMessage see each message.
     */
    Handler mHandler = new Handler(message -> {
        switch(message.what){
            case getCode:
                Show("获取成功");
                break;
            case sendCode:
                Show("验证成功");
                // An unrecognised pageCode starts no screen, but the finish below still closes
                // this one.
                if ("UpdateAlipayNumberActivity".equals(pageCode)) {
                    intent = new Intent(ConfirmPhoneCodeActivity.this,UpdateAlipayNumberActivity.class);
                    startActivity(intent);
                }else if ("Activity_Certificates".equals(pageCode)){
                    intent = new Intent(ConfirmPhoneCodeActivity.this,Activity_Certificates.class);
                    intent.putExtra("title_name","自助完善个人信息");
                    // The user's payName is forwarded as "zfb_numb" for the certificates screen.
                    intent.putExtra("zfb_numb",userDate.payName);
                    startActivity(intent);
                }else if ("UpdateBankNumberActivity".equals(pageCode)){
                    intent = new Intent(ConfirmPhoneCodeActivity.this,UpdateBankNumberActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
                default:
                    break;
        }
        return false;
    });

    private void getPhoneConfirmCode() {
        if ("UpdateAlipayNumberActivity".equals(pageCode)) {
            confirmNumCode = "16347817";
        }else if ("Activity_Certificates".equals(pageCode)){
            confirmNumCode = "16347818";
        }else if ("UpdateBankNumberActivity".equals(pageCode)){
            confirmNumCode = "1722467";
        }
        // The timer gets a 60000 ms total, 1000 ms ticks and the get-code button. It starts before
        // the request is posted, whatever the result turns out to be.
        MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000L, 1000L, confirmGetCodeBtn);
        myCountDownTimer.start();
        post("ConfirmPhoneCodeActivity", GETSMSCODE, ApiManager.getInstance().getApiService().smsCode(phoneNum), this, false);
    }

    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        // Only code "1" counts as success. In that case message carries the code to compare
        // against; otherwise message is shown to the user as text.
        if ("1".equals(result.code)) {
            smsCode = result.message;
            mHandler.sendEmptyMessage(getCode);
        } else {
            Show(result.message);
        }
    }

    @Override
    public void onHttpError(int requestCode, int responseCode, String message) {
        // Network failures only show the message. smsCode keeps its previous value.
        Show(message);
    }
}
