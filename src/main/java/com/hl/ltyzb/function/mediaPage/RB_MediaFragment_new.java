/*
 * Map screen of media points near the user. Two location sources work together. The map's
 * my-location updates in onMyLocationChange drive the reloading, while the location client's
 * listener only records province, city and district for the search dialog. Each point list that
 * loads replaces all markers. Every marker carries its PointDate, which getInfoWindow reads to
 * build a window with navigate, close and details actions. Replies arrive in onHttpSuccess and
 * onHttpError and are told apart by request code. The top-right menu and the search dialog's
 * controls all send their clicks to the same onClick.
 */
package com.hl.ltyzb.function.mediaPage;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocationListener;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.ManyApplication;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseFragment.NewLocationFragment;
import com.hl.ltyzb.beans.PointDate;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.function.monitorPage.JcTopPopWindow;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 媒体页：地图显示附近的媒体点位，移动超过设置的距离时重新获取；菜单可刷新、按地区查询、查看点位汇总
 */
public class RB_MediaFragment_new extends NewLocationFragment implements View.OnClickListener {
    private static final String TAG = "RB_MediaFragment_new";

    /**
     * Inflated root kept across onCreateView calls; its null check decides whether the one-time
     * setup runs.
     */
    private View mRb_media;
    private ImageView title_bar_chose;
    private JcTopPopWindow topPopWindow;
    /**
     * Markers from the last loaded list, kept so that the next list can remove them from the map.
     */
    private final ArrayList<Marker> mMarkers = new ArrayList<>();

    //上次获取点位的位置，第一次定位前为空
    private Double latitude;
    /**
     * Set only together with latitude, so a non-null latitude means longitude is set as well.
     */
    private Double longitude;

    private final int MEDIAPOINTCODE = 11201;//周边媒体点位
    private final int MEDIASEARCHCODE = 11202;//全国查询媒体点位
    /**
     * Replies and errors for this code are never shown to the user.
     */
    private final int SAVEPOSITIONCODE = 11203;//上报用户位置

