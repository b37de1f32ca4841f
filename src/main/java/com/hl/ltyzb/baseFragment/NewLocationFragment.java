/*
 * A fragment that combines the blue-dot map setup with its own location client. showLocation
 * styles the dot, makes this fragment the map's handler for location changes, touches, clicks,
 * marker clicks and info windows, and applies the UI settings. Map fixes then reach
 * onMyLocationChange, which stores mLocation and pans the camera while followMove holds. A touch
 * after a fix ends following, and a press before any fix opens a retry dialog that runs
 * showLocation again. Separately, initLocation records privacy consent and starts the client, and
 * onHiddenChanged stops or restarts it as the fragment is hidden or shown.
 */
package com.hl.ltyzb.baseFragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.hl.ltyzb.all_interface.BaseInterface;
import com.hl.ltyzb.utiliy.LogUtil;

/**
 * Nothing here assigns aMap. onMyLocationChange reads that field, so it must be set before
 * showLocation registers this fragment as the listener.
 */
public class NewLocationFragment extends Fragment implements AMap.OnMyLocationChangeListener, AMap.OnMapTouchListener, BaseInterface, AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, AMap.OnMapClickListener {
    //地图
    protected TextureMapView mMapView;
    //地图视图
    protected AMap aMap;
    //地图设置类
    protected UiSettings mUiSettings;
    //定位蓝点样式
    MyLocationStyle myLocationStyle;
    //是否跟随定位移动视角
    protected boolean followMove = true;
    //判断是否为显示状态
    protected boolean flag = true;
    //默认地图缩放
    protected float mapScale = 18;
    //定位声明
    protected AMapLocationClient locationClient = null;
    //定位配置类
    protected AMapLocationClientOption locationOption = null;
    //记录用户位置
    protected Location mLocation = null;

