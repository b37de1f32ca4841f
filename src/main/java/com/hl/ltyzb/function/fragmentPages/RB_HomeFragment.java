/*
 * Map home page kept as one shared instance: newInstance hands out the cached fragment, and
 * onCreateView reuses its cached root view, so the inherited map view and AMap are set up only on
 * the first inflate. The location listener drops a marker and centers the camera on the first fix,
 * then only moves the marker. The fragment's lifecycle callbacks are forwarded to the map view,
 * and location runs only while the fragment is resumed and slot 0 of fragmentStyle marks this page
 * as shown.
 */
package com.hl.ltyzb.function.fragmentPages;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseFragment.LocationFragment;
import com.hl.ltyzb.utiliy.LogUtil;

public class RB_HomeFragment extends LocationFragment{

    private static final String TAG ="RB_HomeFragment" ;
    private static RB_HomeFragment fragment;
    private View mRb_Home;
    /**
     * Double-checked creation of the one cached instance; onDestroy clears it only when it is this
     * instance, so a call after destruction builds a fresh fragment.
     */
    public static RB_HomeFragment newInstance(){
        if (fragment == null) {
            synchronized (RB_HomeFragment.class) {
                if (fragment == null) {
                    fragment = new RB_HomeFragment();
                }
            }
        }
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root is inflated and the map created only once per view; later calls return the same
        // view, so savedInstanceState reaches mMapView.onCreate only on that first call.
        if (mRb_Home == null) {
            LogUtil.e(TAG,"onCreateView() null");
            mRb_Home= inflater.inflate(R.layout.fragment_rb_media, container, false);

            mMapView=mRb_Home.findViewById(R.id.home_MapView);
            mMapView.onCreate(savedInstanceState);
            // After onDestroy clears aMap, a newly inflated root takes the map from its own map
            // view.
            if (aMap==null){
                aMap=mMapView.getMap();
            }
            setUiSettings(aMap);
        } else {
            //缓存的rootView需要判断是否已经被加过parent，
            // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            if (mRb_Home.getParent() != null) {
                LogUtil.e("测试",mRb_Home.getParent()+"");
                ((ViewGroup)mRb_Home.getParent()).removeView(mRb_Home);
            }
        }
        // Runs on every onCreateView, including when the cached root is reused.
        initLocation(getActivity(),locationListener);


        return mRb_Home;

    }




    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtil.e(TAG,"onAttach");
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    AMapLocationListener locationListener=new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {

            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
//可以在此设置地图的动作
                    if (myLocationMarker==null){
                        // First fix: adding the marker and moving the camera happen once, so later
                        // fixes move only the marker and leave the camera where the user panned
                        // it.
                        RB_HomeFragment.this.myLocationMarker=aMap.addMarker(myMarker(aMapLocation.getLatitude(),aMapLocation.getLongitude(),MY_MARKER_STYLE,false));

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
    public void onResume() {
        LogUtil.e(TAG,"onResume");
        super.onResume();
        // The map view gets onResume even when the page is hidden; only location depends on slot
        // 0.
        mMapView.onResume();
        if (fragmentStyle.get(0)==true){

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
        mMapView.onSaveInstanceState(outState);
    }



    @Override
    public void onDestroy() {
        LogUtil.e(TAG,"onDestroy");
        super.onDestroy();
        mMapView.onDestroy();
        destroyLocation();
        // Clearing the cached root and map makes the next onCreateView inflate a new view rather
        // than reuse one tied to the destroyed map view.
        mRb_Home=null;
        aMap=null;
        if (fragment==this){
            fragment=null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding and showing a fragment does not call onPause/onResume, so onResume reads this
        // flag to know whether to start location, and location follows it here.
        super.onHiddenChanged(hidden);

        if (hidden){
            fragmentStyle.set(0,false);
            stopLocation();
        }else {
            fragmentStyle.set(0,true);
            // Unlike the gather page, there is no flag check: showing this page always restarts
            // location.
            startLocation(locationListener);
        }
        LogUtil.e(TAG,"onHiddenChanged"+String.valueOf(fragmentStyle.get(0)));
    }
}
