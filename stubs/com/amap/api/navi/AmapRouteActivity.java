// AMap SDK stand-in (native navi can't run here): a plain route page naming the route's ends (extras below).
package com.amap.api.navi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

public class AmapRouteActivity extends Activity {
    /** String; absent when the caller gave no start (the real page then starts at the device). */
    public static final String EXTRA_START_NAME = "com.amap.api.navi.START_NAME";
    /** double */
    public static final String EXTRA_START_LATITUDE = "com.amap.api.navi.START_LATITUDE";
    /** double */
    public static final String EXTRA_START_LONGITUDE = "com.amap.api.navi.START_LONGITUDE";
    /** String */
    public static final String EXTRA_END_NAME = "com.amap.api.navi.END_NAME";
    /** double */
    public static final String EXTRA_END_LATITUDE = "com.amap.api.navi.END_LATITUDE";
    /** double */
    public static final String EXTRA_END_LONGITUDE = "com.amap.api.navi.END_LONGITUDE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        TextView route = new TextView(this);
        route.setTextColor(Color.BLACK);
        route.setBackgroundColor(Color.WHITE);
        route.setPadding(32, 32, 32, 32);
        route.setText(name(intent.getStringExtra(EXTRA_START_NAME), "我的位置") + " → "
                + name(intent.getStringExtra(EXTRA_END_NAME), "终点") + "\n"
                + intent.getDoubleExtra(EXTRA_END_LATITUDE, 0) + ", " + intent.getDoubleExtra(EXTRA_END_LONGITUDE, 0));
        setContentView(route);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            AmapNaviPage.getInstance().exitPage();
        }
    }

    /** Unnamed ends get the page's default names. */
    private static String name(String given, String fallback) {
        return given == null || given.isEmpty() ? fallback : given;
    }
}
