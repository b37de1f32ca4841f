/*
 * Collects one outdoor-media record on a single screen. An AMap location fix or a place picked on
 * a map fills the region and address fields; the user takes a watermarked distant photo, an
 * optional remark photo and a video, and adds boards through a horizontal list. Save and upload
 * both start by posting the board index string to createUuid, and the uuID map in the reply then
 * drives either a local database save or a chained upload. The upload chain runs through mHandler
 * and onHttpSuccess: the media record is posted, the ids it returns are copied onto every board,
 * and then the boards are posted one at a time, tracked by upBMNum. Outside a save in progress,
 * bmList starts with a placeholder entry whose count is "27". saveMediaDate removes it before
 * saving, and restoreSaveState or inintDates puts it back.
 */
package com.hl.ltyzb.function.gatherPage;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.android.tu.loadingdialog.LoadingDailog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.ManyApplication;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.baseFragment.LocationFragment;
import com.hl.ltyzb.beans.CJBanMian;
import com.hl.ltyzb.beans.CJMediaData;
import com.hl.ltyzb.beans.CJMediaValue;
import com.hl.ltyzb.beans.LocationBean;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.function.camera_video.PlayVideoActivity;
import com.hl.ltyzb.function.camera_video.TakeVideoActivity;
import com.hl.ltyzb.function.camera_video.Utils;
import com.hl.ltyzb.function.camera_video.VideoActivity;
import com.hl.ltyzb.function.citychangecoder.Interface.OnCityItemClickListener;
import com.hl.ltyzb.function.citychangecoder.bean.CityBean;
import com.hl.ltyzb.function.citychangecoder.bean.DistrictBean;
import com.hl.ltyzb.function.citychangecoder.bean.ProvinceBean;
import com.hl.ltyzb.function.citychangecoder.citywheel.CityConfig;
import com.hl.ltyzb.function.citychangecoder.style.citypickerview.CityPickerView;
import com.hl.ltyzb.function.my_tools.Activity_Picture;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.network.ApiService;
import com.hl.ltyzb.request_parameters.RequestMap;
import com.hl.ltyzb.utiliy.CommonUtil;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hl.ltyzb.view.MarqueeTextView;
import com.king.zxing.CaptureActivity;
import com.mylhyl.circledialog.CircleDialog;
import com.raizlabs.android.dbflow.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.RequestBody;

/**
 * The fragment is the click listener for every tappable view in the layout. onClick recomputes
 * signStatus and the watermark text before it dispatches, so both are current whatever action
 * follows.
 */
public class RB_GatherFragment_new extends LocationFragment implements View.OnClickListener{
    @Override
    public Context getContext() {
        // activity is set in onAttach, so before that point toasts, pickers and adapters built
        // with getContext() receive the application context instead.
        if (activity == null){
            return ManyApplication.getInstance();
        }
        return activity;
    }

    private static final String TAG = "ReportFragment";

    /**
     *  定位相关
     */
    private View mRb_Gather;
    private String mAddress;
    private DecimalFormat decimalFormat ;
    /**
     * mJinDu holds the longitude and mWeiDu the latitude, as onLocationChanged assigns them. A
     * value of 0.0 counts as no coordinate yet, and both values are printed in the distant-photo
     * watermark.
     */
    private Double mJinDu = 0.0,mWeiDu = 0.0;

