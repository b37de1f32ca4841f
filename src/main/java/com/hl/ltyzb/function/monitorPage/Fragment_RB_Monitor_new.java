/*
 * Shows monitoring report points as markers on an AMap map around the user's location, and lets
 * the user refresh, search and open them. Location fixes set latitude and longitude. The first
 * fix, and any fix that moves past a stored distance, posts message 1 to mHandler, which requests
 * nearby points. Network results reach onHttpSuccess and are re-sent as Handler messages; the
 * handler then draws markers or opens the nearby-point list. Each marker carries its PointDate as
 * its object and its index in mMarkers as its title; that index goes to the detail and list
 * activities and comes back in onActivityResult to remove a marker. The popup menu and the search
 * dialog send their clicks back to onClick.
 */
package com.hl.ltyzb.function.monitorPage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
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
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.ManyApplication;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseFragment.NewLocationFragment;
import com.hl.ltyzb.beans.PointDate;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.beans.ZhouWei;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.utiliy.CommonUtil;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;
import com.hss01248.dialog.StyledDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Implements the navigation callback so it can be handed to the route page, the click listener for
 * its own views, popup menu and search dialog, and the geocode listener for reverse lookups.
 */
public class Fragment_RB_Monitor_new extends NewLocationFragment implements INaviInfoCallback, View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {
    private static final String TAG = "Fragment_RB_Monitor_new";
    /**
     * Host activity captured in onAttach; getContext returns it, and the loading dialogs are
     * dismissed against it.
     */
    private Activity activity;

    private View mRb_monitor;

    private EditText monitorJcbgIdEdittext;
    private Button monitorJcbgIdBtn;
    private LinearLayout monitorCheckLayout;

    private SharedPreferencesHelper mSharedPreferencesHelper;

    /**
     * Rebuilt on each draw; mMarkers holds the markers placed on the map, and each marker's title
     * equals its index in that list.
     */
    private ArrayList<MarkerOptions> mMarkerOptions;
    private ArrayList<Marker> mMarkers;

    /**
     * Position used for every point request; null until the first fix, then replaced only when a
     * fix moves past the distance threshold, so small moves do not change it.
     */
    private Double latitude;
    private Double longitude;
    private String nowAddress;

    /**
     * These codes serve as network request codes, Handler message types and activity request codes
     * at once, so they must stay distinct from each other and from the handler commands 1 and 2.
     */
    private final int LTYJCREQUEST_CODE = 11103;//地铁监测方式
    private final int ZBJCREQUEST_CODE = 11104;//周边监测方式
    private final int ZBJCDTREQUEST_CODE = 11108;//地铁周边监测方式
    private final int ZBJCREQUESTCODE = 11105;//周边监测方式返回刷新，或者周边点位取消掉其中一个重复
    private final int ZHOUWEICODE = 11106;//周边点位
    private final int ZHOUWEIPAGE = 11107;//周边点位跳转返回
    private final int MONITORSEARCHCODE = 11109;//全国查询监测
    private final int MONITORBYJCBGID = 11110;//按监测报告编号查询
    private ImageView title_bar_chose;
    private JcTopPopWindow topPopWindow;
    private String userId;
    private TextView monitorAmapNum;
    private TextView titleBarTitle;
    /**
     * Set on every location fix and cleared when a fix triggers a refresh; onActivityResult
     * removes a returned marker only while it is true.
     */
    private boolean updatePoint = false;
    /**
     * Last nearby-point or subway list received; it is handed to the list activity.
     */
    private List<PointDate> zhouwei = null;
    //弹窗
    private AlertDialog alertDialog;
    private TextView dialogProvince;
    private TextView dialogCity;
    private TextView dialogDistinguish;
    private TextView dialogMtlb;
    private TextView dialogMtxs;
    private TextView dialogSearchBtn;
    /**
     * Filled from successful location fixes and used both to prefill the search dialog and to look
     * up region ids; they start empty so the dialog shows blank fields before the first fix.
     */
    private String provinceText = "";
    private String cityText = "";
    private String distinguishText = "";

