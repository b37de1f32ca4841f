/*
 * Shows a user's stored media records in five tabbed categories read from the local database, plus
 * a paged list of uploaded records fetched from the server for a chosen date range. The style
 * extra (0 or 1) picks the title and filters each database query. A tab click recolours the labels
 * and calls an init method that records the tab in chooice, reloads its list and sets a new
 * adapter on media_date_recycler; onResume reruns the current tab's loader. Picking dates, or
 * scrolling for more, posts a request whose reply lands in onHttpSuccess, which shows
 * caiji_media_data instead and replaces or appends rows depending on dataType.
 */
package com.hl.ltyzb.function.mePage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fantasy.doubledatepicker.DoubleDateSelectDialog;
import com.hl.ltyzb.ManyApplication;
import com.hl.ltyzb.R;
import com.hl.ltyzb.adapter.Adapter_CaiJiUploaded;
import com.hl.ltyzb.adapter.Adapter_JuBao;
import com.hl.ltyzb.adapter.BaoZhiPictureAdapter;
import com.hl.ltyzb.adapter.LongViewPictureAdapter;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.CJMediaBM;
import com.hl.ltyzb.beans.JBMediaBM;
import com.hl.ltyzb.beans.JCBanMian;
import com.hl.ltyzb.beans.LongViewPicture;
import com.hl.ltyzb.beans.LongViewPictureYj;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.servise.Service.UpdateIntentService;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;
import com.monke.mrefreshview.MRefreshRecyclerMaterView;
import com.monke.mrefreshview.base.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的媒体资料页面
 *
 */
public class Activity_MyMediaDate extends BaseActivity implements View.OnClickListener {

    /**
     * Used both for logging and as the request tag passed to every post call.
     */
    private static final String TAG = "Activity_MyMediaDate";
    private LinearLayout title_back;
    private ImageView  title_menu_img;
    private TextView title_name, media_date_cj_txt, media_date_jc_txt, media_date_jb_txt, media_date_bz_txt,media_date_no,media_date_yj_txt;

    private RecyclerView media_date_recycler;
    /**
     * Second list, holding server results for the picked date range; only onHttpSuccess makes it
     * visible, and every local tab load hides it again.
     */
    private MRefreshRecyclerMaterView caiji_media_data;

    /**
     * Created on the first menu tap and reused afterwards; the popup item cases in onClick dismiss
     * it.
     */
    private TopPopWindow topPopWindow;
    private Button media_data_time;
    private Adapter_CaiJiUploaded adapter_caiJiUploaded;

    /**
     * Request code sent with every getUploadMtzl post, from both the date picker and load-more.
     */
    private final int GET_MTZL_CODE = 11022;
    private List<CJMediaBM> cjList = new ArrayList<>();
    private List<JCBanMian> jcList = new ArrayList<>();
    private List<JBMediaBM> jbList = new ArrayList<>();
    private List<LongViewPicture> longViewPictureList = new ArrayList<>();
    private List<LongViewPictureYj> longViewPictureYjList = new ArrayList<>();
    private DoubleDateSelectDialog mDoubleTimeSelectDialog;

    /**
     * Current tab: 1 采集媒体, 2 监测版面, 3 举报媒体, 4 报纸图片, 5 远景图片; the same numbers drive changeTxtColor
     * and onResume. It starts at 1, so the first resume loads the 采集媒体 tab.
     */
    private  int chooice = 1;
    /**
     * Read from the intent extra; 0 and 1 select the two titles, any other value shows 无, and
     * every database query is filtered by it.
     */
    private int style = 0;
    /**
     * Empty until a range is picked in showCustomTimePicker; load-more requests send whatever
     * range is current at that moment.
     */
    private String endDate = "", beginDate = "";
    /**
     * Rows asked for per request; a reply with fewer rows than this is treated as the last page.
     */
    private final int maxSize=6;
    /**
     * Value sent as the page argument; reset to 0 for a new range and recomputed from the
     * adapter's row count after each successful reply.
     */
    private int caijiUploadedPage=0;

