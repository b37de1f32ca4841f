// AMap SDK stand-in (native navi can't run here): the navigation page's callbacks that the app's screens implement.
package com.amap.api.navi;

import android.view.View;

import com.amap.api.navi.model.AMapNaviLocation;

public interface INaviInfoCallback {
    /**
     * This has an empty default body here, while the SDK declares it abstract, so implementers
     * there must define it.
     */
    default void onInitNaviFailure() {
    }

    void onGetNavigationText(String text);

    void onLocationChange(AMapNaviLocation location);

    void onArriveDestination(boolean isEmulatorNavi);

    void onStartNavi(int naviType);

    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);

    void onStopSpeaking();

    void onReCalculateRoute(int type);

    void onExitPage(int pageType);

    void onStrategyChanged(int strategy);

    void onArrivedWayPoint(int index);

    void onMapTypeChanged(int mapType);

    void onNaviDirectionChanged(int direction);

    void onDayAndNightModeChanged(int mode);

    void onBroadcastModeChanged(int mode);

    void onScaleAutoChanged(boolean auto);

    View getCustomNaviBottomView();

    View getCustomNaviView();

    View getCustomMiddleView();
}
