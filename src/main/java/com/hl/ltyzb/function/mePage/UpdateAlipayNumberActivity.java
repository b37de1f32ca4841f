/*
 * Lets the signed-in user change the Alipay account stored for them. onCreate reads the user id
 * from the "userDateSet" preferences and loads the matching UserDate record. The button posts the
 * typed account under UPDATEALIPAYNUMBER, and onHttpSuccess writes the value the server returns
 * into that same record, saves it and closes the screen.
 */
package com.hl.ltyzb.function.mePage;

import android.os.Bundle;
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
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;

public class UpdateAlipayNumberActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout title_back;
    private TextView title_name;
    private EditText updateALiPayNumEdit;
    private Button updateAliPayBtn;
    private SharedPreferencesHelper mSharedPreferencesHelper;
    private String userId;
    private static final String TAG = "UpdateAlipayNumberActivity";
    /**
     * Request code given to post and matched against result.requestCode in onHttpSuccess, so
     * responses carrying any other code are ignored here.
     */
    private final int UPDATEALIPAYNUMBER = 10035;
    private UserDate userDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_alipay_number);
        initView();
        mSharedPreferencesHelper = new SharedPreferencesHelper(this,"userDateSet");
        userId = mSharedPreferencesHelper.getSharedPreference("userid","").toString();
        // Cached for the whole screen; onHttpSuccess changes and saves this same object rather
        // than loading it again.
        userDate = DatabaseSaveMethod.getUserInfo(userId);
    }

    private void initView(){
        title_back = findViewById(R.id.title_back);
        title_name = findViewById(R.id.title_name);
        title_name.setText(getResources().getText(R.string.update_alipay_num_text));
        title_back.setOnClickListener(this);
        updateAliPayBtn = findViewById(R.id.update_alipay_num_button);
        updateAliPayBtn.setOnClickListener(this);
        updateALiPayNumEdit = findViewById(R.id.update_alipay_num_edit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.update_alipay_num_button:
                // Whitespace-only input counts as empty and stops here with a toast; otherwise the
                // untrimmed text is what gets sent.
                if(updateALiPayNumEdit.getText().toString().trim().length()==0) {
                    CommonUtil.showToast("支付宝账号不可为空");
                    return;
                }
                post(TAG, UPDATEALIPAYNUMBER, ApiManager.getInstance().getApiService().
                        updateAliPayNum(updateALiPayNumEdit.getText().toString()), this, true);
                break;
            default:
                break;
        }
    }

    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        // Only code "1" updates the local record; any other code just shows the server message and
        // keeps the screen open for another try.
        if(result.requestCode == UPDATEALIPAYNUMBER){
            if ("1".equals(result.code)) {
                CommonUtil.showToast(result.message);
                // The value saved is the server's content, not the edit text, so content must be
                // non-null here or toString throws.
                userDate.payName = result.content.toString(); // 更新成功后，手动更新一份支付宝账户
                userDate.save();
                finish();
            }else {
                CommonUtil.showToast(result.message);
            }
        }
    }

    /**
     * Failed requests are not reported on this screen, which stays open with no message.
     */
    @Override
    public void onHttpError(int requestCode, int errorType, String errorMsg) {

    }
}
