/*
 * A withdrawal hub that shows the account balance and links to the withdraw and withdrawal-record
 * screens. The balance is requested in every onStart. Returning from either linked screen
 * therefore fetches it again. Only BALANCE replies are handled.
 */
package com.hl.ltyzb.function.mePage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.Balance;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.network.ApiManager;

/**
 * 提现：账户余额，提现和提现记录的入口
 */
public class Activity_Money extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "Activity_Money";
    /**
     * Request code that onHttpSuccess checks before it treats the content as a Balance.
     */
    private final int BALANCE = 10061;
    private TextView money_balance;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money);
        ((TextView) findViewById(R.id.title_name)).setText("提现");
        money_balance = findViewById(R.id.money_balance);
        ((LinearLayout) findViewById(R.id.title_back)).setOnClickListener(this);
        findViewById(R.id.money_put_forward).setOnClickListener(this);
        findViewById(R.id.money_record).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because this runs in onStart and not onCreate, it also runs each time the screen becomes
        // visible again.
        post(TAG, BALANCE, ApiManager.getInstance().getApiService().getUserBalance(), this, false);
    }

    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        // Replies with any other request code are ignored without a message.
        if (result.requestCode == BALANCE) {
            // A success code with null content counts as a failure and shows the server message.
            // Otherwise the content is cast to Balance and its yue string is displayed.
            if ("1".equals(result.code) && result.content != null) {
                money_balance.setText(((Balance) result.content).yue);
            } else {
                Show(result.message);
            }
        }
    }

    @Override
    public void onHttpError(int requestCode, int responseCode, String message) {
        // After an error the balance view keeps its last text.
        Show(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.money_put_forward:
                Activity_Put_Forward.startPutPorward(this);
                break;
            case R.id.money_record:
                Activity_Withdrawals_Record.startWithdrawalsRecord(this);
                break;
        }
    }

    public static void startMoneyActivity(Context context) {
        context.startActivity(new Intent(context, Activity_Money.class));
    }
}
