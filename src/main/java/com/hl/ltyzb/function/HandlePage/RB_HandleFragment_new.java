/*
 * Shows clue points as pink map markers and lets the user open each one, drive to it, or act on
 * it. Each location fix is stored in latitude and longitude. The first fix, or one more than 50 m
 * from the previous fix, sends message 1 to mHandler, which calls getHandleDate to build a request
 * from stored preferences. The reply comes back through onHttpSuccess as a GETHANDLEDATE message,
 * and addMarkerToMap replaces the drawn markers. getInfoWindow builds each marker's popup, whose
 * row opens HandleMediaDetailActivity; onActivityResult then removes that marker by the index kept
 * in its title.
 */
package com.hl.ltyzb.function.HandlePage;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.hl.ltyzb.baseFragment.NewLocationFragment;
import com.hl.ltyzb.beans.PointDate;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RB_HandleFragment_new extends NewLocationFragment implements INaviInfoCallback{

    private static final String TAG = "RB_HandleFragment";

    private View mRB_Handle;
    private TextView title_bar_title;

    private SharedPreferencesHelper mSharedPreferencesHelper;

    private ArrayList<MarkerOptions> mMarkerOptions;
    /**
     * Markers drawn on the map; each marker's title is its index in this list, and
     * onActivityResult uses that index to find it again.
     */
    private ArrayList<Marker> mMarkers;

    /**
     * Used both as the request code passed to post and as the Handler message code for that
     * request's reply.
     */
    private final int GETHANDLEDATE = 1011;

    /**
     * Request code for HandleMediaDetailActivity, matched in onActivityResult.
     */
    private final int HANDLEDOCASE = 1012;

    /**
     * Last location fix, null until the first onMyLocationChange; it is also the route start when
     * navigating from a popup.
     */
    private Double latitude;
    private Double longitude;

    /**
     * Set on every fix and cleared when that fix triggers a refresh; onActivityResult only removes
     * a marker while it is true.
     */
    private boolean updatePoint = false;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (mRB_Handle == null) {// 判断当前mRB_Handle是否为空
            // The inflated view is cached across onCreateView calls, so the map view is created
            // and the map zoomed only on the first call.
            mRB_Handle = Objects.requireNonNull(inflater).inflate(R.layout.fragment_rb_handle, container, false);
            mMapView = mRB_Handle.findViewById(R.id.handle_MapView);
            mMapView.onCreate(savedInstanceState);// 此方法必须调用
            if (aMap == null) {
                aMap = mMapView.getMap();
            }
            aMap.moveCamera(CameraUpdateFactory.zoomTo(mapScale));
        } else {
            if (mRB_Handle.getParent() != null) {// 判断父布局是否存在
                LogUtil.i("测试", "" + mRB_Handle.getParent());
                ((ViewGroup) mRB_Handle.getParent()).removeView(mRB_Handle);// 从父布局移除
            }
        }
        // The title is set on every call, including when the cached view is reused.
        title_bar_title = mRB_Handle.findViewById(R.id.title_bar_title);
        title_bar_title.setText("线索");
        return mRB_Handle;
    }

    private void getHandleDate() {
        // Reads from mSharedPreferencesHelper, which onResume creates, so this must not run before
        // the first onResume; an empty stored value returns without a request.
        String parentIds = mSharedPreferencesHelper.getSharedPreference("parentIds", "").toString();

        LogUtil.i(TAG, "sssss"+parentIds);
        if(parentIds.isEmpty()){
            return;
        }
        String[] split = parentIds.split(",");
        String id = "";
        for (int i = split.length - 1; i >= 0 ; i--) {
            if(!TextUtils.isEmpty(split[i])){
                if(!TextUtils.isEmpty(id)){
                    id = split[i];
                    break;
                }
                id = split[i];
            }
        }
        LogUtil.i(TAG, "shengshiqu"+split[2] + "dd"+ split[3] + " dddd" + mSharedPreferencesHelper.getSharedPreference("userid", "").toString());
        // The request uses the third and fourth comma-separated entries of parentIds plus the
        // stored user id, so parentIds needs at least four entries; the reply arrives in
        // onHttpSuccess tagged GETHANDLEDATE.
        post(TAG, GETHANDLEDATE, ApiManager.getInstance().getApiService()
                        .getHandleDate(split[2],split[3],
                                mSharedPreferencesHelper.getSharedPreference("userid", "").toString()),
                getActivity(),true);
    }

    // 消息1：重新请求线索数据；GETHANDLEDATE：把返回的点位加到地图上
    private Handler mHandler = new Handler(message -> {
        switch (message.what) {
            case 1:
                getHandleDate();
                break;
            case GETHANDLEDATE:
                addMarkerToMap((List<PointDate>) message.obj);
                break;
            default:
                break;
        }
        // Returning false lets Handler.handleMessage run as well, which by default does nothing.
        return false;
    });

    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        LogUtil.i(TAG,"线索:"+result.toString());
        // Only replies with code "1" are handled. A reply with another request code still sends a
        // message, but with what 0, which the handler's default case ignores.
        if("1".equals(result.code)){
            Message message = Message.obtain();
            if(result.requestCode == GETHANDLEDATE){
                message.what = GETHANDLEDATE;
                message.obj = result.content;
            }
            mHandler.sendMessage(message);
        }
    }

    private void addMarkerToMap(List<PointDate>  result){
        // Markers from the previous reply are taken off the map before the new set is drawn.
        if(mMarkerOptions == null){
            mMarkerOptions = new ArrayList<>();
        }else{
            mMarkerOptions.clear();
        }
        if(mMarkers == null){
            mMarkers = new ArrayList<>();
        }else{
            for(Marker marker : mMarkers){
                marker.remove();
            }
        }
        for(PointDate pointDate : result){
            LogUtil.i(TAG, pointDate.weiDu + " d:" +pointDate.jingDu + " dddadf " + pointDate.toString());
            // Points lacking either coordinate are skipped. The strings must parse as decimals,
            // otherwise parseDouble throws; weiDu goes in as latitude and jingDu as longitude.
            if(pointDate.weiDu == null || pointDate.jingDu == null){
                continue;
            }
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(Double.parseDouble(pointDate.weiDu), Double.parseDouble(pointDate.jingDu)));
            markerOption.title(pointDate.id+"");
            markerOption.draggable(false);
            markerOption.icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.map_marker_ball_pink)));
            Marker marker = aMap.addMarker(markerOption);
            // The PointDate travels with the marker, so getInfoWindow and the detail screen can
            // read it back.
            marker.setObject(pointDate);
            // Replaces the id title set above with the marker's index in mMarkers, which
            // onActivityResult reads back as titleNum; for example, with two markers already
            // listed, the new one gets "2".
            marker.setTitle(""+mMarkers.size());
            mMarkers.add(marker);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        LogUtil.i(TAG, "onResume");
        super.onResume();
        mMapView.onResume();
        // Created on every resume, before any request can run; getHandleDate reads parentIds and
        // userid from this store.
        mSharedPreferencesHelper = new SharedPreferencesHelper(getActivity(), "userDateSet");
        if (flag) {
            showLocation(aMap,6);
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        LogUtil.i(TAG, "onMyLocationChange : " + location.getLatitude()+","+location.getLongitude());
        super.onMyLocationChange(location);
        LogUtil.i(TAG, location.toString());
        updatePoint = true;
        // Distance is measured from the previous fix, and the stored fix moves on every call. So
        // steps of 30 m each never trigger a refresh, while a single 60 m jump does.
        if(latitude != null && longitude != null){
            float distance = AMapUtils.calculateLineDistance(new LatLng(latitude, longitude),
                    new LatLng(location.getLatitude(), location.getLongitude()));
            LogUtil.i(TAG, "两点间的距离:" + distance + "米");
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            if(distance > 50){
                mHandler.sendEmptyMessage(1);
                updatePoint = false;
            }
        }else{
            // The first fix always triggers a data request through message 1.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            mHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A new popup view is inflated for each call, with its listeners bound to this marker.
        View infoWindow = getActivity().getLayoutInflater().inflate(
                R.layout.hl_media_point_infowindow, null);
        PointDate  pointDate = (PointDate)marker.getObject();
        LogUtil.i(TAG, "点位信息"+pointDate.toString());
        LinearLayout ll = infoWindow.findViewById(R.id.info_windows);
        ImageView ima = infoWindow.findViewById(R.id.info_close);
        SimpleDraweeView sdv_mt = infoWindow.findViewById(R.id.info_img);
        TextView tv_address = infoWindow.findViewById(R.id.info_address);
        TextView tv_province = infoWindow.findViewById(R.id.info_province);
        TextView tv_shi = infoWindow.findViewById(R.id.info_city);
        TextView tv_qu = infoWindow.findViewById(R.id.info_area);
        TextView tv_qysx = infoWindow.findViewById(R.id.info_qysx);
        TextView tv_mtxs = infoWindow.findViewById(R.id.info_mtxs);
        TextView tv_qyzt = infoWindow.findViewById(R.id.info_qyzt);
        TextView tv_daohang = infoWindow.findViewById(R.id.info_gps);

        // The image is hidden, so the popup shows only text fields from the marker's PointDate.
        sdv_mt.setVisibility(View.GONE);
        tv_address.setText(pointDate.mtzlBianhao);
        tv_shi.setText(pointDate.shi);
        tv_province.setText(pointDate.sheng);

        tv_qu.setText(pointDate.qu);
        tv_qysx.setText(pointDate.qysx);
        tv_mtxs.setText(pointDate.mtxs);
        tv_daohang.setOnClickListener(view -> {
            // The route starts from the latest fix stored by onMyLocationChange (or, before any
            // fix, from the navigation page's own current location) and ends at the point's own
            // coordinates.
            Poi start = (latitude != null && longitude != null)
                    ? new Poi("", new LatLng(latitude, longitude), "") : null;
            // Parses the point's coordinates again; addMarkerToMap draws only points where both
            // are present.
            Poi end = new Poi("", new LatLng(Double.parseDouble(pointDate.weiDu), Double.parseDouble(pointDate.jingDu)), "");
            // Opens the route page in driving mode with this fragment registered for its
            // callbacks.
            AmapNaviPage.getInstance().showRouteActivity(getContext(), new AmapNaviParams(start, null, end, AmapNaviType.DRIVER), RB_HandleFragment_new.this);
        });
        ll.setOnClickListener(v -> {
            PointDate pointDate1 = (PointDate)marker.getObject();
            // The marker's index travels with the PointDate so the returned result can find the
            // marker again.
            pointDate1.titleNum = marker.getTitle();
            Intent intent = new Intent(getActivity(), HandleMediaDetailActivity.class);
            intent.putExtra("pointDate", pointDate1);
            startActivityForResult(intent, HANDLEDOCASE);

        });
        ima.setOnClickListener(v -> {
            if (marker != null && marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
            }
        });
        return infoWindow;
    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    /**
     * Failed requests are ignored, leaving the markers from the last success on the map.
     */
    @Override
    public void onHttpError(int i, int i1, String s) {

    }

    /**
     * The navigation callbacks from here on do nothing; they exist because this fragment is passed
     * as the listener to showRouteActivity.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on results from HandleMediaDetailActivity while updatePoint is set; titleNum
        // must be the numeric index given in addMarkerToMap.
        if(requestCode == HANDLEDOCASE && updatePoint){
            if(data != null){
                PointDate pointDate = (PointDate) data.getSerializableExtra("pointDate");
                int num = Integer.parseInt(pointDate.titleNum);
                LogUtil.i(TAG, pointDate.toString());
                // Removes the marker only from the map; the list entry stays, so the other
                // markers' indices still match their positions.
                mMarkers.get(num).remove();
            }
        }
    }

    @Override
    public void onPause() {
        LogUtil.i(TAG, "onPause");
        super.onPause();
        mMapView.onPause();
        // Location is turned off on pause only while the fragment is visible; onResume restarts it
        // under the same flag.
        if (flag && aMap != null) {
            aMap.setMyLocationEnabled(false);// 取消定位
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        LogUtil.i(TAG, "onSaveInstanceState");
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        LogUtil.i(TAG, "onDestroy");
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hiding stops location; showing restarts it and fetches points right away instead of
            // waiting for a fix.
            flag = false;
            if (aMap != null) {
                aMap.setMyLocationEnabled(false);// 取消定位
            }
        } else {
            flag = true;
            if (aMap != null) {
                showLocation(aMap,6);// 启动定位
                getHandleDate();
            }
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        super.onTouch(motionEvent);
        LogUtil.i(TAG, "onTouch + " + followMove);
    }
}
