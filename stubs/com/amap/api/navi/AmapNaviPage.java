// AMap SDK stand-in (native navi can't run here): opens the stand-in route page and keeps the callback until it closes.
package com.amap.api.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.amap.api.maps.model.Poi;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    private INaviInfoCallback callback;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        this.callback = callback;
        Intent intent = new Intent(context, AmapRouteActivity.class);
        put(intent, params.start, AmapRouteActivity.EXTRA_START_NAME,
                AmapRouteActivity.EXTRA_START_LATITUDE, AmapRouteActivity.EXTRA_START_LONGITUDE);
        put(intent, params.end, AmapRouteActivity.EXTRA_END_NAME,
                AmapRouteActivity.EXTRA_END_LATITUDE, AmapRouteActivity.EXTRA_END_LONGITUDE);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void put(Intent intent, Poi poi, String nameKey, String latitudeKey, String longitudeKey) {
        if (poi == null) {
            return;
        }
        intent.putExtra(nameKey, poi.getName());
        if (poi.getCoordinate() != null) {
            intent.putExtra(latitudeKey, poi.getCoordinate().latitude);
            intent.putExtra(longitudeKey, poi.getCoordinate().longitude);
        }
    }

    /** Called when the route page closes; 0 stands for the route page, the only page here. */
    void exitPage() {
        INaviInfoCallback exited = callback;
        callback = null;
        if (exited != null) {
            exited.onExitPage(0);
        }
    }
}
