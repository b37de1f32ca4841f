/*
 * A menu screen with two entries, each opening one performance screen. layout_one starts
 * Activity_JianCeJiXiao, layout_two starts Activity_JiXiao_ShenHe, and title_back finishes this
 * activity. Neither launch passes extras, and this screen is not finished, so it stays beneath the
 * opened one.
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

public class Activity_JixiaoPage extends BaseActivity implements View.OnClickListener {
    private LinearLayout title_back;

    private LinearLayout jiancejixiao;
    private LinearLayout shenhejixiao;
    private TextView page_text_one;
    private TextView page_text_two;
    private TextView title_name;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jixiaopage);
        title_back = findViewById(R.id.title_back);
        jiancejixiao = findViewById(R.id.layout_one);
        shenhejixiao = findViewById(R.id.layout_two);
        title_name = findViewById(R.id.title_name);
        title_name.setText("绩效查询");
        title_back.setOnClickListener(this);
        jiancejixiao.setOnClickListener(this);
        shenhejixiao.setOnClickListener(this);
    }
    public static void startJixiaoPage(Context context){
        // Starts the menu with a plain Intent that carries no extras.
        Intent intent = new Intent(context,Activity_JixiaoPage.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The view id alone picks the action; clicks on any other view do nothing.
        switch (v.getId()){
            case R.id.title_back:
                this.finish();
                break;
            case R.id.layout_one:
                Activity_JianCeJiXiao.startJiXiaoActivity(Activity_JixiaoPage.this);
                break;
            case R.id.layout_two:
                Activity_JiXiao_ShenHe.startShenHeJiXiaoActivity(Activity_JixiaoPage.this);
                break;
        }
    }
}
