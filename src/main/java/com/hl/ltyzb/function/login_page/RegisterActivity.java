/*
 * Registration screen that collects a phone number, password, optional name and optional referrer
 * phone, requests an SMS code and submits the account. Focus listeners check each field when it
 * loses focus, set a pass flag and show a success or error icon; tapping an icon clears its field
 * only while that flag is false. Tapping the code button records phoneStr and posts a code
 * request, whose reply message becomes smsCode. Tapping register runs verification(), the
 * agreement checkbox and a comparison of smsCode with the typed code before registerUser() posts
 * the form. Both network callbacks dismiss the dialog, and a successful registration closes the
 * screen.
 */
package com.hl.ltyzb.function.login_page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.blankj.utilcode.util.RegexUtils;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hl.ltyzb.utiliy.MyCountDownTimer;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "RegisterActivity";
    private Button getCode_btn;
    private TextView gologin;
    private EditText phone_number, password, name, recommend, verification_code;
    private LinearLayout title_back;
    private Button register_btn;
    private ImageView phone_number_img, password_img, name_img, recommend_img;
    private CheckBox register_iknow;
    private TextView register_user_protocol;
    /**
     * Request codes passed to post() and matched on vResult.requestCode in onHttpSuccess; they
     * only need to differ from each other.
     */
    private final int REGISTER_USER = 10081;
    /**
     * Trimmed phone field text from the latest code-button tap, set even when the format check
     * then fails; registerUser() sends it as the login name.
     */
    private String phoneStr;
    private final int REGISTER_USER_SMS_CODE = 11024;

    /**
     * Each flag becomes true only after its focus check passes, and is reset when the field is
     * left empty; a false flag lets the matching icon click clear the field.
     */
    private boolean phoneFlag = false;
    private boolean passwordFlag = false;
    private boolean nameFlag = false;
    private boolean recommendFlag = false;
    private String phoneNum = "";
    protected final int getCode = 1;
    protected final int sendCode = 2;
    private LoadingDailog dialog = null;
    /**
     * Filled from the message of a successful code response; while empty, the register click
     * always rejects the typed code.
     */
    private String smsCode = "";
    /**
     * Raw, untrimmed text of the code field, refreshed on every edit by the TextWatcher.
     */
    private String userSmsCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initViews();
        initListener();
        // Both HTTP callbacks call dismiss() on this dialog, so it must exist before any request
        // can be posted from a click.
        dialog = createDialog("请稍后......", this);
    }

    private void registerUser() {
        Map<String, String> map = new HashMap<>();
        // The number comes from phoneStr, captured at code-request time, so editing the phone
        // field afterwards does not change the submitted login name.
        map.put("loginName", phoneStr);
        String nameStr = name.getText().toString().trim();
        // An empty or blank name falls back to the phone number, so the name entry is never empty.
        map.put("name", nameStr.isEmpty() ? phoneStr : nameStr);
        map.put("password", password.getText().toString().trim());
        map.put("loginRight", "2");
        post(TAG, REGISTER_USER, ApiManager.getInstance().getApiService().registerUser(map), this, true);
    }

    @Override
    public <T> void onHttpSuccess(Result<T> vResult) {
        dialog.dismiss();
        // Only a code of "1" counts as success; any other code shows the server message and leaves
        // the screen as it is.
        if (vResult.code.equals("1")) {
            switch (vResult.requestCode) {
                case REGISTER_USER:
                    finish();
                    break;
                case REGISTER_USER_SMS_CODE:
                    // The reply message is kept as the expected code, which the register click
                    // compares with userSmsCode.
                    smsCode = vResult.message;
                    break;
            }
        } else {
            Show(vResult.message);
        }
    }

    @Override
    public void onHttpError(int vRequestCode, int vResultCode, String vMsg) {
        Show(vMsg);
        dialog.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 添加各种监听器
     */
    private void initListener() {
        title_back.setOnClickListener(this);
        gologin.setOnClickListener(this);
        register_btn.setOnClickListener(this);
        getCode_btn.setOnClickListener(this);
        phone_number_img.setOnClickListener(this);
        register_user_protocol.setOnClickListener(this);

        password_img.setOnClickListener(this);
        name_img.setOnClickListener(this);
        recommend_img.setOnClickListener(this);
        //设置焦点监听
        phone_number.setOnFocusChangeListener((v, hasFocus) -> {
            String phone_numberStr = phone_number.getText().toString().trim();
            if (!hasFocus && !phone_numberStr.isEmpty()) {
                changePhoneEditStyle(phone_numberStr);
            } else {
                if (phone_numberStr.isEmpty()) {
                    phoneFlag = false;
                    phone_number_img.setImageBitmap(null);
                }
            }
        });

        password.setOnFocusChangeListener((v, hasFocus) -> {
            String passwordStr = password.getText().toString().trim();
            if (!hasFocus && !passwordStr.isEmpty()) {
                // The check is length below 6, so a password of exactly 6 characters passes, e.g.
                // "abc123" gets the success icon.
                if ((6 > passwordStr.length())) {
                    passwordFlag = false;
                    Show("请输入大于6位的密码");
                    password_img.setImageResource(R.drawable.error_btn);
                } else {
                    passwordFlag = true;
                    password_img.setImageResource(R.drawable.success_btn);
                }
            } else {
                if (passwordStr.isEmpty()) {
                    passwordFlag = false;
                    password_img.setImageBitmap(null);
                }
            }
        });
        recommend.setOnFocusChangeListener((v, hasFocus) -> {
            String recommendStr = recommend.getText().toString().trim();
            // The referrer is optional: an empty field shows no error and simply leaves
            // recommendFlag false.
            if (!hasFocus && !recommendStr.isEmpty()) {
                if (RegexUtils.isMobileExact(recommendStr)) {
                    recommendFlag = true;
                    recommend_img.setImageResource(R.drawable.success_btn);
                } else {
                    recommendFlag = false;
                    recommend_img.setImageResource(R.drawable.error_btn);
                    Show("电话号码输入有误！");
                }
            } else {
                if (recommendStr.isEmpty()) {
                    recommendFlag = false;
                    recommend_img.setImageBitmap(null);
                }
            }
        });
        verification_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updated on every change, so the register click always sees the current code
                // text.
                userSmsCode = s.toString();
            }
        });
    }

    /**
     * 修改手机格式后的图片显示
     *
     * @param phoneNumStr
     */
    private void changePhoneEditStyle(String phoneNumStr) {
        if (RegexUtils.isMobileExact(phoneNumStr)) {
            phoneFlag = true;
            phone_number_img.setImageResource(R.drawable.success_btn);
        } else {
            phoneFlag = false;
            phone_number_img.setImageResource(R.drawable.error_btn);
            Show("电话号码输入有误！");
        }
        LogUtil.i("RegisterActivity", "changePhoneEditStyle   :" + phoneFlag);
    }

    private void initViews() {
        getCode_btn = findViewById(R.id.getCode_btn);
        gologin = findViewById(R.id.gologin);
        TextView title_name = findViewById(R.id.title_name);
        phone_number = findViewById(R.id.phone_number);
        password = findViewById(R.id.password);
        name = findViewById(R.id.name);
        recommend = findViewById(R.id.recommend);
        verification_code = findViewById(R.id.verification_code);
        title_back = findViewById(R.id.title_back);
        register_btn = findViewById(R.id.register_btn);
        phone_number_img = findViewById(R.id.phone_number_img);
        password_img = findViewById(R.id.password_img);
        name_img = findViewById(R.id.name_img);
        recommend_img = findViewById(R.id.recommend_img);
        register_iknow = findViewById(R.id.register_iknow);
        register_user_protocol = findViewById(R.id.register_user_protocol);
        title_name.setText("免费注册账号");
    }

    public static void startRegisterActivity(Context vContext) {
        Intent intent = new Intent(vContext, RegisterActivity.class);
        vContext.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gologin:
                finish();
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.getCode_btn:
                phoneStr = phone_number.getText().toString().trim();
                // An invalid number shows an error and stops here, so no countdown starts and no
                // request is sent.
                if (!RegexUtils.isMobileExact(phoneStr)) {
                    Show("电话号码输入有误！");
                    break;
                }
                // The 60-second countdown with 1-second ticks starts before the request is posted
                // and runs whether or not the request succeeds.
                MyCountDownTimer vMyCountDownTimer = new MyCountDownTimer(60000, 1000, getCode_btn);
                vMyCountDownTimer.start();
                post(TAG, REGISTER_USER_SMS_CODE, ApiManager.getInstance().getApiService().smsCode(phoneStr), this, true);
                break;
            case R.id.register_btn:
                // Checks run in order: field validation, then the agreement checkbox, then the SMS
                // code match; the first failure shows its message and stops.
                if (!verification()) {
                    return;
                }
                if (register_iknow.isChecked()) {
                    // Both sides must match exactly; because userSmsCode is untrimmed, a code
                    // typed with a trailing space fails while verification() still passes.
                    if (!smsCode.isEmpty() && smsCode.equals(userSmsCode)) {
                        registerUser();
                    } else {
                        Show("您输入的验证码不正确，请重新输入！");
                        return;
                    }
                } else {
                    Show("您未查看并同意《用户注册协议》");
                    return;
                }
                break;
            case R.id.phone_number_img:
                // Only a failed or empty field is cleared; tapping the success icon keeps the
                // text.
                if (!phoneFlag) {
                    phone_number.setText("");
                }
                break;
            case R.id.register_user_protocol:
                UserProtocol_Activity.startUserProtocol(RegisterActivity.this, "乐拍赚用户协议", "file:///android_asset/user_xieyi.html");
                break;
            case R.id.password_img:
                if (!passwordFlag) {
                    password.setText("");
                }
                break;
            case R.id.recommend_img:
                if (!recommendFlag) {
                    recommend.setText("");
                }
                break;
            default:
                break;
        }

    }

    private boolean verification() {
        String codeStr = verification_code.getText().toString().trim();
        // The current phone field is checked here, not phoneStr; name and referrer are not checked
        // at submit time.
        if (!RegexUtils.isMobileExact(phone_number.getText().toString().trim())) {
            Show("请正确输入手机号！");
            return false;
        } else if (password.getText().toString().trim().length() < 6) {
            Show("请输入大于6位密码！");
            return false;
        } else if (codeStr.isEmpty()) {
            Show("请输入验证码！");
            return false;
        } else {
            return true;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
