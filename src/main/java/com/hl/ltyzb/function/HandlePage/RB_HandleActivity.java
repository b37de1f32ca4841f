/*
 * Shows clue ("线索") media points as markers on an AMap map around the user and lets the user route
 * to a point or open its details. Location fixes drive loading: the first fix, or a move of more
 * than 50 m between consecutive fixes, posts message 1. That message makes getHandleDate send a
 * request through the inherited post, and onHttpSuccess hands the returned list back through
 * mHandler to addMarkerToMap, which redraws the markers. Tapping a marker builds a custom info
 * window, and returning from the detail screen may remove that marker, located by the index stored
 * in its title. latitude, longitude, updatePoint and mMarkers are the state these steps share.
 */
package com.hl.ltyzb.function.HandlePage;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.NewLocationActivity;
import com.hl.ltyzb.beans.PointDate;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own navigation-page callback and as the click listener for the title bar.
 */
public class RB_HandleActivity extends NewLocationActivity implements INaviInfoCallback, View.OnClickListener {

    private static final String TAG = "RB_HandleActivity";

    /**
     * GETHANDLEDATE is used both as the HTTP request code and as the Handler message code for
     * drawing points. HANDLEDOCASE is the request code for the detail screen.
     */
    private final int GETHANDLEDATE = 1011;
    private final int HANDLEDOCASE = 1012;
    /**
     * Created in onResume and read in getHandleDate, so loading depends on onResume having run
     * first.
     */
    private SharedPreferencesHelper mSharedPreferencesHelper;//获取用户信息

    private TextView title_bar_title;
    private ImageView title_bar_back;//导航栏返回按钮
    private ImageView title_bar_choose;//导航栏选择按钮

    /**
     * A marker's title holds its index in this list, and onActivityResult uses that index to find
     * the marker again.
     */
    private ArrayList<Marker> mMarkers;//点位list
    private ArrayList<MarkerOptions> mMarkerOptions;//点位list

    /**
     * Holds the last location fix and stays null until the first one. It is used for the distance
     * check and as the navigation start point.
     */
    private Double latitude;//纬度
    private Double longitude;//经度

    /**
     * Set true on every fix and cleared when a fix triggers a reload. onActivityResult removes a
     * marker only while this is true.
     */
    private boolean updatePoint =false;//是否刷新点位

    /**
     * Messages are queued on the handler created with the activity. Code 1 starts a load and
     * GETHANDLEDATE draws the received list. Any other code, such as 0, falls through and does
     * nothing.
     */
    private Handler mHandler = new Handler(msg -> {
        switch (msg.what) {
            case 1:
                getHandleDate();
                break;
            case GETHANDLEDATE:
                addMarkerToMap((List<PointDate>) msg.obj);
                break;
        }
        return false;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rb_handle);

        mMapView = findViewById(R.id.handle_MapView);
        // The MapView must receive the activity lifecycle calls, which is why onResume, onPause,
        // onSaveInstanceState and onDestroy forward them below.
        mMapView.onCreate(savedInstanceState);// 此方法必须调用

        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        //设置缩放比例
        aMap.moveCamera(CameraUpdateFactory.zoomTo(mapScale));


        title_bar_title = findViewById(R.id.title_bar_title);
        title_bar_back = findViewById(R.id.title_bar_back);
        title_bar_back.setVisibility(View.VISIBLE);
        title_bar_back.setOnClickListener(this);
        title_bar_choose = findViewById(R.id.title_bar_chose);
        title_bar_choose.setVisibility(View.GONE);
        title_bar_title.setText("线索");

    }

