/*
 * An entry menu for upload records with three choices. Both media lists open Activity_MyMediaDate
 * and differ only in the int passed to it: 0 for not uploaded and 1 for uploaded. The third choice
 * opens UploadRecordActivity, and the title bar's back view finishes the screen.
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

/**
 * 上传记录：未上传媒体、已上传媒体和上传日志的入口
 */
public class Activity_Media_Page extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_page);
        ((TextView) findViewById(R.id.title_name)).setText("上传记录");
        ((LinearLayout) findViewById(R.id.title_back)).setOnClickListener(this);
        // The activity is the click listener for all four views, and onClick tells them apart by
        // view id.
        findViewById(R.id.media_page_not_uploaded).setOnClickListener(this);
        findViewById(R.id.media_page_uploaded).setOnClickListener(this);
        findViewById(R.id.media_page_upload_record).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.media_page_not_uploaded:
                // 0 and 1 are the only values this screen passes to startMyMediaDateActivity.
                Activity_MyMediaDate.startMyMediaDateActivity(this, 0);
                break;
            case R.id.media_page_uploaded:
                Activity_MyMediaDate.startMyMediaDateActivity(this, 1);
                break;
            case R.id.media_page_upload_record:
                startActivity(new Intent(this, UploadRecordActivity.class));
                break;
        }
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added here, unlike Activity_Picture.startPicture, so the
     * context is expected to be an Activity.
     */
    public static void startMediaPage(Context context) {
        context.startActivity(new Intent(context, Activity_Media_Page.class));
    }
}
