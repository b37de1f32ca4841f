/*
 * About screen that shows the installed version name, runs CheckVersionTask with mode 2 on open
 * and mode 1 when the update row is tapped, opens the dialer with a contact number, and opens the
 * history screen. One onClick switches on view ids for all four tappable rows.
 */
package com.hl.ltyzb.function.mePage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.utiliy.Constant;

public class Activity_AboutUs extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "Activity_AboutUs";
    private LinearLayout title_back;
    private TextView title_name, current_version;
    private LinearLayout setting_UpdateSoftware;
    private LinearLayout setting_call;
    private LinearLayout lishi_banben;
    private TextView new_version;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        title_back = findViewById(R.id.title_back);
        title_name = findViewById(R.id.title_name);
        current_version = findViewById(R.id.current_version);
        setting_call = findViewById(R.id.setting_call);
        lishi_banben = findViewById(R.id.lishi_banben);
        setting_UpdateSoftware = findViewById(R.id.setting_UpdateSoftware);
        new_version = findViewById(R.id.new_version);
        title_back.setOnClickListener(this);
        setting_UpdateSoftware.setOnClickListener(this);
        setting_call.setOnClickListener(this);
        lishi_banben.setOnClickListener(this);
        title_name.setText("关于");
        // Version name read from the installed package at runtime, so it matches the build
        // actually running.
        current_version.setText(AppUtils.getAppVersionName() );
        // Check runs once on open; both calls write into new_version, and they differ only in the
        // first argument.
        CheckVersionTask(2,new_version);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.setting_UpdateSoftware:
                CheckVersionTask(1,new_version);
                break;

            case R.id.setting_call:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call starts
                // until the user confirms.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + Constant.Call));
                startActivity(intent);
                break;

            case R.id.lishi_banben:
                ActivityLiShiBanBen.startLiShiGengXin(Activity_AboutUs.this);
                break;
            // Any other clicked view is ignored.
            default:
        }
    }

    public static void startAboutUs(Context vContext) {
        Intent intent = new Intent(vContext, Activity_AboutUs.class);
        vContext.startActivity(intent);
    }
}
