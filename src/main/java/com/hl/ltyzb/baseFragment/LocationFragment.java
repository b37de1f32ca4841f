/*
 * A base fragment on TakePhotoFragment that holds an AMap map and a location client for
 * subclasses. initLocation records privacy consent, builds the client with the default option and
 * starts it at once. onHiddenChanged then stops and restarts the client as the fragment is hidden
 * and shown, and destroyLocation releases it. myMarker builds marker options with one of four
 * bundled icons, and setUiSettings sets the zoom and gestures. Static fields hold the default
 * marker styles and a shared list of four flags.
 */
package com.hl.ltyzb.baseFragment;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.hl.ltyzb.R;
import com.hl.ltyzb.all_interface.BaseInterface;
import com.hl.ltyzb.utiliy.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhotoFragment;

public class LocationFragment extends TakePhotoFragment implements BaseInterface {
    //地图
    protected TextureMapView mMapView;
    //地图视图
    protected AMap aMap;
    //地图设置类
    protected UiSettings mUiSettings;
    //定位声明
    protected AMapLocationClient locationClient = null;
    //定位配置类
    protected AMapLocationClientOption locationOption = null;
    //默认地图缩放
    protected float mapScale = 16;
    //地图中心经纬度
    protected LatLng centerLatLng = null;
    //定位指示
    protected Marker myLocationMarker = null;
    //判断是否为显示状态
    protected boolean flag = false;
    //默认我的位置图标样式
    protected static int MY_MARKER_STYLE = 2;
    //默认其他位置图标样式
    protected static int OTHER_MARKER_STYLE = 1;
    //媒体位置
    protected static int MEDIA_MARKER_STYLE;

