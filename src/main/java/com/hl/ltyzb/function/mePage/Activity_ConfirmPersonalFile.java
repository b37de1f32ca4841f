/*
 * Lets the user review and complete the PersonalFileUser handed over from the certificate screen,
 * then submits it with both ID card photos as a multipart request. Each EditText is bound one way
 * to a field of that object through a TextWatcher, so the object, not the views, is what gets
 * validated and sent. The locally stored user record, looked up by the userid kept in shared
 * preferences, is updated only after the server answers with the success code, and then the screen
 * closes.
 */
package com.hl.ltyzb.function.mePage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.BankCardInfoBean;
import com.hl.ltyzb.beans.PersonalFileUser;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.beans.UserDate;
import com.hl.ltyzb.beans.UserDate_Table;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.request_parameters.RequestMap;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;
import com.raizlabs.android.dbflow.sql.language.SQLite;

public class Activity_ConfirmPersonalFile extends BaseActivity implements android.view.View.OnClickListener {

    private EditText personal_name;
    private EditText personal_sex;
    private EditText personal_birthday;
    private EditText personal_numb;
    private EditText personal_addr;
    private EditText personal_zfbnumb;
    private Button personal_request_btn;
    private LinearLayout title_back;
    private TextView title_name;
    private PersonalFileUser mPersonalFileUser;

