/*
 * Shows a map of monitoring points near the device and lets the user open a point's details or
 * start navigation to it. Location fixes arrive in onMyLocationChange, which stores the
 * coordinates and posts message 1 to mHandler. That message sends the network request, and
 * onHttpSuccess hands the returned list back to mHandler as a MONITORSITUATION message, which
 * addMarkerToMap draws. Each marker carries its PointDate, which getInfoWindow reads to build the
 * popup. The map view's lifecycle is forwarded from onCreate, onResume, onPause,
 * onSaveInstanceState and onDestroy.
 */
package com.hl.ltyzb.function.home_page;

import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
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
import com.hl.ltyzb.function.mediaPage.MediaDetailsActivity;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.utiliy.CommonUtil;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 监测情况的地图页面
 */
public class MonitorSituationActivity extends NewLocationActivity implements INaviInfoCallback, View.OnClickListener {
    private static final String TAG = "MonitorSituationActivity";

    /**
     * Boxed and null until the first fix. Both are always set together before message 1 is sent,
     * which getHandleDate needs because it calls toString on them.
     */
    private Double latitude;
    private Double longitude;

    //UserDateSet存储的
    private SharedPreferencesHelper mSharedPreferencesHelper;

    //监测点的网络请求code标记
    private final int MONITORSITUATION = 10046;
    //更新点的标记
    private boolean updatePoint = false;

