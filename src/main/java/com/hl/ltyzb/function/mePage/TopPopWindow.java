/*
 * A pop-up menu of six rows inflated from popwindow_cjjc_toright. All rows share one click
 * listener supplied by the caller, who tells them apart by view id. The width and height come from
 * the constructor, and the window uses the AnimTools animation with a transparent background.
 */
package com.hl.ltyzb.function.mePage;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.hl.ltyzb.R;

public class TopPopWindow extends PopupWindow {

    private View mView;
    private LinearLayout ll_popmenu_record,ll_popmenu_book,ll_popmenu_search,
            ll_popmenu_report,ll_popmenu_longview,ll_popmenu_yuanjing;

    public TopPopWindow(Activity context, View.OnClickListener itmeOnClick, int width, int height){
        // Inflated with a null parent, so the root's XML layout size is not applied. The window
        // size comes only from the width and height arguments.
        mView = LayoutInflater.from(context).inflate(R.layout.popwindow_cjjc_toright, null);
        /*********************************************右部弹出菜单*********************************************/
        ll_popmenu_record = mView.findViewById(R.id.ll_popmenu_record);
        ll_popmenu_book = mView.findViewById(R.id.ll_popmenu_book);
        ll_popmenu_search = mView.findViewById(R.id.ll_popmenu_search);
        ll_popmenu_report = mView.findViewById(R.id.ll_popmenu_report);
        ll_popmenu_longview = mView.findViewById(R.id.ll_popmenu_longview);
        ll_popmenu_yuanjing = mView.findViewById(R.id.ll_popmenu_yuanjing);

        /*********************************************菜单监听****************************************/
        if (itmeOnClick != null){
            // All setup sits inside the null check. With a null listener, the content view, size,
            // animation and background are all left unset as well.
            ll_popmenu_record.setOnClickListener(itmeOnClick);
            ll_popmenu_book.setOnClickListener(itmeOnClick);
            ll_popmenu_search.setOnClickListener(itmeOnClick);
            ll_popmenu_report.setOnClickListener(itmeOnClick);
            ll_popmenu_longview.setOnClickListener(itmeOnClick);
            ll_popmenu_yuanjing.setOnClickListener(itmeOnClick);

            setContentView(mView);//设置弹出窗体的View
            this.setWidth(width);//设置弹出窗体的宽
            this.setHeight(height);//设置弹出窗体的高
            this.setAnimationStyle(R.style.AnimTools);//设置弹出窗体动画效果
            // Color 0 is fully transparent, so only the inflated layout is visible.
            this.setBackgroundDrawable(new ColorDrawable(0));
        }
    }
}
