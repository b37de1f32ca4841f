/*
 * Lets the user withdraw from an account balance. Each onStart requests the balance info. A
 * success reply passes through mHandler, which stores it, truncates the money to a whole number in
 * myMoney and writes that into the amount field. The field cannot be typed into, and its text
 * watcher normalizes the value and attaches the submit listener only for an amount from 0.01 up to
 * myMoney. Submitting checks the server status and a minimum of 10, sends the stored payName and
 * realName with the amount, and reloads the balance afterwards.
 */
package com.hl.ltyzb.function.mePage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.AmountOfCash;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.beans.UserDate;
import com.hl.ltyzb.beans.UserDate_Table;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;
import com.raizlabs.android.dbflow.StringUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

public class Activity_Put_Forward extends BaseActivity implements View.OnClickListener {
    private final static String TAG = "Activity_Put_Forward";
    private LinearLayout title_back;
    private TextView title_name;
    private TextView put_forward_all_txt,
            put_forward_accountnumber_txt, //账号
            put_forward_balance_txt, //余额
            put_forward_bank_money; //银行卡未付款金额

    private EditText put_forward_money_ext;
    private ImageView put_forward_clear_img; //清除文本框的内容
    private Button put_forward_btn; //提交按钮

    private SharedPreferencesHelper mSharedPreferencesHelper;
    private AmountOfCash mAmountOfCash;
    /**
     * onHttpSuccess and mHandler both match on this code to route the balance info.
     */
    private final int AMOUNTOFCASH = 11100; //货币info

    /**
     * A success under this code clears the amount field and triggers a new balance load.
     */
    private final int AMOUNTOFCASH_PUT = 11101; //提交提现信息

    private UserDate mUserDate;
    private String userid; //用户id

    /**
     * At 0 the watcher cuts everything after a decimal point but leaves the point itself.
     */
    private final int DECIMAL_DIGITS = 0;// 小数的位数

    /**
     * Withdrawable balance in whole units, set only in mHandler when status is "1"; it is the
     * watcher's upper limit and the "withdraw all" value.
     */
    private int myMoney = 0;
    private int bankCardMoney = 0;

    private String status = "-1";


    @Override
    protected void onCreate(Bundle sevedInstanceState) {
        super.onCreate(sevedInstanceState);
        setContentView(R.layout.activity_put_forward);
        mSharedPreferencesHelper = new SharedPreferencesHelper(this, "userDateSet");
        initViews();
        initListener();
    }


    private void initListener() {
        title_back.setOnClickListener(this);
        put_forward_clear_img.setOnClickListener(this);
        put_forward_all_txt.setOnClickListener(this);
        // Submit starts with no listener; only the text watcher attaches one, once a valid amount
        // is present.
        put_forward_btn.setOnClickListener(null);

        // The field cannot be focused, so its text comes only from setText calls: the server
        // balance, the "withdraw all" tap or the clear icon.
        put_forward_money_ext.setCursorVisible(false);
        put_forward_money_ext.setFocusable(false);
        put_forward_money_ext.setFocusableInTouchMode(false);

        put_forward_money_ext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // "12.5" has one digit after the point, so it is cut to "12." and the cursor moved
                // to the end; setText runs this listener again on the new text, while this call
                // goes on with the cut value in s.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                        put_forward_money_ext.setText(s);
                        put_forward_money_ext.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    put_forward_money_ext.setText(s);
                    put_forward_money_ext.setSelection(2);
                }