    private static final String TAG = "ConfirmPersonalFileActi";
    private final int CONFIRMPERSONALFILE_CODE=11000;
    private SharedPreferencesHelper mSharedPreferencesHelper;
    private String userid;
    private EditText personal_banknumb;
    private UserDate mUserDate;
    private EditText personBankName;
    private EditText personBankSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_personal_file);
        mSharedPreferencesHelper = new SharedPreferencesHelper(this, "userDateSet");
        userid = mSharedPreferencesHelper.getSharedPreference("userid", "").toString();
        // querySingle can return null, for example with the empty default userid; onHttpSuccess
        // checks for that before saving.
        mUserDate = SQLite.select()
                .from(UserDate.class)
                .where(UserDate_Table.id.eq(userid))
                .querySingle();
        // Must be read before initListener and initDates, whose watchers and setText calls write
        // into this object.
        mPersonalFileUser = (PersonalFileUser) getIntent().getSerializableExtra("PersonalFileUser");
        // Order matters: views first, then listeners, then initDates. Its setText calls fire the
        // watchers, so each trimmed displayed value is written back into mPersonalFileUser.
        initViews();
        initListener();
        initDates();
    }

    /**
     * Each watcher acts only in afterTextChanged, copying the trimmed text into one field of
     * mPersonalFileUser; nothing is validated while typing.
     */
    private void initListener() {
        title_back.setOnClickListener(this);
        personal_request_btn.setOnClickListener(this);
        personal_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPersonalFileUser.name=s.toString().trim();
            }
        });
        personal_sex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPersonalFileUser.gender=s.toString().trim();

            }
        });
        personal_birthday.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPersonalFileUser.birthday=s.toString().trim();

            }
        });
        personal_numb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPersonalFileUser.idNumber=s.toString().trim();

            }
        });
        personal_addr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPersonalFileUser.address=s.toString().trim();

            }
        });
        personal_zfbnumb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPersonalFileUser.zfb=s.toString().trim();

            }
        });
        personal_banknumb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPersonalFileUser.bankcard = s.toString().trim();
                // Once six or more characters are entered, the bank name field is filled from
                // BankCardInfoBean; shorter input leaves it as it was.
                if (s.length() >= 6){
                    BankCardInfoBean cardInfoBean = new BankCardInfoBean(s.toString());
                    personBankName.setText(cardInfoBean.getBankName());
                }
            }
        });
    }

    private void initDates() {
        personal_name.setText(mPersonalFileUser.name);
        personal_sex.setText(mPersonalFileUser.gender);
        personal_birthday.setText(mPersonalFileUser.birthday);
        personal_numb.setText(mPersonalFileUser.idNumber);
        personal_addr.setText(mPersonalFileUser.address);
        personal_zfbnumb.setText(mPersonalFileUser.zfb);
        personal_banknumb.setText(mPersonalFileUser.bankcard);
    }

    private void initViews() {
        title_back = findViewById(R.id.title_back);
        title_name = findViewById(R.id.title_name);
        personal_name = findViewById(R.id.personal_name);
        personal_sex = findViewById(R.id.personal_sex);
        personal_birthday = findViewById(R.id.personal_birthday);
        personal_numb = findViewById(R.id.personal_numb);
        personal_addr = findViewById(R.id.personal_addr);
        personal_zfbnumb = findViewById(R.id.personal_zfbnumb);
        personal_request_btn = findViewById(R.id.personal_request_btn);
        personal_banknumb = findViewById(R.id.personal_banknumber);
        title_name.setText("信息确认");
        personBankName = findViewById(R.id.person_bank_name);
        // The sub-branch field has no watcher; onClick reads it directly on submit.
        personBankSub = findViewById(R.id.person_bank_name_sub);
    }

    public static void startConfirmPersonalFile(Context context,PersonalFileUser mPersonalFileUser){
        Intent intent = new Intent(context,Activity_ConfirmPersonalFile.class);
        intent.putExtra("PersonalFileUser",mPersonalFileUser);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.personal_request_btn:
                // Checks zfb, bank card and sub-branch in that order and shows only the first
                // missing one. When all are present, bank name and sub-branch are joined with no
                // separator into openBank, so name A and sub-branch B give AB.
                String bankClassName = personBankName.getText().toString();
                String bankRealName = personBankSub.getText().toString();
                String msg = null;
                if (StringUtils.isEmpty(mPersonalFileUser.zfb)) {
                    msg = "请填写支付宝账号！";
                } else if (StringUtils.isEmpty(mPersonalFileUser.bankcard)) {
                    msg = "请填写银行卡号";
                } else if (StringUtils.isEmpty(personBankSub.getText().toString())) {
                    msg = "请填写所属支行";
                }
                if (msg == null) {
                    mPersonalFileUser.openBank = bankClassName + bankRealName;
                    creatConfirmPersonalFile(mPersonalFileUser);
                } else {
                    Show(msg);
                }
                break;
        }
    }

    /**
     * Sends the form fields plus the front and back photo paths as multipart parts named sfzimage
     * and sfzfimage. It passes this activity and request code CONFIRMPERSONALFILE_CODE to post,
     * and the answer arrives in onHttpSuccess or onHttpError.
     */
    private void creatConfirmPersonalFile(PersonalFileUser personalFileUser) {
        post(TAG, CONFIRMPERSONALFILE_CODE, ApiManager.getInstance().getApiService().savePersonalFiles(
                RequestMap.savePersonalFile(personalFileUser),
                RequestMap.toRequestMultipartBody(personalFileUser.zhengmian,"sfzimage"),
                RequestMap.toRequestMultipartBody(personalFileUser.beimian,"sfzfimage")
                ), this, true);
    }


    @Override
    public <T> void onHttpSuccess(Result<T> responseBean) {
        LogUtil.i(TAG,responseBean.toString());
        Show(responseBean.message);
        // The server message is shown whatever the code. Only the literal success code updates the
        // local record and closes the screen, so any other code leaves the form open for another
        // try.
        if ("success".equals(responseBean.code)) {
            if (mUserDate != null) {
                // Sets the stored user's shzt to 3 and copies zfb and name from the submitted
                // object; skipped when no local record matched userid.
                mUserDate.shzt = "3";
                mUserDate.payName = mPersonalFileUser.zfb;
                mUserDate.realName = mPersonalFileUser.name;
                mUserDate.save();
            }
            finish();
        }

    }

    /**
     * Errors are only logged; nothing is shown and the form stays open with its values.
     */
    @Override
    public void onHttpError(int type, int responseCode, String msg) {
        LogUtil.i(TAG,msg);
    }

}
