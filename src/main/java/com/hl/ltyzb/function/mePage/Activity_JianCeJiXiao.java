/*
 * Shows the signed-in user's counts for one of three categories over a chosen date range as a
 * four-column bar chart. The point field selects the category: 1, 2 and 3 map to the request codes
 * CAIJIREQUESTCODE, JIANCEREQUESTCODE and JIUCUOREQUESTCODE and to the beans CjJiXiao, JCJiXiao
 * and JiuCuoJixiao. The radio buttons and the date dialog set point and call getJiXiao. getJiXiao
 * sends nothing until both dates are set, and it detaches the radio listeners while a request is
 * out; onHttpSuccess or onHttpError attaches them again. A successful response passes through
 * mHandler, which stores the bean for its category and calls setData with that category.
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
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.fantasy.doubledatepicker.DoubleDateSelectDialog;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.hl.ltyzb.ManyApplication;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.CjJiXiao;
import com.hl.ltyzb.beans.JCJiXiao;
import com.hl.ltyzb.beans.JiuCuoJixiao;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.utiliy.Constant;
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

public class Activity_JianCeJiXiao extends BaseActivity implements View.OnClickListener, OnChartValueSelectedListener {
    private static final String TAG = "Activity_JianCeJiXiao";
    private ColumnChartView mColumnChartCc;
    private ColumnChartData data;
    /**
     * These three codes tag the requests and are matched in onHttpSuccess and mHandler. Each code
     * must stay tied to its own bean type, or the cast in mHandler fails.
     */
    private final int CAIJIREQUESTCODE = 10800;
    private final int JIANCEREQUESTCODE = 10801;
    private final int JIUCUOREQUESTCODE = 10802;
    /**
     * Currently selected category, 1–3. onStart requests it again; mHandler renders the category
     * of each response.
     */
    private  int point = 1;
    private  LinearLayout title_back;
    private TextView title_name;
    protected final String[] parties = new String[] {"待审核", "已通过", "已退回"};
    private DoubleDateSelectDialog mDoubleTimeSelectDialog;
    private Button jixiao_time_btn;
    private TextView jixiao_username;
    private RadioButton media_date_cj_rb;
    private RadioButton media_date_jc_rb;
    private RadioButton media_jc_rb;
    /**
     * Each bean stays null until its own category first succeeds. setData(n) reads only the nth
     * bean, which mHandler assigns just before calling it.
     */
    private CjJiXiao mCjJiXiao = null;
    private JCJiXiao mJCJiXiao = null;


    private JiuCuoJixiao mJiuCuoJixiao = null;

    /**
     * Empty strings mean no range has been picked, and getJiXiao sends nothing while either one is
     * empty.
     */
    private String endDate = "", beginDate = "";

    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    /**
     * Every column always shows its value label, not only the selected one.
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
        jixiao_username = findViewById(R.id.jixiao_username);
        media_date_cj_rb = findViewById(R.id.media_date_cj_rb);
        media_date_jc_rb = findViewById(R.id.media_date_jc_rb);
        media_jc_rb = findViewById(R.id.media_jc_rb);
        jixiao_time_btn = findViewById(R.id.jixiao_time_btn);
        title_name.setText("绩效查询");
        // Shows the name stored under the shared-preferences key "name", with "" as the default.
        jixiao_username.setText(ManyApplication.getSharedPreferencesHelper().getSharedPreference("name", "").toString());
        jixiao_time_btn.setOnClickListener(this);
        media_date_cj_rb.setOnClickListener(this);
        media_date_jc_rb.setOnClickListener(this);
        media_jc_rb.setOnClickListener(this);

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Refetches the current category each time the screen becomes visible. Before a range is
        // picked, getJiXiao sends nothing.
        getJiXiao(point);
    }

    /**
     * 按所选类型（1 采集、2 监测、3 纠错）生成柱状图
     */
    private void setData( int point) {

        // All four counts start at zero, so a point outside 1–3 draws four zero-height columns
        // instead of leaving nulls in the array.
        Float[] counts = new Float[4];
        counts[0] = 0.0f;
        counts[1] = 0.0f;
        counts[2] = 0.0f;
        counts[3] = 0.0f;
        // Each category fills the same four slots from its own bean. For example, point 2 with
        // auditing "4", pass "2", back "1" and sum "7" gives columns 4, 2, 1 and 7. Any null or
        // non-numeric string throws NumberFormatException.
        switch (point){
            case 1:
                counts[0] = (Float.valueOf((int)Integer.parseInt(mCjJiXiao.caijiCheck)));
                counts[1] = (Float.valueOf((int)Integer.parseInt(mCjJiXiao.caijiPass)));
                counts[2] = (Float.valueOf((int)Integer.parseInt(mCjJiXiao.caijiBack)));
                counts[3] = (Float.valueOf((int)Integer.parseInt(mCjJiXiao.caijiCount)));
                break;
            case 2:
                counts[0] = (Float.valueOf((int)Integer.parseInt(mJCJiXiao.auditing)));
                counts[1] = (Float.valueOf((int)Integer.parseInt(mJCJiXiao.pass)));
                counts[2] = (Float.valueOf((int)Integer.parseInt(mJCJiXiao.back)));
                counts[3] = (Float.valueOf((int)Integer.parseInt(mJCJiXiao.sum)));
                break;
            case 3:
                counts[0] = (Float.valueOf((int)Integer.parseInt(mJiuCuoJixiao.dai)));
                counts[1] = (Float.valueOf((int)Integer.parseInt(mJiuCuoJixiao.yes)));
                counts[2] = (Float.valueOf((int)Integer.parseInt(mJiuCuoJixiao.no)));
                counts[3] = (Float.valueOf((int)Integer.parseInt(mJiuCuoJixiao.zong)));
                break;
        }

        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        // Labels are matched to counts by index, so both arrays must keep the same order and
        // length of four.
        String[] xString = new String[]{"待审核","已通过","未通过","总数"};
        // Builds one single-subcolumn column per count and labels x-axis position i with
        // xString[i].
        for (int i = 0; i < counts.length; ++i) {

            values = new ArrayList<SubcolumnValue>();
            values.add(new SubcolumnValue(counts[i], ChartUtils.pickColor()));

            axisValues.add(new AxisValue(i).setLabel(xString[i]));

            Column column = new Column(values);
            column.setHasLabels(hasLabels);
            column.setHasLabelsOnlyForSelected(hasLabelForSelected);
            columns.add(column);
        }

        // Replacing ColumnChartData discards whatever the chart showed before.
        data = new ColumnChartData(columns);
        data.setAxisXBottom(new Axis(axisValues).setTextColor(getResources().getColor(R.color.blue)));

        data.setAxisYLeft(new Axis().setName(" ").setTextColor(getResources().getColor(R.color.blue)));

        // Setting even an empty click listener makes the chart view clickable.
        mColumnChartCc.setColumnChartData(data);
        mColumnChartCc.setOnClickListener((view) -> {

        });
    }

    /**
     * 这个是选中数据后的显示内容
     */
    private class ValueTouchListener implements ColumnChartOnValueSelectListener {

        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
            // A touch only shows the toString of the touched value in a short toast.
            Toast.makeText(Activity_JianCeJiXiao.this, "Selected: " + value, Toast.LENGTH_SHORT).show();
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
        // The back button finishes the screen and the time button opens the range dialog. Each
        // radio button sets point and requests its category.
        switch (v.getId()) {
            case R.id.title_back:
                this.finish();
                break;
            case R.id.jixiao_time_btn:
                showCustomTimePicker();
                break;
            case R.id.media_date_cj_rb:
                // Both dates start as "" rather than null, so this check passes before a range
                // exists. Point is still updated, but getJiXiao's empty check keeps the request
                // from going out.
                if(!(endDate==null)&&!(beginDate==null)){
                    // Set before the request so onStart refetches the category that was asked for.
                    point = 1;
                    getJiXiao(point);
                }
                break;
            case R.id.media_date_jc_rb:
                if(!(endDate==null)&&!(beginDate==null)){
                    point = 2;
                    getJiXiao(point);
                }
                break;
            case R.id.media_jc_rb:
                if(!(endDate==null)&&!(beginDate==null)){
                    point = 3;
                    getJiXiao(point);
                }
                break;
        }
    }



    public void showCustomTimePicker() { // 弹出日期时间选择框方法
        // Created once and reused, so the finish callback below is registered a single time.
        if (mDoubleTimeSelectDialog == null) {

            mDoubleTimeSelectDialog = new DoubleDateSelectDialog(Activity_JianCeJiXiao.this, "", "", Constant.getDateTime());

            // Writes the chosen range onto the button, stores both dates, then refetches for
            // whichever radio button is checked.
            mDoubleTimeSelectDialog.setOnDateSelectFinished((startTime, endTime) -> {

                jixiao_time_btn.setText(startTime+"至"+endTime);
                endDate = endTime;
                beginDate = startTime;
                // Refetches for the checked radio button; if none is checked, nothing is
                // requested. point is set here to match the checked button.
                if(media_date_cj_rb.isChecked()){
                    getJiXiao(point = 1);
                }
                if(media_date_jc_rb.isChecked()){
                    getJiXiao(point = 2);
                }
                if(media_jc_rb.isChecked()){
                    getJiXiao(point = 3);
                }
            });
            mDoubleTimeSelectDialog.setOnDismissListener((dialog) -> {
            });
        }
        // Keeps a second show call from stacking the dialog while it is already visible.
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.show();
        }
    }

    public static void startJiXiaoActivity(Context context){
        // No extras are sent; the screen starts from empty dates and point 1.
        Intent intent = new Intent(context,Activity_JianCeJiXiao.class);
        context.startActivity(intent);
    }

    /**
     * 从网络获取数据
     */
    private void getJiXiao(int point) {
        // Without both dates, nothing happens: no loading dialog appears and the listeners stay
        // attached.
        if (beginDate.isEmpty() || endDate.isEmpty()) {

        } else {

                // Removing the radio listeners means taps during a request start no second
                // request. A tap still changes which button is checked, but it sends nothing.
                media_date_cj_rb.setOnClickListener(null);
                media_date_jc_rb.setOnClickListener(null);
                media_jc_rb.setOnClickListener(null);
                StyledDialog.buildLoading("数据正在请求中,请稍后……").show();
                //重新获取一次数据

                switch (point){
                    case 1:
                        // Like the other two calls, this passes endDate before beginDate.
                        post(TAG,CAIJIREQUESTCODE, ApiManager.getInstance().getApiService().getCaiJiJX(endDate, beginDate), this, false);
                        break;
                    case 2:
                        post(TAG,JIANCEREQUESTCODE, ApiManager.getInstance().getApiService().getJianCeJX(endDate, beginDate), this, false);
                        break;
                    case 3:
                        post(TAG,JIUCUOREQUESTCODE, ApiManager.getInstance().getApiService().getJiuCuoJX(endDate, beginDate), this, false);
                        break;
                }
            }




    }

    @Override
    public <T> void onHttpSuccess(Result<T> res) {
        Show(res.message);
        // Only code "1" forwards content to mHandler. If the request code is unknown, msg.what
        // stays 0 and the handler ignores it.
        if ("1".equals(res.code)) {
            Message msg = Message.obtain();
            switch (res.requestCode) {
                case CAIJIREQUESTCODE:
                    msg.what = CAIJIREQUESTCODE;
                    msg.obj = res.content;
                    break;
                case JIANCEREQUESTCODE:
                    msg.what = JIANCEREQUESTCODE;
                    msg.obj = res.content;
                    break;
                case JIUCUOREQUESTCODE:
                    msg.what = JIUCUOREQUESTCODE;
                    msg.obj = res.content;
                    break;

            }
            // Rendering goes through mHandler, so setData runs on the Looper thread the handler
            // was bound to when the activity was built.
            mHandler.sendMessage(msg);

        } else if ("0".equals(res.code)) {
            switch (res.requestCode) {

            }
        }
        // The listeners are reattached and the loading dialog is dismissed for every response
        // code. This ends the lock that getJiXiao set.
        media_date_cj_rb.setOnClickListener(this);
        media_date_jc_rb.setOnClickListener(this);
        media_jc_rb.setOnClickListener(this);
        StyledDialog.dismissLoading(this);
    }

    @Override
    public void onHttpError(int requestCode, int code, String message) {
        // The error path also reattaches the radio listeners; otherwise the category buttons would
        // stay inert after a failed request.
        Show(message);
        media_date_cj_rb.setOnClickListener(this);
        media_date_jc_rb.setOnClickListener(this);
        media_jc_rb.setOnClickListener(this);
        StyledDialog.dismissLoading(this);
    }

    /**
     * Every case renders the category of the message it handles, not the current point.
     */
    private Handler mHandler = new Handler(msg -> {
        // Assigning the bean before setData matters, because setData reads the field for that
        // category.
        switch (msg.what) {
            case CAIJIREQUESTCODE:
                if (mCjJiXiao != null) {
                    mCjJiXiao = null;
                }
                mCjJiXiao = ((CjJiXiao) msg.obj);
                setData(1);
                break;
            case JIANCEREQUESTCODE:
                if (mJCJiXiao != null) {
                    mJCJiXiao = null;
                }
                mJCJiXiao = ((JCJiXiao) msg.obj);
                setData(2);
                break;
            case JIUCUOREQUESTCODE:
                if (mJiuCuoJixiao != null) {
                    mJiuCuoJixiao = null;
                }
                mJiuCuoJixiao = ((JiuCuoJixiao) msg.obj);
                setData(3);
                break;
        }
        // Returning false lets Handler.handleMessage run as well after this callback.
        return false;
    });
}
