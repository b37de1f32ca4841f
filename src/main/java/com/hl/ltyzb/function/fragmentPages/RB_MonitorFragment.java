/*
 * Monitor map page, built like the home page: newInstance returns one cached instance, the root
 * view and map are inflated once and reused, and a listener places a marker and centers the camera
 * on the first fix and only moves the marker afterwards. Its own mMapView and aMap fields receive
 * the map view and map, and the fragment's lifecycle callbacks are forwarded to the map view.
 * Location runs while the fragment is resumed and slot 3 of the inherited fragmentStyle list is
 * true, and onHiddenChanged makes it follow hide and show.
 */
package com.hl.ltyzb.function.fragmentPages;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseFragment.LocationFragment;
import com.hl.ltyzb.utiliy.LogUtil;

public class RB_MonitorFragment extends LocationFragment {
    private static final String TAG="Fragment_RB_Monitor_new";
    private  View mRb_monitor;

    /**
     * Declared here, these hide the same-named inherited fields that RB_HomeFragment uses, so the
     * code in this class reads and writes only these copies.
     */
    TextureMapView mMapView=null;
    private AMap aMap;

    private static RB_MonitorFragment sRB_monitorFragment;
    /**
     * Returns the single cached monitor instance; the lock taken is RB_HomeFragment's class
     * object, the same one RB_HomeFragment.newInstance locks.
     */
    public  static RB_MonitorFragment newInstance(){
        if (sRB_monitorFragment==null){
            synchronized (RB_HomeFragment.class){
                if (sRB_monitorFragment==null){
                    sRB_monitorFragment=new RB_MonitorFragment();
                }
            }
        }
        return sRB_monitorFragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Inflation, map view creation and setUiSettings happen only for the first view of an
        // instance; after that, the cached root is detached and returned.
        if (mRb_monitor==null){
            mRb_monitor=inflater.inflate(R.layout.fragment_rb_monitor,container,false);
            mMapView=mRb_monitor.findViewById(R.id.monitor_mapview);
            mMapView.onCreate(savedInstanceState);
            if (aMap==null){
                aMap=mMapView.getMap();
            }
            setUiSettings(aMap);

        }else {
            //缓存的rootView需要判断是否已经被加过parent，
            // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            if (mRb_monitor.getParent()!=null){
                LogUtil.e(TAG,mRb_monitor.getParent()+"");
                ((ViewGroup)mRb_monitor.getParent()).removeView(mRb_monitor);
            }
        }
        // Called on every onCreateView, whether or not the root is reused.
        initLocation(getActivity(),locationListener);
        return mRb_monitor;
    }

    AMapLocationListener locationListener=new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
//可以在此设置地图的动作
                    if (myLocationMarker==null){
                        // Only the first fix adds the marker and moves the camera; after that, the
                        // marker follows each fix while the camera stays put.
                        RB_MonitorFragment.this.myLocationMarker=aMap.addMarker(myMarker(aMapLocation.getLatitude(),aMapLocation.getLongitude(),MY_MARKER_STYLE,false));

                        centerLatLng=new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(centerLatLng));
                    }else {
                        myLocationMarker.setPosition(new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude()));
                    }
                    LogUtil.e(TAG, "成功" + aMapLocation.getLatitude() + "    " + aMapLocation.getLongitude());

                } else {
//定位失败
                    LogUtil.e(TAG, "失败");
                }
            } else {
                LogUtil.e(TAG, "失败");
            }

        }
    };


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtil.e(TAG,"onAttach");
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onResume() {
        LogUtil.e(TAG,"onResume");
        super.onResume();
        mMapView.onResume();
        // mMapView.onResume runs regardless; location starts only when slot 3 says this page is
        // shown.
        if (fragmentStyle.get(3)==true){
            startLocation(locationListener);
        }

    }

    @Override
    public void onPause() {
        LogUtil.e(TAG,"onPause");
        super.onPause();
        mMapView.onPause();
        stopLocation();
    }

    @Override
    public void onSaveInstanceState( Bundle outState) {
        LogUtil.e(TAG,"onSaveInstanceState");
        super.onSaveInstanceState(outState);
        // Lets the map view save its own state into the same bundle.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        LogUtil.e(TAG,"onDestroy");
        super.onDestroy();
        mMapView.onDestroy();
        destroyLocation();
        // Dropping the root and map makes a later onCreateView on this object inflate afresh, and
        // clearing the static field lets newInstance build a new fragment.
        mRb_monitor=null;
        aMap=null;
        if (sRB_monitorFragment==this){
            sRB_monitorFragment=null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hide and show do not call onPause/onResume. This flag is what onResume checks before
        // starting location, and location follows it here.
        super.onHiddenChanged(hidden);
        if (hidden){
            fragmentStyle.set(3,false);
            stopLocation();
        }else {
            fragmentStyle.set(3,true);
            startLocation(locationListener);
        }
        LogUtil.e(TAG,"onHiddenChanged"+String.valueOf(fragmentStyle.get(3)));
    }
}
