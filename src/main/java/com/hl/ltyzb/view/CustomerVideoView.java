/*
 * A VideoView whose measured size is the space its parent offers, whatever the video's aspect
 * ratio.
 */
package com.hl.ltyzb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 铺满父布局的视频播放控件
 */
public class CustomerVideoView extends VideoView {

    public CustomerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST and the given 0 for
        // UNSPECIFIED; an AT_MOST 1080 by 600 spec measures 1080 by 600.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