    //获取线索媒体点位
    private void getHandleDate() {
        //获取用户信息
        String parentIds = mSharedPreferencesHelper.getSharedPreference("parentIds", "").toString();
        LogUtil.i(TAG, "sssss" + parentIds);
        if (!parentIds.isEmpty()) {
            String[] parentIdsArr = parentIds.split(",");
            // String.split drops trailing empty entries, so "1,2,3," yields three entries and
            // returns here without a request.
            if (parentIdsArr.length < 4) {
                return;
            }
            String areaCode = "";
            for (int i = (parentIdsArr.length - 1); i >= 0; i--) {
                if (!TextUtils.isEmpty(parentIdsArr[i])) {
                    if (!TextUtils.isEmpty(areaCode)) {
                        areaCode = parentIdsArr[i];
                        break;
                    }
                    areaCode = parentIdsArr[i];
                }
            }

            LogUtil.i(TAG, "shengshiqu" + parentIdsArr[2] + "dd" + parentIdsArr[3]
                    + " dddd" + mSharedPreferencesHelper.getSharedPreference("userid", "").toString());

            // The request sends entries 2 and 3 of parentIds, so "1,2,3,4" sends "3" and "4". At
            // least four comma-separated entries are required. An empty parentIds, or one with
            // fewer than four entries, sends nothing.
            post(TAG, GETHANDLEDATE, ApiManager.getInstance().getApiService().getHandleDate(parentIdsArr[2], parentIdsArr[3], mSharedPreferencesHelper.getSharedPreference("userid", "").toString()), this, true);

        }
    }


    @Override
    public <T> void onHttpSuccess(Result<T> t) {
        LogUtil.i(TAG, "线索:" + t.toString());
        // Results whose code is not "1" are dropped without any message.
        if ("1".equals(t.code)) {
            Message message = Message.obtain();
            switch (t.requestCode) {
                case GETHANDLEDATE:
                    message.what = GETHANDLEDATE;
                    message.obj = t.content;
                    break;
                default:
                    break;
            }
            // For any request code other than GETHANDLEDATE the message keeps what 0, which
            // mHandler ignores.
            mHandler.sendMessage(message);
        }
    }