    /**
     * Title, that is the mMarkers index, of the marker whose nearby points were last requested; it
     * is passed to the list activity.
     */
    private String dianweiIndex = null;
    private GeocodeSearch geocodeSearch;
    /**
     * 1 while a loading dialog opened from the popup menu waits for its result; it is reset to 0
     * when that dialog is closed on the marker-drawing or failure path.
     */
    private int dialognum = 0;

    @Override
    public Context getContext() {
        if (activity == null)
            return ManyApplication.getInstance();
        return activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // The root view is cached, so the map is created, initialized and zoomed only on the first
        // inflation.
        if (mRb_monitor == null) {
            mRb_monitor = inflater.inflate(R.layout.fragment_rb_monitor, container, false);

            mMapView = mRb_monitor.findViewById(R.id.monitor_mapview);
            title_bar_chose = mRb_monitor.findViewById(R.id.title_bar_chose);
            title_bar_chose.setOnClickListener(this);

            titleBarTitle = mRb_monitor.findViewById(R.id.title_bar_title);
            titleBarTitle.setText((this.getActivity()).getResources().getText(R.string.tab_monitor));

            //获取添加的jcbgid的输入框和按钮，勿删
            monitorJcbgIdEdittext = mRb_monitor.findViewById(R.id.monitor_edittext_jcbgid);
            monitorJcbgIdBtn = mRb_monitor.findViewById(R.id.monitor_check_btn);
            monitorJcbgIdBtn.setOnClickListener(this);
            monitorCheckLayout = mRb_monitor.findViewById(R.id.monitor_check_layout);

            monitorAmapNum = mRb_monitor.findViewById(R.id.monitor_ampview_bmp_num);
            // Starts location updates through the inherited helper; results arrive in
            // locationListener.
            initLocation(getActivity(), locationListener);
            // The map view must receive onCreate before getMap returns a usable map.
            mMapView.onCreate(savedInstanceState);
            if (aMap == null)
                aMap = mMapView.getMap();

            aMap.moveCamera(CameraUpdateFactory.zoomTo(mapScale));
            //获取地图审图号
            String maptx = aMap.getMapContentApprovalNumber();
            monitorAmapNum.setText(maptx);
        } else {
            // A view can have only one parent, so the cached root is detached from its old
            // container before it is returned again; otherwise adding it would throw
            // IllegalStateException.
            if (mRb_monitor.getParent() != null) {
                LogUtil.e(TAG, mRb_monitor.getParent() + "");
                ((ViewGroup) mRb_monitor.getParent()).removeView(mRb_monitor);
            }
        }

        try {
            // The search object is recreated on every onCreateView; if the constructor throws
            // AMapException the error is only printed and geocodeSearch stays null.
            geocodeSearch = new GeocodeSearch(getContext());
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        mSharedPreferencesHelper = new SharedPreferencesHelper(getActivity(), "userDateSet");
        // The stored user id defaults to an empty string when none is saved.
        userId = mSharedPreferencesHelper.getSharedPreference("userid", "").toString();
        // The report-id query row is made visible only when the stored id equals this exact
        // string; for any other id the layout keeps its inflated visibility.
        if ("4332".equals(userId)) {
            monitorCheckLayout.setVisibility(View.VISIBLE);
        }

        return mRb_monitor;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        LogUtil.i(TAG, "onResume");
        super.onResume();
        // TextureMapView needs its host's lifecycle calls forwarded to keep rendering and release
        // resources.
        mMapView.onResume();
        // The inherited flag is true while the fragment is shown, so the location layer is
        // restored only for a visible tab.
        if (flag) {
            showLocation(aMap, 6);
        }
    }

    @Override
    public void onPause() {
        LogUtil.i(TAG, "onPause");
        super.onPause();
        mMapView.onPause();
        // Turns off the my-location layer while paused so it stops tracking in the background.
        if (flag && aMap != null)
            aMap.setMyLocationEnabled(false);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtil.i(TAG, "onSaveInstanceState");
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        LogUtil.i(TAG, "onDestroy");
        super.onDestroy();
        // Forwarding onDestroy lets the map view free its native resources.
        mMapView.onDestroy();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the tab stops the location layer; showing it restarts the layer with the same
        // call used in onResume.
        if (hidden) {
            flag = false;
            if (aMap != null)
                aMap.setMyLocationEnabled(false);
        } else {
            flag = true;
            if (aMap != null)
                showLocation(aMap, 6);
        }
    }

    /**
     * Replaces the drawn markers with one pink marker per point that has both coordinates.
     */
    private void addMarkerToMap(List<PointDate> list) {
        LogUtil.i("个数", list.size() + "");
        // Options are only collected here; the markers themselves come from aMap.addMarker below.
        if (mMarkerOptions == null)
            mMarkerOptions = new ArrayList<>();
        else
            mMarkerOptions.clear();
        if (mMarkers == null) {
            mMarkers = new ArrayList<>();
        } else {
            // Old markers are removed from the map before the new list is drawn.
            for (Marker m : mMarkers) {
                m.remove();
            }
        }
        for (PointDate date : list) {
            // Points missing either coordinate are skipped; both values are parsed as doubles, so
            // non-numeric text throws NumberFormatException.
            if (date.jingDu != null & date.weiDu != null) {
                MarkerOptions markerOptions = new MarkerOptions();
                // weiDu is used as latitude and jingDu as longitude, matching LatLng's argument
                // order.
                markerOptions.position(new LatLng(Double.parseDouble(date.weiDu), Double.parseDouble(date.jingDu)));
                // This title is overwritten with the list index once the marker exists.
                markerOptions.title(date.id + "");
                markerOptions.draggable(false);
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.map_marker_ball_pink)));
                markerOptions.zIndex(100);
                Marker m = aMap.addMarker(markerOptions);
                // The InfoWindow builder and the click handlers read the PointDate back from here.
                m.setObject(date);
                // The title becomes the marker's index in mMarkers: the first drawn marker gets
                // "0", the third "2". Activities receive it as listnumb and return it as
                // markerNum.
                m.setTitle(mMarkers.size() + "");
                mMarkers.add(m);
            }
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        LogUtil.i(TAG, "onMyLocationChange : " + location.getLatitude() + "," + location.getLongitude());
        super.onMyLocationChange(location);