    //显示定位蓝点并设置地图监听
    protected void showLocation(AMap aMap,int type){
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        // The dot refreshes every 1000 ms. The transparent border and fill with zero width below
        // hide the accuracy circle so only the dot shows.
        myLocationStyle.interval(1000);//设置连续定位模式下的定位间隔，单位为毫秒
        myLocationStyle.strokeColor(Color.TRANSPARENT);//设置定位蓝点精度圆圈的边框颜色方法
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);//设置定位蓝点精度圆圈的填充颜色方法。
        myLocationStyle.strokeWidth(0);//设置定位蓝点精度圆圈的边框宽度方法。
        // This needs the myLocationStyle created above. A type outside 1 to 8 keeps the style's
        // default type.
        setMyLocationStyle(type);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);//启动显示定位蓝点
        // After this registration, fixes reach onMyLocationChange, which fills the mLocation that
        // onTouch depends on.
        aMap.setOnMyLocationChangeListener(this);//设置定位变化监听
        aMap.setOnMapTouchListener(this);//设置地图触摸监听
        aMap.setInfoWindowAdapter(this);//设置信息窗口适配器
        aMap.setOnMapClickListener(this);//设置地图点击监听
        aMap.setOnMarkerClickListener(this);//设置标记点击监听
        setUiSettings(aMap);//地图操作设置
    }
    //初始化定位客户端
    protected void initLocation(Context context,AMapLocationListener aMapLocationListener){
        // Privacy display and consent are recorded first, because the location SDK checks them
        // when the client is constructed.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        try {
            // If the fragment is detached, getActivity() returns null; that exception, like a
            // constructor failure, is caught below and leaves locationClient null.
            locationClient = new AMapLocationClient(getActivity().getApplicationContext());
            //设置参数
            locationClient.setLocationOption(getDefaultOption());
            //设置定位回调监听
            locationClient.setLocationListener(aMapLocationListener);
            // locationOption already holds what getDefaultOption returned, so the same object is
            // applied again just before the client starts.
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //取消定位
    protected void stopLocation(){
        // This assumes initLocation has built the client; onHiddenChanged checks for null before
        // calling it.
        locationClient.stopLocation();
    }
    //开始定位
    protected void startLocation(){
        // The shared option is applied again before starting, so changes made to locationOption
        // since init take effect.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }
    /**
     * An existing option is reused, and each call resets the same fields on that one object.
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
        //可选，设置是否允许模拟定位
        locationOption.setMockEnable(false);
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
        // setLocationProtocol above is static, so it affects every location client in the process.
        return  locationOption;
    }

    protected  void  setMyLocationStyle(int type){
        // Maps 1 to 8 onto the SDK's dot modes. For example, type 6, used by the retry dialog,
        // rotates the dot without recentering, so only onMyLocationChange moves the camera.
        switch (type){
            case 1:myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);break;
            case 2:myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);break;
            case 3:myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW);break;
            case 4:myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_MAP_ROTATE);break;
            case 5:myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);break;
            case 6:myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);break;
            case 7:myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER);break;
            case 8:myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_MAP_ROTATE_NO_CENTER);break;
        }




    }
    //地图功能设置
    protected void setUiSettings(AMap aMap){
        aMap.setMyLocationEnabled(true);//设置显示定位小蓝点
        mUiSettings = aMap.getUiSettings();//实例化UiSettings类
        mUiSettings.setCompassEnabled(false);//设置是否显示指南针
        mUiSettings.setMyLocationButtonEnabled(true);//设置是否显示定位按钮
        // Tilt and rotate gestures are off, so touches can only pan and zoom the map.
        mUiSettings.setTiltGesturesEnabled(false);//设置地图倾斜时是否可以手势操作
        mUiSettings.setRotateGesturesEnabled(false);//设置地图旋转时是否可以手势操作
        mUiSettings.setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
        mUiSettings.setScaleControlsEnabled(true);//设置地图默认的比例尺是否显示
    }
    //定位回调
    @Override
    public void onMyLocationChange(Location location) {
        // The fix is stored even when the camera is not following, so onTouch knows at least one
        // fix has arrived.
        mLocation = location;
        // The camera pans without changing zoom. After onTouch clears followMove, nothing here
        // sets it again.
        if(followMove){
            LatLng latLng = new LatLng(location.getLatitude(),location.getLongitude());
            aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // With a fix present, any touch is treated as the user taking over the map, so following
        // ends.
        if(mLocation != null){
            //停止跟随移动
            if(followMove){
                followMove = false;
            }
        }else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            //重新定位
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Only ACTION_DOWN reaches this branch, so one drag asks once, but each new press
            // while there is still no fix opens another dialog.
            builder.setTitle("网络异常");
            builder.setMessage("因当前网络不稳定,造成定位失败,点击确定重新定位!");
            // The dialog cannot be cancelled, so the retry button is the only way to close it.
            builder.setCancelable(false);
            builder.setPositiveButton("确定",(dialogInterface, i) -> {
                if(aMap != null){
                    // Runs the dot setup again with type 6. The null check covers a map that has
                    // not been assigned yet.
                    showLocation(aMap,6);
                }
            });
            builder.show();
        }
    }


    //监听fragment是否显示
    @Override
    public void onHiddenChanged(boolean hidden) {
        // The client stops while the fragment is hidden and restarts when it is shown. The null
        // checks skip both before initLocation has run, and flag records visibility in either
        // case.
        if (hidden) {
            LogUtil.i("true","隐藏");
            //取消定位
            if(locationClient != null){
                stopLocation();
            }
            flag = false;
        } else {
            LogUtil.i("fals","显示");
            if(locationClient != null){
                startLocation();
            }
            flag = true;
        }
    }

    @Nullable
    @Override
    public View getInfoContents(Marker marker) {
        // Returning null from both adapter methods lets the SDK use its default info window.
        return null;
    }

    @Nullable
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false lets the SDK carry out its default marker-click behaviour.
        return false;
    }
}