    //初始化定位图标样式
    private void showMyLocation(AMap aMap){
        //初始化定位蓝点样式类
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The dot rotates with the device and refreshes every 1000 ms. No listeners are registered
        // here, so the map sends no location changes to this fragment.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
        myLocationStyle.interval(1000);//设置连续定位模式下的定位间隔
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);//启动显示定位蓝点
    }
    //初始化定位
    protected void initLocation(Context context, AMapLocationListener aMapLocationListener){
        // Privacy display and consent are recorded before the client is constructed, since the
        // location SDK checks them when a client is created.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        try {
            // If the fragment is detached, getActivity() returns null and the resulting exception
            // is caught below, leaving locationClient null. A constructor failure ends the same
            // way.
            locationClient = new AMapLocationClient(getActivity().getApplicationContext());
            //设置参数
            locationClient.setLocationOption(getDefaultOption());
            //设置定位回调监听
            locationClient.setLocationListener(aMapLocationListener);
            // getDefaultOption has already stored its result in locationOption, so this line
            // applies that same object again just before starting.
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The option is created once and then reused. Each call resets the same fields, so the client
     * and startLocation1 share one object until destroyLocation clears it.
     */
    private AMapLocationClientOption getDefaultOption(){
        if (locationOption == null){
            locationOption = new AMapLocationClientOption();
        }
        //可选，设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //可选，设置是否gps优先
        locationOption.setGpsFirst(false);
        //可选，设置网络请求超时时间
        locationOption.setHttpTimeOut(30000);
        //可选，设置定位间隔
        locationOption.setInterval(2000);// 设置发送定位请求的时间间隔
        //可选，设置是否返回逆地理地址信息
        locationOption.setNeedAddress(true);
        //可选，设置是否单次定位
        locationOption.setOnceLocation(false);
        //可选，设置单次定位时是否获取最新位置
        locationOption.setOnceLocationLatest(false);
        //可选，设置网络请求的协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //可选，设置是否使用设备传感器
        locationOption.setSensorEnable(false);
        //可选，设置发送请求时是否发起wifi扫描
        locationOption.setWifiScan(true);
        //可选，设置是否开启定位缓存机制
        locationOption.setLocationCacheEnable(true);
        // setLocationProtocol above is static, so it applies to every location client in the
        // process.
        return  locationOption;
    }

        protected void startLocation(AMapLocationListener aMapLocationListener){
            // If a client exists, it is restarted with the current option and the listener
            // argument is ignored. If not, the client is only built and given the listener,
            // without starting. So after destroyLocation, the first call prepares the client and a
            // second call starts it.
            if(locationClient != null){
                    locationClient.setLocationOption(locationOption);
                    locationClient.startLocation();
            }else {
                    try {
                            locationClient = new AMapLocationClient(getActivity().getApplicationContext());
                            locationClient.setLocationOption(getDefaultOption());
                            //设置定位回调监听
                            locationClient.setLocationListener(aMapLocationListener);
                    }catch (Exception e){
                            e.printStackTrace();
                    }
        }
    }

    protected void startLocation1(){
        // This assumes a client exists; onHiddenChanged checks for null before calling it.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    protected void stopLocation(){
        // Like startLocation1, this needs a client that has already been built.
        locationClient.stopLocation();
    }

    protected void destroyLocation(){
        // Clearing both fields makes the next initLocation or startLocation build a new client and
        // a new option.
        if(locationClient != null){
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }


    //定位指示图标样式
    protected MarkerOptions myMarker(double latitude,double longitude,int style,boolean draggable){
        LatLng latLng = new LatLng(latitude,longitude);
        //初始化marker图标
        MarkerOptions markerOptions = new MarkerOptions();
        //设置标记位置
        markerOptions.position(latLng);
        //是否可拖拽
        if(draggable){
            markerOptions.draggable(true);
        }else {
            markerOptions.draggable(false);
        }
        //图标样式
        switch (style){
                case 0:markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.mapmarker_ball__azure)));break;//天青色小球
                case 1:markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.mapmarker_ball__chartreuse)));break;//黄绿色小球
                case 2:markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.mapmarker_pushpin__azure)));break;//天青色图钉
                case 3:markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.mapmarker_flag_right_pink)));break;//粉色旗帜
        }

        //设置Marker是否平贴地图
        markerOptions.setFlat(false);
        return markerOptions;
    }
    //地图功能设置
    protected void setUiSettings(AMap aMap){
        //设置地图缩放级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(mapScale));
        // Zoom is applied just above from mapScale, 16 by default. Rotate and tilt gestures are
        // then disabled so gestures cannot turn or tilt the map.
        mUiSettings = aMap.getUiSettings();//实例化UiSettings类
        mUiSettings.setCompassEnabled(false);//设置是否显示指南针
        mUiSettings.setTiltGesturesEnabled(false);//设置地图倾斜时是否可以手势操作
        mUiSettings.setRotateGesturesEnabled(false);//设置地图旋转时是否可以手势操作
        mUiSettings.setScaleControlsEnabled(true);//设置地图默认的比例尺是否显示
    }


    //判断当前Fragment是否处于显示状态
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Location updates stop while the fragment is hidden and restart when it is shown. Both
        // branches skip the client until initLocation or startLocation has built one, and flag
        // records the current visibility either way.
        if(hidden){
                LogUtil.i("true","隐藏");
                //取消定位
            if(locationClient != null){
                    stopLocation();
            }
            //地图不显示
            flag = false;
        }else {
                LogUtil.i("fals","显示");
            //开始地图定位
            if(locationClient != null){
                    // startLocation1 needs no listener, because the client keeps the one attached
                    // when it was created.
                    startLocation1();
            }
            //地图可见
            flag = true;
        }
    }

    /**
     * This list is static, so every instance and subclass shares it. It starts as true, false,
     * false, false, and any caller can change it because it is a public, mutable ArrayList set up
     * by an instance initializer.
     */
    public static List<Boolean> fragmentStyle = new ArrayList<Boolean>(){
        {
                add(true);add(false);add(false);add(false);
        }
    };

}
