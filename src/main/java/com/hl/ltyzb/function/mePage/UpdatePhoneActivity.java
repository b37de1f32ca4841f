/*
 * Moves the account to a new phone number after confirming a code sent to the old one. The old
 * number arrives as the "phoneNum" intent extra and is shown as text; the get-code button starts a
 * 60-second button timer and requests a code for that number under GETSMSCODE. The code returned
 * in the response message is kept in smsCode. Submitting compares the typed code with it and, on a
 * match, hands over to mHandler, which checks the new number and posts it under UPDATEPHONE; a
 * successful update writes the returned phone into the cached UserDate and closes.
 */
package com.hl.ltyzb.function.mePage;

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
import com.hl.ltyzb.utiliy.CommonUtil;
import com.hl.ltyzb.utiliy.MyCountDownTimer;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;

public class UpdatePhoneActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout titleBack;
    private TextView titleName;
    private TextView updatePhoneText;
    private EditText updatePhoneCodeEdit;
    private EditText updateNewPhoneEdit;
    private Button updatePhoneBtn;
    private Button updatePhoneGetCodeBtn;

    private SharedPreferencesHelper mSharedPreferencesHelper;
    private String userId;

    private static final String TAG = "UpdatePhoneActivity";
    private String oldPhoneNum;

    private UserDate userDate;
    /**
     * Message what values for mHandler, separate from the request codes used with post.
     */
    protected final int getCode = 1;
    protected final int sendCode = 2;
    private final int UPDATEPHONE = 10045;
    private final int GETSMSCODE = 10046;
    //发到原手机号的验证码
    private String smsCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_update_phone);
        initView();
        initData();
    }

    private void initView(){
        titleBack = findViewById(R.id.title_back);
        titleBack.setOnClickListener(this);
        titleName = findViewById(R.id.title_name);
        titleName.setText(getResources().getText(R.string.update_phone_btn_text));
        updatePhoneText = findViewById(R.id.update_phone_number);
        updatePhoneCodeEdit = findViewById(R.id.update_phone_verification_code);
        updateNewPhoneEdit = findViewById(R.id.update_new_phone);

        updatePhoneGetCodeBtn = findViewById(R.id.update_phone_getCode_btn);
        updatePhoneGetCodeBtn.setOnClickListener(this);

        updatePhoneBtn = findViewById(R.id.update_phone_btn);
        updatePhoneBtn.setOnClickListener(this);

        // Null if the launching intent lacks the extra; getForgetCode later reads the number back
        // from this text view.
        oldPhoneNum = getIntent().getStringExtra("phoneNum");
        updatePhoneText.setText(oldPhoneNum);
    }

    private void initData() {
        mSharedPreferencesHelper = new SharedPreferencesHelper(this,"userDateSet");
        userId = mSharedPreferencesHelper.getSharedPreference("userid","").toString();
        userDate = DatabaseSaveMethod.getUserInfo(userId);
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
     * Built while the activity is constructed on the main thread, so messages are handled there.
     * Returning false lets Handler's own handleMessage run too, which does nothing for a plain
     * Handler.
     */
    Handler mHandler = new Handler(message -> {
        switch (message.what){
            case getCode:
                Show("获取成功");
                break;
            case sendCode:
                String newPhoneNum = updateNewPhoneEdit.getText().toString();
                if(newPhoneNum.length() == 0) {
                    Show("新手机号不能为空");
                } else if(newPhoneNum.length() < 11){
                    Show("新手机号不正确");
                } else {
                    // The request carries only the new number. The code in updatePhoneCodeEdit was
                    // checked against smsCode before this message was sent.
                    post(TAG, UPDATEPHONE, ApiManager.getInstance().getApiService().updateUserPhoneInfo(newPhoneNum), this, true);
                }
                break;
            default:
                break;
        }
        return false;
    });

    private void getForgetCode(){
        oldPhoneNum = updatePhoneText.getText().toString().trim();
        // The timer starts before the request and runs its full 60000 ms in 1000 ms steps whether
        // or not the request succeeds; each press makes a new timer.
        MyCountDownTimer timeCount = new MyCountDownTimer(60000,1000, updatePhoneGetCodeBtn);
        timeCount.start();
        post(TAG, GETSMSCODE, ApiManager.getInstance().getApiService().smsCode(oldPhoneNum), this, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.update_phone_getCode_btn:
                getForgetCode();
                break;
            case R.id.update_phone_btn:
                String phoneCode = updatePhoneCodeEdit.getText().toString().trim();
                if (phoneCode.isEmpty()){
                    Show("请输入验证码!");
                } else if (phoneCode.equals(smsCode)) {
                    mHandler.sendEmptyMessage(sendCode);
                } else {
                    Show("您输入的验证码不正确，请重新输入！");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        if (result.requestCode == GETSMSCODE) {
            if ("1".equals(result.code)) {
                // The code is taken from message, not content.
                smsCode = result.message;
                mHandler.sendEmptyMessage(getCode);
            } else {
                CommonUtil.showToast(result.message);
            }
        } else if (result.requestCode == UPDATEPHONE) {
            if ("1".equals(result.code)) {
                // The saved phone is the server's content value, which must be non-null here.
                userDate.phone = result.content.toString();
                userDate.save();
                CommonUtil.showToast(result.message);
                finish();
            } else {
                CommonUtil.showToast(result.message);
            }
        }
    }

    @Override
    public void onHttpError(int requestCode, int errorType, String errorMsg) {
        // Failures of either request, code or update, show their error text.
        CommonUtil.showToast(errorMsg);
    }
}
