// AMap SDK stand-in (native map can't run here): a plain FrameLayout owning one AMap, its touches and its info window.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private AMap map;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE4, 0xEE, 0xD8));
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        if (map != null) {
            map.destroy();
        }
    }

    /** Touches the info window does not take belong to the map. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!super.dispatchTouchEvent(event)) {
            getMap().onViewTouch(event);
        }
        return true;
    }
}
