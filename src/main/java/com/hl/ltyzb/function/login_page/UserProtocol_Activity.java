/*
 * Shows one web page in a WebView under a title, both taken from the "url" and "titlename" extras
 * that startUserProtocol puts into the launching Intent.
 */
package com.hl.ltyzb.function.login_page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hl.ltyzb.R;

public class UserProtocol_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_protocol);
        final String url = getIntent().getStringExtra("url");
        String titlename = getIntent().getStringExtra("titlename");

        WebView webView = findViewById(R.id.WebView);
        final TextView tv_name = findViewById(R.id.title_name);
        LinearLayout title_back = findViewById(R.id.title_back);
        title_back.setOnClickListener(v -> finish());
        tv_name.setText(titlename);
        webView.loadUrl(url);
        //设置打开网页，页面适应屏幕宽度
        WebSettings settings = webView.getSettings();
        // Wide viewport with overview mode scales the page to the screen width; zoom and
        // JavaScript are also enabled.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);

        //通过shouldOverrideUrlLoading方法中返回一个true的boolean值得到拦截
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * The extra keys must stay the same as those read in onCreate, or the page and title come
     * through as null.
     */
    public static void startUserProtocol(Context vContext, String t_name, String url) {
        Intent intent = new Intent(vContext, UserProtocol_Activity.class);
        intent.putExtra("titlename", t_name);
        intent.putExtra("url", url);
        vContext.startActivity(intent);
    }
}
