/*
 * Lists the user's upload review records in a pull-to-refresh list and lets them clear all of
 * them. initView attaches an UploadRecordAdapter, registers a refresh listener that posts
 * GETUPLOADRECORD, and starts a refresh at once so the list loads on open. The title menu icon
 * opens a JcTopPopWindow whose delete-all item reaches onClick and, after a confirmation dialog,
 * posts DELETEUPLOADRECORD. onHttpSuccess branches on the request code, shows the menu icon after
 * a successful load, hides it after a clear or any code other than "1", and ends the refresh
 * indicator for every response.
 */
package com.hl.ltyzb.function.mePage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hl.ltyzb.R;
import com.hl.ltyzb.adapter.UploadRecordAdapter;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.function.monitorPage.JcTopPopWindow;
import com.hl.ltyzb.network.ApiManager;
import com.hss01248.dialog.StyledDialog;
import com.monke.mrefreshview.MRefreshRecyclerMaterView;
import com.monke.mrefreshview.base.OnRefreshListener;

import java.util.List;

public class UploadRecordActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout title_back;
    private TextView title_name;
    private ImageView title_menu_img;
    private MRefreshRecyclerMaterView mRefreshRecyclerMaterView;
    private UploadRecordAdapter uploadRecordAdapter;
    /**
     * Built on the first menu tap and reused; a successful delete dismisses it, which relies on
     * the menu having been opened, the only path to that request.
     */
    private JcTopPopWindow topPopWindow;
    private static final String TAG = "UploadRecordActivity";
    private final int GETUPLOADRECORD = 10043;
    private final int DELETEUPLOADRECORD = 10044;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_record);
        initView();
    }

    private void initView() {
        title_back = findViewById(R.id.title_back);
        title_name = findViewById(R.id.title_name);
        title_name.setText(getResources().getText(R.string.upload_record_title));
        title_back.setOnClickListener(this);
        title_menu_img = findViewById(R.id.title_menu_img);
        title_menu_img.setVisibility(View.VISIBLE);
        title_menu_img.setOnClickListener(this);
        mRefreshRecyclerMaterView = findViewById(R.id.upload_record_recycler);
        uploadRecordAdapter = new UploadRecordAdapter(this);
        mRefreshRecyclerMaterView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshRecyclerMaterView.setAdapter(uploadRecordAdapter);
        mRefreshRecyclerMaterView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void startRefresh() {
                // 获取审核列表

                post(TAG, GETUPLOADRECORD, ApiManager.getInstance().getApiService().getMtzlState(), UploadRecordActivity.this,false);
            }
        });
        // Triggers the listener above right away, so the first load needs no pull from the user.
        mRefreshRecyclerMaterView.startRefresh();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_menu_img:
                showTopRightPopMenu(title_menu_img);
                break;
            // This id belongs to the pop window's item; the activity is handed to JcTopPopWindow
            // as listener, which routes the click here.
            case R.id.jc_popmenu_deleteall:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("你确定要清空记录吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 删除

                        post(TAG, DELETEUPLOADRECORD, ApiManager.getInstance().getApiService().deleteMtzlState(), UploadRecordActivity.this,false);
                    }
                });
                // Cancel does nothing, so records are cleared only through the positive button.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog dialog2 = builder.create();
                dialog2.show();
                break;
        }
    }

    @Override
    public <T> void onHttpSuccess(Result<T> result) {
       // Every response's message is shown, including successful loads.
       Show(result.message);
        if ("1".equals(result.code)) {
            Message message = Message.obtain();
            switch (result.requestCode){
                case GETUPLOADRECORD:
                    title_menu_img.setVisibility(View.VISIBLE);
                    // Unchecked cast: content must be a List for this request code or a
                    // ClassCastException is thrown.
                    List list = (List) result.content;
                    uploadRecordAdapter.setData(list);
                    break;
                case DELETEUPLOADRECORD:
                    // 删除成功
                    uploadRecordAdapter.clearData();
                    mRefreshRecyclerMaterView.completeRequest(true);
                    topPopWindow.dismiss();
                    title_menu_img.setVisibility(View.GONE);
                    break;
            }
        } else {
            // A code other than "1", for either request, hides the menu icon so no delete is
            // offered.
            title_menu_img.setVisibility(View.GONE);
        }
        // Runs for every response so the refresh indicator stops; after a delete it runs a second
        // time.
        mRefreshRecyclerMaterView.completeRequest(true);
    }

    @Override
    public void onHttpError(int requestCode, int errorType, String errorMsg) {
        Show(errorMsg);
        // Also dismisses any StyledDialog loading dialog for this activity.
        StyledDialog.dismissLoading(this);
        mRefreshRecyclerMaterView.completeRequest(true);
    }
    private void showTopRightPopMenu(View anchor) {
        if (topPopWindow == null) {
            topPopWindow = new JcTopPopWindow(this, this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 4);
            // Closes the menu when its content loses focus.
            topPopWindow.getContentView().setOnFocusChangeListener((v, hasFocus) -> {
                // 失去焦点
                if (!hasFocus) {
                    topPopWindow.dismiss();
                }
            });
        }
        topPopWindow.setFocusable(true);
        // Shown below the anchor, shifted 10 px up; update applies the focusable change to a
        // window that may already be showing.
        topPopWindow.showAsDropDown(anchor, 0, -10);
        topPopWindow.update();
    }
}
