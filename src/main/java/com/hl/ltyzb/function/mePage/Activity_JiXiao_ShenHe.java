/*
 * Shows the signed-in user's review performance for a chosen date range as a three-column bar
 * chart. Nothing is fetched until the date dialog supplies both dates. After that, each onStart
 * and each new range selection sends one request tagged SHENHEJIXIAO. A successful response
 * reaches mHandler as a Message, which stores the ShenHeJiXiao content in the shenHeJiXiao field
 * and calls setData to rebuild the chart. The loading dialog shown before the request is dismissed
 * in both onHttpSuccess and onHttpError.
 */
package com.hl.ltyzb.function.mePage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fantasy.doubledatepicker.DoubleDateSelectDialog;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.hl.ltyzb.ManyApplication;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.beans.ShenHeJiXiao;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hss01248.dialog.StyledDialog;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;

public class Activity_JiXiao_ShenHe extends BaseActivity implements View.OnClickListener, OnChartValueSelectedListener {

    private static final String TAG = "Activity_JianCeJiXiao";
    private ColumnChartView mColumnChartCc;
    private ColumnChartData data;
    /**
     * Request code sent with the request and matched again in onHttpSuccess and in mHandler, so
     * all three places must use this same value.
     */
    private final int SHENHEJIXIAO = 10803;
    private  int point = 1;
    private  LinearLayout title_back;
    private TextView title_name;
    private DoubleDateSelectDialog mDoubleTimeSelectDialog;
    private Button jixiao_time_btn;
    private TextView jixiao_username;
    private RadioGroup radiogroup;
    /**
     * Stays null until the first successful response. setData reads it directly, so setData must
     * run only after mHandler has assigned it.
     */
    private ShenHeJiXiao shenHeJiXiao = null;

