/*
 * Shows media points as clustered markers on an AMap map and opens driving route planning toward a
 * tapped point. The first location fix recorded in onMyLocationChange triggers one cluster
 * request. onHttpSuccess turns each returned row's "weiDu"/"jingDu" strings into a LatLng, wraps
 * each as a RegionItem and builds a ClusterOverlay that calls back into this activity for cluster
 * drawables and clicks. Cluster clicks and marker clicks both launch the navigation page from the
 * stored fix to the marker, with this activity as the navigation callback. Map view lifecycle
 * calls are forwarded from the activity's own.
 */
package com.hl.ltyzb.function.mediaPage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.hl.ltyzb.R;
import com.hl.ltyzb.all_interface.ClusterClickListener;
import com.hl.ltyzb.all_interface.ClusterItem;
import com.hl.ltyzb.all_interface.ClusterRender;
import com.hl.ltyzb.all_interface.RegionItem;
import com.hl.ltyzb.baseActivity.NewLocationActivity;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.utiliy.ClusterOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MediaClustersActivity extends NewLocationActivity implements ClusterRender, ClusterClickListener ,View.OnClickListener , INaviInfoCallback {

    private final static String TAG = "MonitorClustersActivity";

    private TextureMapView mMapView;
    private ClusterOverlay mClusterOverlay;

    /**
     * Cluster radius in dp; it is converted to pixels with dp2px only when the overlay is built.
     */
    private int clusterRadius = 100;
    /**
     * Lazily filled cache of cluster backgrounds, keyed 1 to 4 by the size bucket chosen in
     * getDrawAble, so each bucket's drawable is created once and then reused.
     */
    private Map<Integer, Drawable> mBackDrawAbles = new HashMap<>();

    private Random random = new Random();

    private LinearLayout title_back;
    private TextView title_name;

    /**
     * Request code passed to post and checked in onHttpSuccess to pick out the cluster response.
     */
    private final int MEDIA_CLUSTER_POINT = 10050;
    /**
     * A longitude of 0 serves as the "no fix yet" marker tested in onMyLocationChange.
     */
    private double longitude = 0 , latitude = 0;

    /**
     * Items handed to the overlay; onHttpSuccess appends one RegionItem per returned row.
     */
    private List<ClusterItem> items = new ArrayList<>();
    private List<Map<String, String>> mediaClusterList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_media_clusters);

        mMapView = findViewById(R.id.media_cluster_map);
        // The map view must receive onCreate with the saved state before init calls getMap on it.
        mMapView.onCreate(savedInstanceState);

        init();

        title_back = findViewById(R.id.title_back);
        title_name = findViewById(R.id.title_name);

        title_back.setOnClickListener(this);

        title_name.setText("点位汇总");
    }

    /**
     * 初始化 AMap 对象
     */
    private void init() {

        // aMap is inherited; the map is fetched and zoomed to level 12 only when the base class
        // has not already set it.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        }

    }

    @Override
    public void onMyLocationChange(Location location) {
        super.onMyLocationChange(location);
        // Only the first fix sends the request, because longitude is nonzero afterwards; a fix
        // lying exactly on longitude 0 would leave the guard open and request again.
        if (0 == longitude) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            getPoints(longitude, latitude);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();

        // flag comes from the base class; when it is set, showLocation is called with 6.
        if (flag){
            showLocation(aMap , 6);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The overlay exists only after a successful cluster response, so leaving the screen
        // earlier must skip it.
        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
        }
        mMapView.onDestroy();

    }




    /**
     * Coordinates are sent as decimal strings, e.g. 120.15 becomes "120.15"; the response comes
     * back through onHttpSuccess with MEDIA_CLUSTER_POINT as its request code.
     */
    private void getPoints(double longitude, double latitude) {
        post(TAG, MEDIA_CLUSTER_POINT,
                ApiManager.getInstance().getApiService().getMediaClusters(String.valueOf(longitude), String.valueOf(latitude)),
                MediaClustersActivity.this, true);
    }

    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        // Responses whose code is not "1" are ignored, and onHttpError does nothing, so no markers
        // appear in that case.
        if ("1".equals(result.code)) {
            if (result.requestCode == MEDIA_CLUSTER_POINT) {
                // The content is assumed to be a list of string maps; any other shape fails at the
                // cast or at the get calls below.
                mediaClusterList = (List<Map<String, String>>) result.content;

                for (int i = 0; i < mediaClusterList.size(); i++){
                    // LatLng takes latitude first, so "weiDu" supplies latitude and "jingDu"
                    // longitude; a missing key becomes the string "null" and parseDouble then
                    // throws NumberFormatException.
                    LatLng latLng = new LatLng(Double.parseDouble(String.valueOf(
                            mediaClusterList.get(i).get("weiDu"))), Double.parseDouble(String.valueOf(
                            mediaClusterList.get(i).get("jingDu"))), false);
                    // Each item gets the title "test" plus its index, e.g. "test0" for the first
                    // row.
                    RegionItem item = new RegionItem(latLng, "test" + i);
                    items.add(item);
                }

                // The overlay is built once all items are added; 100 dp at density 3.0 gives a 300
                // px cluster radius.
                mClusterOverlay = new ClusterOverlay(aMap, items,
                        dp2px(getApplicationContext(), clusterRadius),
                        getApplicationContext());
                mClusterOverlay.setClusterRenderer(MediaClustersActivity.this);
                mClusterOverlay.setOnClusterClickListener(MediaClustersActivity.this);


            }
        }
    }

    @Override
    public void onClick(Marker marker , List<ClusterItem> list) {
        // The route starts at the first recorded fix rather than the current position, and both
        // Poi objects have empty names and ids.
        Poi start = new Poi("", new LatLng(latitude ,longitude), "");
        Poi end = new Poi("", marker.getPosition(), "");
        // The waypoint list is null and the mode is driving; this activity receives the navigation
        // events.
        AmapNaviPage.getInstance().showRouteActivity(MediaClustersActivity.this, new AmapNaviParams(start, null, end, AmapNaviType.DRIVER), MediaClustersActivity.this);
    }

    @Override
    public Drawable getDrawAble(int i) {
        // 80 dp becomes the circle radius, so at density 2.0 the bitmap is 320 by 320 px.
        int radius = dp2px(getApplicationContext(), 80);
        // Buckets by i: 1 uses the pink resource, 2 to 4 key 2, 5 to 9 key 3, and 10 or more key
        // 4, each with higher alpha and a redder color.
        if (i == 1) {
            Drawable drawable = mBackDrawAbles.get(1);
            if (drawable == null) {
                drawable =
                        getApplication().getResources().getDrawable(R.drawable.map_marker_ball_pink);
                mBackDrawAbles.put(1, drawable);
            }
            return drawable;
        } else if (i < 5) {
            Drawable drawable = mBackDrawAbles.get(2);
            if (drawable == null) {
                drawable = new BitmapDrawable(null, drawCircle(radius,
                        Color.argb(159, 210, 154, 6)));
                mBackDrawAbles.put(2, drawable);
            }
            return drawable;
        } else if (i < 10) {
            Drawable drawable = mBackDrawAbles.get(3);
            if (drawable == null) {
                drawable = new BitmapDrawable(null, drawCircle(radius,
                        Color.argb(199, 217, 114, 0)));
                mBackDrawAbles.put(3, drawable);
            }
            return drawable;
        } else {
            Drawable drawable = mBackDrawAbles.get(4);
            if (drawable == null) {
                drawable = new BitmapDrawable(null, drawCircle(radius,
                        Color.argb(235, 215, 66, 2)));
                mBackDrawAbles.put(4, drawable);
            }
            return drawable;
        }
    }

    /**
     * 绘制一个圆形
     *
     * @param radius 半径
     * @param color  颜色
     * @return 返回
     */
    private Bitmap drawCircle(int radius, int color) {
        // The bitmap side is the diameter; drawArc over 360 degrees with useCenter true fills a
        // full disc inside the square.
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        RectF rectF = new RectF(0, 0, radius * 2, radius * 2);
        paint.setColor(color);
        canvas.drawArc(rectF, 0, 360, true, paint);
        return bitmap;
    }

    public int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 33 dp at density 1.5 gives
        // 49.5 + 0.5 = 50.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onClick(View view) {
        // Only the title back button is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Same route launch as a cluster click; the base class's result is returned.
        Poi start = new Poi("", new LatLng(latitude ,longitude), "");
        Poi end = new Poi("", marker.getPosition(), "");
        AmapNaviPage.getInstance().showRouteActivity(MediaClustersActivity.this, new AmapNaviParams(start, null, end, AmapNaviType.DRIVER), MediaClustersActivity.this);

        return super.onMarkerClick(marker);
    }

    /**
     * The navigation callbacks from here down are required by INaviInfoCallback and leave each
     * event unhandled.
     */
    @Override
    public void onStartNavi(int type) {

    }

    @Override
    public void onStopSpeaking() {

    }

    /**
     * 驾车路线规划成功
     *
     * @param routeIds 路线id集合
     */
    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {

    }

    /**
     * 驾车路线规划失败错误信息提示
     *
     * @param errorCode 错误码
     */
    @Override
    public void onCalculateRouteFailure(int errorCode) {

    }

    /**
     * 实时更新 导航路线 回调接口
     */
    @Override
    public void onReCalculateRoute(int i) {

    }

    /**
     * 退出导航 回调接口
     */
    @Override
    public void onExitPage(int i) {

    }

    /**
     * 返回导航文字信息 回调
     *
     * @param text 导航信息
     */
    @Override
    public void onGetNavigationText(String text) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }

    /**
     * 地图状态
     */
    @Override
    public void onMapTypeChanged(int i) {

    }

    /**
     * 白天黑夜模式改变回调接口。
     */
    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    /**
     * 地图上在发生“改变设备方向回调”
     */
    @Override
    public void onNaviDirectionChanged(int i) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    /**
     * 模式切换（驾车模式有效）
     */
    @Override
    public void onStrategyChanged(int i) {

    }

    /**
     * 路线到达目的地回调
     */
    @Override
    public void onArriveDestination(boolean b) {

    }

    /**
     * 路线到达途经点
     */
    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    /**
     * 网络请求失败
     *
     * @param code        错误码
     * @param requestCode 请求唯一标示
     * @param message     错误信息
     */
    @Override
    public void onHttpError(int code, int requestCode, String message) {

    }
}