    //查询弹窗
    private AlertDialog alertDialog;
    /**
     * These point into the dialog most recently built by showSearchDialog and are read when its
     * search button is pressed.
     */
    private TextView dialogMtlb;
    private TextView dialogMtxs;
    /**
     * Empty until the first successful location fix, so a dialog opened earlier shows blank fields
     * and the ID lookups receive "".
     */
    private String provinceText = "";
    private String cityText = "";
    private String distinguishText = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is kept, so the map and the location client are set up once; a kept view leaves
        // its old parent first.
        if (mRb_media == null) {
            mRb_media = inflater.inflate(R.layout.fragment_rb_media_new, container, false);
            mMapView = mRb_media.findViewById(R.id.home_MapView);
            title_bar_chose = mRb_media.findViewById(R.id.title_bar_chose);
            title_bar_chose.setOnClickListener(this);

            // locationListener is a field initialised at its declaration, and field initialisers
            // run before onCreateView, so it is already set here.
            initLocation(getActivity(), locationListener);
            // The MapView needs the fragment's lifecycle passed on: onCreate here, then onResume,
            // onPause, onSaveInstanceState and onDestroy below.
            mMapView.onCreate(savedInstanceState);
            aMap = mMapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(mapScale));
        } else if (mRb_media.getParent() != null) {
            ((ViewGroup) mRb_media.getParent()).removeView(mRb_media);
        }
        return mRb_media;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        if (flag) {
            showLocation(aMap, 6);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        // Turns off the my-location layer while paused; the aMap check covers a pause that comes
        // before the map exists.
        if (flag && aMap != null)
            aMap.setMyLocationEnabled(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // aMap is only assigned in onCreateView, so this returns for a hide or show that comes
        // before the view exists.
        if (aMap == null)
            return;
        // A fragment hidden with a transaction is not paused, so this repeats the work of onPause
        // and onResume.
        if (hidden)
            aMap.setMyLocationEnabled(false);
        else
            showLocation(aMap, 6);
    }

    //定位只用来填写查询弹窗的省市区
    AMapLocationListener locationListener = location -> {
        // Error code 0 is a successful fix. A failed fix leaves the previous province, city and
        // district in place.
        if (location != null && location.getErrorCode() == 0) {
            provinceText = location.getProvince();
            cityText = location.getCity();
            distinguishText = location.getDistrict();
        }
    };

    @Override
    public void onMyLocationChange(Location location) {
        super.onMyLocationChange(location);
        // The first fix, and every fix farther than "mediadistance" metres (default 380) from the
        // last load, reloads the nearby media and reports the position.
        int distance = (int) ManyApplication.getSharedPreferencesHelper().getSharedPreference("mediadistance", 380);
        // The distance is measured from the last load, not from the previous fix. With 380 m, a
        // fix 250 m away returns here, and one 500 m away reloads. A null latitude lets the first
        // fix through.
        if (latitude != null && AMapUtils.calculateLineDistance(new LatLng(latitude, longitude),
                new LatLng(location.getLatitude(), location.getLongitude())) <= distance) {
            return;
        }
        // The new position is stored before getPoints, because getPoints reads these fields.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        // Automatic reloads pass false as isShow, while the refresh in the menu passes true.
        getPoints(false);
        // The device's ANDROID_ID and model are sent along with the reported position.
        String phoneId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        postNotLoading(TAG, SAVEPOSITIONCODE, ApiManager.getInstance().getApiService().saveUserPosition(
                longitude + "", latitude + "", phoneId, Build.MODEL));
    }

    //周边媒体
    private void getPoints(boolean isShow) {
        // Longitude is passed before latitude, both as strings made by concatenating the Double
        // values.
        post(TAG, MEDIAPOINTCODE, ApiManager.getInstance().getApiService().getPointDate(longitude + "", latitude + ""), getActivity(), isShow);
    }

    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        LogUtil.i(TAG, result.toString());
        // Position reports are dropped before the code check, so their failures are never shown
        // either.
        if (result.requestCode == SAVEPOSITIONCODE)
            return;
        // A failed load or search leaves the current markers as they are.
        if (!"1".equals(result.code)) {
            Toast.makeText(getActivity(), result.message, Toast.LENGTH_SHORT).show();
            return;
        }
        // The search dialog closes only on success, so a failed search can be retried.
        if (result.requestCode == MEDIASEARCHCODE)
            alertDialog.dismiss();
        // Nearby loads and region searches both deliver a list of PointDate and are handled the
        // same way.
        List<PointDate> list = (List<PointDate>) result.content;
        // An empty list still goes through addMarkerToMap, which clears the old markers and leaves
        // the map without points.
        if (list.isEmpty())
            Toast.makeText(getActivity(), "没有找到媒体点位！", Toast.LENGTH_SHORT).show();
        addMarkerToMap(list);
    }

    @Override
    public void onHttpError(int type, int requestCode, String errorMessage) {
        // Compares the second parameter with SAVEPOSITIONCODE; in every other case the message is
        // shown as a toast.
        if (requestCode != SAVEPOSITIONCODE)
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * 用新点位替换地图上的全部标记，缺少经纬度的点位不显示
     */
    private void addMarkerToMap(List<PointDate> list) {
        // All markers from the previous list are removed first, so the map shows only the new
        // list.
        for (Marker m : mMarkers) {
            m.remove();
        }
        mMarkers.clear();
        // The icon is decoded once per call and shared by every marker.
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.map_marker_ball_pink);
        for (PointDate date : list) {
            // weiDu fills LatLng's latitude and jingDu its longitude. A non-numeric string makes
            // Double.parseDouble throw NumberFormatException.
            if (date.jingDu == null || date.weiDu == null)
                continue;
            Marker m = aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(date.weiDu), Double.parseDouble(date.jingDu)))
                    .title(date.id)
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromBitmap(icon)));
            // Attaching the point lets getInfoWindow read it back from the marker.
            m.setObject(date);
            mMarkers.add(m);
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A new view is inflated for every info window.
        View infowindow = getLayoutInflater().inflate(R.layout.hl_media_point_infowindow, null);
        // Every marker this fragment adds comes from addMarkerToMap, so its object is always a
        // PointDate.
        PointDate date = (PointDate) marker.getObject();
        SimpleDraweeView mImage = infowindow.findViewById(R.id.info_img);
        // Without an image name the image view is left unset.
        if (date.image != null)
            mImage.setImageURI(Constant.getImageUrl(date.image));
        ((TextView) infowindow.findViewById(R.id.info_address)).setText(date.mtdz);
        ((TextView) infowindow.findViewById(R.id.info_province)).setText(date.sheng);
        ((TextView) infowindow.findViewById(R.id.info_city)).setText(date.shi);
        ((TextView) infowindow.findViewById(R.id.info_area)).setText(date.qu);
        ((TextView) infowindow.findViewById(R.id.info_qysx)).setText(date.qysx);
        ((TextView) infowindow.findViewById(R.id.info_mtxs)).setText(date.mtxs);
        ((TextView) infowindow.findViewById(R.id.info_qyzt)).setText(date.town);

        // No start point: the navigation page starts from my location.
        infowindow.findViewById(R.id.info_gps).setOnClickListener(v -> AmapNaviPage.getInstance().showRouteActivity(getActivity(),
                new AmapNaviParams(null, null, new Poi("", marker.getPosition(), ""), AmapNaviType.DRIVER), null));
        // Close only hides this marker's window; the marker stays on the map.
        infowindow.findViewById(R.id.info_close).setOnClickListener(v -> marker.hideInfoWindow());
        // Tapping the window itself opens the details screen for this point's id.
        infowindow.findViewById(R.id.info_windows).setOnClickListener(v -> MediaDetailsActivity.startActivityMedia(getActivity(), date.id));
        return infowindow;
    }

    @Override
    public void onClick(View v) {
        // This single handler serves the title button, the popup menu items and the search
        // dialog's controls.
        switch (v.getId()) {
            case R.id.title_bar_chose:
                showTopRightPopMenu(title_bar_chose);
                break;
            case R.id.jc_popmenu_media://刷新页面
                topPopWindow.dismiss();
                // A refresh needs a previous load position, which exists only after the first fix.
                if (latitude != null)
                    getPoints(true);
                else
                    Toast.makeText(getActivity(), "定位失败,无法请求", Toast.LENGTH_SHORT).show();
                break;
            case R.id.jc_popmenu_search:
                topPopWindow.dismiss();
                showSearchDialog();
                break;
            case R.id.jc_popmenu_cluster:
                topPopWindow.dismiss();
                startActivity(new Intent(getActivity(), MediaClustersActivity.class));
                break;
            case R.id.search_dialog_media_type:
                // showOption picks from the category list into dialogMtlb; the search button later
                // reads the chosen text back.
                showOption(DatabaseSaveMethod.getMediaClassification(), dialogMtlb, getActivity().getSupportFragmentManager());
                break;
            case R.id.search_dialog_media_style:
                showOption(DatabaseSaveMethod.getMediaForm(), dialogMtxs, getActivity().getSupportFragmentManager());
                break;
            case R.id.search_dialog_btn:
                Map<String, String> map = new HashMap<>();
                // Province, then city within it, then district within that city.
                String sheng = DatabaseSaveMethod.getProvinceId(provinceText);
                // The city is looked up under the province ID, and the district under the city ID.
                String shi = DatabaseSaveMethod.getCityId(sheng, cityText);
                map.put("shengId", sheng);//省
                map.put("shiId", shi);//市
                map.put("quId", DatabaseSaveMethod.getDistinguishId(shi, distinguishText));//区编号
                // An empty media category or form is sent as "0" (any).
                map.put("mtflId", "".equals(dialogMtlb.getText().toString()) ? "0" : DatabaseSaveMethod.getMediaClassification(dialogMtlb.getText().toString()));//媒体分类
                map.put("mtxsId", "".equals(dialogMtxs.getText().toString()) ? "0" : DatabaseSaveMethod.getMediaForm(dialogMtxs.getText().toString()));//媒体形式
                // The address field is always sent empty.
                map.put("mtdz", "");
                post(TAG, MEDIASEARCHCODE, ApiManager.getInstance().getApiService().getMediaSearchPoints(map), getActivity(), true);
                break;
        }
    }

    /**
     * 查询弹窗：省市区取自定位，媒体分类和形式可选
     */
    private void showSearchDialog() {
        // A new dialog is built on each open and replaces alertDialog, so onHttpSuccess dismisses
        // only the latest one.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.search_dialog_layout, null);
        alertDialog = new AlertDialog.Builder(getActivity()).setView(dialogView).create();
        alertDialog.show();
        ((TextView) dialogView.findViewById(R.id.search_dialog_province)).setText(provinceText);
        ((TextView) dialogView.findViewById(R.id.search_dialog_city)).setText(cityText);
        ((TextView) dialogView.findViewById(R.id.search_dialog_district)).setText(distinguishText);
        // Both choices start empty in each new dialog, so they are sent as "0" unless the user
        // picks one.
        dialogMtlb = dialogView.findViewById(R.id.search_dialog_media_type);
        dialogMtxs = dialogView.findViewById(R.id.search_dialog_media_style);
        dialogMtlb.setOnClickListener(this);
        dialogMtxs.setOnClickListener(this);
        dialogView.findViewById(R.id.search_dialog_btn).setOnClickListener(this);
    }

    private void showTopRightPopMenu(View anchor) {
        // Created once (mode 3: 刷新页面, search, cluster) and reused.
        if (topPopWindow == null) {
            topPopWindow = new JcTopPopWindow(getActivity(), this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 3);
            topPopWindow.setFocusable(true);
        }
        // The menu opens 10 pixels higher than the anchor's bottom edge.
        topPopWindow.showAsDropDown(anchor, 0, -10);
    }
}
