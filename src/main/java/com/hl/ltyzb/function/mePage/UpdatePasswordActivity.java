/*
 * Changes the user's login password. initView wires the three password fields and adds a watcher
 * that shows a check icon on the confirm field when it matches the new password; initData sets the
 * title and opens the "userDateSet" preferences. The button runs its checks in a fixed order and,
 * when all pass, posts the stored user id with the old and new passwords under UPDATEPASSWORD.
 * onHttpSuccess always shows the server message and closes the screen only on code "1".
 */
package com.hl.ltyzb.function.mePage;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.utiliy.CommonUtil;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout title_back;
    private TextView title_name;
    private EditText update_old_pwd;
    private EditText update_new_pwd;
    private EditText update_confirm_pwd;
    private SharedPreferencesHelper mSharedPreferencesHelper;
    private Button updatePwdBtn;
    private static final String TAG = "Activity_UpdatePassWord";
    private final int UPDATEPASSWORD = 10026;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        initView();
        initData();
    }

    private void initView(){
        title_back = findViewById(R.id.title_back);
        title_name = findViewById(R.id.title_name);
        title_back.setOnClickListener(this);
        update_old_pwd = findViewById(R.id.update_old_password);
        update_new_pwd = findViewById(R.id.update_new_password);
        update_confirm_pwd = findViewById(R.id.update_confirm_password);
        updatePwdBtn = findViewById(R.id.update_pwd_button);
        updatePwdBtn.setOnClickListener(this);
        // Both icons get bounds from their minimum size because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, uses the bounds already set on each drawable.
        Drawable ok = getResources().getDrawable(R.drawable.update_pwd_ok_icon);
        Drawable pwd = getResources().getDrawable(R.mipmap.password);
        ok.setBounds(0,0,ok.getMinimumWidth(),ok.getMinimumHeight());
        pwd.setBounds(0,0,pwd.getMinimumWidth(),pwd.getMinimumHeight());
        update_confirm_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty confirm field changes nothing, so clearing it after a match leaves the
                // check icon showing.
                if(s.length()>0){
                    // Only edits to the confirm field rerun this; changing the new password
                    // afterwards does not refresh the icon, though the button still compares both
                    // fields.
                    if(s.toString().equals(update_new_pwd.getText().toString())){
                        update_confirm_pwd.setCompoundDrawables(pwd,null,ok,null);
                    }else {
                        update_confirm_pwd.setCompoundDrawables(pwd,null,null,null);
                    }
                }
            }
        });
    }

    private void initData(){
        title_name.setText(getResources().getText(R.string.setting_update_password));
        mSharedPreferencesHelper = new SharedPreferencesHelper(this,"userDateSet");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.update_pwd_button:
                // Checks stop at the first failure: old empty, new empty, new shorter than 6 (for
                // example "abc12", 5 characters), then new and confirm differ. length() counts raw
                // characters, so spaces count toward the six.
                if(update_old_pwd.length() == 0){
                    CommonUtil.showToast("旧密码不能为空");
                    return;
                }else if(update_new_pwd.length() == 0){
                    CommonUtil.showToast("新密码不能为空");
                    return;
                }else if(update_new_pwd.length() < 6){
                    CommonUtil.showToast("新密码不能少于6个字符");
                    return;
                }else if(!update_new_pwd.getText().toString().equals(update_confirm_pwd.getText().toString())){
                    CommonUtil.showToast("新密码和确认密码不一致");
                } else {
                    Map<String,String> params = new HashMap<>();
                    // The id is read from preferences on each press; an absent key is sent as an
                    // empty string.
                    params.put("id", mSharedPreferencesHelper.getSharedPreference("userid","").toString());
                    params.put("password",update_old_pwd.getText().toString());
                    params.put("newPassword",update_new_pwd.getText().toString());
                    post(TAG, UPDATEPASSWORD, ApiManager.getInstance().getApiService().updatePassWord(params), this, true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        // The toast comes before the code check, so the server's message appears both on success
        // and on rejection.
        if (result.requestCode == UPDATEPASSWORD) {
            CommonUtil.showToast(result.message);
            if ("1".equals(result.code)){
                finish();
            }

        }
    }

    @Override
    public void onHttpError(int requestCode, int errorType, String errorMsg) {

    }
}