    /**
     * Empty strings mean no range has been picked yet, and getJiXiao sends nothing while either
     * one is empty.
     */
    private String endDate = "", beginDate = "";

    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    /**
     * With labels on and selected-only labels off, every column always draws its value label.
     */
    private boolean hasLabels = true;
    private boolean hasLabelForSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_xiao);
        initViews();
        initListener();

    }

    private void initListener() {
        title_back.setOnClickListener(this);

    }

    private void initViews() {

        mColumnChartCc = findViewById(R.id.column_chart_cc);
        mColumnChartCc.setOnValueTouchListener(new ValueTouchListener());
        title_back = findViewById(R.id.title_back);
        title_name = findViewById(R.id.title_name);
        radiogroup = findViewById(R.id.radiogroup);
        // The layout activity_ji_xiao is shared with Activity_JianCeJiXiao. This screen has no
        // category choice, so the radio group is hidden.
        radiogroup.setVisibility(View.GONE);
        jixiao_time_btn = findViewById(R.id.jixiao_time_btn);
        jixiao_username = findViewById(R.id.jixiao_username);
        title_name.setText(getResources().getText(R.string.jixiao_title_text));
        // Shows the name stored under the shared-preferences key "name", with an empty string as
        // the default.
        jixiao_username.setText(ManyApplication.getSharedPreferencesHelper().getSharedPreference("name", "").toString());
        jixiao_time_btn.setOnClickListener(this);


    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the screen becomes visible again, so the chart is refetched for the
        // stored range. On the very first start both dates are empty and no request goes out.
        getJiXiao();
    }

    /**
     * 用审核绩效数据生成柱状图
     */
    private void setData() {


        // Each count arrives as a string and is parsed with Integer.parseInt, which throws
        // NumberFormatException for null or non-numeric text. For example, caijiNum "5", jianceNum
        // "3" and feedbackNum "0" give columns of height 5, 3 and 0.
        Float[] counts = new Float[3];
        counts[0] = (Float.valueOf((int)Integer.parseInt(shenHeJiXiao.caijiNum)));
        counts[1] = (Float.valueOf((int)Integer.parseInt(shenHeJiXiao.jianceNum)));
        counts[2] = (Float.valueOf((int)Integer.parseInt(shenHeJiXiao.feedbackNum)));


        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        String[] xString = new String[]{"采集","监测","纠错"};
        // Builds one column per count, each with a single subcolumn. Column i is labelled
        // xString[i], so counts and xString must stay in the same order and length.
        for (int i = 0; i < counts.length; ++i) {

            values = new ArrayList<SubcolumnValue>();
            values.add(new SubcolumnValue(counts[i], ChartUtils.pickColor()));

            axisValues.add(new AxisValue(i).setLabel(xString[i]));

            Column column = new Column(values);
            column.setHasLabels(hasLabels);
            column.setHasLabelsOnlyForSelected(hasLabelForSelected);
            columns.add(column);
        }

        // A new ColumnChartData replaces the previous chart completely, so earlier results leave
        // nothing behind.
        data = new ColumnChartData(columns);
        data.setAxisXBottom(new Axis(axisValues).setTextColor(getResources().getColor(R.color.blue)));

        // The Y axis has a blank name and no explicit values, so the chart library derives its
        // scale from the column heights.
        data.setAxisYLeft(new Axis().setName(" ").setTextColor(getResources().getColor(R.color.blue)));

        mColumnChartCc.setColumnChartData(data);
        // Registering even an empty click listener makes the chart view clickable.
        mColumnChartCc.setOnClickListener((view) -> {

        });
    }

    /**
     * 这个是选中数据后的显示内容
     */
    private class ValueTouchListener implements ColumnChartOnValueSelectListener {

        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
            // Shows the toString of the touched SubcolumnValue; nothing else happens on a touch.
            Toast.makeText(Activity_JiXiao_ShenHe.this, "Selected: " + value, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onValueDeselected() {
        }

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null) {
            return;
        }
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onClick(View v) {
        // The back button finishes the screen, and the time button opens the range dialog.
        switch (v.getId()) {
            case R.id.title_back:
                this.finish();
                break;
            case R.id.jixiao_time_btn:
                showCustomTimePicker();
                break;
        }
    }



    public void showCustomTimePicker() { // 弹出日期时间选择框方法
        // The dialog is created once and then reused, so its finish callback is also registered
        // only once for the life of the activity.
        if (mDoubleTimeSelectDialog == null) {

            mDoubleTimeSelectDialog = new DoubleDateSelectDialog(Activity_JiXiao_ShenHe.this, "", "", Constant.getDateTime());

            // Shows the range as start, then "至", then end on the button, stores both dates, and
            // refetches at once.
            mDoubleTimeSelectDialog.setOnDateSelectFinished((startTime, endTime) -> {
                jixiao_time_btn.setText(startTime+"至"+endTime);
                endDate = endTime;
                beginDate = startTime;
                getJiXiao();
            });
            mDoubleTimeSelectDialog.setOnDismissListener((dialog) -> {
            });
        }
        // Prevents a second show call while the dialog is already on screen.
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.show();
        }
    }

    public static void startShenHeJiXiaoActivity(Context context){
        // Sends no extras; the activity reads nothing from its Intent.
        Intent intent = new Intent(context,Activity_JiXiao_ShenHe.class);
        context.startActivity(intent);
    }

    /**
     * 从网络获取数据
     */
    private void getJiXiao() {
        // A request needs both dates. Before a range is picked this branch does nothing, so no
        // loading dialog appears.
        if (beginDate.isEmpty() || endDate.isEmpty()) {

        } else {
            // This loading dialog is closed by StyledDialog.dismissLoading in onHttpSuccess and in
            // onHttpError. Note that endDate is passed before beginDate to getShenHeJX.
            StyledDialog.buildLoading("数据正在请求中,请稍后……").show();
            //重新获取一次数据
            post(TAG,SHENHEJIXIAO, ApiManager.getInstance().getApiService().getShenHeJX(endDate, beginDate), this, false);

        }

    }

    @Override
    public <T> void onHttpSuccess(Result<T> res) {
        Show(res.message);
        LogUtil.i(TAG, res.toString());
        // Only code "1" forwards content to mHandler. If the request code doesn't match, msg.what
        // stays 0 and mHandler ignores the message.
        if ("1".equals(res.code)) {
            Message msg = Message.obtain();
            switch (res.requestCode) {
                case SHENHEJIXIAO:
                    msg.what = SHENHEJIXIAO;
                    msg.obj = res.content;
                    break;


            }
            // Rendering runs through mHandler rather than being called directly here, so setData
            // runs on the thread of the Looper the handler was built on.
            mHandler.sendMessage(msg);

        } else if ("0".equals(res.code)) {
            switch (res.requestCode) {

            }
        }
        // The loading dialog is dismissed whatever code came back.
        StyledDialog.dismissLoading(this);

    }

    @Override
    public void onHttpError(int requestCode, int code, String message) {
        // An error only reports the message and closes the loading dialog; the chart keeps its
        // last data.
        Show(message);
        StyledDialog.dismissLoading(this);
    }

    /**
     * Built in a field initializer, so it binds to the Looper of the thread that constructs the
     * activity. Returning false lets Handler.handleMessage run after this callback.
     */
    private Handler mHandler = new Handler(msg -> {
        switch (msg.what) {
            case SHENHEJIXIAO:
                if (shenHeJiXiao != null) {
                    shenHeJiXiao = null;
                }
                shenHeJiXiao = ((ShenHeJiXiao) msg.obj);
                setData();
                break;
        }
        return false;
    });
}