    /*添加点*/
    private void addMarkerToMap(List<PointDate> mPointDates) {

        //标注点
        if (mMarkerOptions == null) {
            mMarkerOptions = new ArrayList<>();
        } else {
            mMarkerOptions.clear();
        }
        // Markers from the previous load are taken off the map before the new set is drawn.
        if (mMarkers == null) {
            mMarkers = new ArrayList<>();
        } else {

            for (Marker m : mMarkers) {
                m.remove();
            }
        }

        for (PointDate c : mPointDates) {
            LogUtil.i(TAG, c.weiDu + " d:" + c.jingDu + " dddadf " + c.toString());
            // Points missing either coordinate are skipped. weiDu is the latitude and jingDu the
            // longitude, and both strings must parse as doubles.
            if (c.weiDu != null && c.jingDu != null) {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng((Double.parseDouble(c.weiDu)), Double.parseDouble(c.jingDu)));
                markerOptions.title(c.id + "");
                markerOptions.draggable(false);
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.map_marker_ball_pink)));

                Marker newMarker = aMap.addMarker(markerOptions);
                newMarker.setObject(c);
                // This replaces the id title set above with the marker's list index. For example,
                // with an empty list the first marker gets "0" and the next gets "1".
                newMarker.setTitle(mMarkers.size() + "");
                mMarkers.add(newMarker);

            }
        }

    }

    @Override
    public void onResume() {
        LogUtil.i(TAG, "onResume");
        super.onResume();
        mMapView.onResume();
        //获取用户信息
        mSharedPreferencesHelper = new SharedPreferencesHelper(RB_HandleActivity.this, "userDateSet");
        // flag is inherited. When it is set, showLocation is called with the map and 6.
        if (flag) {
            showLocation(aMap, 6);
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        LogUtil.i(TAG, "onMyLocationChange : " + location.getLatitude() + "," + location.getLongitude());


        super.onMyLocationChange(location);

        LogUtil.i(TAG, location.toString());
        // Setting this true first means it ends true on the first fix and on any fix that does not
        // trigger a reload.
        updatePoint =true;
        if (latitude != null && longitude != null) {
            float d = AMapUtils.calculateLineDistance(new LatLng(latitude, longitude), new LatLng(location.getLatitude(), location.getLongitude()));
            LogUtil.i(TAG, "两点间的距离:" + d + "米");
            //如果超过50米就重新加载附近点位
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // For example, a move of 30 m keeps the current markers, while a move of 80 m reloads
            // them and clears updatePoint.
            if (d > 50) {
                mHandler.sendEmptyMessage(1);
                updatePoint =false;
            }

        } else {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            mHandler.sendEmptyMessage(1);
        }

    }

    @Override
    public View getInfoWindow(final Marker marker) {
        //自定义信息窗口
        View infoWindow = getLayoutInflater().inflate(
                R.layout.hl_media_point_infowindow, null);
        // The PointDate was attached in addMarkerToMap. A new window view is inflated each time
        // the map asks for one.
        PointDate pointDate = (PointDate) marker.getObject();
        LogUtil.i(TAG, "点位信息" + pointDate.toString());

        LinearLayout activityWindow = infoWindow.findViewById(R.id.info_windows);
        ImageView imgWindow = infoWindow.findViewById(R.id.info_close);

        SimpleDraweeView img = infoWindow.findViewById(R.id.info_img);
        TextView address = infoWindow.findViewById(R.id.info_address);
        TextView city = infoWindow.findViewById(R.id.info_city);
        TextView area = infoWindow.findViewById(R.id.info_area);
        TextView province = infoWindow.findViewById(R.id.info_province);
        TextView qysx = infoWindow.findViewById(R.id.info_qysx);
        TextView qyzt = infoWindow.findViewById(R.id.info_qyzt);
        TextView mtxs = infoWindow.findViewById(R.id.info_mtxs);
        TextView gps = infoWindow.findViewById(R.id.info_gps);

        img.setVisibility(View.GONE);
        address.setText(pointDate.mtzlBianhao);//地址
        city.setText(pointDate.shi);
        province.setText(pointDate.sheng);
        area.setText(pointDate.qu);
        qysx.setText(pointDate.qysx);
        mtxs.setText(pointDate.mtxs);

        gps.setOnClickListener(view -> {

            //起点为当前位置，终点为点位
            Poi start = new Poi("", new LatLng(latitude, longitude), "");
            Poi end = new Poi("", new LatLng(Double.parseDouble(pointDate.weiDu), Double.parseDouble(pointDate.jingDu)), "");

            // Opens the AMap route page for driving from the last fix to the point, with this
            // activity receiving the navigation callbacks.
            AmapNaviPage.getInstance().showRouteActivity(RB_HandleActivity.this, new AmapNaviParams(start, null, end, AmapNaviType.DRIVER), RB_HandleActivity.this);


        });

        activityWindow.setOnClickListener(view -> {

            //跳转媒体点位详情
            PointDate pointDate1 = (PointDate) marker.getObject();
            //当前标注点位
            pointDate1.titleNum = marker.getTitle();
            Intent toMainIntent = new Intent(RB_HandleActivity.this, HandleMediaDetailActivity.class);
            toMainIntent.putExtra("pointDate", pointDate1);
            startActivityForResult(toMainIntent, HANDLEDOCASE);

        });

        // Hides the window only if it is currently shown.
        imgWindow.setOnClickListener(view -> {
            if (marker != null) {
                if (marker.isInfoWindowShown()) {
                    marker.hideInfoWindow();

                }
            }
        });

        return infoWindow;
    }

    //点信息点击事件activityResult
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == HANDLEDOCASE ) {
            if(updatePoint){
            // The detail screen must return a PointDate whose titleNum is the integer index. For
            // example, "2" removes mMarkers.get(2) from the map.
            if (data != null) {
                PointDate pointDate = (PointDate) data.getSerializableExtra("pointDate");
                int postion = Integer.parseInt(pointDate.titleNum);
                LogUtil.i(TAG, pointDate.toString());
                mMarkers.get(postion).remove();
            }
            }
        }
    }

    @Override
    public void onPause() {
        LogUtil.i(TAG, "onPause");
        super.onPause();
        mMapView.onPause();
        // Turns off the my-location layer while the screen is paused when flag is set.
        if (flag && aMap != null) {
            aMap.setMyLocationEnabled(false);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        LogUtil.i(TAG, "onSaveInstanceState");
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override public void onDestroy() {
        LogUtil.i(TAG, "onDestroy");
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Only logs the inherited followMove value after the base class handles the touch.
        super.onTouch(motionEvent);
        LogUtil.i(TAG, "onTouch + " + followMove);

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.title_bar_back) {
            //导航栏回退按钮
            finish();
        }
    }

    /**
     * Returning null from these three methods supplies no custom views to the navigation page.
     */
    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    /**
     * The remaining navigation callbacks are intentionally left empty; navigation events do not
     * change this screen.
     */
    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    /**
     * Failed requests are ignored, so the markers from the last successful load stay on the map.
     */
    @Override
    public void onHttpError(int requestCode, int status, String msg) {

    }

    @Override
    public void onNaviDirectionChanged(int i) {

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }
}