    /** 监测点集合 */
    private ArrayList<MarkerOptions> mMarkerOptions;
    /**
     * Markers currently on the map, kept so that the next batch can remove them first.
     */
    private ArrayList<Marker> mMarkers;
    private TextView title_bar_title;
    private ImageView title_bar_back;
    private ImageView title_bar_choose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_situation);
        //获取地图控件引用
        mMapView = findViewById(R.id.handle_MapView);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);

        //初始化地图控制器对象
        if (aMap == null) {
            //实例化地图控制器对象
            aMap = mMapView.getMap();
        }
        // Sets the starting zoom to level 14 before any location fix or point data exists.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14F));

        title_bar_title = findViewById(R.id.title_bar_title);
        title_bar_back = findViewById(R.id.title_bar_back);
        title_bar_back.setVisibility(View.VISIBLE);
        title_bar_back.setOnClickListener(this);
        title_bar_title.setText("监测情况");
        title_bar_choose = findViewById(R.id.title_bar_chose);
        title_bar_choose.setVisibility(View.GONE);
    }

    /**
     * 1：请求监测点数据；MONITORSITUATION：把监测点放到地图上
     */
    private Handler mHandler = new Handler(msg -> {
        // 在这里添加收到消息之后的操作
        switch (msg.what) {
            case 1:
                getHandleDate();
                break;
            case MONITORSITUATION:
                // msg.obj is result.content from onHttpSuccess, cast here without a check to a
                // list of PointDate.
                addMarkerToMap((List<PointDate>) msg.obj);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, which here is the
        // default no-op.
        return false;
    });

    /**
     * 获取处理信息
     */
    private void getHandleDate() {
        // Longitude is passed before latitude. The MONITORSITUATION request code comes back on the
        // result so onHttpSuccess can tell this reply apart.
        post(TAG, MONITORSITUATION,
                ApiManager.getInstance().getApiService().monitoringsituation(longitude.toString(), latitude.toString()),
                this, true);
    }

    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        LogUtil.i(TAG, "线索:" + result.toString());
        // Replies whose code is not "1" are only logged and produce no markers and no toast.
        if ("1".equals(result.code)) {
            Message m = Message.obtain();
            if (result.requestCode == MONITORSITUATION) {
                //获取到监测点数据
                m.what = MONITORSITUATION;
                m.obj = result.content;
            }
            // A successful reply with a different request code is still sent with what left at 0,
            // which the handler ignores.
            mHandler.sendMessage(m);
        }
    }

    @Override
    public void onHttpError(int errorType, int errorCode, String errorMsg) {
        CommonUtil.showToast(errorMsg);
    }

    /**
     * 将从服务器拿到的监测点数据放到地图上
     *
     * @param mList
     */
    private void addMarkerToMap(List<PointDate> mList) {
        if (mMarkerOptions == null) {
            mMarkerOptions = new ArrayList<>();
        } else {
            mMarkerOptions.clear();
        }
        // Removing the old markers from the map before adding new ones makes each refetch replace
        // the points rather than pile them up.
        if (mMarkers == null) {
            mMarkers = new ArrayList<>();
        } else {
            for (Marker marker : mMarkers) {
                marker.remove();
            }
            mMarkers.clear();
        }
        for (PointDate date : mList) {
            MarkerOptions markerOption = new MarkerOptions();
            LogUtil.i(TAG, date.weiDu + " d:" + date.jingDu + " dddadf " + date.toString());
            // A point missing either coordinate is skipped. A non-numeric coordinate string makes
            // parseDouble throw, which ends the loop.
            if (date.weiDu == null || date.jingDu == null) {
                continue;
            }
            //第一个参数为纬度 第二个参数为经度
            markerOption.position(new LatLng(Double.parseDouble(date.weiDu), Double.parseDouble(date.jingDu)));
            markerOption.title(date.id + "");
            markerOption.draggable(false);
            // "1".equals is null-safe: a null or any other status gets the pink icon, and only "1"
            // gets blue.
            if ("1".equals(date.jczt)) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.drawable.map_marker_ball_blue)));
            } else {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.drawable.map_marker_ball_pink)));
            }
            // setObject binds the point to the marker; getInfoWindow casts it back, so every
            // marker added here must carry a PointDate.
            Marker marker = aMap.addMarker(markerOption);
            //特别重要，点击详情的时候需要 信息的来源
            marker.setObject(date);
            //标题显示媒体资源ID
            marker.setTitle(date.mtzlId);
            mMarkers.add(marker);
        }
    }

    /**
     * 在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
     */
    @Override
    public void onResume() {
        LogUtil.i(TAG, "onResume");
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume();
        mSharedPreferencesHelper = new SharedPreferencesHelper(this, "userDateSet");

        //更新地图上的位置
        if (flag) {
            // flag and showLocation come from NewLocationActivity. onPause turns the location
            // layer off under the same condition, so this brings it back on return.
            showLocation(aMap, 6);
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // The first fix stores the position and requests points. A later fix refetches, and
        // becomes the stored position, only when it lies more than 50 m from the stored one, so
        // two steps of 30 m each trigger a request at the second.
        LogUtil.i(TAG, "onMyLocationChange : " + location.getLatitude() + "," + location.getLongitude());
        super.onMyLocationChange(location);
        LogUtil.i(TAG, location.toString());
        //记录此次定位成功
        updatePoint = true;
        //先判断latitude和LONGITUDE是不是等于null，如果都不等于null，说明数据是有的，可以
        if (latitude != null && longitude != null) {
            //移动超过50米时重新请求监测点
            float distance = AMapUtils.calculateLineDistance(new LatLng(latitude, longitude), new LatLng(location.getLatitude(), location.getLongitude()));
            LogUtil.i(TAG, "两点间的距离:" + distance + "米");
            if (distance > 50) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                mHandler.sendEmptyMessage(1);
                updatePoint = false;
            }
        } else {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            mHandler.sendEmptyMessage(1);
        }
    }


    /**
     * 自定义地图标注的内容
     *
     * @param marker
     * @return
     */
    @Override
    public View getInfoWindow(final Marker marker) {
        // A new view is inflated each time a window is shown, so the listeners below are bound to
        // this one marker.
        View view = getLayoutInflater().inflate(R.layout.hl_media_point_infowindow, null);
        //取出marker上绑定的监测点数据
        final PointDate  activityInfo = (PointDate) marker.getObject();

        LogUtil.i(TAG,"点位信息" +activityInfo.toString());
        LinearLayout linearLayout = view.findViewById(R.id.info_windows);
        ImageView info_close = view.findViewById(R.id.info_close);
        SimpleDraweeView info_img = view.findViewById(R.id.info_img);
        TextView info_address = view.findViewById(R.id.info_address);
        TextView info_province = view.findViewById(R.id.info_province);
        TextView info_city = view.findViewById(R.id.info_city);
        TextView info_area = view.findViewById(R.id.info_area);
        TextView info_qysx = view.findViewById(R.id.info_qysx);
        TextView info_mtxs = view.findViewById(R.id.info_mtxs);
        TextView info_qyzt = view.findViewById(R.id.info_qyzt);
        TextView info_gps = view.findViewById(R.id.info_gps);

        // With no image the drawee keeps whatever its layout gives it.
        if (activityInfo.image != null)
            info_img.setImageURI(Constant.getImageUrl(activityInfo.image));
        info_address.setText(activityInfo.mtzlBianhao);
        info_city.setText(activityInfo.shi);
        info_province.setText(activityInfo.sheng);
        info_area.setText(activityInfo.qu);

        info_qysx.setText(activityInfo.qysx);
        info_mtxs.setText(activityInfo.mtxs);

        /*导航控件的使用*/
        info_gps.setOnClickListener(v -> {
            // The start is the position stored at the last refetch, not the latest fix, so it can
            // be up to 50 m behind the device.
            Poi start = new Poi("", new LatLng(latitude, longitude), "");
            // The end is the point's own coordinates. Points without both values never became
            // markers, so they are present here.
            Poi end = new Poi("", new LatLng(Double.parseDouble(activityInfo.weiDu), Double.parseDouble(activityInfo.jingDu)), "");
            // There are no waypoints and the mode is driving. Passing this activity as the
            // callback routes navigation events to the empty overrides below.
            AmapNaviParams mapNaviParams = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER);

            /*导航页面地图*/
            AmapNaviPage.getInstance()
                    .showRouteActivity(this, mapNaviParams, this);

        });


        //点击跳转到监测详情页面，并且传递id过去
        linearLayout.setOnClickListener(v -> {
            // Opens the details page with the marker title, which addMarkerToMap set to the
            // point's mtzlId.
            MediaDetailsActivity.startActivityMedia(this, marker.getTitle());
        });

        //关闭弹框
        info_close.setOnClickListener(v -> {
            if (marker != null && marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
            }
        });
        return view;
    }


    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        LogUtil.i(TAG, "onPause");
        super.onPause();
        mMapView.onPause();
        // The location layer is turned off only when it was turned on in onResume under the same
        // flag.
        if (flag) {
            if (aMap != null) {
                aMap.setMyLocationEnabled(false);
            }
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        LogUtil.i(TAG, "onSaveInstanceState");
        super.onSaveInstanceState(outState);
        // The map view keeps its own state in the same bundle, so it must be forwarded here.
        mMapView.onSaveInstanceState(outState);
    }


    @Override
    public void onDestroy() {
        LogUtil.i(TAG, "onDestroy");
        super.onDestroy();
        // 销毁地图
        mMapView.onDestroy();
    }

    //监听地图是否拖拽. 可以根据这个来判断是否可以继续定位移动了
    @Override
    public void onTouch(MotionEvent motionEvent) {
        super.onTouch(motionEvent);
        LogUtil.i(TAG, "onTouch + " + followMove);

    }

    //高德地图的导航事件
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

    /**
     * Returning null supplies no custom view to the navigation page, which is the same for the two
     * methods that follow.
     */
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

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }


    @Override
    public void onClick(View v) {
        // Only the title back image is registered with this listener.
        switch (v.getId()){
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    @Override
    public void onNaviDirectionChanged(int i) {

    }
}
