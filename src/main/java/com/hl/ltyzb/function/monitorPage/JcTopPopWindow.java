/*
 * Builds a popup menu of eight rows from popwindow_jc_toright and shows or hides rows according to
 * the isLeft mode. Modes 0 to 5 each change a fixed subset of rows. Mode 6 and any other value
 * leave every row as the layout defines it. Every row, visible or not, gets the same click
 * listener, which tells rows apart by view id. The window's content, size, animation and
 * background are set only when a listener is supplied.
 */
package com.hl.ltyzb.function.monitorPage;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hl.ltyzb.R;

public class JcTopPopWindow extends PopupWindow {
    /**
     * 构造一个popupWindow
     *
     * @param itemsOnClick  监听器
     * @param width         宽
     * @param height        高
     * @param isLeft 显示模式，决定菜单中显示哪些选项
     */
    public JcTopPopWindow(Context context, View.OnClickListener itemsOnClick, int width, int height, int isLeft) {
        // With a null root the root's layout_width and layout_height are not applied, so the
        // popup's size comes from setWidth and setHeight below.
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_jc_toright, null);
        LinearLayout jc_popmenu_media_error = view.findViewById(R.id.jc_popmenu_media_error);
        LinearLayout jc_popmenu_media_modify = view.findViewById(R.id.jc_popmenu_media_modify);
        LinearLayout jc_popmenu_media_lishi = view.findViewById(R.id.jc_popmenu_media_lishi);
        LinearLayout jc_popmenu_media = view.findViewById(R.id.jc_popmenu_media);
        LinearLayout jc_popmenu_ditie = view.findViewById(R.id.jc_popmenu_ditie);
        LinearLayout jc_popmenu_search = view.findViewById(R.id.jc_popmenu_search);
        LinearLayout jc_popmenu_deleteall = view.findViewById(R.id.jc_popmenu_deleteall);
        LinearLayout jc_popmenu_cluster = view.findViewById(R.id.jc_popmenu_cluster);

        // Rows not named in a case keep their inflated visibility. For example, mode 1 leaves
        // error, search and deleteall untouched, while mode 4 touches all eight and shows only
        // deleteall.
        switch (isLeft) {
            case 0:
                jc_popmenu_media_modify.setVisibility(View.GONE);
                jc_popmenu_media_lishi.setVisibility(View.VISIBLE);
                jc_popmenu_media.setVisibility(View.GONE);
                jc_popmenu_ditie.setVisibility(View.GONE);
                jc_popmenu_search.setVisibility(View.GONE);
                jc_popmenu_cluster.setVisibility(View.GONE);
                break;
            case 1:
                jc_popmenu_media_modify.setVisibility(View.GONE);
                jc_popmenu_media_lishi.setVisibility(View.GONE);
                jc_popmenu_media.setVisibility(View.GONE);
                jc_popmenu_ditie.setVisibility(View.GONE);
                jc_popmenu_cluster.setVisibility(View.GONE);
                break;
            // Mode 2 hides the error, modify and lishi rows and shows cluster; media, ditie,
            // search and deleteall stay as inflated.
            case 2:
                jc_popmenu_media_error.setVisibility(View.GONE);
                jc_popmenu_media_modify.setVisibility(View.GONE);
                jc_popmenu_media_lishi.setVisibility(View.GONE);
                jc_popmenu_cluster.setVisibility(View.VISIBLE);
                break;
            case 3:
                jc_popmenu_media.setVisibility(View.VISIBLE);
                // Mode 3 reuses the media row by relabelling its refresh_textview to "刷新页面"; its
                // clicks still arrive with the jc_popmenu_media id.
                TextView viewById = jc_popmenu_media.findViewById(R.id.refresh_textview);
                viewById.setText("刷新页面");
                jc_popmenu_ditie.setVisibility(View.GONE);
                jc_popmenu_media_error.setVisibility(View.GONE);
                jc_popmenu_media_modify.setVisibility(View.GONE);
                jc_popmenu_media_lishi.setVisibility(View.GONE);
                jc_popmenu_search.setVisibility(View.VISIBLE);
                jc_popmenu_cluster.setVisibility(View.VISIBLE);
                break;
            case 4:
                jc_popmenu_media.setVisibility(View.GONE);
                jc_popmenu_ditie.setVisibility(View.GONE);
                jc_popmenu_media_error.setVisibility(View.GONE);
                jc_popmenu_media_modify.setVisibility(View.GONE);
                jc_popmenu_media_lishi.setVisibility(View.GONE);
                jc_popmenu_search.setVisibility(View.GONE);
                jc_popmenu_deleteall.setVisibility(View.VISIBLE);
                jc_popmenu_cluster.setVisibility(View.GONE);
                break;
            case 5:
                jc_popmenu_media_modify.setVisibility(View.VISIBLE);
                jc_popmenu_media_lishi.setVisibility(View.GONE);
                jc_popmenu_media.setVisibility(View.GONE);
                jc_popmenu_ditie.setVisibility(View.GONE);
                jc_popmenu_search.setVisibility(View.GONE);
                jc_popmenu_cluster.setVisibility(View.GONE);
                jc_popmenu_media_error.setVisibility(View.GONE);
                break;
            // Mode 6 changes nothing, so all rows keep their inflated visibility.
            case 6:
                break;
        }
        // 设置按钮监听
        if (itemsOnClick != null) {
            jc_popmenu_media_error.setOnClickListener(itemsOnClick);
            jc_popmenu_media_lishi.setOnClickListener(itemsOnClick);
            jc_popmenu_media_modify.setOnClickListener(itemsOnClick);
            jc_popmenu_media.setOnClickListener(itemsOnClick);
            jc_popmenu_ditie.setOnClickListener(itemsOnClick);
            jc_popmenu_search.setOnClickListener(itemsOnClick);
            jc_popmenu_deleteall.setOnClickListener(itemsOnClick);
            jc_popmenu_cluster.setOnClickListener(itemsOnClick);
            /* 设置弹出窗口特征 */
            // 设置视图
            this.setContentView(view);
            // 设置弹出窗体的宽和高
            this.setWidth(width);
            this.setHeight(height);
            // 设置弹出窗体动画效果
            this.setAnimationStyle(R.style.AnimTools);
            // 实例化一个ColorDrawable颜色为透明
            ColorDrawable dw = new ColorDrawable(0x00000000);
            // 设置弹出窗体的背景
            this.setBackgroundDrawable(dw);
        }

    }
}
