/*
 * Lets the user change the bank card tied to their account. onCreate builds the views, then
 * initData loads the UserDate record for the id kept in the "userDateSet" preferences. While the
 * card number is typed, a TextWatcher fills the bank-name field from the digits. The button checks
 * the fields, joins bank name and branch, and posts them with the stored real name under
 * UPDATEBANKNUMBER. onHttpSuccess copies the card number the server returns into the cached
 * record, saves it and closes.
 */
package com.hl.ltyzb.function.mePage;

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
import com.hl.ltyzb.beans.BankCardInfoBean;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.beans.UserDate;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.utiliy.CommonUtil;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;

public class UpdateBankNumberActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout title_back;
    private TextView title_name;
    private EditText updateBankNumEdit;
    private Button updateBankNumBtn;
    private EditText updateBankName;
    private EditText updateBankSub;
    private SharedPreferencesHelper mSharedPreferencesHelper;
    private String userId;
    private static final String TAG = "UpdateBankNumberActivity";
    private final int UPDATEBANKNUMBER = 10040;
    private UserDate userDate;
    /**
     * Working copies of the form, refreshed from the fields on every button press; openBank holds
     * the bank name followed by the branch.
     */
    private String bankCarNum = "";
    private String openBankName = "";
    private String openBankSub = "";
    private String openBank = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_bank_number);
        initView();
        initData();

    }

    private void initView(){
        title_back = findViewById(R.id.title_back);
        title_name = findViewById(R.id.title_name);
        title_name.setText(getResources().getText(R.string.update_bank_num_text));
        title_back.setOnClickListener(this);
        updateBankNumEdit = findViewById(R.id.update_bank_num_edit);
        updateBankNumBtn = findViewById(R.id.update_bank_num_button);
        updateBankNumBtn.setOnClickListener(this);
        updateBankName = findViewById(R.id.update_bank_name);
        updateBankSub = findViewById(R.id.update_bank_name_sub);
        updateBankNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lookup starts at six characters and reruns on every later edit, so typing a
                // 16-digit number runs it eleven times, for lengths 6 through 16. Below six
                // characters the name field keeps whatever it last held.
                if(s.length()>=6){
                    BankCardInfoBean bean = new BankCardInfoBean(s.toString());
                    // Overwrites any bank name the user typed whenever the number field changes
                    // again.
                    updateBankName.setText(bean.getBankName());
                }
            }
        });
    }

    private void initData(){
        mSharedPreferencesHelper = new SharedPreferencesHelper(this,"userDateSet");
        userId = mSharedPreferencesHelper.getSharedPreference("userid","").toString();
        userDate = DatabaseSaveMethod.getUserInfo(userId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.update_bank_num_button:
                String msg = null;
                bankCarNum = updateBankNumEdit.getText().toString().trim();
                openBankName = updateBankName.getText().toString().trim();
                openBankSub = updateBankSub.getText().toString().trim();

                // Only card number and branch are required; an empty bank name is allowed, and
                // then openBank is just the branch text. When both are empty the card-number
                // message wins, so one toast names one field.
                if (bankCarNum.length() == 0) {
                    msg = "银行卡号不可为空";
                }  else if (openBankSub.length() == 0) {
                    msg = "所属支行不可为空";
                }
                if(msg == null){
                    // Plain concatenation with no separator: name "ABC Bank" and branch "East
                    // Branch" give "ABC BankEast Branch".
                    openBank = openBankName + openBankSub;
                    // userDate.realName comes from the record loaded in initData, so that record
                    // must be non-null by the time the button is pressed.
                    post(TAG, UPDATEBANKNUMBER, ApiManager.getInstance().getApiService().
                            updateUserBankcardInfo(bankCarNum, userDate.realName,openBank), this, true);
                }else {
                    CommonUtil.showToast(msg);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        if(result.requestCode == UPDATEBANKNUMBER){
            if ("1".equals(result.code)) {
                CommonUtil.showToast(result.message);
                // The card number saved is whatever the server returns in content, not the typed
                // value.
                userDate.bankcard = result.content.toString(); // 更新成功后，手动更新一份银行卡号
                userDate.save();
                finish();
            }else {
                CommonUtil.showToast(result.message);
            }
        }
    }

    /**
     * Network failures are not reported on this screen.
     */
    @Override
    public void onHttpError(int requestCode, int errorType, String errorMsg) {

    }
}