                // A leading zero followed by anything but a point is reduced to "0", so "05" shows
                // "0"; the early return leaves the button state to the nested call that setText
                // triggered.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        put_forward_money_ext.setText(s.subSequence(0, 1));
                        put_forward_money_ext.setSelection(1);
                        return;
                    }
                }

                String money = s.toString();
                if (money.isEmpty()) {
                    put_forward_btn.setBackground(getResources().getDrawable(R.color.gray_5));
                    put_forward_btn.setOnClickListener(null);
                    put_forward_clear_img.setVisibility(View.GONE);
                    changeTextColor(2);
                    return;
                }
                double moneyTemp = Double.parseDouble(money);
                // With myMoney 100, "80" enables submit and shows the balance line, while "150"
                // enables it and changeTextColor(1) at once disables it again with a warning.
                if (moneyTemp >= 0.01) {
                    put_forward_clear_img
                            .setVisibility(View.VISIBLE);
                    put_forward_btn.setBackground(getResources().getDrawable(R.drawable.button_sytle));
                    put_forward_btn.setOnClickListener(Activity_Put_Forward.this);
                    if (Double.parseDouble(money) > myMoney) {
                        changeTextColor(1);
                    } else {
                        changeTextColor(2);
                    }

                } else {
                    put_forward_btn.setBackground(getResources().getDrawable(R.color.gray_5));
                    put_forward_btn.setOnClickListener(null);
                }
                LogUtil.i(TAG, "money:" + money);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Runs on every start, so the balance is reloaded after returning from another screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getAmountOfCash();
    }

    private void setText(TextView tv, String str) {
        tv.setText(str);
    }

    /**
     * Flag 1 shows the red over-balance warning and removes the submit listener; flag 2 shows the
     * gray balance and tax line, reading taxMoney from the last loaded AmountOfCash. Because
     * myMoney is an int, "withdraw all" shows only when it is at least 1. Other flags do nothing.
     */
    private void changeTextColor(int flag) {
        switch (flag) {
            case 1:
                put_forward_balance_txt.setTextColor(getResources()
                        .getColor(R.color.red));
                setText(put_forward_balance_txt, "金额已超过可提现余额");
                put_forward_btn.setBackground(getResources().getDrawable(R.color.gray_5));
                put_forward_btn.setOnClickListener(null);
                break;
            case 2:
                put_forward_balance_txt.setTextColor(getResources()
                        .getColor(R.color.gray));

                setText(put_forward_balance_txt, "可用余额 " + myMoney + "元,需扣除的税款" + mAmountOfCash.taxMoney + "元");
                if (myMoney >= 0.01) {
                    put_forward_all_txt.setVisibility(View.VISIBLE);
                } else {
                    put_forward_all_txt.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void initViews() {
        // The stored UserDate for the saved id supplies the payName shown here and sent, with
        // realName, on each withdrawal.
        userid = mSharedPreferencesHelper.getSharedPreference("userid", "").toString();
        mUserDate = SQLite.select().from(UserDate.class).where(UserDate_Table.id.eq(userid)).querySingle();
        title_back = findViewById(R.id.title_back);
        title_name = findViewById(R.id.title_name);
        put_forward_all_txt = findViewById(R.id.put_forward_all_txt);
        put_forward_accountnumber_txt = findViewById(R.id.put_forward_accountnumber_txt);
        put_forward_money_ext = findViewById(R.id.put_forward_money_ext);
        put_forward_balance_txt = findViewById(R.id.put_forward_balance_txt);
        put_forward_btn = findViewById(R.id.put_forward_btn);
        put_forward_clear_img = findViewById(R.id.put_forward_clear_img);
        title_name.setText("提现");
        put_forward_bank_money = findViewById(R.id.put_forward_bank_money);
        if (RegexUtils.isMobileExact(mUserDate.payName)) {
            setText(put_forward_accountnumber_txt, mUserDate.payName.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        } else {
            setText(put_forward_accountnumber_txt, mUserDate.payName.replaceAll("(\\w{1})(\\w+)(\\w{1})(@\\w+)", "$1****$3$4"));

        }
    }


    public static void startPutPorward(Context mContext) {
        Intent mIntent = new Intent(mContext, Activity_Put_Forward.class);
        mContext.startActivity(mIntent);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.put_forward_all_txt:
                setText(put_forward_money_ext, myMoney + "");
                break;
            case R.id.put_forward_btn:
                // Removing the listener first makes further taps do nothing until a text change
                // attaches it again.
                put_forward_btn.setOnClickListener(null);
                if ("1".equals(mAmountOfCash.status)) {
                    String putMoney = put_forward_money_ext.getText().toString();
                    // "8" gets the minimum-amount message, while "10" is submitted.
                    if (StringUtils.isNullOrEmpty(putMoney) || "0".equals(putMoney)) {
                        Show("提现金额为空，不能提现！");
                    } else if (Integer.parseInt(putMoney) < 10) {
                        Show("提现金额不得少于10元");
                    } else {
                        put_forward_btn.setBackground(getResources().getDrawable(R.color.gray_5));
                        putAmountOfCash();

                    }
                } else {
                    // Any status other than "1" shows the "withdrawal period has ended" message
                    // and reloads the balance info.
                    Show("提现时间已过,请咨询客服人员!");
                    getAmountOfCash();
                }
                break;
            case R.id.put_forward_clear_img:
                put_forward_btn.setOnClickListener(null);
                setText(put_forward_money_ext, "");
                changeTextColor(2);
                break;
        }
    }

    /**
     * 获取货币Info
     */
    private void getAmountOfCash() {
        post(TAG, AMOUNTOFCASH, ApiManager.getInstance().getApiService().getAmountOfCash(), this, true);
    }


    /**
     * 提交提现信息
     */
    private void putAmountOfCash() {
        // The amount sent is the trimmed field text.
        post(TAG, AMOUNTOFCASH_PUT, ApiManager.getInstance().getApiService().putAmountOfCash(mUserDate.payName, mUserDate.realName, put_forward_money_ext.getText().toString().trim()), this, true);
    }

    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        LogUtil.i(TAG, "--------------" + result.toString());
        // Only code "1" counts as success; any other code shows the server message, and a failed
        // submission also reloads the balance.
        if ("1".equals(result.code)) {
            Message mMessage = Message.obtain();
            switch (result.requestCode) {
                case AMOUNTOFCASH:
                    // The balance info goes through mHandler, whose callback runs on the looper of
                    // the thread that built this activity.
                    mMessage.what = AMOUNTOFCASH;
                    mMessage.obj = result.content;
                    Log.d("TAG", "GGGG" + result.content);
                    mHandler.sendMessage(mMessage);
                    break;
                case AMOUNTOFCASH_PUT: //提交提现信息
                    // After a successful submission the field is cleared and the balance reloaded
                    // so the new figure shows.
                    Show(result.message);
                    put_forward_btn.setOnClickListener(null);
                    setText(put_forward_money_ext, "");

                    getAmountOfCash();


                    break;
            }

        } else {
            Show(result.message);
            switch (result.requestCode) {
                case AMOUNTOFCASH_PUT:
                    getAmountOfCash(); //如果失败还是再次请求服务器;
                    break;
            }
        }
    }

    @Override
    public void onHttpError(int requestCode, int httpCode, String message) {
        Show(message);
    }


    private Handler mHandler = new Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == AMOUNTOFCASH) { //货币info
                // Kept for changeTextColor's tax line and onClick's status check.
                mAmountOfCash = (AmountOfCash) msg.obj;
                status = mAmountOfCash.status;
                if ("1".equals(status)) {
                    // Keeps only the integer part, so "123.45" becomes 123. A value without a "."
                    // is taken as it is.
                    if (mAmountOfCash.money.contains(".")) {
                        myMoney = Integer.parseInt(mAmountOfCash.money.substring(0, mAmountOfCash.money.lastIndexOf(".")));
                    } else {
                        myMoney = Integer.parseInt(mAmountOfCash.money);
                    }
                    // Writing the balance into the field runs the text watcher, which enables
                    // submit and shows the balance line when myMoney is at least 1.
                    setText(put_forward_money_ext, myMoney + "");
                    setText(put_forward_bank_money, "银行卡未打款金额" + bankCardMoney + "元");

                } else {
                    // Outside status "1" only the balance line is refreshed; myMoney keeps its
                    // earlier value.
                    changeTextColor(2);
                }
            }
            // Returning false lets Handler.handleMessage run as well, which this Handler does not
            // override.
            return false;
        }
    });

}
