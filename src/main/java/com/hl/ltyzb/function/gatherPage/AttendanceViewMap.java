package com.hl.ltyzb.function.gatherPage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.NewLocationActivity;
import com.hl.ltyzb.beans.LocationBean;
import com.hl.ltyzb.utiliy.CommonUtil;

/**
 * 地图选点：以当前位置为中心，点击地图移动标记并解析地址，确定后以 10026 返回 LocationBean（modifyaddress）
 */
public class AttendanceViewMap extends NewLocationActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {
    //选点返回码
    private static final int ADDRESS_RESULT = 10026;

    private TextView addressText;
    private Marker marker;
    private GeocodeSearch geocodeSearch;
    //选中的位置，定位成功前为空；省市区取自定位
    private LocationBean lb;
    //最近一次点击、正在解析地址的点
    private LatLng pendingPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_view_map);
        mMapView = findViewById(R.id.attendance_map);
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(mapScale));
        aMap.setOnMapClickListener(this);

        ((TextView) findViewById(R.id.title_name)).setText("地图选点");
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.attendance_confirm).setOnClickListener(this);
        addressText = findViewById(R.id.attendance_address);

        try {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        initLocation(locationListener);
        startLocation();
    }

    //第一次定位成功后停止定位，以定位点为中心放置标记
    AMapLocationListener locationListener = location -> {
        if (location == null || location.getErrorCode() != 0) {
            CommonUtil.showToast("定位失败，正在重新定位！");
            return;
        }
        stopLocation();
        lb = new LocationBean();
        lb.province = location.getProvince();
        lb.city = location.getCity();
        lb.district = location.getDistrict();
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        marker = aMap.addMarker(new MarkerOptions().position(latLng).draggable(false));
        setAddress(latLng, location.getAddress());
    };

    /**
     * Point and address change together, so a confirm before the reverse geocoding answers still
     * returns a matching pair.
     */
    private void setAddress(LatLng latLng, String address) {
        lb.latitude = latLng.latitude;
        lb.longitude = latLng.longitude;
        lb.address = address;
        //去除省市区三级，剩下街道门牌
        lb.address_detail = address.replace(lb.province, "").replace(lb.city, "").replace(lb.district, "");
        addressText.setText(address);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (lb == null) {
            CommonUtil.showToast("正在定位，请稍后！");
            return;
        }
        pendingPoint = latLng;
        marker.setPosition(latLng);
        addressText.setText("正在获取地址……");
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 100, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (result != null && result.getRegeocodeQuery() != null && pendingPoint != null) {
            LatLonPoint point = result.getRegeocodeQuery().getPoint();
            //较早点击的解析结果，已被新的选点取代
            if (point != null && (point.getLatitude() != pendingPoint.latitude || point.getLongitude() != pendingPoint.longitude)) {
                return;
            }
        }
        if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null
                && result.getRegeocodeAddress().getFormatAddress() != null) {
            setAddress(pendingPoint, result.getRegeocodeAddress().getFormatAddress());
        } else {
            CommonUtil.showToast("地址解析失败，请重新选点！");
            addressText.setText(lb.address);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.attendance_confirm:
                if (lb == null) {
                    CommonUtil.showToast("正在定位，请稍后！");
                    return;
                }
                setResult(ADDRESS_RESULT, new Intent().putExtra("modifyaddress", lb));
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocation();
        mMapView.onDestroy();
    }
}