    /**
     * refresh makes onHttpSuccess replace the adapter's rows, add makes it append them; set by the
     * date picker and by loadMore.
     */
    private String dataType="refresh";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_media_date);
        style = getIntent().getIntExtra("style", 0);
        // Views must be bound before initListener attaches handlers to them. No data is loaded
        // here: onResume runs next and loads tab 1.
        initViews();
        initListener();
        // Logs 0 at this point, since the field still holds the empty list created at declaration.
        LogUtil.i(TAG, cjList.size() + "");
    }

    //采集媒体
    private void initCJDate() {
        // Set first so onResume reloads this same tab when the screen comes back.
        chooice = 1;
        // Empties the old list object before the field is pointed at the new query result, which
        // may be null; the checks below allow for that.
        if (null != cjList && cjList.size() > 0)
            cjList.clear();

        cjList = DatabaseSaveMethod.getAllCJMediaBMList(ManyApplication.getUserID(), style);
        // For style 0 the style-filtered list is topped up with getCJMediaBMs; if the first query
        // returned null, that second list is used on its own.
        if (style == 0) {
            List<CJMediaBM> cjList2 = DatabaseSaveMethod.getCJMediaBMs(ManyApplication.getUserID());
            if (null == cjList){
                cjList = DatabaseSaveMethod.getCJMediaBMs(ManyApplication.getUserID());
            } else {
                if (null != cjList2){
                    cjList.addAll(DatabaseSaveMethod.getCJMediaBMs(ManyApplication.getUserID()));
                }
            }
        }
        // Only a non-empty result updates the count label and sets an adapter; on null or empty,
        // changeTxtView hides both lists and the label keeps its previous text.
        if (null != cjList && cjList.size() > 0) {
            String cjTxt = "采集媒体 " + cjList.size();
            media_date_cj_txt.setText(cjTxt);
            media_date_recycler.setVisibility(View.VISIBLE);
            caiji_media_data.setVisibility(View.GONE);
            // A new adapter is built on every load rather than updating the one already attached.
            Adapter_CaiJi caiJi = new Adapter_CaiJi(cjList, Activity_MyMediaDate.this);
            media_date_recycler.setAdapter(caiJi);

        } else {
            changeTxtView();
        }
    }

    //监测版面
    private void initJCDate() {
        // Recorded for onResume, as in every tab loader.
        chooice = 2;
        if (null != jcList && jcList.size() > 0)
            jcList.clear();

        // Same replace-then-check pattern as initCJDate, without the style 0 top-up.
        jcList = DatabaseSaveMethod.getAllJcBMList(ManyApplication.getUserID(), style);
        if (null != jcList && jcList.size() > 0) {
            String jcTxt = "监测版面 " + jcList.size();
            media_date_jc_txt.setText(jcTxt);
            media_date_recycler.setVisibility(View.VISIBLE);
            caiji_media_data.setVisibility(View.GONE);
            Adapter_JianCe jiancs = new Adapter_JianCe(jcList, Activity_MyMediaDate.this);
            media_date_recycler.setAdapter(jiancs);
        } else {
            changeTxtView();
        }
    }

    //举报媒体
    private void initJBDate() {
        chooice = 3;
        if (null != jbList && jbList.size() > 0)
            jbList.clear();

        // Same pattern again; the adapter is only replaced when the query returns rows.
        jbList = DatabaseSaveMethod.getAllJbBMList(ManyApplication.getUserID(), style);
        Log.d("TAG", "" + jbList);
        if (null != jbList && jbList.size() > 0) {
            String jbTxt = "举报媒体 " + jbList.size();
            media_date_jb_txt.setText(jbTxt);
            media_date_recycler.setVisibility(View.VISIBLE);
            caiji_media_data.setVisibility(View.GONE);
            Adapter_JuBao juBao = new Adapter_JuBao(jbList, Activity_MyMediaDate.this);
            media_date_recycler.setAdapter(juBao);

        } else {
            changeTxtView();
        }
    }

    //报纸图片
    private void initBzDate() {
        // Tab 4 is remembered so onResume reloads the newspaper pictures.
        chooice = 4;
        if (null != longViewPictureList && longViewPictureList.size() > 0)
            longViewPictureList.clear();
        // The picture queries take style as a string, e.g. style 1 is passed as "1", and unlike
        // the media tabs they are not filtered by user ID.
        longViewPictureList = DatabaseSaveMethod.getAllLongViewPictures("" + style);
        Log.d("TAG", "" + longViewPictureList);
        if (null != longViewPictureList && longViewPictureList.size() > 0) {
            String jbTxt = "报纸图片 " + longViewPictureList.size();
            media_date_bz_txt.setText(jbTxt);
            media_date_recycler.setVisibility(View.VISIBLE);
            caiji_media_data.setVisibility(View.GONE);
            BaoZhiPictureAdapter adapter = new BaoZhiPictureAdapter(Activity_MyMediaDate.this, longViewPictureList);
            media_date_recycler.setAdapter(adapter);

        } else {
            changeTxtView();
        }
    }

    //远景图片
    private void initYjDate() {
        chooice = 5;
        if (null != longViewPictureYjList && longViewPictureYjList.size() > 0)
            longViewPictureYjList.clear();
        // Same string-style query as initBzDate, shown through LongViewPictureAdapter.
        longViewPictureYjList = DatabaseSaveMethod.getAllLongViewPicturesYj("" + style);
        Log.d("TAG", "" + longViewPictureYjList);
        if (null != longViewPictureYjList && longViewPictureYjList.size() > 0) {
            String jbTxt = "远景图片 " + longViewPictureYjList.size();
            media_date_yj_txt.setText(jbTxt);
            media_date_recycler.setVisibility(View.VISIBLE);
            caiji_media_data.setVisibility(View.GONE);
            LongViewPictureAdapter adapter = new LongViewPictureAdapter(Activity_MyMediaDate.this, longViewPictureYjList);
            media_date_recycler.setAdapter(adapter);

        } else {
            changeTxtView();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // chooice is only ever set to 1 through 5, so one loader always runs; reloading on every
        // resume means records changed while the screen was hidden appear on return.
        switch (chooice) {
            case 1:
                initCJDate();
                break;
            case 2:
                initJCDate();
                break;
            case 3:
                initJBDate();
                break;
            case 4:
                initBzDate();
                break;
            case 5:
                initYjDate();
                break;
        }
    }


    /**
     * 数据为空时的显示
     */
    private void changeTxtView() {
        // Shared empty-result path for both sources: both lists are hidden, so neither stale local
        // rows nor server rows remain on screen.
        media_date_recycler.setVisibility(View.GONE);
        caiji_media_data.setVisibility(View.GONE);
    }

    private void initListener() {
        // Only the local list gets its layout manager here; caiji_media_data gets its own in
        // initViews.
        LinearLayoutManager manager=new LinearLayoutManager(this);
        media_date_recycler.setLayoutManager(manager);
        title_back.setOnClickListener(this);
        media_date_cj_txt.setOnClickListener(this);
        media_date_jc_txt.setOnClickListener(this);
        media_date_jb_txt.setOnClickListener(this);
        media_date_bz_txt.setOnClickListener(this);
        title_menu_img.setOnClickListener(this);
        media_date_yj_txt.setOnClickListener(this);
    }

    private void initViews() {
        title_back = findViewById(R.id.title_back);
        title_menu_img = findViewById(R.id.title_menu_img);
        title_name = findViewById(R.id.title_name);
        media_date_cj_txt = findViewById(R.id.media_date_cj_txt);
        media_date_jc_txt = findViewById(R.id.media_date_jc_txt);
        media_date_jb_txt = findViewById(R.id.media_date_jb_txt);
        media_date_bz_txt = findViewById(R.id.media_date_bz_txt);
        media_date_yj_txt = findViewById(R.id.media_date_yj_txt);
        media_date_no = findViewById(R.id.media_date_no);
        media_date_recycler = findViewById(R.id.media_date_recycler);
        media_data_time=findViewById(R.id.my_media_time_btn);
        media_data_time.setOnClickListener(this);
        caiji_media_data=findViewById(R.id.media_date_mrecyclerview);
        // The server list keeps this single adapter for the activity's lifetime, so appended pages
        // accumulate in it.
        adapter_caiJiUploaded=new Adapter_CaiJiUploaded(this);
        caiji_media_data.setAdapter(adapter_caiJiUploaded);
        caiji_media_data.setLayoutManager(new LinearLayoutManager(this));
        caiji_media_data.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Requests the next chunk for the current date range starting from
                // caijiUploadedPage; the reply is handled in onHttpSuccess.
                post(TAG, GET_MTZL_CODE, ApiManager.getInstance().getApiService().getUploadMtzl(beginDate, endDate,caijiUploadedPage, maxSize),Activity_MyMediaDate.this, false);
                // Marks the request as an append so onHttpSuccess adds rows instead of replacing
                // them.
                dataType="add";
            }

            @Override
            public void loadTryAgain() {

            }
        });

        switch (style) {
            case 0:
                title_name.setText("未上传媒体管理");
                break;
            case 1:
                title_name.setText("已上传媒体管理");
                break;
            default:
                title_name.setText("无");
                break;
        }
        title_menu_img.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The tab cases recolour first and then load, keeping the highlighted label in step with
        // chooice.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.media_date_cj_txt:
                changeTxtColor(1);
                initCJDate();
                break;
            case R.id.media_date_jc_txt:
                changeTxtColor(2);
                initJCDate();
                break;
            case R.id.media_date_jb_txt:
                changeTxtColor(3);
                initJBDate();
                break;
            case R.id.media_date_bz_txt:
                changeTxtColor(4);
                initBzDate();
                break;
            case R.id.media_date_yj_txt://远景图片
                changeTxtColor(5);
                initYjDate();
                break;
            case R.id.title_menu_img:
                showTopRightPopMenu(title_menu_img);
                break;
            // The popup item cases each start an UpdateIntentService action with empty arguments
            // and then close the menu, so they depend on showTopRightPopMenu having created
            // topPopWindow.
            case R.id.ll_popmenu_report:
                UpdateIntentService.startActionJB(this, "", "");
                topPopWindow.dismiss();
                break;
            case R.id.ll_popmenu_record:
                UpdateIntentService.startActionCJ(this, "", "");
                topPopWindow.dismiss();
                break;
            case R.id.ll_popmenu_book:
                UpdateIntentService.startActionJC(this, "", "");
                topPopWindow.dismiss();
                break;
            // The search item only closes the menu.
            case R.id.ll_popmenu_search:
                topPopWindow.dismiss();
                break;
            case R.id.ll_popmenu_longview:
                UpdateIntentService.startActionLV(this, "", "");
                topPopWindow.dismiss();
                break;
            case R.id.ll_popmenu_yuanjing:
                UpdateIntentService.startActionYJ(this, "", "");
                topPopWindow.dismiss();
                break;
            case R.id.my_media_time_btn:
                showCustomTimePicker();
                break;
        }
    }

    /**
     * Highlights the label for key, using the same 1 to 5 numbering as chooice, and greys the
     * other four; any other key changes nothing.
     */
    private void changeTxtColor(int key) {
        switch (key) {
            case 1:
                media_date_jb_txt.setTextColor(getResources().getColor(R.color.gray_2));
                media_date_cj_txt.setTextColor(getResources().getColor(R.color.withe));
                media_date_jc_txt.setTextColor(getResources().getColor(R.color.gray_2));
                media_date_bz_txt.setTextColor(getResources().getColor(R.color.gray_2));
                media_date_yj_txt.setTextColor(getResources().getColor(R.color.gray_2));
                break;
            case 2:
                media_date_jb_txt.setTextColor(getResources().getColor(R.color.gray_2));
                media_date_cj_txt.setTextColor(getResources().getColor(R.color.gray_2));
                media_date_jc_txt.setTextColor(getResources().getColor(R.color.white));
                media_date_bz_txt.setTextColor(getResources().getColor(R.color.gray_2));
                media_date_yj_txt.setTextColor(getResources().getColor(R.color.gray_2));
                break;
            case 3:
                media_date_jb_txt.setTextColor(getResources().getColor(R.color.white));
                media_date_cj_txt.setTextColor(getResources().getColor(R.color.gray_2));
                media_date_jc_txt.setTextColor(getResources().getColor(R.color.gray_2));
                media_date_bz_txt.setTextColor(getResources().getColor(R.color.gray_2));
                media_date_yj_txt.setTextColor(getResources().getColor(R.color.gray_2));
                break;
            case 4:
                media_date_jb_txt.setTextColor(getResources().getColor(R.color.gray_2));
                media_date_cj_txt.setTextColor(getResources().getColor(R.color.gray_2));
                media_date_jc_txt.setTextColor(getResources().getColor(R.color.gray_2));
                media_date_bz_txt.setTextColor(getResources().getColor(R.color.white));
                media_date_yj_txt.setTextColor(getResources().getColor(R.color.gray_2));
                break;
            case 5:
                media_date_jb_txt.setTextColor(getResources().getColor(R.color.gray_2));
                media_date_cj_txt.setTextColor(getResources().getColor(R.color.gray_2));
                media_date_jc_txt.setTextColor(getResources().getColor(R.color.gray_2));
                media_date_bz_txt.setTextColor(getResources().getColor(R.color.gray_2));
                media_date_yj_txt.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Static launcher; the style given here is the extra onCreate reads, which falls back to 0
     * when absent.
     */
    public static void startMyMediaDateActivity(Context context, int style) {
        Intent cIntent = new Intent(context, Activity_MyMediaDate.class);
        cIntent.putExtra("style", style);
        context.startActivity(cIntent);
    }

    private void showTopRightPopMenu(View parentView) {
        // Lazy creation, so the listener that dismisses the menu when its content loses focus is
        // attached only once.
        if (null == topPopWindow) {
            topPopWindow = new TopPopWindow(this, this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            topPopWindow.getContentView().setOnFocusChangeListener((popView, hasFocus) -> {
                if (!hasFocus) {
                    topPopWindow.dismiss();
                }
            });
        }
        // Made focusable before showing so the popup content can take focus; losing it later
        // dismisses the menu through the listener above.
        topPopWindow.setFocusable(true);
        topPopWindow.showAsDropDown(parentView, 0, 0);
        topPopWindow.update();
    }

    /**
     * 自定义开始结束时间
     */
    public void showCustomTimePicker() {
        // Built once with empty start and end dates and Constant.getDateTime(); the selection
        // callback stays attached for later openings.
        if (null == mDoubleTimeSelectDialog) {
            mDoubleTimeSelectDialog = new DoubleDateSelectDialog(this, "", "", Constant.getDateTime());
            mDoubleTimeSelectDialog.setOnDateSelectFinished((begindate, enddate) -> {
                // A new range restarts paging: dataType becomes refresh and the page resets to 0,
                // so a reply with rows replaces the list. Example: after 12 rows were loaded,
                // picking a new range sends page 0 and shows only that range's rows.
                media_data_time.setText(begindate + "至" + enddate);
                endDate = enddate;
                beginDate = begindate;
                dataType="refresh";
                caijiUploadedPage=0;
                // This call passes true as the last post argument, while loadMore passes false.
                post(TAG, GET_MTZL_CODE, ApiManager.getInstance().getApiService().getUploadMtzl(beginDate, endDate,caijiUploadedPage, maxSize),Activity_MyMediaDate.this, true);

            });
            mDoubleTimeSelectDialog.setOnDismissListener(dialog -> {
            });
        }
        // Prevents a second show call while the dialog is already open.
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.show();
        }
    }

    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        // Any successful reply switches the screen to the server list, even one whose code is not
        // "1".
        media_date_recycler.setVisibility(View.GONE);
        caiji_media_data.setVisibility(View.VISIBLE);
        // Only code "1" is processed here; other codes are ignored by this method.
        if ("1".equals(result.code)) {
            // content is taken as a raw List, whatever T is.
            List mtzlUploadeds=(List)result.content;
            // Passes true when the reply is null or shorter than maxSize: 4 rows with maxSize 6
            // gives true, a full 6 gives false.
            caiji_media_data.completeRequest(null == mtzlUploadeds || mtzlUploadeds.size()<maxSize);
            if (null != mtzlUploadeds && mtzlUploadeds.size() > 0) {
                if ("refresh".equals(dataType)){
                    adapter_caiJiUploaded.setData(mtzlUploadeds);
                }  else {
                    adapter_caiJiUploaded.addDate(mtzlUploadeds);
                }
                // Rounds the row count down to a multiple of maxSize: 14 rows gives 14/6 = 2,
                // times 6 = 12, so 12 is sent next; exactly 12 rows also gives 12.
                caijiUploadedPage=adapter_caiJiUploaded.getItemcount()/maxSize*maxSize;
                // Here the 采集媒体 label shows the server row total, overwriting any local count.
                String cjTxt = "采集媒体 " + adapter_caiJiUploaded.getItemcount();
                media_date_cj_txt.setText(cjTxt);
            } else if (adapter_caiJiUploaded.getItemcount()==0){
                changeTxtView();
            }
        }
    }

    @Override
    public void onHttpError(int errCode, int failedCount, String errStr) {
        Log.d("TAG",errStr);
        // A failed request also ends the pending refresh or load-more, passing true as for a short
        // page.
        caiji_media_data.completeRequest(true);
    }
}