        LogUtil.i(TAG, location.toString());
        updatePoint = true;
        // Refresh threshold in meters, read from shared preferences with a default of 60.
        int distance = (int) ManyApplication.getSharedPreferencesHelper().getSharedPreference("jiancedistance", 60);
        if (latitude != null && longitude != null) {
            float d = AMapUtils.calculateLineDistance(new LatLng(latitude, longitude),
                    new LatLng(location.getLatitude(), location.getLongitude()));
            LogUtil.i(TAG, "两点间的距离:" + d + "米");
            // With the default of 60, a fix 75 m from the stored point updates the position,
            // requests points and clears updatePoint; a fix 40 m away keeps the old position and
            // leaves updatePoint true.
            if (d > distance) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                mHandler.sendEmptyMessage(1);
                updatePoint = false;
            }
        } else {
            // The first fix has nothing to compare with, so it is stored and triggers a request at
            // once, and updatePoint stays true.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            mHandler.sendEmptyMessage(1);
        }
        LogUtil.i("当前地址", nowAddress);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 1000 is AMap's success code; the result is only logged.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                LogUtil.i("逆地址解析", regeocodeResult.getRegeocodeAddress().getFormatAddress());
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Builds an async reverse-geocode query with a 100 m radius in AMap coordinates; the answer
     * arrives in onRegeocodeSearched.
     */
    private void getAddress(double ltyJd, double ltyWd) {
        LatLonPoint latLonPoint = new LatLonPoint(ltyJd, ltyWd);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, (float) 100, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * 底图滑动监听
     */
    @Override
    public void onTouch(MotionEvent ev) {
        super.onTouch(ev);
        LogUtil.i(TAG, "onTouch + " + followMove);
    }

    //地铁监测
    private void ltyJCPoint(Double longitude, Double latitude) {
        // Coordinates are sent as strings with a constant "0" third argument; the request code
        // picks the branch in onHttpSuccess.
        post(TAG, LTYJCREQUEST_CODE, ApiManager.getInstance().getApiService().getJCPointDates(longitude + "", latitude + "", "0"), getActivity(), false);
    }

    //周边监测
    private void zbJCPoint(Double longitude, Double latitude) {
        // Called by handler message 1, from location refreshes and the popup menu's media entry.
        post(TAG, ZBJCREQUEST_CODE, ApiManager.getInstance().getApiService().getJCZBPointDates(longitude + "", latitude + "", "0"), getActivity(), false);
    }

    //周边地铁监测
    private void zbJCDTPoint(Double longitude, Double latitude) {
        // Called by handler message 2, from the popup menu's subway entry.
        post(TAG, ZBJCDTREQUEST_CODE, ApiManager.getInstance().getApiService().getJCZBDTPointDates(longitude + "", latitude + "", "0"), getActivity(), false);
    }


    //周边点位
    private void zhouweiPoint(String longitude, String latitude) {
        // Coordinates go to the server as the raw strings stored in the point, in longitude then
        // latitude order.
        post(TAG, ZHOUWEICODE, ApiManager.getInstance().getApiService().getZhouWeiPointDates(longitude, latitude, "0"), getActivity(),false);
    }

    /**
     * 网络请求成功
     */
    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        LogUtil.i(TAG, result.toString());
        // Only code "1" counts as success; anything else goes to the branch that only closes
        // loading dialogs.
        if ("1".equals(result.code)) {
            Message message = Message.obtain();
            // ZBJCREQUEST_CODE and MONITORBYJCBGID results are re-tagged as LTYJCREQUEST_CODE, so
            // all three draw markers and close a menu-started loading dialog in the handler.
            switch (result.requestCode) {
                case LTYJCREQUEST_CODE:
                case ZBJCREQUEST_CODE:
                    message.what = LTYJCREQUEST_CODE;
                    message.obj = result.content;
                    break;
                case ZHOUWEICODE:
                    message.what = ZHOUWEICODE;
                    message.obj = result.content;
                    break;
                case ZBJCDTREQUEST_CODE:
                    message.what = ZBJCDTREQUEST_CODE;
                    message.obj = result.content;
                    break;
                case MONITORSEARCHCODE:
                    message.what = MONITORSEARCHCODE;
                    message.obj = result.content;
                    // A successful region search closes the search dialog before its markers are
                    // drawn.
                    alertDialog.dismiss();
                    break;
                case MONITORBYJCBGID:
                    message.what = LTYJCREQUEST_CODE;
                    message.obj = result.content;
                    break;
            }
            // Drawing and activity launches happen in the handler callback rather than here.
            mHandler.sendMessage(message);
        } else {
            // These two requests, and a menu-started refresh, show a loading dialog that must be
            // closed on a non-success code.
            if (result.requestCode == ZHOUWEICODE || result.requestCode == ZBJCDTREQUEST_CODE) {
                // These two requests, and a menu-started refresh, show a loading dialog that must
                // be closed on a non-success code.
                StyledDialog.dismissLoading(activity);
            }
            if (dialognum == 1 && result.requestCode == ZBJCREQUEST_CODE) {
                dialognum = 0;
                StyledDialog.dismissLoading(activity);
            }
        }
        // The server message is toasted for every result, success or not.
        Toast.makeText(getContext(), result.message, Toast.LENGTH_SHORT).show();
    }

    /*
     *网络请求失败
     *@param errorMessage
     */
    @Override
    public void onHttpError(int type, int requestCode, String errorMessage) {
        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        // Any transport error closes the current loading dialog, whichever request opened it.
        StyledDialog.dismissLoading(activity);
    }

    // 1：请求周边监测点位，2：请求周边地铁监测点位，其余为请求结果
    private Handler mHandler = new Handler(msg -> {
        // Messages 1 and 2 are commands that start requests with the stored coordinates; the other
        // types carry a result list in obj.
        switch (msg.what) {
            case 1:
                // Reads latitude and longitude at handling time, so it uses whatever position is
                // stored then.
                zbJCPoint(longitude, latitude);
                break;
            case 2:
                zbJCDTPoint(longitude, latitude);
                break;
            case LTYJCREQUEST_CODE:
            case ZBJCREQUEST_CODE:
                Log.d("TAG", "监测媒体点位" + msg.obj.toString());
                addMarkerToMap((List<PointDate>) msg.obj);
                // Only a refresh started from the popup menu set dialognum, so only then is a
                // loading dialog waiting here.
                if (dialognum == 1) {
                    dialognum = 0;
                    StyledDialog.dismissLoading(getActivity());
                }
                break;
            case ZHOUWEICODE:
            case ZBJCDTREQUEST_CODE:
                // The dianwei button and the subway menu entry both opened a loading dialog before
                // these requests.
                StyledDialog.dismissLoading(activity);
                if (zhouwei == null)
                    zhouwei = new ArrayList<>();
                else
                    zhouwei.clear();
                // The list is replaced by the response object, so the clear above has no effect on
                // what is shown.
                zhouwei = (List<PointDate>) msg.obj;
                // An empty subway list means nothing was found. For the nearby-points request, zero
                // or one result counts as "no repeated point", while a single subway result still
                // opens the list.
                if (zhouwei.size() == 0 && ZBJCDTREQUEST_CODE == msg.what)
                    Toast.makeText(getContext(),"当前点位周围没有地铁监测报告点位！",Toast.LENGTH_SHORT).show();
                else if (zhouwei.size() <= 1 && ZHOUWEICODE == msg.what)
                    Toast.makeText(getContext(),"当前点位周围没有重复点位！",Toast.LENGTH_SHORT).show();
                else{
                        Intent intent = new Intent(getContext(), Activity_ZhouWei.class);
                        intent.putExtra("zhouweipoint", new ZhouWei(zhouwei));
                        intent.putExtra("listnumb", dianweiIndex);
                        intent.putExtra("address", nowAddress);
                        // The message type doubles as the request code, so onActivityResult can
                        // tell a nearby-point result by ZHOUWEICODE.
                        startActivityForResult(intent, msg.what);
                        LogUtil.i(TAG, "" + zhouwei.size());
                }
                break;
            case MONITORSEARCHCODE:
                // Region search results replace every marker on the map.
                addMarkerToMap((List<PointDate>) msg.obj);
                break;
        }


        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    });

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                // Error code 0 marks a valid fix; address, province, city and district are taken
                // from it.
                if (location.getErrorCode() == 0) {
                    nowAddress = location.getAddress();
                    provinceText = location.getProvince();
                    cityText = location.getCity();
                    distinguishText = location.getDistrict();
                    // The dialog fields exist only after the search dialog has been opened, so a
                    // later fix also updates an open dialog.
                    if (dialogProvince != null)
                        dialogProvince.setText(provinceText);
                    if (dialogCity != null)
                        dialogCity.setText(cityText);
                    if (dialogDistinguish != null)
                        dialogDistinguish.setText(distinguishText);
                } else {
                    LogUtil.i(TAG, "失败");
                    CommonUtil.showToast("遇到了点儿问题，无法定位当前位置，请手动修改位置信息！");
                    // Any failed or missing fix stops location updates, after which the user must
                    // enter the region by hand.
                    stopLocation();
                }
            } else {
                LogUtil.i(TAG, "失败");
                CommonUtil.showToast("定位启动异常，无法定位当前位置，请手动修改位置信息！");
                stopLocation();
            }
        }
    };

    /**
     * The navigation callbacks below are empty or return null, so the route page gets no custom
     * views and its events are ignored.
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
    public View getInfoWindow(Marker marker) {
        // A new view is inflated for every request; requireNonNull throws if the fragment is no
        // longer attached.
        View infowindow = Objects.requireNonNull(getActivity()).getLayoutInflater().inflate(
                R.layout.hl_media_point_infowindow, null);
        PointDate date = (PointDate) marker.getObject();
        LinearLayout layout = infowindow.findViewById(R.id.info_windows);
        ImageView close = infowindow.findViewById(R.id.info_close);
        SimpleDraweeView mImage = infowindow.findViewById(R.id.info_img);
        TextView mAddress = infowindow.findViewById(R.id.info_address);
        TextView mProvice = infowindow.findViewById(R.id.info_province);
        TextView mCity = infowindow.findViewById(R.id.info_city);
        TextView mArea = infowindow.findViewById(R.id.info_area);
        TextView mQysx = infowindow.findViewById(R.id.info_qysx);
        TextView mMtxs = infowindow.findViewById(R.id.info_mtxs);
        TextView mQyzt = infowindow.findViewById(R.id.info_qyzt);
        TextView mGps = infowindow.findViewById(R.id.info_gps);
        TextView mDianwei = infowindow.findViewById(R.id.info_dianwei);

        // The nearby-points button is always shown on this screen's info windows.
        mDianwei.setVisibility(View.VISIBLE);
        // An image is loaded only when the point has one, through the URL built by Constant.
        if (date.image != null)
            mImage.setImageURI(Constant.getImageUrl(date.image));
        mAddress.setText(date.mtdz);
        mCity.setText(date.shi);
        mProvice.setText(date.sheng);
        mArea.setText(date.qu);
        mQysx.setText(date.qysx);
        mMtxs.setText(date.mtxs);
        mQyzt.setText(date.town);


        // Plans a driving route from the stored position to the point; it reads latitude and
        // longitude as they are when tapped, so a fix must have set them.
        mGps.setOnClickListener(v -> {
            Poi start = new Poi("", new LatLng(latitude, longitude), "");
            Poi end = new Poi("", new LatLng(Double.parseDouble(date.weiDu), Double.parseDouble(date.jingDu)), "");
            AmapNaviPage.getInstance().showRouteActivity(getContext(), new AmapNaviParams(start, null, end, AmapNaviType.DRIVER), Fragment_RB_Monitor_new.this);
        });

        // Closing only hides the window; the marker stays on the map.
        close.setOnClickListener(v -> {
            if (marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
            }
        });

        // Opens the point's detail with ZBJCREQUESTCODE, so a marker index returned from it can
        // remove that marker.
        layout.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), Activity_MonitorMedia.class);
            intent.putExtra("pointdate", (PointDate) marker.getObject());
            intent.putExtra("listnumb", marker.getTitle());
            intent.putExtra("Address", nowAddress);
            startActivityForResult(intent, ZBJCREQUESTCODE);//刷新周边数据
        });

        // Shows a loading dialog that the handler or the error callbacks close, and remembers this
        // marker's index for the list activity.
        mDianwei.setOnClickListener(v -> {
            StyledDialog.buildLoading("正在获取周围点位,请稍后……").show();
            dianweiIndex = marker.getTitle();
            zhouweiPoint(date.jingDu, date.weiDu);
        });
        return infowindow;

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Shows the InfoWindow from getInfoWindow and pans the camera to the marker.
        marker.showInfoWindow();//显示InfoWindow界面
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));//更新地图位置
        return false;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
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
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activities that finish without an Intent, for example through back, leave the markers
        // unchanged.
        if (data == null)
            return;
        switch (requestCode) {
            case ZBJCREQUESTCODE:
            case ZHOUWEICODE:
                // The returned markerNum is parsed as an index into mMarkers and that marker is
                // taken off the map, but only while updatePoint is true, meaning the latest fix
                // did not trigger a redraw.
                if (updatePoint) {
                    String index = data.getStringExtra("markerNum");
                    mMarkers.get(Integer.parseInt(index)).remove();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the cluster view and closes the popup menu.
            case R.id.jc_popmenu_cluster:
                startActivity(new Intent(getActivity(), MonitorClustersActivity.class));
                topPopWindow.dismiss();
                break;
            case R.id.jc_popmenu_search:
                topPopWindow.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.create();
                View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.search_dialog_layout, null);
                builder.setView(dialogView);

                alertDialog = builder.create();
                alertDialog.show();
                // The dialog views are kept in fields so later location fixes can update them
                // while the dialog is open.
                dialogProvince = dialogView.findViewById(R.id.search_dialog_province);
                dialogCity = dialogView.findViewById(R.id.search_dialog_city);
                dialogDistinguish = dialogView.findViewById(R.id.search_dialog_district);
                dialogMtlb = dialogView.findViewById(R.id.search_dialog_media_type);
                dialogMtxs = dialogView.findViewById(R.id.search_dialog_media_style);
                dialogSearchBtn = dialogView.findViewById(R.id.search_dialog_btn);

                dialogMtlb.setOnClickListener(this);
                dialogMtxs.setOnClickListener(this);
                dialogSearchBtn.setOnClickListener(this);

                // Prefills the region from the last successful fix; the fields are empty if no fix
                // has arrived.
                dialogProvince.setText(provinceText);
                dialogCity.setText(cityText);
                dialogDistinguish.setText(distinguishText);

                break;
            case R.id.jc_popmenu_media://正常监测媒体按钮
                topPopWindow.dismiss();
                LogUtil.i(TAG, "刷新点位");
                // A refresh needs a stored position; without one only a toast is shown.
                if (latitude != null && longitude != null) {
                    StyledDialog.buildLoading("正在获取监测报告,请稍后……").show();
                    // Marks this loading dialog as menu-started, so the LTYJCREQUEST_CODE handler
                    // branch or a failed result closes it.
                    dialognum = 1;
                    mHandler.sendEmptyMessage(1);
                } else
                    Toast.makeText(activity, "定位失败,无法请求", Toast.LENGTH_SHORT).show();

                break;
            case R.id.jc_popmenu_ditie:
                topPopWindow.dismiss();
                LogUtil.i(TAG, "地铁媒体");
                if (latitude != null && longitude != null) {
                    StyledDialog.buildLoading("正在获取地铁监测报告,请稍后……").show();
                    dialognum = 1;
                    // Requests nearby subway points; their result opens the list activity instead
                    // of drawing markers.
                    mHandler.sendEmptyMessage(2);
                } else
                    Toast.makeText(activity, "定位失败,无法请求", Toast.LENGTH_SHORT).show();
                break;

            case R.id.title_bar_chose:
                // The popup menu's entries report back to this same onClick.
                showTopRightPopMenu(title_bar_chose);
                break;
            case R.id.monitor_check_btn: //按监测报告编号查询点位
                // An empty id field does nothing; otherwise the result is re-tagged in
                // onHttpSuccess and drawn as markers.
                if (monitorJcbgIdEdittext.getText().length() == 0) {
                    return;
                } else {
                    post(TAG, MONITORBYJCBGID, ApiManager.getInstance().getApiService().getJcbgById(monitorJcbgIdEdittext.getText().toString()), getActivity(), true);
                }
                break;
            case R.id.search_dialog_media_type:
                showOption(DatabaseSaveMethod.getMediaClassification(), dialogMtlb, getActivity().getSupportFragmentManager());
                break;
            case R.id.search_dialog_media_style:
                showOption(DatabaseSaveMethod.getMediaForm(), dialogMtxs, getActivity().getSupportFragmentManager());
                break;
            case R.id.search_dialog_btn:
                Map<String, String> map = new HashMap<>();
                // Region ids are resolved in a chain: province name to id, city within that
                // province, district within that city.
                String sheng = DatabaseSaveMethod.getProvinceId(provinceText);
                String shi = DatabaseSaveMethod.getCityId(sheng, cityText);
                map.put("shengId", sheng);//省
                map.put("shiId", shi);//市
                map.put("quId", DatabaseSaveMethod.getDistinguishId(shi, distinguishText));//区编号
                // An empty media category or form is sent as "0"; otherwise the chosen text is
                // mapped to its id.
                map.put("mtflId", "".equals(dialogMtlb.getText().toString()) ? "0" : DatabaseSaveMethod.getMediaClassification(dialogMtlb.getText().toString()));//媒体分类用于序号传值
                map.put("mtxsId", "".equals(dialogMtxs.getText().toString()) ? "0" : DatabaseSaveMethod.getMediaForm(dialogMtxs.getText().toString()));//媒体形式用于序号传值
                map.put("mtdz", "");
                // The result comes back as MONITORSEARCHCODE, which closes the dialog and replaces
                // the markers.
                post(TAG, MONITORSEARCHCODE, ApiManager.getInstance().getApiService().getMonitorSearchPoints(map), getActivity(),false);
                break;
        }
    }


    private void showTopRightPopMenu(View anchor) {
        if (topPopWindow == null) {
            // The popup is created once and reused; passing this fragment routes its item clicks
            // to onClick.
            topPopWindow = new JcTopPopWindow(this.getContext(), Fragment_RB_Monitor_new.this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2);
            topPopWindow.getContentView().setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    topPopWindow.dismiss();
                }
            });
        }
        // Making the popup focusable lets it take focus, so losing focus dismisses it through the
        // listener above.
        topPopWindow.setFocusable(true);
        topPopWindow.showAsDropDown(anchor, 0, -10);

        // Refreshes the popup after showing so the focus setting takes effect.
        topPopWindow.update();
    }

}
