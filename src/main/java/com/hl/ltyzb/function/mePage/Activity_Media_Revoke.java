/*
 * Shows how many media were revoked within a date range the user picks. Tapping the time button
 * opens a two-date picker that is built once and reused. When a range is picked, the button shows
 * "start至end" and a REVOKENUM request goes out through BaseActivity.post. A reply with code "1"
 * puts its content, as text, into the count view; any other reply or an error shows the message
 * instead.
 */
package com.hl.ltyzb.function.mePage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fantasy.doubledatepicker.DoubleDateSelectDialog;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.utiliy.Constant;

/**
 * 撤销媒体：所选时间段内被撤销的媒体个数
 */
public class Activity_Media_Revoke extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "Activity_Media_Revoke";
    /**
     * This is the only request the screen sends, so onHttpSuccess does not check the request code.
     */
    private final int REVOKENUM = 10063;
    private Button revoke_time_btn;
    private TextView revoke_num;
    private DoubleDateSelectDialog mDoubleTimeSelectDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_revoke);
        ((TextView) findViewById(R.id.title_name)).setText("撤销媒体");
        ((LinearLayout) findViewById(R.id.title_back)).setOnClickListener(this);
        revoke_time_btn = findViewById(R.id.revoke_time_btn);
        revoke_num = findViewById(R.id.revoke_num);
        revoke_time_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.revoke_time_btn:
                // The dialog and its finish listener are created on the first tap only, and later
                // taps reopen the same dialog.
                if (mDoubleTimeSelectDialog == null) {
                    mDoubleTimeSelectDialog = new DoubleDateSelectDialog(this, "", "", Constant.getDateTime());
                    mDoubleTimeSelectDialog.setOnDateSelectFinished((startTime, endTime) -> {
                        revoke_time_btn.setText(startTime + "至" + endTime);
                        // getMediaRevokeNum receives endTime as its first argument and startTime
                        // as its second.
                        post(TAG, REVOKENUM, ApiManager.getInstance().getApiService().getMediaRevokeNum(endTime, startTime), this, true);
                    });
                }
                // Guards against showing a dialog that is already visible, for example after a
                // quick double tap.
                if (!mDoubleTimeSelectDialog.isShowing()) {
                    mDoubleTimeSelectDialog.show();
                }
                break;
        }
    }

    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        if ("1".equals(result.code)) {
            // String.valueOf turns a null content into the text "null".
            revoke_num.setText(String.valueOf(result.content));
        } else {
            Show(result.message);
        }
    }

    @Override
    public void onHttpError(int requestCode, int responseCode, String message) {
        // On failure the count view keeps whatever it showed before.
        Show(message);
    }

    public static void startMeidaRevokePage(Context context) {
        context.startActivity(new Intent(context, Activity_Media_Revoke.class));
    }
}