    private Uri imageUri;
    public static final int RQ_CODE = 10001;
    /**
     * The MEDIA_* values serve as Handler message codes and also as request codes for post, so
     * onHttpSuccess can tell which step of the upload chain answered. GATHER_CODE is shared by the
     * map picker and both video screens, and onActivityResult tells them apart by result code
     * (10026 or VIDEO_CODE).
     */
    public static final int YUNTAI_VIDEO=10046, YUNTAI_PHONE=10047,
            MEDIA_SEND_CODE = 10048, MEDIA_BM_SEND_CODE = 10049, MEDIA_SEND_SUCCESS_CODE = 10050, MEDIA_BM_CREATE_UUID = 10051,
            VIDEO_CODE = 10101, CHANGE_ADRESS_CODE = 10100, GATHER_CODE = 10000;
    /**
     * ADD_PAGE_CODE and UP_PAGE_CODE both open Activity_AddBM. The request code alone decides
     * whether the returned board is appended or written back at its index.
     */
    private static final int ADD_PAGE_CODE = 10012,UP_PAGE_CODE = 10011,BM_PAGE_CODE = 10027;
    private FragmentActivity activity;
    /**
     * Each step of the upload chain goes through this Handler. MEDIA_SEND_CODE posts the media
     * record, MEDIA_BM_SEND_CODE posts one board, and MEDIA_SEND_SUCCESS_CODE passes the server's
     * media reply to getMediaValue. Because each step is posted as a message, it runs on a later
     * pass of the looper and not inside the HTTP callback that triggered it.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case MEDIA_SEND_CODE:
                    saveMediaDateRequest((CJMediaData) msg.obj);
                    break;
                case MEDIA_BM_SEND_CODE:
                    saveBMDateRequest((CJBanMian) msg.obj);
                    break;
                case MEDIA_SEND_SUCCESS_CODE://请求返回，获取数据标识，修改版面情况
                    getMediaValue((CJMediaValue) msg.obj);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * 定位监听
     */
    AMapLocationListener gatherListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null location or a non-zero error code writes a message into the marquee and stops
            // updates. Fixes resume only when startLocation is called again, from choice_add_btn
            // while lb is null or from onResume.
            if (aMapLocation != null){
                if (aMapLocation.getErrorCode() == 0){
                    // Address and coordinates for the watermark follow the fixes until the user
                    // picks a region or a map location. 0.0 and an empty address mean not yet set.
                    if (changeFlag || mAddress == null || mAddress.length() == 0){
                        mAddress = aMapLocation.getAddress();
                    }
                    if (changeFlag || mJinDu == 0.0){
                        mJinDu = aMapLocation.getLongitude();
                    }
                    if (changeFlag || mWeiDu == 0.0){
                        mWeiDu = aMapLocation.getLatitude();
                    }
                    // locationStr follows every successful fix, unlike mAddress and the
                    // coordinates, which changeFlag guards.
                    locationStr = aMapLocation.getAddress();
                    // setLocationBeanDetaile refreshes lb on every fix, but it pushes the values
                    // into the form fields only while changeFlag is still true.
                    setLocationBeanDetaile(aMapLocation);
                    LogUtil.i(TAG, "成功" + aMapLocation.getLatitude() + "    " + aMapLocation.getLongitude()
                            + aMapLocation.getAddress() + "     " + locationStr);
                }else {
                    LogUtil.i(TAG, "失败");
                    marquee_Text.setText("遇到了点儿问题，无法定位当前位置，请手动修改位置信息！");
                    stopLocation();
                }
            }else {
                LogUtil.i(TAG, "失败");
                marquee_Text.setText("定位启动异常，无法定位当前位置，请手动修改位置信息！");
                stopLocation();
            }
        }
    };

    /**
     * addr holds the marquee text read at the last click or board tap. signStatus comes from
     * CommonUtil.getAreaSignStatus for the chosen region: "1" selects one watermark text in
     * onClick, and "0" selects the logo icon for the photo watermark.
     */
    private String addr, mediaWzBz,signStatus;

    /**
     * 定位相关
     */
    private String locationStr = "";        //  高德获取的格式化地址
    private String mediaPosition = "";      //  媒体位置布置
    private TextView media_position;
    private String mediaType = "城市媒体";    //  媒体分类
    private TextView media_type, media_gjlx, media_clpz;
    private String mediaStyle = "异形牌";    //  媒体形式
    private TextView media_style;
    private String mediaAttribute = "商业中心";//  区域属性
    private AutoCompleteTextView media_attribute;
    private LinearLayout layout_ID;
    private TextView titleBarTitle,media_new_province,media_new_city,media_new_district,media_new_street;
    private MarqueeTextView marquee_Text,codeAddress;
    private EditText media_address,media_jgmc,media_jgdh,media_wzbz;//详细地址
    private ImageButton codeImageButton;
    private RecyclerView recyclerView;
    private CJbMAdapter adapter;
    private LocationBean lb = null;

    /**
     * 采集相关
     */
    private SimpleDraweeView camera_phone_img,fragmentGatherCameraPhoneImg;
    private ImageView camera_video_img;
    private ImageView title_bar_chose,certificates_yjimg_dele,certificates_yjimg_fd,certificates_yjvd_dele,certificates_yjvd_fd;
    /**
     * Index 0 is always the placeholder entry (count "27") that the user taps to add a board.
     * Every later entry is a real board, and its count is rewritten to its list index when it is
     * opened for editing or when it is saved.
     */
    private List<CJBanMian> bmList = null;      //  版面集合
    private CJMediaData mMediaData = null;      //  媒体数据
    /**
     * filePath is a relative shared-storage path built in inintDates. takePhoto uses it as the
     * MediaStore RELATIVE_PATH, and it is also passed to the video and board screens, so one
     * record's photos, videos and boards land in the same folder.
     */
    private String filePath = "";                   //  采集存储路径
    /**
     * The order of this array matters: dialog index 0 opens VideoActivity and index 1 opens
     * TakeVideoActivity, which also receives signStatus.
     */
    private String[] arrayPhotos = { "不带水印拍摄","带水印拍摄"};    //  选择拍摄视频类型数组
    CityPickerView mPicker = new CityPickerView();  //  城市选择器
    private String imageName = "";      //  图片名称
    private String videoName="";       //  视频名称
    private Button save_mediaDate_btn,upload_mediaDate_btn;
    /**
     * fileTitle turns a plain path into a file URI for the remark-photo preview. mFileSuffix is
     * appended to every photo name that takePhoto creates.
     */
    private String fileTitle = "file://",mFileSuffix = ".png"; //视频， 照片前缀，后缀
    /**
     * While changeFlag is true, location fixes overwrite the address, the coordinates and the
     * region fields. A region picked in showCityConfig or a place picked on the map sets it to
     * false, and inintDates sets it back to true for the next record.
     */
    private boolean changeFlag = true;  //是否手动修改了定位的详细地址
    private List<String> adWZList = null;   //广告位置列表
    private String[] areaAttributes = null;
    private LoadingDailog dialog = null;
    /**
     * upBMNum is the index in bmList of the board whose upload is in flight. getMediaValue resets
     * it to 0, and each successful board reply advances it by one.
     */
    private int upBMNum = 0;
    private Dialog permissionAlertDialog;
    /**
     * dataType is set by whichever button passed validation. It is read only when the createUuid
     * reply arrives, to choose a local save (1) or an upload (2).
     */
    private String dataType="save";
    private RelativeLayout fragmentGatherCameraVideo;  //视频布局
    private RelativeLayout fragmentGatherCameraPhone;
    private Button fragmentGatherCameraPhoneBtn;
    private String idStr = "";
    private String province = "",city = "",area = "",qy = "";
    private Intent intent1;
    private Intent intent = null;
    private List<PermissionItem> cameraPermissions = new ArrayList<>();
    /*********************街道********************/
    private List<Map> streetList = new ArrayList<>();
    private List<String> streetNameList = new ArrayList<>();
    private String streetName="",streetId="0";
    /**
     * psType tells the crop result where the photo goes. "yj" is the distant photo, which gets a
     * watermark and becomes file1; "bz" is the remark photo, which is stored as file2 unchanged.
     */
    private String psType;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The order of these steps matters. The view is inflated first, the city picker and the
        // loading dialog are prepared, and location starts with gatherListener. inintViews must
        // run before inintDates, because inintDates writes into the views that inintViews looks
        // up.
        LogUtil.i(TAG, "onCreateView");
        mRb_Gather = inflater.inflate(R.layout.fragment_rb_gather,container,false);
        mPicker.init(getContext());
        dialog = createDialog("正在上传/保存媒体和版面......",activity);
        initLocation(getActivity(),gatherListener);
        inintViews();
        inintDates();
        return mRb_Gather;
    }

    /**
     * 初始化数据
     */
    private void inintDates(){
        // Resets the form for a new record: a fresh CJMediaData with a new inputtime, cleared
        // photo and video previews, region labels set back to "请选择", default type, form and area
        // attribute, and the placeholder as the only list entry. It runs on creation and again
        // after a successful local save or upload.
        LogUtil.i("初始化数据" ,"多大");
        changeFlag = true;
        locationStr = "";
        media_new_province.setText("请选择");
        media_new_city.setText("请选择");
        media_new_district.setText("请选择");
        media_new_street.setText("请选择");

        marquee_Text.setText("");
        mMediaData = new CJMediaData();
        media_wzbz.setText("");
        // inputtime is reused for the placeholder and for the last segment of filePath, which ties
        // this record's files and boards together.
        mMediaData.inputtime = Utils.getDateNumber();
        mMediaData.userID = ManyApplication.getUserID();
        LogUtil.i("媒体标识", mMediaData.uuID + "," +  ManyApplication.getUserID());
        mMediaData.state = "0";
        media_style.setText(mediaStyle);
        media_type.setText(mediaType);
        media_attribute.clearFocus();
        media_attribute.setText(mediaAttribute);
        media_jgmc.setText("");
        media_jgdh.setText("");
        media_position.setText(mediaPosition);
        camera_phone_img.setImageURI("");
        fragmentGatherCameraPhoneImg.setImageURI("");
        camera_video_img.setImageBitmap(null);
        // "#.000" always prints three decimals and drops a zero integer part. For example,
        // 113.26449 becomes "113.264" and 0.5 becomes ".500"; the watermark uses this format for
        // its coordinates.
        decimalFormat = new DecimalFormat("#.000");//构造方法的字符格式这里如果小数不足3位,会以0补足

        // The list is cleared rather than replaced, then the placeholder goes in at index 0. The
        // placeholder's count "27" is the marker that restoreSaveState, saveMediaDate and the tap
        // handler test for.
        if (bmList == null){
            bmList = new ArrayList<>();
        }else bmList.clear();
        bmList.add(new CJBanMian("27",mMediaData.inputtime,mediaStyle));
        // The fixed list of position choices is built only once, on the first reset, and feeds the
        // media_position picker.
        if (adWZList == null){
            adWZList = new ArrayList<String>(){
                {
                    add("路东");
                    add("路南");
                    add("路西");
                    add("路北");
                    add("东南角");
                    add("西南角");
                    add("东北角");
                    add("西北角");
                    add("路中");
                    add("地铁一层东");
                    add("地铁一层东南");
                    add("地铁一层南");
                    add("地铁一层西南");
                    add("地铁一层西");
                    add("地铁一层西北");
                    add("地铁一层北");
                    add("地铁一层东北");
                    add("地铁一层中");
                    add("地铁二层东");
                    add("地铁二层东南");
                    add("地铁二层南");
                    add("地铁二层西南");
                    add("地铁二层西");
                    add("地铁二层西北");
                    add("地铁二层北");
                    add("地铁二层东北");
                    add("地铁二层中");
                    add("地铁三层东南");
                    add("地铁三层南");
                    add("地铁三层西南");
                    add("地铁三层西");
                    add("地铁三层西北");
                    add("地铁三层北");
                    add("地铁三层东北");
                    add("地铁三层中");
                    add("地铁四层东");
                    add("地铁四层东南");
                    add("地铁四层南");
                    add("地铁四层西南");
                    add("地铁四层西");
                    add("地铁四层西北");
                    add("地铁四层北");
                    add("地铁四层东北");
                    add("地铁四层中");
                }
            };
        }
        // The area-attribute names from the database feed the autocomplete suggestions. Upload and
        // save later insist that the typed text maps back to an id through getAreaAttributeID.
        areaAttributes = DatabaseSaveMethod.getAreaAttributes();
        LogUtil.i("区域属性", "" + areaAttributes.length);
        MyArrayAdapter myAdapter = new MyArrayAdapter(getContext(),
                android.R.layout.simple_list_item_1, areaAttributes);
        media_attribute.setAdapter(myAdapter);

        // Example: with the date folder D and inputtime T, the path is
        // "Download/LTY_ZB/caiji/D/T".
        filePath = "Download/LTY_ZB/caiji/" + Utils.getDateNumbers() +"/"+ mMediaData.inputtime;
        //实例化LinearLayoutManager
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        //得到item数据集合，然后setAdapter
        adapter = new CJbMAdapter(bmList);
        recyclerView.setAdapter(adapter);

        // A tap first requests camera, audio, storage and phone-state permissions. The add or edit
        // screen opens only from onFinish, so every step below runs after the permission dialog
        // closes.
        adapter.setOnItemClickListener(new CJbMAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view) {
                List<PermissionItem> cameraPermissions = new ArrayList<>();
                cameraPermissions.add(new PermissionItem(Manifest.permission.CAMERA, "", 0));
                cameraPermissions.add(new PermissionItem(Manifest.permission.RECORD_AUDIO, "", 0));
                cameraPermissions.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "", 0));
                cameraPermissions.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, "", 0));
                cameraPermissions.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "", 0));

                HiPermission.create(getContext())
                        .title("调用相机权限说明录音/存储空间/照片/设备信息权限说明")
                        .permissions(cameraPermissions)
                        .msg("需要相机权限才能拍摄照片和视频、拍摄视频采集声音、用于上传图片和视频等场景中读取和写入相册和文件内容")
                        .animStyle(R.style.PermissionAnimModal)
                        .style(R.style.PermissionDefaultGreenStyle)
                        .checkMutiPermission(new PermissionCallback() {
                            @Override
                            public void onClose() {

                            }

                            @Override
                            public void onFinish() {
                                // The adapter position of the tapped view decides between adding
                                // (the placeholder at 0) and editing an existing board.
                                int cipo = recyclerView.getChildAdapterPosition(view);
                                LogUtil.i(TAG,cipo + ",setOnItemClickListener");
                                //跳转到添加版面
                                if (bmList.size() < 27){
                                    Intent i = new Intent(getContext(), Activity_AddBM.class);
                                    if (bmList.get(cipo).count.equals("27")){
                                        // A new board's count is the current list size, which is
                                        // the index it gets when appended. For example, the
                                        // placeholder plus two boards gives a size of 3, so the
                                        // new board has count "3".
                                        CJBanMian bm = new CJBanMian(bmList.size() + "",mMediaData.inputtime,mediaStyle);

                                        // An empty marquee is treated as no location yet. The same
                                        // check guards every click in onClick.
                                        addr = marquee_Text.getText().toString().trim();
                                        if (StringUtils.isNullOrEmpty(addr)){
                                            Toast.makeText(activity, "请确认是否定位成功,在添加版面!", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        province = media_new_province.getText().toString();
                                        city = media_new_city.getText().toString();
                                        area = media_new_district.getText().toString();

                                        // The region names are turned into database ids to work
                                        // out signStatus for the board screen. The district id
                                        // takes two lookups: first the id of the city's district
                                        // set, then the district within it.
                                        String provinceId = DatabaseSaveMethod.getProvinceId(province);
                                        String cityId = DatabaseSaveMethod.getCityId(DatabaseSaveMethod.getProvinceId(province), city);
                                        String disId = DatabaseSaveMethod.getDistinguishId(DatabaseSaveMethod.getProvinceId(province), city);
                                        String disIds = DatabaseSaveMethod.getDistinguishId(disId, area);
                                        signStatus = CommonUtil.getAreaSignStatus(disIds, cityId, provinceId);
                                        bm.address = addr;
                                        bm.mtxx = mediaStyle;
                                        if (StringUtils.isNullOrEmpty(bm.mtxx)){
                                            Toast.makeText(activity, "请设置媒体形式后,在添加版面!", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        LogUtil.i("媒体形式：",mediaStyle);
                                        LogUtil.i("版面数据",bm.toString());
                                        i.putExtra("CJBanMian", bm);
                                    }else {
                                        // Editing writes the tapped index into count, so that the
                                        // UP_PAGE_CODE result can be put back at the same index by
                                        // bmList.set.
                                        bmList.get(cipo).count = cipo +"";
                                        i.putExtra("CJBanMian", (Serializable) bmList.get(cipo));
                                    }
                                    // This check runs after the new board is prepared, because the
                                    // board screen needs lb's coordinates. Without a fix, nothing
                                    // opens.
                                    if (lb == null){
                                        Toast.makeText(activity, "请确认是否定位成功,在添加版面!", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    i.putExtra("filePath", filePath);
                                    i.putExtra("jingdu", lb.longitude);
                                    i.putExtra("weidu", lb.latitude);
                                    i.putExtra("signStatus",signStatus);
                                    // An edited entry now has count equal to its index. Because of
                                    // the size limit that index is at most 26 and never "27", so
                                    // only the placeholder branch gets ADD_PAGE_CODE.
                                    startActivityForResult(i, bmList.get(cipo).count.equals("27")?ADD_PAGE_CODE:UP_PAGE_CODE);
                                }else {
                                    Toast.makeText(getContext(), "您的版面已到峰值，无法添加新版面！", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onDeny(String permission, int position) {
                                Log.d("TAG", "未获取相应权限");
                            }

                            @Override
                            public void onGuarantee(String permission, int position) {

                            }
                        });


            }

            @Override
            public void setOnItemLongClickListener(View view) {
                int cipo = recyclerView.getChildAdapterPosition(view);
                LogUtil.i(TAG,cipo + ",setOnItemLongClickListener");
                // The placeholder at index 0 cannot be deleted, because later code assumes it sits
                // there.
                if (cipo==0)
                    return;
                delBanMian(cipo);
            }
        });

        media_style.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A change of media form is copied into every entry's mtxx, the placeholder
                // included, but only when boards exist. Because Constant.ledList decides whether a
                // board needs file1 or file, saveMediaDate checks every board's files again before
                // saving.
                mediaStyle = s.toString();
                LogUtil.i(TAG,s.toString());
                if (bmList.size() > 1){
                    for (CJBanMian item : bmList){
                        item.mtxx = s.toString();
                        LogUtil.i(TAG,"采集版面:" + item.toString());
                    }
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
            }
        });

        media_attribute.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // mediaAttribute only mirrors the field. The save and upload paths read
                // media_attribute directly.
                mediaAttribute = s.toString();
            }
        });

        // The preview and delete buttons for video (1) and photo (2) stay hidden until the
        // matching capture succeeds.
        showButton(1,false);    //隐藏视频按钮
        showButton(2,false);    //隐藏图片按钮

        media_wzbz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // mediaWzBz is copied into mMediaData.wzbz when saveMediaDate fills the record.
                mediaWzBz = s.toString();
            }
        });
    }

    /**
     * 版面删除
     */
    private void delBanMian(int pos) {
        // The dialog names the board by letter, counting from index 1 as A: pos 1 gives 'A', pos 3
        // gives 'C'. The entry is removed only when the user confirms, and showing the dialog
        // needs the cached activity's fragment manager.
        CircleDialog.Builder builder = new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .configDialog(params -> {
                    params.backgroundColor = Color.WHITE;    // 弹窗背景色
                    params.backgroundColorPress = Color.GRAY; // 按键按下的颜色
                })
                .setTitle("删除版面")
                .setText("确定删除" + (char)(pos - 1 + 65) + "+版面(> _ <)?")
                .configText(params -> {
                    params.padding = new int[] { 100, 0, 100, 50};
                })
                .setNegative("取消", null)
                .setPositive("确定", view -> {
                    bmList.remove(pos);
                    adapter.notifyDataSetChanged();
                })
                .configPositive(params -> params.backgroundColorPress = Color.RED);
        builder.show(activity.getSupportFragmentManager());
    }

    /**
     * 初始化视图
     */
    private void inintViews(){
        // The views are looked up once per created view. A few fields are named differently from
        // their ids: media_new_street is R.id.media_street, media_gjlx is R.id.media_gjxl and
        // media_clpz is R.id.media_cphm, which the Jilin bus rule in onClick reads.
        marquee_Text = mRb_Gather.findViewById(R.id.marquee_Text);
        ImageButton mChoice_add_btn = mRb_Gather.findViewById(R.id.choice_add_btn);
        Button mCamera_video_btn = mRb_Gather.findViewById(R.id.camera_video_btn);
        Button mCamera_phone_btn = mRb_Gather.findViewById(R.id.camera_phone_btn);
        title_bar_chose = mRb_Gather.findViewById(R.id.title_bar_chose);
        title_bar_chose.setVisibility(View.GONE);
        titleBarTitle = mRb_Gather.findViewById(R.id.title_bar_title);
        titleBarTitle.setText(getActivity().getResources().getText(R.string.tab_gather));
        camera_video_img = mRb_Gather.findViewById(R.id.camera_video_img);
        camera_phone_img = mRb_Gather.findViewById(R.id.camera_phone_img);
        certificates_yjimg_fd = mRb_Gather.findViewById(R.id.certificates_yjimg_fd);
        certificates_yjimg_dele = mRb_Gather.findViewById(R.id.certificates_yjimg_dele);
        certificates_yjvd_dele = mRb_Gather.findViewById(R.id.certificates_yjvd_dele);
        certificates_yjvd_fd = mRb_Gather.findViewById(R.id.certificates_yjvd_fd);
        media_style = mRb_Gather.findViewById(R.id.media_style);
        media_type = mRb_Gather.findViewById(R.id.media_type);
        media_attribute = mRb_Gather.findViewById(R.id.media_attribute);
        media_position = mRb_Gather.findViewById(R.id.media_position);
        layout_ID = mRb_Gather.findViewById(R.id.layout_ID);
        media_jgmc = mRb_Gather.findViewById(R.id.media_jgmc);
        media_jgdh = mRb_Gather.findViewById(R.id.media_jgdh);
        media_new_province = mRb_Gather.findViewById(R.id.media_new_province);
        media_new_city = mRb_Gather.findViewById(R.id.media_new_city);
        media_new_district = mRb_Gather.findViewById(R.id.media_new_district);
        LinearLayout media_area = mRb_Gather.findViewById(R.id.media_area);
        media_address = mRb_Gather.findViewById(R.id.media_address);
        recyclerView = mRb_Gather.findViewById(R.id.recyclerView);
        save_mediaDate_btn = mRb_Gather.findViewById(R.id.save_mediaDate_btn);
        upload_mediaDate_btn = mRb_Gather.findViewById(R.id.upload_mediaDate_btn);
        media_new_street = mRb_Gather.findViewById(R.id.media_street);
        codeAddress = mRb_Gather.findViewById(R.id.code_marquee_Text);
        media_gjlx = mRb_Gather.findViewById(R.id.media_gjxl);
        media_clpz = mRb_Gather.findViewById(R.id.media_cphm);

        // The ID row stays hidden throughout this screen.
        layout_ID.setVisibility(View.GONE);

        // Every button and picker field is routed to onClick, so each one must pass the location
        // check at its top.
        mChoice_add_btn.setOnClickListener(this);
        mCamera_video_btn.setOnClickListener(this);
        mCamera_phone_btn.setOnClickListener(this);
        certificates_yjimg_fd.setOnClickListener(this);
        certificates_yjimg_dele.setOnClickListener(this);
        certificates_yjvd_dele.setOnClickListener(this);
        certificates_yjvd_fd.setOnClickListener(this);
        media_style.setOnClickListener(this);
        media_type.setOnClickListener(this);
        media_area.setOnClickListener(this);
        upload_mediaDate_btn.setOnClickListener(this);
        save_mediaDate_btn.setOnClickListener(this);
        media_position.setOnClickListener(this);
        media_new_street.setOnClickListener(this);

        codeImageButton = mRb_Gather.findViewById(R.id.code_add_btn);
        codeImageButton.setOnClickListener(this);
        /**
         * 我的备注相关
         */
        fragmentGatherCameraPhoneImg = mRb_Gather.findViewById(R.id.fragment_gather_camera_phone_img);
        fragmentGatherCameraPhone = mRb_Gather.findViewById(R.id.fragment_gather_camera_phone);
        fragmentGatherCameraPhoneBtn = mRb_Gather.findViewById(R.id.fragment_gather_camera_phone_btn);

        fragmentGatherCameraPhoneBtn.setOnClickListener(this);
        fragmentGatherCameraVideo = mRb_Gather.findViewById(R.id.camera_video);

        media_wzbz = mRb_Gather.findViewById(R.id.cj_media_wzbz);
        media_new_street.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // streetId changes only when a loaded street has exactly this name. Any other text
                // keeps the previous id, which is why the media_area click resets both values to
                // "0" and "" before opening the region picker.
                streetName = s.toString();
                for (Map map : streetList){
                    if (streetName.equals(map.get("name"))){
                        streetId = map.get("id").toString();
                    }
                }
            }
        });

        media_position.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mediaPosition = s.toString();
            }
        });


        media_type.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Choosing "高速媒体" hides the video section. It is also the only type the save and
                // upload checks accept without a video.
                mediaType = s.toString();
                if (mediaType.equals("高速媒体")){
                    fragmentGatherCameraVideo.setVisibility(View.GONE);
                }else{
                    fragmentGatherCameraVideo.setVisibility(View.VISIBLE);
                }
            }
        });

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is cached here for getContext(), the toasts and the fragment-manager
        // calls used by the pickers and the delete dialog.
        activity = getActivity();
    }

    @Override
    public void onClick(View v) {
        // Every click is rejected while the marquee is empty, including the location button that
        // could fix it.
        addr = marquee_Text.getText().toString();
        if (StringUtils.isNullOrEmpty(addr)){
            Toast.makeText(activity, "请确认是否定位成功,在添加版面!", Toast.LENGTH_SHORT).show();
            return;
        }
        province = media_new_province.getText().toString();
        city = media_new_city.getText().toString();
        // An unset district label counts as "请选择", which keeps areaId at "0" below.
        if(media_new_district.getText() != null){
            area = media_new_district.getText().toString();
        }else{
            area = "请选择";
        }

        // If the province is unknown to the database, the city is forced to "请选择" and cityId to
        // null. areaId stays "0" unless a district is chosen, and all three values feed
        // getAreaSignStatus.
        String provinceId = DatabaseSaveMethod.getProvinceId(province);
        String cityId;
        if (DatabaseSaveMethod.getProvinceId(province) == null){
            city = "请选择";
            cityId = null;
        }else{
            cityId = DatabaseSaveMethod.getCityId(DatabaseSaveMethod.getProvinceId(province), city);
        }
        String areaId = "0";
        if (!"请选择".equals(area)){
            String disId = DatabaseSaveMethod.getDistinguishId(DatabaseSaveMethod.getProvinceId(province), city);
            areaId = DatabaseSaveMethod.getDistinguishId(disId, area);
        }
        signStatus = CommonUtil.getAreaSignStatus(areaId, cityId, provinceId);

        // A signStatus of "1" selects one watermark text and anything else selects the other.
        // takePhoto's crop result prints it into the distant photo.
        if ("1".equals(signStatus)){
            companyWaterStr = "样本公司";
        }else{
            companyWaterStr = "示例公司";
        }
        switch (v.getId()){
            case R.id.choice_add_btn://添加定位

                // With a fix in lb, the map picker opens and returns a LocationBean under result
                // code 10026. Without a fix, location restarts and the user has to tap again.
                if (lb != null){
                    Intent i = new Intent(getContext(), AttendanceViewMap.class);
                    startActivityForResult(i, GATHER_CODE);
                }else {
                    Toast.makeText(getContext(), "定位失败，重新定位,请稍后!", Toast.LENGTH_SHORT).show();
                    startLocation(gatherListener);
                }

                break;
            case R.id.code_add_btn:
                //扫描二维码开始
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class),RQ_CODE);
                break;
            case R.id.camera_video_btn:

                    List<PermissionItem> permissionItems = new ArrayList<>();
                    permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "", 0));
                    permissionItems.add(new PermissionItem(Manifest.permission.RECORD_AUDIO, "", 0));
                    permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "", 0));
                    permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "", 0));
                    HiPermission.create(getContext())
                            .title("调用相机和录音权限说明、存储空间/照片/设备信息权限说明")
                            .permissions(permissionItems)
                            .msg("需要相机权限才能拍摄视频上传，用于在上传图片和视频等场景中读取和写入相册和文件内容")
                            .animStyle(R.style.PermissionAnimModal)
                            .style(R.style.PermissionDefaultGreenStyle)
                            .checkMutiPermission(new PermissionCallback() {
                                @Override
                                public void onClose() {
                                }

                                @Override
                                public void onFinish() {
                                    // The dialog appears only after the permission flow finishes.
                                    // Both choices pass filePath and reply under GATHER_CODE with
                                    // VIDEO_CODE.
                                    permissionAlertDialog = new AlertDialog.Builder(getActivity()).setItems(arrayPhotos, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            switch (i){
                                                case 0:
                                                    intent1 = new Intent(getActivity(),VideoActivity.class);
                                                    intent1.putExtra("videoPath", filePath);
                                                    startActivityForResult(intent1, GATHER_CODE);
                                                    permissionAlertDialog.dismiss();
                                                    break;
                                                case 1:
                                                    intent1 = new Intent(getActivity(),TakeVideoActivity.class);
                                                    intent1.putExtra("videoPath", filePath);
                                                    intent1.putExtra("signStatus",signStatus);
                                                    startActivityForResult(intent1, GATHER_CODE);
                                                    permissionAlertDialog.dismiss();
                                                    break;
                                                default:
                                                    break;
                                            }

                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whith) {

                                        }
                                    }).create();
                                    permissionAlertDialog.show();
                                }

                                @Override
                                public void onDeny(String permission, int position) {
                                    Log.d("TAG", "未获取相应权限");
                                }

                                @Override
                                public void onGuarantee(String permission, int position) {

                                }
                            });
                break;
            case R.id.camera_phone_btn:

                List<PermissionItem> permissionItems1 = new ArrayList<>();
                permissionItems1.add(new PermissionItem(Manifest.permission.CAMERA, "", 0));
                HiPermission.create(getContext())
                        .title("调用相机权限说明")
                        .permissions(permissionItems1)
                        .msg("需要相机权限才能拍照上传照片")
                        .animStyle(R.style.PermissionAnimModal)
                        .style(R.style.PermissionDefaultGreenStyle)
                        .checkMutiPermission(new PermissionCallback() {
                            @Override
                            public void onClose() {
                            }

                            @Override
                            public void onFinish() {
                                // psType is set before the capture starts, so that the crop result
                                // knows this photo is the watermarked distant one.
                                psType="yj";
                                takePhoto();
                            }

                            @Override
                            public void onDeny(String permission, int position) {
                                Log.d("TAG", "未获取相应权限");
                            }

                            @Override
                            public void onGuarantee(String permission, int position) {

                            }
                        });

                break;
            case R.id.certificates_yjimg_fd:
                // A preview opens only once a distant photo path exists.
                if (mMediaData.file1 != null) {
                    LogUtil.i(TAG, "图片路径" + mMediaData.file1);
                    Activity_Picture.startPicture(getContext(), mMediaData.file1, null);
                }
                break;
            case R.id.certificates_yjimg_dele:
                // The preview and delete buttons are hidden only when the inherited deleteFile
                // reports success.
                if (deleteFile(mMediaData.file1, camera_phone_img)) showButton(2,false);
                break;
            case R.id.certificates_yjvd_fd:
                Intent i = new Intent(getContext(),PlayVideoActivity.class);
                i.putExtra("playVideoPath", mMediaData.file);
                startActivity(i);
                break;
            case R.id.certificates_yjvd_dele:
                if (deleteFile(mMediaData.file, camera_video_img)) showButton(1,false);
                break;
            case R.id.media_position://   媒体位置
                // showOption is given the target TextView, and text changes there reach the
                // watchers registered above.
                showOption(adWZList, media_position, activity.getSupportFragmentManager());
                break;
            case R.id.media_type://   媒体分类
                showOption(DatabaseSaveMethod.getMediaClassification(), media_type, activity.getSupportFragmentManager());
                break;
            case R.id.media_style://   媒体形式
                showOption(DatabaseSaveMethod.getMediaForm(), media_style, activity.getSupportFragmentManager());
                break;
            case R.id.media_area:
                // Street data depends on the district, so the street choice is cleared before the
                // region picker opens.
                media_new_street.setText("");
                streetId="0";
                streetName="";
                showCityConfig();
                break;
            case R.id.media_street:
                showOption(streetNameList, media_new_street, activity.getSupportFragmentManager());
                break;
            case R.id.upload_mediaDate_btn : //   保存于上传
                // Upload checks run in this order: the Jilin bus rule, the distant photo, then the
                // video or the "高速媒体" exemption, the region, the area attribute and the street.
                // Only when every check passes is createUuid posted with dataType "upload".
                province = media_new_province.getText().toString();
                city = media_new_city.getText().toString();
                area = media_new_district.getText().toString();
                qy=media_attribute.getText().toString();

                //如果是公交，路线和车牌号不能为空
                if (province.equals("吉林省")&&media_type.getText().toString().equals("公交媒体")&&media_style.getText().toString().equals("公交车体")){
                    if (media_gjlx.getText().length() == 0||media_clpz.getText().length()==0){
                        Toast.makeText(getContext(), "公交线路和车牌号不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (mMediaData.file1 == null){
                    Toast.makeText(getContext(), "请拍摄远景照片!", Toast.LENGTH_SHORT).show();
                }else {
                    if (mMediaData.file ==null){
                        // Without a video, only "高速媒体" may go on, and then only the three region
                        // labels are checked; the area attribute and street checks are skipped.
                        if (mediaType.equals("高速媒体")){
                            if (!province.equals("请选择")&&!city.equals("请选择") &&!area.equals("请选择")){
                                dataType="upload";
                                idStr = getIdString(bmList);
                                post(TAG, MEDIA_BM_CREATE_UUID, ApiManager.getInstance().getApiService().createUuid(idStr), getActivity(), false);
                            }else{
                                Toast.makeText(getContext(), "请选择行政区域!", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(getContext(), "请拍摄整体视频!", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        if (!province.equals("请选择")&&!city.equals("请选择") &&!area.equals("请选择")){
                            if(qy.isEmpty()) Toast.makeText(getContext(), "区域属性不能为空,请填写!", Toast.LENGTH_SHORT).show();
                            else if(DatabaseSaveMethod.getAreaAttributeID(qy)==null) Toast.makeText(getContext(), "区域属性不正确,请填写!", Toast.LENGTH_SHORT).show();
                            else{
                                // A chosen street passes. With no street, only city "佛山市" is
                                // blocked, and every other city goes on with streetId "0".
                                if(!(StringUtils.isNullOrEmpty(streetName) || "请选择".equals(streetName))){
                                    dataType="upload";
                                    idStr = getIdString(bmList);
                                    post(TAG, MEDIA_BM_CREATE_UUID, ApiManager.getInstance().getApiService().createUuid(idStr), getActivity(), false);
                                }else if ("佛山市".equals(city)){
                                    Toast.makeText(getContext(), "街道不能为空，请选择!", Toast.LENGTH_SHORT).show();
                                } else {
                                    dataType="upload";
                                    idStr = getIdString(bmList);
                                    post(TAG, MEDIA_BM_CREATE_UUID, ApiManager.getInstance().getApiService().createUuid(idStr), getActivity(), false);
                                }
                            }
                        }else{
                            Toast.makeText(getContext(), "请选择行政区域!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.save_mediaDate_btn : //   保存于上传
                // Saving repeats the upload checks exactly and differs only in setting dataType to
                // "save".
                province = media_new_province.getText().toString();
                city = media_new_city.getText().toString();
                area = media_new_district.getText().toString();
                qy=media_attribute.getText().toString();

                //如果是公交，路线和车牌号不能为空
                Log.d("TAG",media_style.getText().toString());

                if (province.equals("吉林省")&&media_type.getText().toString().equals("公交媒体")&&media_style.getText().toString().equals("公交车体")){
                    if (media_gjlx.getText().length() == 0||media_clpz.getText().length()==0){
                        Toast.makeText(getContext(), "公交线路和车牌号不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (mMediaData.file1 == null){
                    Toast.makeText(getContext(), "请拍摄远景照片!", Toast.LENGTH_SHORT).show();
                }else {
                    if (mMediaData.file ==null){
                        if (mediaType.equals("高速媒体")){
                            if (!province.equals("请选择")&&!city.equals("请选择") &&!area.equals("请选择")){
                                dataType="save";
                                idStr = getIdString(bmList);
                                post(TAG, MEDIA_BM_CREATE_UUID, ApiManager.getInstance().getApiService().createUuid(idStr), getActivity(), false);
                            }else{
                                Toast.makeText(getContext(), "请选择行政区域!", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(getContext(), "请拍摄整体视频!", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        if (!province.equals("请选择")&&!city.equals("请选择") &&!area.equals("请选择")){
                            if(qy.isEmpty()) Toast.makeText(getContext(), "区域属性不能为空,请填写!", Toast.LENGTH_SHORT).show();
                            else if(DatabaseSaveMethod.getAreaAttributeID(qy)==null) Toast.makeText(getContext(), "区域属性不正确,请填写!", Toast.LENGTH_SHORT).show();
                            else{
                                if(!(StringUtils.isNullOrEmpty(streetName) || "请选择".equals(streetName))){
                                    dataType="save";
                                    idStr = getIdString(bmList);
                                    post(TAG, MEDIA_BM_CREATE_UUID, ApiManager.getInstance().getApiService().createUuid(idStr), getActivity(), false);
                                }else if("佛山市".equals(city)){
                                    Toast.makeText(getContext(), "街道不能为空，请选择!", Toast.LENGTH_SHORT).show();
                                }else{
                                    dataType="save";
                                    idStr = getIdString(bmList);
                                    post(TAG, MEDIA_BM_CREATE_UUID, ApiManager.getInstance().getApiService().createUuid(idStr), getActivity(), false);
                                }
                            }
                        }else{
                            Toast.makeText(getContext(), "请选择行政区域!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.fragment_gather_camera_phone_btn:
                // The remark photo starts straight away, without its own permission prompt.
                psType="bz";
                takePhoto();
                break;
        }
    }

    /**
     * branklist中的版面是否加了版面
     * @return
     */
    private boolean hasBanMian(){
        // True when at least one real board follows the placeholder.
        if (bmList.size() > 1)
            return true ;
        return false;
    }

    /**
     * 保存媒体数据
     * @param bs 1-- 本地保存， 2-- 上传
     */
    private void saveMediaDate(int bs,Map map){
        // Click handling is detached while saving, so a second tap cannot start another save. It
        // is reattached at the end of this method, or when the upload chain ends.
        save_mediaDate_btn.setOnClickListener(null);
        upload_mediaDate_btn.setOnClickListener(null);
        boolean uploading = false;

        // Key "0" of the createUuid reply map is the media record's uuID. Boards take keys "1"
        // upward in list order, in both the local-save and the upload paths.
        mMediaData.uuID = map.get("0").toString();
        File file =new File(mMediaData.file1);
        // The distant photo must still exist on disk, because a deletion after capture would leave
        // a stale path.
        if (file.isFile()&&file.exists()) { //文件存在，可以进行采集保存上传
            if (hasBanMian()){
                boolean isNull = false;
                for (CJBanMian cjBanMian : bmList){
                    // The placeholder is skipped. Forms listed in Constant.ledList need an
                    // existing file1, and all other forms need an existing file; any board that
                    // fails sets isNull and blocks the save.
                    if ("27".equals(cjBanMian.count)) continue;
                    if (Constant.ledList.contains(cjBanMian.mtxx)){
                        if (cjBanMian.file1 != null){
                            File file1 = new File(cjBanMian.file1);
                            if (file1.isFile()&&file1.exists())
                                continue;
                        }
                    }else if (cjBanMian.file != null){
                        File file1 = new File(cjBanMian.file);
                        if (file1.isFile()&&file1.exists())
                            continue;
                    }
                    isNull = true;
                }
                if (isNull){
                    Toast.makeText(getContext(), "由于您修改了媒体形式,请完善版面图片或视频,在保存或上传数据!!!", Toast.LENGTH_SHORT).show();
                }else {
                    // From here on bmList holds only boards, renumbered from 0. For example, the
                    // placeholder plus boards at 1 and 2 become counts "0" and "1".
                    dialog.show();
                    // 保存数据库
                    bmList.remove(0);
                    for (int i = 0 ; i < bmList.size();i++ ){
                        bmList.get(i).count = ""+i;
                    }
                    // Every field is read from the views at this moment, and each display name is
                    // mapped to its database id.
                    mMediaData.mtxs = media_style.getText().toString();
                    mMediaData.mtxsId = DatabaseSaveMethod.getMediaForm(mMediaData.mtxs);
                    mMediaData.mtfl = media_type.getText().toString();
                    mMediaData.mtflId = DatabaseSaveMethod.getMediaClassification(mMediaData.mtfl);
                    mMediaData.qysx = media_attribute.getText().toString();
                    mMediaData.qysxId = DatabaseSaveMethod.getAreaAttributeID(mMediaData.qysx);
                    mMediaData.zmzt = "1";
                    mMediaData.mtdz = media_address.getText().toString();
                    mMediaData.jgmc = media_jgmc.getText().toString();
                    mMediaData.jgTel = media_jgdh.getText().toString();
                    mMediaData.route = media_gjlx.getText().toString();
                    mMediaData.carNumber = media_clpz.getText().toString();
                    mMediaData.streetID = streetId;
                    mMediaData.streetName = streetName;
                    mMediaData.wzbz = mediaWzBz;

                    LogUtil.i(TAG,"媒体:" +mMediaData.toString());

                    switch (bs){
                        case 1:
                            // Local save: each board is marked state "2". Only boards whose first
                            // save succeeds advance i and take uuID key i. For example, three
                            // boards take keys "1", "2" and "3", and i must end equal to the list
                            // size for success to be reported.
                            if (mMediaData.save()){
                                int i = 0;
                                for (CJBanMian item : bmList){
                                    item.state = "2";
                                    if (item.save()){
                                        i ++;
                                        item.uuID = map.get(String.valueOf(i)).toString();
                                        item.save();
                                        Log.d("TAG",item.uuID);
                                    }
                                }
                                if (i == bmList.size()){
                                    Toast.makeText(getContext(), "媒体保存成功!", Toast.LENGTH_SHORT).show();
                                    // On full success the form resets for the next record. Any
                                    // failure puts the placeholder back and keeps the entered
                                    // data.
                                    inintDates();

                                }else{
                                    Toast.makeText(getContext(), "版面保存部分失败!", Toast.LENGTH_SHORT).show();
                                    restoreSaveState();
                                }
                            }else{
                                Toast.makeText(getContext(), "媒体保存失败!", Toast.LENGTH_SHORT).show();
                                restoreSaveState();
                            }

                            dialog.dismiss();

                            break;
                        case 2:
                            // Upload path: the record goes to the handler, and uploading stays
                            // true so the buttons remain detached until onHttpSuccess or
                            // onHttpError ends the chain.
                            Message msg = Message.obtain();
                            msg.obj = mMediaData;
                            msg.what = MEDIA_SEND_CODE;
                            uploading = true;
                            mHandler.sendMessage(msg);
                            break;
                    }

                }

            }else{
                Toast.makeText(getContext(), "未添加版面 !", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(getContext(), "请拍摄远景照片!", Toast.LENGTH_SHORT).show();
        }
        // On the upload path the buttons come back when the network chain ends.
        if (!uploading){
            save_mediaDate_btn.setOnClickListener(this);
            upload_mediaDate_btn.setOnClickListener(this);
        }
    }

    /**
     * 保存数据， 添加媒体采集
     * @param mediaData
     */
    private void saveMediaDateRequest(CJMediaData mediaData){
        // file1 is always sent. The video (file) and the remark photo (file2) are attached only
        // when set.
        post(TAG, MEDIA_SEND_CODE, ApiManager.getInstance().getApiService().saveMtzlMobile(RequestMap.saveMediaDateMap(mediaData),
                mediaData.file == null ? null : RequestMap.toRequestMultipartBody(mediaData.file, "file"),
                RequestMap.toRequestMultipartBody(mediaData.file1, "file1"), mediaData.file2 ==null ? null : RequestMap.toRequestMultipartBody(mediaData.file2,"file2")), getActivity(), false);
    }

    /**
     * 保存版面数据
     * @param bmList
     */
    private void saveBMDateRequest(CJBanMian bmList){
        // The board's main file follows the same ledList rule as the check in saveMediaDate: file1
        // for listed forms, file otherwise. The two licence images are optional parts.
        String fileName;
        HashMap<String, RequestBody> map = RequestMap.saveMediaBMMap(bmList);
        ApiService apiService = ApiManager.getInstance().getApiService();
        String path;
        if (Constant.ledList.contains(bmList.mtxx)) {
            path = bmList.file1;
            fileName = "file1";
        } else {
            path = bmList.file;
            fileName = "file";
        }

        post(TAG, MEDIA_BM_SEND_CODE, apiService.saveMtzlMobileBM(map,
                RequestMap.toRequestMultipartBody(path,fileName),
                bmList.licenceImage1 == null ? null : RequestMap.toRequestMultipartBody(bmList.licenceImage1, "licenceOne"),
                bmList.licenceImage2 == null ? null : RequestMap.toRequestMultipartBody(bmList.licenceImage2, "licenceTwo")),
                getActivity(), false);
    }



    @Override
    public <T> void onHttpSuccess(Result<T> tResult) {
        // Only code "1" counts as success. Any other code shows the server message and ends the
        // chain through restoreSaveState, whichever step sent it.
        LogUtil.i(TAG, tResult.toString());
        if ("1".equals(tResult.code)){
            Message msg = Message.obtain();
            switch (tResult.requestCode){
                case MEDIA_BM_CREATE_UUID:
                    // The reply content is a list whose first element is the uuID map. It is kept
                    // in the map field because getMediaValue reads board keys from it later in the
                    // upload chain.
                    map = new HashMap<>();
                    List listId= new ArrayList<>();
                    listId=  (List) tResult.content;
                    map =   (Map) listId.get(0);
                    if("save".equals(dataType)){
                        saveMediaDate(1,map);
                    }else{
                        saveMediaDate(2,map);
                    }
                    break;
                case MEDIA_SEND_CODE:
                    msg.obj = tResult.content;
                    msg.what = MEDIA_SEND_SUCCESS_CODE;
                    mHandler.sendMessage(msg);
                    break;
                case MEDIA_BM_SEND_CODE:
                    // The board just uploaded is marked state "1" and saved locally, then the next
                    // index is posted. For example, with three boards, replies for indexes 0 and 1
                    // post the next board, and the reply for index 2 ends the chain.
                    bmList.get(upBMNum).state = "1";
                    bmList.get(upBMNum).save();
                    upBMNum++;
                    if (upBMNum < bmList.size()){
                        msg.what = MEDIA_BM_SEND_CODE;
                        msg.obj = bmList.get(upBMNum);
                        mHandler.sendMessage(msg);
                    }else {
                        // inintDates already rebuilds the list with the placeholder, so
                        // restoreSaveState here only reattaches the button listeners.
                        inintDates();
                        restoreSaveState();
                        CommonUtil.showToast("采集上传成功");
                    }
                    break;

                default:
                    break;
            }
        }else {
            Toast.makeText(getContext(), tResult.message, Toast.LENGTH_SHORT).show();
            restoreSaveState();
        }
        // The loading dialog is dismissed after every reply, on success and failure alike.
        dialog.dismiss();
    }
    private Map map;
    @Override
    public void onHttpError(int requestCode, int errorCode, String message) {
        // A transport failure at any step shows the message, puts the placeholder back and
        // re-enables both buttons.
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        restoreSaveState();
        dialog.dismiss();
    }

    /**
     * 获取媒体采集审批信息结果
     * @param value
     */
    private void getMediaValue(CJMediaValue value){
        // The media reply's id and jcbgId are copied onto every board, and the boards take uuIDs
        // from map keys "1" to n in order. Each board is saved locally, then the upload starts at
        // index 0. saveMediaDate only gets here with at least one board, so bmList.get(0) exists.
        LogUtil.i(TAG, "   返回" + value.id + "   " + value.jcbgId);
        LogUtil.i(TAG, "更新" + bmList.toString());
        int id = 0;
        for (CJBanMian item : bmList){
            id ++ ;
            item.jcbgId = value.jcbgId;
            item.mtzlId = value.id;
            item.uuID = map.get(String.valueOf(id)).toString();
            item.save();
            LogUtil.i("版面更新", item.toString());
        }
        upBMNum = 0;
        Message msg = Message.obtain();
        msg.what = MEDIA_BM_SEND_CODE;
        msg.obj = bmList.get(upBMNum);
        mHandler.sendMessage(msg);
    }

    /**
     * 三级联动城市列表展示
     */
    private void showCityConfig(){

        // The picker opens preset to whatever region is already shown, skipping any label still at
        // "请选择".
        CityConfig cityConfig = new CityConfig.Builder().build();
        cityConfig.setTitle("请选择行政区域");
        if (!"请选择".equals(media_new_province.getText().toString()))
            cityConfig.setDefaultProvinceName(media_new_province.getText().toString());
        if (!"请选择".equals(media_new_city.getText().toString()))
            cityConfig.setDefaultCityName(media_new_city.getText().toString());
        if (!"请选择".equals(media_new_district.getText().toString()))
            cityConfig.setDefaultDistrict(media_new_district.getText().toString());

        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                if (province != null){
                    media_new_province.setText(province.getName());
                    mMediaData.sheng = province.getName();
                }
                if (city != null){
                    media_new_city.setText(city.getName());
                    mMediaData.shi = city.getName();
                }
                // The remark-photo section is shown only for city "佛山市", which is also the one
                // city where upload and save require a street.
                if("佛山市".equals(mMediaData.shi)){
                    fragmentGatherCameraPhone.setVisibility(View.VISIBLE);
                }else{
                    fragmentGatherCameraPhone.setVisibility(View.GONE);
                }

                if (district != null) {
                    media_new_district.setText(district.getName());
                    mMediaData.qu = district.getName();
                }
                /**
                 * 存储本当前城市数据
                 */
                DatabaseSaveMethod.districtExistence(mMediaData.sheng , mMediaData.shi , mMediaData.qu , mMediaData);
                streetList.clear();
                streetNameList.clear();
                streetList = DatabaseSaveMethod.getStreetList(mMediaData.sheng,mMediaData.shi ,mMediaData.qu );
                for (Map map : streetList){
                    streetNameList.add(map.get("name").toString());
                }
                // After a manual region choice, later location fixes stop overwriting the address,
                // coordinates and region.
                changeFlag = false;
            }
            @Override
            public void onCancel() {
                Toast.makeText(getContext(), "已取消", Toast.LENGTH_SHORT).show();
            }
        });
        mPicker.showCityPicker();
    }

    private static final int REQUEST_IMAGE_CAPTURE = 101;
    private static final int REQUEST_IMAGE_CROP_FROM_CAMERA = 102;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e(TAG, "onActivityResult");
        // GATHER_CODE carries two different results. Result code 10026 holds a LocationBean from
        // the map picker, and VIDEO_CODE holds a recorded video path.
        if (GATHER_CODE == requestCode){
            if (data != null){
                switch (resultCode){
                    case 10026:
                        // A place picked on the map replaces the fields and the watermark address
                        // and coordinates, and it stops later fixes from changing them.
                        lb = (LocationBean) data.getSerializableExtra("modifyaddress");
                        LogUtil.i("返回逆地理编码：", lb.address + "," + lb.longitude + "," + lb.latitude + "," + lb.province + "," + lb.city + "," + lb.district);
                        setContentToEditOrText(lb);
                        mAddress = lb.address;
                        mJinDu = lb.longitude;
                        mWeiDu = lb.latitude;
                        changeFlag = false;
                        break;
                    case VIDEO_CODE:
                        mMediaData.file = data.getStringExtra("path");
                        LogUtil.i(TAG,  mMediaData.file);
                        // A 400×300 thumbnail of the new video becomes its preview before its
                        // buttons are shown.
                        camera_video_img.setImageBitmap(getVideoThumbnail(mMediaData.file, 400,300,MediaStore.Video.Thumbnails.MINI_KIND));
                        showButton(1,true); //显示视频按钮
                        break;
                }
            }
        } else if (REQUEST_IMAGE_CAPTURE == requestCode){
            // A cancelled or failed capture ends here, and nothing is cropped.
            if (resultCode != Activity.RESULT_OK){
                return;
            }
            // A finished capture goes on to the crop screen. The crop reads and writes the same
            // uri, in a 4:3 aspect with a 300×300 output.
            intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(imageUri,"image/*");

            Bundle bundle = new Bundle();
            bundle.putString(Intent.EXTRA_TITLE,"QuantumCrop");
            bundle.putInt("aspectX",4);
            bundle.putInt("aspectY",3);
            bundle.putInt("outputX",300);
            bundle.putInt("outputY",300);
            bundle.putParcelable(MediaStore.EXTRA_OUTPUT, imageUri);
            bundle.putBoolean("return-data", false);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtras(bundle);
            intent.setClipData(ClipData.newRawUri("", imageUri) );
            startActivityForResult(intent,REQUEST_IMAGE_CROP_FROM_CAMERA);
        }else if (REQUEST_IMAGE_CROP_FROM_CAMERA == requestCode){
            // A cancelled crop leaves file1 and file2 unchanged.
            if (resultCode == Activity.RESULT_CANCELED){
                CommonUtil.showToast("取消裁剪");
                return;
            }
            // The distant photo is previewed and its buttons shown before the size check. file1 is
            // set only after the watermark is saved, so an oversized file or an exception leaves
            // file1 at its previous value.
            if("yj".equals(psType)){
                String file = CommonUtil.getRealPathFromURI(imageUri, getActivity());
                camera_phone_img.setImageURI(Uri.parse(file));
                showButton(2 ,true);
                try {
                    long l = Constant.getFileSize(new File(file));
                    LogUtil.i(TAG, "图片大小" + l);
                    // The accepted size is greater than 0 and at most 10 × 1024 × 1024 =
                    // 10,485,760 bytes. A 12 MB file shows the quality toast instead.
                    if (10 * 1024 * 1024 >= l && l != 0){
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        Bitmap bitmap = BitmapFactory.decodeFile(file);
                        List<String> list = new ArrayList<>();
                        Log.d("TAG", String.valueOf(mAddress));
                        if (!com.blankj.utilcode.util.StringUtils.isEmpty(mAddress)){
                            // The address is cut before "靠近". For example, "某路1号靠近某楼" prints as
                            // "某路1号", followed on a second line by the watermark text, the time
                            // and both coordinates in three-decimal form.
                            if (mAddress.indexOf("靠近") != -1){
                                list.add(mAddress.substring(0,mAddress.indexOf("靠近")) + "\n" + companyWaterStr + "  "+ formatter.format(new Date())
                                        +"  经度:"+decimalFormat.format(mJinDu)+" , 纬度:"+decimalFormat.format(mWeiDu));
                            }else{
                                list.add(mAddress + "\n" + companyWaterStr + "  "+ formatter.format(new Date())
                                        +"  经度:"+decimalFormat.format(mJinDu)+" , 纬度:"+decimalFormat.format(mWeiDu));
                            }
                        }else{
                            // Without an address, only the watermark text and the time are
                            // printed.
                            list.add(companyWaterStr + formatter.format(new Date()));
                        }
                        List<Integer> listInt = new ArrayList<>();
                        // A signStatus of "0" uses the logo icon, and every other value uses the
                        // address icon.
                        if("0".equals(signStatus)){
                            listInt.add(R.mipmap.watermark_icon_logo);
                        }else{
                            listInt.add(R.drawable.shuiyin_address);
                        }
                        // The photo is scaled to a fixed 2048×1536 (4:3) before the watermark is
                        // added, whatever its own proportions are.
                        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 2048, 1536, true);

                        Bitmap bitmap1 = BaseActivity.addWaterMark(getActivity(),scaled, list, listInt,true,filePath,"123.txt", signStatus);
                        camera_phone_img.setImageBitmap(bitmap1);
                        // The watermarked bitmap overwrites the captured file, and that path
                        // becomes the distant photo.
                        BaseActivity.saveBitmap(bitmap1 , file);
                        mMediaData.file1 = file;
                    }else {
                        Toast.makeText(getContext(), "当前媒体图片质量大于10M，请调整照相机拍摄质量在进行采集", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if("bz".equals(psType)){
                // The remark photo is stored as file2 without a watermark or a size check, and its
                // preview is loaded through a file URI.
                String file = CommonUtil.getRealPathFromURI(imageUri, getActivity());
                fragmentGatherCameraPhoneImg.setImageURI(fileTitle + file);
                mMediaData.file2 = file;
            }
        }else if (RQ_CODE == requestCode){
            if (data != null){
                // The scanned text is only displayed. Nothing in this class copies it into
                // mMediaData.
                String resultCode1 = data.getStringExtra("SCAN_RESULT");
                codeAddress.setText(resultCode1);
            }
        }
//       添加版面和修改版面返回的数据
        if (15 == resultCode && data != null){

            // Result code 15 from the board screen carries the saved board under "save_banmian".
            // It is checked after the request-code chain, so it applies to whichever request
            // reported it.
            LogUtil.i(TAG, "保存后返回的版面："+data.getSerializableExtra("save_banmian").toString());
            CJBanMian bm = (CJBanMian) data.getSerializableExtra("save_banmian");
            if (UP_PAGE_CODE == requestCode){//修改版面
                // An edited board comes back with count set to its index at the time it was
                // opened, and it replaces the entry there.
                int cipo = Integer.parseInt(bm.count);
                bmList.set(cipo, bm);
            }else if (ADD_PAGE_CODE == requestCode){//  添加版面
                // A new board is appended after the existing ones, keeping the placeholder at
                // index 0.
                bmList.add(bm);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void showButton(int type,boolean flag){
        // Type 1 toggles the video preview and delete buttons, and type 2 toggles the photo ones.
        switch (type){
            case 1://视频按钮
                certificates_yjvd_fd.setVisibility(flag ? View.VISIBLE : View.GONE);
                certificates_yjvd_dele.setVisibility(flag ? View.VISIBLE : View.GONE);
                break;
            case 2://图片按钮
                certificates_yjimg_fd.setVisibility(flag ? View.VISIBLE : View.GONE);
                certificates_yjimg_dele.setVisibility(flag ? View.VISIBLE :View.GONE);
                break;
        }
    }

    /**
     * 设置定位信息到编辑框和文本上
     * @param aMapLocation
     */
    private void setContentToEditOrText(LocationBean aMapLocation){


        // The coordinates are stored on the record as strings, taken from whichever LocationBean
        // was passed in: a live fix or a place picked on the map.
        mMediaData.jingDu = aMapLocation.longitude+"";
        mMediaData.weiDu = aMapLocation.latitude+"";

        //文本
        String str1 = marquee_Text.getText().toString().trim();
        if (!aMapLocation.address.equals(str1))
            marquee_Text.setText(aMapLocation.address);

        String province = aMapLocation.province;
        // The region fields fill in as a cascade. A province unknown to the database becomes
        // "请选择", which forces the city, and through it the district, to "请选择" as well. Each level
        // is written only when its label actually changes.
        if (!province.equals(media_new_province.getText().toString())){
            if (DatabaseSaveMethod.provinceExistence(aMapLocation.province)){
                province = aMapLocation.province;
            }else{
                province = "请选择";
            }
            LogUtil.i(TAG,"省"+province+ "  "+aMapLocation.province);

            media_new_province.setText(province);
            mMediaData.sheng= province;
        }

        String province1 = media_new_province.getText().toString();
        String city = aMapLocation.city;
        if (!city.equals(media_new_city.getText().toString())){
            if ("请选择".equals(province1)){
                city = "请选择";
            }else if (DatabaseSaveMethod.cityExistence(aMapLocation.province,aMapLocation.city)){
                city = aMapLocation.city;
            }else{
                city = "请选择";
            }
            LogUtil.i(TAG,"市"+city+"  "+aMapLocation.city);
            media_new_city.setText(city);
            mMediaData.shi = city;
        }
        // This is the same "佛山市" rule as in the picker, applied to a region that came from
        // location.
        if("佛山市".equals(mMediaData.shi)){
            fragmentGatherCameraPhone.setVisibility(View.VISIBLE);
        }else{
            fragmentGatherCameraPhone.setVisibility(View.GONE);
        }
        String city1 = media_new_city.getText().toString();
        String district = aMapLocation.district;
        if (!district.equals(media_new_district.getText().toString())){
            if ("请选择".equals(city1)){
                district = "请选择";
            }else if (DatabaseSaveMethod.districtExistence(aMapLocation.province,aMapLocation.city,aMapLocation.district, mMediaData)){
                district = aMapLocation.district;
            }else{
                district = "请选择";
            }
            LogUtil.i(TAG,"区"+district+"  "+aMapLocation.district);
            media_new_district.setText(district);
            mMediaData.qu = district;
        }

        String add = media_address.getText().toString();
        // The detail address replaces the address field only when it differs from the current
        // text.
        if (!aMapLocation.address_detail.equals(add)){
            media_address.setText(aMapLocation.address_detail);
            mMediaData.mtdz = aMapLocation.address_detail;
        }
        // Streets are reloaded only when a district is set, so an unknown region leaves the street
        // picker empty.
        streetList.clear();
        streetNameList.clear();
        if (!media_new_district.getText().toString().equals("请选择")){
            streetList = DatabaseSaveMethod.getStreetList(aMapLocation.province, aMapLocation.city, aMapLocation.district);
            for (Map map : streetList){
                    streetNameList.add(((Map) map).get("name").toString());
            }
        }
    }
    /**
     * 设置定位信息到LocationBean中
     * @param aMapLocation
     */
    private void setLocationBeanDetaile(AMapLocation aMapLocation) {
        // lb is created on the first successful fix and then updated on each later one. The detail
        // address strips the province, city and district names, so "P省C市D区R路1号" with those three
        // names becomes "R路1号".
        if (lb == null) {
            lb = new LocationBean();
        }
        lb.province = aMapLocation.getProvince();
        lb.city = aMapLocation.getCity();
        lb.district = aMapLocation.getDistrict();
        lb.latitude = aMapLocation.getLatitude();
        lb.longitude = aMapLocation.getLongitude();
        lb.address = aMapLocation.getAddress();
        lb.address_detail = aMapLocation.getAddress().replace(aMapLocation.getProvince(), "").replace(aMapLocation.getCity(), "").replace(aMapLocation.getDistrict(), "");
        LogUtil.i("地址", aMapLocation.toString());
        if(changeFlag)
            setContentToEditOrText(lb);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume");
        // Location restarts on resume only when the inherited flag is set. onPause stops updates,
        // and onDestroy releases the client.
        if (flag) startLocation(gatherListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.i(TAG, "onPause");
        stopLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG, "onDestroy");
        destroyLocation();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A change in visibility only logs here, and location keeps its current state.
        LogUtil.i(TAG, "onHiddenChanged" + hidden);
    }


    public void takePhoto(){
        // Each photo is named from Utils.getDateNumber plus ".png", inserted into MediaStore
        // Downloads under filePath, and its uri kept in imageUri. The crop step and the crop
        // result both read imageUri.
        imageName = Utils.getDateNumber() + mFileSuffix;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, filePath);
            ContentResolver resolver = getActivity().getContentResolver();
            Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            imageUri = uri;
            LogUtil.i(TAG, "2");
            Log.d("TAG",imageUri+"");
            try {
                if (uri != null) {
                    // Bytes are written and IS_PENDING is cleared so the entry exists before the
                    // camera app writes the capture to the same uri through EXTRA_OUTPUT.
                    try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                        if (outputStream != null) {
                            // 写入示例内容
                            outputStream.write("Hello World".getBytes());
                        }
                    }
                    // 通知系统文件已添加
                    values.clear();
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    resolver.update(uri, values, null, null);
                    Log.d("TAG", "文件已创建: " + uri.toString());
                }
            } catch (IOException e) {
                Log.e("TAG", "文件创建失败: " + e.getMessage());
            }

            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); //存放图

            // The capture result arrives as REQUEST_IMAGE_CAPTURE, which then starts the crop
            // step.
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        }

    }
    private String companyWaterStr = "示例公司";

    private String getIdString(List<CJBanMian> list){
        // Builds "1=2=…=n-1" for a list of size n, skipping the placeholder. For example, the
        // placeholder plus three boards gives "1=2=3", and a list holding only the placeholder
        // gives "".
        String str="";
        for(int i=1;i<list.size();i++){
            if(i==1){
                str= "1";
            }else{
                str+= "="+i;
            }
        }
        return str;
    }

    /**
     * Puts the add-entry back at index 0 if it was taken out, and lets the save and upload
     * buttons take clicks again.
     */
    private void restoreSaveState(){
        // This check tolerates both states: it does nothing to the list if the placeholder is
        // still in place, and it adds the placeholder back after saveMediaDate has removed it. The
        // empty check keeps get(0) from failing on an empty list.
        if (bmList.isEmpty() || !"27".equals(bmList.get(0).count)){
            bmList.add(0, new CJBanMian("27",mMediaData.inputtime,mediaStyle));
            adapter.notifyDataSetChanged();
        }
        save_mediaDate_btn.setOnClickListener(this);
        upload_mediaDate_btn.setOnClickListener(this);
    }
}
