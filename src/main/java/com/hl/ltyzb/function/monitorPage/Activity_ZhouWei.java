/*
 * Shows the points carried in a ZhouWei object as a vertical list, opens Activity_MonitorMedia for
 * a tapped point, and removes that point when a result comes back. onCreate reads the object and
 * two strings from the intent and wires the views. It builds the adapter only when the list is
 * non-empty. The activity and Adapter_ZhouWei hold the same pointDateList instance, so a removal
 * here reaches the adapter on notifyDataSetChanged. When the last point is removed, the activity
 * hands its own list index back to its caller and closes.
 */
package com.hl.ltyzb.function.monitorPage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.PointDate;
import com.hl.ltyzb.beans.ZhouWei;
import com.hl.ltyzb.utiliy.LogUtil;

import java.io.Serializable;
import java.util.List;

public class Activity_ZhouWei extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "Activity_ZhouWei";
    private ZhouWei zhouWei;
    private RecyclerView zhouwei_recycler;
    private Adapter_ZhouWei adapter_zhouWei;
    private LinearLayout title_back;
    private String nowAddress;
    /**
     * Request code for the media screen; onActivityResult ignores results that carry any other
     * code.
     */
    private final int ZHOUWEIJIANCE = 10012;
    /**
     * Index of this entry in the caller's list, kept as a string and passed back unchanged by
     * backJianCe.
     */
    private String numStr = null;
    private List<PointDate> pointDateList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__zhou_wei);

        zhouWei = (ZhouWei) getIntent().getSerializableExtra("zhouweipoint");
        numStr = getIntent().getStringExtra("listnumb");
        nowAddress = getIntent().getStringExtra("address");
        pointDateList = zhouWei.pointDateList;
        LogUtil.i(TAG, pointDateList.size() + ":" + pointDateList.toString());
        initView();

        // With an empty list no layout manager or adapter is attached, so adapter_zhouWei stays
        // null.
        if (pointDateList.size() > 0) {
            initDate();
        }
    }

    private void initDate() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        zhouwei_recycler.setLayoutManager(layoutManager);
        adapter_zhouWei = new Adapter_ZhouWei(pointDateList);
        zhouwei_recycler.setAdapter(adapter_zhouWei);
        adapter_zhouWei.setOnItemClickListener(new Adapter_Jc_BM.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view) {
                LogUtil.i(TAG, view.getTag() + "");
                // The tag is the adapter position stored in onBindViewHolder, so it indexes
                // pointDateList directly. The same index goes out as "listnumb", and
                // onActivityResult reads "markerNum" as an index into this list.
                int position = (Integer) view.getTag();
                Intent intent = new Intent(Activity_ZhouWei.this, Activity_MonitorMedia.class);
                intent.putExtra("pointdate", (Serializable) pointDateList.get(position));
                intent.putExtra("listnumb", position + "");
                intent.putExtra("Address", nowAddress);
                startActivityForResult(intent, ZHOUWEIJIANCE);
            }

            @Override
            public void setOnItemLongClickListener(View view) {

            }
        });

    }

    /**
     * 初始化UI
     */
    private void initView() {
        zhouwei_recycler = findViewById(R.id.zhouwei_recycler);
        title_back = findViewById(R.id.title_back);
        title_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == ZHOUWEIJIANCE) {
                String markerNum = data.getStringExtra("markerNum");
                // parseInt yields a primitive int, so remove(int) drops the element at that index
                // rather than searching for an equal object; for example "2" removes the third
                // point.
                pointDateList.remove(Integer.parseInt(markerNum));
                if (pointDateList.size() == 0) {
                    backJianCe();
                } else {
                    adapter_zhouWei.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * @Description: 周位点监测 当点数为0 返回主界面
     */
    private void backJianCe() {
        Intent intent = new Intent();
        intent.putExtra("markerNum", numStr);
        // Hands the original "listnumb" value back under "markerNum" with result code 11206, so
        // the caller learns which of its entries has no points left.
        setResult(11206, intent);
        finish();
    }
}
