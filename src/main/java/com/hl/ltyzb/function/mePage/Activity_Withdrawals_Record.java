/*
 * Lists the user's withdrawal records, fetched from the server each time the screen starts.
 * onStart shows a loading dialog and posts getCashOrderList through BaseActivity.post under
 * request code TIXIANJILU. The base class answers through onHttpSuccess or onHttpError, and both
 * close the dialog. A reply with code "1" goes to the Handler as a Message, which stores the
 * content in tiXianList and calls initDate to show either the RecyclerView or the empty-data text.
 */
package com.hl.ltyzb.function.mePage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.beans.TiXian;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hss01248.dialog.StyledDialog;

import java.util.ArrayList;
import java.util.List;

public class Activity_Withdrawals_Record extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "Activity_Withdrawals_Re";
    private LinearLayout title_back;
    private TextView title_name;
    /**
     * Request code sent with the call and matched against data.requestCode, then reused as the
     * Message what value the Handler checks for.
     */
    private final int TIXIANJILU = 0xFFF9;
    // 列表
    private RecyclerView record_recycler;
    private List<TiXian> tiXianList = null;
    private Adapter_TiXianJiLu adapterTiXianJiLu;

    private TextView wushuju;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__withdrawals__record);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        title_back = findViewById(R.id.title_back);
        title_name = findViewById(R.id.title_name);
        record_recycler = findViewById(R.id.record_recycler);
        wushuju = findViewById(R.id.wushuju);
        title_name.setText("提现记录");

        title_back.setOnClickListener(this);
    }

    /**
     * 显示提现记录，无数据时显示空提示
     */
    private void initDate() {
        // A null list (no reply handled yet) and an empty list both show the wushuju text and hide
        // the RecyclerView.
        if (tiXianList != null && tiXianList.size() > 0) {
            wushuju.setVisibility(View.GONE);
            record_recycler.setVisibility(View.VISIBLE);
            // Each refresh builds a new layout manager and a new adapter around the current list
            // object rather than updating the previous adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            record_recycler.setLayoutManager(layoutManager);
            adapterTiXianJiLu = new Adapter_TiXianJiLu(tiXianList);
            record_recycler.setAdapter(adapterTiXianJiLu);
        }else {
            wushuju.setVisibility(View.VISIBLE);
            record_recycler.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called from onStart, so coming back to this screen from another one loads the records
        // again.
        getTiXianJiLu();
    }

    private void getTiXianJiLu() {
        StyledDialog.buildLoading("正在获取提现记录,请稍后……").show();
        post(TAG, TIXIANJILU, ApiManager.getInstance().getApiService().getCashOrderList(), this, false);
    }

    @Override
    public <T> void onHttpSuccess(Result<T> data) {
        LogUtil.i(TAG, data.toString());
        if ("1".equals(data.code)) {
            Message message = Message.obtain();
            // When requestCode differs, the message is still sent with what left at 0, and the
            // Handler ignores it.
            if (data.requestCode == TIXIANJILU) {
                message.what = TIXIANJILU;
                message.obj = data.content;
            }
            handler.sendMessage(message);
        }
        // The server message is shown for every reply, including codes other than "1", where the
        // list stays as it was.
        Show(data.message);
        StyledDialog.dismissLoading(this);
    }

    @Override
    public void onHttpError(int requestCode, int code, String errorMessage) {
        Show(errorMessage);
        StyledDialog.dismissLoading(this);
    }

    /**
     * Built in a field initializer while the activity is constructed, so the callback runs on that
     * thread's looper; returning false lets the Handler's own handleMessage run after it.
     */
    private Handler handler = new Handler(msg -> {
        if (msg.what == TIXIANJILU) {
            if (tiXianList == null) {
                tiXianList = new ArrayList<>();
            } else {
                tiXianList.clear();
            }
            // tiXianList now points at the reply's content object, replacing the ArrayList created
            // or cleared just above.
            tiXianList = (List<TiXian>) msg.obj;
            initDate();
        }
        return false;
    });

    public static void startWithdrawalsRecord(Context mCxt) {
        Intent intent = new Intent(mCxt, Activity_Withdrawals_Record.class);
        mCxt.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }
}
