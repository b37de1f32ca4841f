/*
 * Returned-items screen with two tabs, collection returns and monitoring returns, sharing one
 * refreshable list view and a page size of 6. Tapping a tab sets listType, and the refresh and
 * load-more listeners read listType and dataType to pick the request and its offset. onHttpSuccess
 * forwards successful content to the handler, which either replaces or appends the active
 * adapter's data. A loading dialog is shown only for first-page requests; the refresh, error and
 * non-success paths dismiss it.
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

import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.BackMonitor;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.beans.TuiHuiMedia;
import com.hl.ltyzb.network.ApiManager;
import com.hss01248.dialog.StyledDialog;
import com.monke.mrefreshview.MRefreshRecyclerMaterView;
import com.monke.mrefreshview.base.OnLoadMoreListener;
import com.monke.mrefreshview.base.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class Activity_TuiHui extends BaseActivity implements View.OnClickListener {

    private LinearLayout title_back;
    private TextView title_name;
    private TextView wutuihuishuju;
    private MRefreshRecyclerMaterView tuihui_recycler;
    private TextView tuihuiCj,tuihuiJc;
    /**
     * Request codes that double as Message what values, so the handler switches on the same
     * constants that tagged the request.
     */
    private final int TUIHUIMEDIA = 0xFFFA;
    private final int BACKMONITOR = 0xFFFB;
    //列表类型,采集退回为"gather",监测退回为"monitor"
    private String listType = "gather";
    //刷新模式或者加载更多模式,刷新时为"refresh",加载更多时为"add"
    private String dataType = "refresh";
    /**
     * Lists that take the latest page received; the handler replaces them with msg.obj on each
     * response.
     */
    private List<TuiHuiMedia> mediaList = new ArrayList<>();
    private List<BackMonitor> backMonitorList = new ArrayList<>();
    /**
     * Two adapters that the tabs swap into the single recycler view.
     */
    private Adapter_TuiHui adapterTuiHui = null;
    /**
     * Page size for every request; a response shorter than this is treated as the last page.
     */
    private final int maxSize = 6;
    private BackMonitorAdapter backMonitorAdapter = null;
    private static final String TAG = "Activity_TuiHui";

    /**
     * Both cases follow the same steps: take the list from msg.obj, tell the view whether more
     * pages remain, then replace the adapter data on refresh or append it on load-more.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case TUIHUIMEDIA:
                if (mediaList == null) {
                    mediaList = new ArrayList<>();
                } else {
                    mediaList.clear();
                }
                mediaList = (List<TuiHuiMedia>) msg.obj;
                //返回数据大小如果小于最大值,说明数据已经在最后一页
                tuihui_recycler.completeRequest(mediaList == null || mediaList.size() < maxSize);
                if (mediaList != null && mediaList.size() > 0) {
                    wutuihuishuju.setVisibility(View.GONE);
                    tuihui_recycler.setVisibility(View.VISIBLE);
                    if ("refresh".equals(dataType)) {
                        adapterTuiHui.setData(mediaList);
                        StyledDialog.dismissLoading(Activity_TuiHui.this);
                    } else {
                        // Load-more keeps the existing rows and appends the new page; no loading
                        // dialog was shown for it, so none is dismissed.
                        adapterTuiHui.addDate(mediaList);
                    }
                    tuihui_recycler.setVisibility(View.VISIBLE);
                } else {//服务器没有返回数据,两个种情况:已经到了数据列表的底部和服务器没有数据
                    //在加载更多时,不能清空原有数据,原有数据已经加载完成,不影响列表.
                    // 当刷新数据和首次加载时后台返回数据为空时,显示暂无数据.
                    if ("refresh".equals(dataType)) {
                        wutuihuishuju.setVisibility(View.VISIBLE);
                        tuihui_recycler.setVisibility(View.GONE);
                        StyledDialog.dismissLoading(Activity_TuiHui.this);
                    }
                }
                break;
            case BACKMONITOR:
                if (backMonitorList == null) {
                    backMonitorList = new ArrayList<>();
                } else {
                    backMonitorList.clear();
                }
                backMonitorList = (List<BackMonitor>) msg.obj;
                tuihui_recycler.completeRequest(backMonitorList == null || backMonitorList.size() < maxSize);
                if (backMonitorList != null && backMonitorList.size() > 0) {
                    wutuihuishuju.setVisibility(View.GONE);
                    if ("refresh".equals(dataType)) {
                        backMonitorAdapter.setData(backMonitorList);
                        StyledDialog.dismissLoading(Activity_TuiHui.this);
                    } else {
                        backMonitorAdapter.addData(backMonitorList);
                    }
                    tuihui_recycler.setVisibility(View.VISIBLE);
                }else {//服务器没有返回数据,两个种情况:已经到了数据列表的底部和服务器没有数据
                    //在加载更多时,不能清空原有数据,原有数据已经加载完成,不影响列表.
                    // 当刷新数据和首次加载时后台返回数据为空时,显示暂无数据.
                    if ("refresh".equals(dataType)) {
                        wutuihuishuju.setVisibility(View.VISIBLE);
                        tuihui_recycler.setVisibility(View.GONE);
                        StyledDialog.dismissLoading(Activity_TuiHui.this);
                    }
                }
                break;

        }
        return false;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_hui);
        initViews();
        initListener();
    }

    private void initListener() {
        title_back.setOnClickListener(this);
    }

    private void initViews() {
        title_back = findViewById(R.id.title_back);
        title_name = findViewById(R.id.title_name);
        wutuihuishuju = findViewById(R.id.wutuihuishuju);
        tuihui_recycler = findViewById(R.id.tuihui_recycler);
        tuihuiCj = findViewById(R.id.tuihui_cj_txt);
        tuihuiJc = findViewById(R.id.tuihui_jc_txt);
        tuihuiCj.setOnClickListener(this);
        tuihuiJc.setOnClickListener(this);
        title_name.setText("退回管理");
        adapterTuiHui = new Adapter_TuiHui(this);
        backMonitorAdapter = new BackMonitorAdapter(this);
        tuihui_recycler.setAdapter(adapterTuiHui);
        tuihui_recycler.setLayoutManager(new LinearLayoutManager(this));
        // A refresh always asks for the first page, row 0, of whichever tab listType names.
        tuihui_recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void startRefresh() {
                dataType = "refresh";
                if ("monitor".equals(listType)) {
                    getBackMonitorList();
                } else {
                    getTuiHuiMedia();
                }
            }
        });
        tuihui_recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                dataType = "add";
                if ("monitor".equals(listType)) {
                    // The offset is the current item count rounded down to a whole number of
                    // pages: with 12 items loaded, index is 2 and row is 12, so items 12 to 17 are
                    // requested.
                    int index = backMonitorAdapter.getItemcount() / maxSize;
                    int row = index * maxSize;
                    post(TAG, BACKMONITOR, ApiManager.getInstance().getApiService().getBackMonitorList(row, maxSize), Activity_TuiHui.this,false);
                }else {
                    int index = adapterTuiHui.getItemcount() / maxSize;
                    int row = index * maxSize;
                    post(TAG, TUIHUIMEDIA, ApiManager.getInstance().getApiService().getTuiHuiMediaList(row, maxSize), Activity_TuiHui.this,false);
                }

            }

            @Override
            public void loadTryAgain() {

            }
        });
        // Called after both listeners are attached, while listType still holds its default
        // "gather".
        tuihui_recycler.startRefresh();//第一次刷新
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            // Switching tabs resets dataType and listType and swaps the adapter before refreshing,
            // because the refresh listener reads these fields and the first page must land in the
            // adapter now shown.
            case R.id.tuihui_cj_txt:
                dataType = "refresh";
                listType = "gather";
                tuihui_recycler.setAdapter(adapterTuiHui);
                tuihui_recycler.startRefresh();
                tuihuiCj.setTextColor(getResources().getColor(R.color.white));
                tuihuiJc.setTextColor(getResources().getColor(R.color.gray_2));
                break;
            case R.id.tuihui_jc_txt:
                tuihui_recycler.setAdapter(backMonitorAdapter);
                dataType = "refresh";
                listType = "monitor";
                tuihui_recycler.startRefresh();
                tuihuiCj.setTextColor(getResources().getColor(R.color.gray_2));
                tuihuiJc.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Loads the first page of collection returns and shows the loading dialog that the handler
     * dismisses once the refresh result arrives.
     */
    private void getTuiHuiMedia() {
        post(TAG, TUIHUIMEDIA, ApiManager.getInstance().getApiService().getTuiHuiMediaList(0, maxSize), Activity_TuiHui.this,false);
        StyledDialog.buildLoading("正在加载退回媒体列表,请稍后……").show();
    }

    private void getBackMonitorList() {
        post(TAG, BACKMONITOR, ApiManager.getInstance().getApiService().getBackMonitorList(0, maxSize), Activity_TuiHui.this,false);
        StyledDialog.buildLoading("正在加载监测退回列表,请稍后……").show();
    }

    /**
     * The server message is shown for every response. Only code "1" passes content to the handler;
     * any other code ends the pending refresh or load with completeRequest(false) and closes the
     * loading dialog.
     */
    @Override
    public <T> void onHttpSuccess(Result<T> stringResult) {
        Show(stringResult.message);
        if ("1".equals(stringResult.code)) {
            Message message = Message.obtain();
            switch (stringResult.requestCode) {
                case TUIHUIMEDIA:
                    message.what = TUIHUIMEDIA;
                    message.obj = stringResult.content;
                    break;
                case BACKMONITOR:
                    message.what = BACKMONITOR;
                    message.obj = stringResult.content;
                    break;
            }
            handler.sendMessage(message);
        } else {
            tuihui_recycler.completeRequest(false);
            StyledDialog.dismissLoading(this);
        }
    }

    @Override
    public void onHttpError(int requestCode, int errorCode, String message) {
        Show(message);
        tuihui_recycler.completeRequest(false);

        StyledDialog.dismissLoading(this);
    }

    /**
     * Static entry point, so callers only need a Context to open this screen.
     */
    public static void startTuiHuiActivity(Context ctx) {
        Intent intent = new Intent(ctx, Activity_TuiHui.class);
        ctx.startActivity(intent);
    }

}
