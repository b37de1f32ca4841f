/*
 * Shows a fixed text screen titled as an update history, with its text view made scrollable and a
 * back row that closes the activity.
 */
package com.hl.ltyzb.function.mePage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;

public class ActivityLiShiBanBen extends BaseActivity {
    TextView lishi_gengxin, title_name;
    LinearLayout title_back;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lishibanben);
        lishi_gengxin = findViewById(R.id.lishi_gengxin);
        title_back = findViewById(R.id.title_back);
        title_name = findViewById(R.id.title_name);
        title_name.setText("历史更新");
        /*让 文本框可以滑动*/
        lishi_gengxin.setMovementMethod(ScrollingMovementMethod.getInstance());
        title_back.setOnClickListener((l)->
                finish()
        );
    }

    /**
     * Package-private starter, so only classes in this package, such as Activity_AboutUs, can open
     * the screen this way.
     */
    static void startLiShiGengXin(Context vContext) {
        Intent intent = new Intent(vContext, ActivityLiShiBanBen.class);
        vContext.startActivity(intent);
    }
}
