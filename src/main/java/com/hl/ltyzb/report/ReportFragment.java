/*
 * Drives the report screen, where the user fixes a location and an administrative region, shoots a
 * wide photo and a video of an advertising medium plus panel photos or videos, and then either
 * stores the medium and its panels in the local database or uploads them to the server. Location
 * fixes and the map screen fill the region and address fields through setContentToEditOrText until
 * the user picks a region by hand, which clears changeFlag. Save and upload both first ask the
 * server for UUIDs for the medium and for each panel. onHttpSuccess then calls saveMediaDate,
 * which validates the data and either saves locally or starts a chain run through mHandler: the
 * medium is uploaded, getMediaValue tags every panel, and the panels are posted one at a time,
 * each success sending the next. jbMediaData, bmList, photoList and map are shared across these
 * steps, and inintDates resets them after a full save or upload.
 */
package com.hl.ltyzb.report;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.hl.ltyzb.adapter.JBbMAdapter;
import com.hl.ltyzb.baseFragment.LocationFragment;
import com.hl.ltyzb.beans.JBBanMian;
import com.hl.ltyzb.beans.JBMediaData;
import com.hl.ltyzb.beans.JBMediaValue;
import com.hl.ltyzb.beans.JBPhoto;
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
import com.hl.ltyzb.function.gatherPage.AttendanceViewMap;
import com.hl.ltyzb.function.gatherPage.MyArrayAdapter;
import com.hl.ltyzb.function.my_tools.Activity_Picture;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.network.ApiService;
import com.hl.ltyzb.request_parameters.RequestMap;
import com.hl.ltyzb.utiliy.CommonUtil;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hl.ltyzb.view.MarqueeTextView;
import com.mylhyl.circledialog.CircleDialog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.RequestBody;

/**
 * 主页面
 * 举报界面
 */
public class ReportFragment extends LocationFragment implements View.OnClickListener {

    /*使用组件*/
    private TextView media_style, media_position;
    /**
     * The *_fd and *_dele views are the view and delete buttons for the wide photo and for the
     * video; showButton shows or hides them in pairs.
     */
    private ImageView certificates_yjimg_fd, certificates_yjvd_fd, certificates_yjimg_dele, certificates_yjvd_dele,
            camera_video_img,title_bar_chose;

    /**
     * Thumbnail of the wide photo, set from the URI returned by the photo screen and cleared on
     * every reset.
     */
    private SimpleDraweeView camera_phone_img;
    private TextView report_new_province, report_new_city, report_new_district,titleBarTitle;
    private EditText report_address;
    private RecyclerView recyclerView;
    private JBbMAdapter adapter;
    private Button upload_mediaDate_btn, save_mediaDate_btn;

    // 界面传回参数
    private int REPORT_CODE = 10000;

    /**
     * Result code the video capture screens return with a video path. It arrives under request
     * code REPORT_CODE, which the map screen also uses, so onActivityResult tells the two apart by
     * result code.
     */
    public final static int VIDEO_CODE = 10101;
    public final static int CHANGE_ADRESS_CODE = 10100;
    public final static int YUNTAI_PHONE = 10047;
    public final static int YUNTAI_VIDEO = 10046;

    /**
     * Last address reported by the location listener. Empty means no fix yet, so the first fix is
     * always applied and later ones only when the address text changes.
     */
    private String locationStr = "";   //定位返回地址信息
    /**
     * Current position and media form labels, kept in step with media_position and media_style by
     * their text watchers and used as the defaults when the form is reset.
     */
    private String reportPosition = "路东", mediaStyle = "异形牌";
    /**
     * Null until a location fix or the map screen supplies one; the map screen and the photo
     * screen refuse to open while it is null.
     */
    private LocationBean locationBean = null;

    /**
     * Panels of the current report. Their order decides the UUID key each panel gets (index plus
     * one) and the order of the upload chain. The list is replaced by a new one when photos come
     * back.
     */
    private List<JBBanMian> bmList = null;

    private MarqueeTextView marquee_Text;
    private LoadingDailog dialog = null;
    private LinearLayout layout_ID;
    private JBMediaData jbMediaData = null;
    /**
     * Index in bmList of the panel being uploaded; getMediaValue resets it to 0 and each panel
     * upload success advances it.
     */
    private int upBMNum = 0;
    public final static int MEDIA_BM_SEND_CODE = 10049;
    public final static int REPORT_SEND_CODE = 10048;
    /**
     * REPORT_SEND_CODE + 2 is 10050, the same value as this constant; it is the message what that
     * carries the server's answer for the medium to getMediaValue.
     */
    public final static int REPORT_SEND_SUCCESS_CODE = 10050;
    public final static int REPORT_BM_CREATE_UUID = 10051;
    /**
     * Either "save" or "upload", set by the button pressed. onHttpSuccess reads it when the UUIDs
     * arrive, choosing local save (type 1) or server upload (type 2).
     */
    private String dataType = "save";
    private String idStr = "";
    /**
     * Region texts read from the three pickers before each action; "请选择" in any of them means no
     * region is chosen.
     */
    private String province = "", city = "", area = "",qy="";
    /**
     * Photos returned by the photo screen. Entries typed "media" give the wide photo, and entries
     * typed "bm" become panels.
     */
    private List<JBPhoto> photoList = new ArrayList<>();
    public final static int PHOTO_RESULT_CODE = 10052;
    /**
     * UUIDs from the server: key "0" is the medium, and keys "1" to n are the panels in bmList
     * order.
     */
    private Map map;
    /**
     * Position labels offered by the position picker, built once on the first reset.
     */
    private List<String> adWZList=null;
    private String[] areaAttributes = null;
    /**
     * Relative storage folder for this report, below a date folder and the medium's input time; it
     * is passed to the video screens and used by takePhoto.
     */
    private String filePath = "";
    private static final int BM_PAGE_CODE = 10027;
    private static final int UP_PAGE_CODE= 10011;
    private static final int ADD_PAGE_CODE=10012;
    /**
     * Video capture choices: index 0 opens VideoActivity and index 1 opens TakeVideoActivity.
     */
    private String[]arrayPhotos={"不带水印拍摄","带水印拍摄"};
    private Intent intent=null;
    private List<PermissionItem> cameraPermissions = new ArrayList<>();
    private View mRb_Report;
    private FragmentActivity activity;
    /**
     * Runs each step of the upload chain as a message on the looper of the thread that builds the
     * fragment, so each request starts from a later dispatch rather than inside the callback that
     * triggered it. REPORT_SEND_CODE posts the medium, MEDIA_BM_SEND_CODE posts one panel, and
     * REPORT_SEND_CODE + 2 hands the medium's server ids to getMediaValue.
     */
    private Handler mHandler = new Handler(msg -> {
        switch (msg.what) {
            case REPORT_SEND_CODE:
                saveMediaDateRequest((JBMediaData) msg.obj);
                break;
            case MEDIA_BM_SEND_CODE:
                saveBMDateRequest((JBBanMian) msg.obj);
                break;
            case REPORT_SEND_CODE + 2:
                getMediaValue((JBMediaValue) msg.obj);
                break;
        }
        // Returning false lets the Handler go on to its own handleMessage, which this plain
        // Handler leaves empty.
        return false;
    });
    private static final String TAG = "ReportFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        LogUtil.i(TAG, "onCreateView");
        mRb_Report = inflater.inflate(R.layout.fragment_rb_report, container, false);
        // The city picker needs a context before showCityConfig can show it.
        mPicker.init(getContext());
        //加载动画;
        dialog = createDialog("正在上传/保存媒体和版面......",activity);
        initLocation(getActivity(), reportLocationListener);
        // Views are looked up before inintDates, because inintDates writes into them.
        inintViews();
        inintDates();
        return mRb_Report;
    }

    //初始化布局数据
    private void inintDates() {
        LogUtil.i("初始化数据","多大");
        // A fresh form lets location fixes fill the region and address fields again.
        changeFlag=true;
        locationStr = "";
        report_new_province.setText("请选择");
        report_new_city.setText("请选择");
        report_new_district.setText("请选择");
        marquee_Text.setText("");
        // Every reset starts a new medium record stamped with the current input time and user ID,
        // with state "0".
        jbMediaData =new JBMediaData();
        jbMediaData.inputtime = Utils.getDateNumber();
        jbMediaData.userID=ManyApplication.getUserID();
        LogUtil.i("媒体标识",jbMediaData.uuID+","+ManyApplication.getUserID());
        jbMediaData.state="0";
        media_style.setText(mediaStyle);
        media_position.setText(reportPosition);
        camera_phone_img.setImageURI("");
        camera_video_img.setImageBitmap(null);
        if (bmList == null) {
            bmList = new ArrayList<>();
        } else {
            bmList.clear();
        }
        // The starting entry is built with "27". saveMediaDate skips panels whose count is "27" in
        // its media check, and a long press on position 0 is ignored.
        bmList.add(new JBBanMian("27",jbMediaData.inputtime,mediaStyle));

        // Built only once, so later resets keep the same list.
        if (adWZList == null) {
            adWZList = new ArrayList<String>() {{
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
            }};
        }

        // Area attributes are reloaded from the local database on every reset.
        areaAttributes = DatabaseSaveMethod.getAreaAttributes();
        LogUtil.i("区域属性",areaAttributes.length+"");

        new MyArrayAdapter<String>(getContext(),android.R.layout.simple_list_item_1, areaAttributes);

        // For example, with a date folder D and an input time T the path is
        // Download/LTY_ZB/jubao/D/T/, so each report gets its own folder.
        filePath="Download/LTY_ZB/jubao/"+Utils.getDateNumbers()+"/"+jbMediaData.inputtime+"/";
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //设置为横向
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts in "add" mode, and the photo result switches it to "display" through
        // setData. The list stays hidden until photos come back.
        adapter = new JBbMAdapter(bmList, "add");
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.GONE);

      adapter.setOnItemClickListener(new JBbMAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view) {
                //获取点击的View的position
                int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                LogUtil.i(TAG,childAdapterPosition+",setOnItemClickListener");

                // An item with an image opens the picture viewer; otherwise an item with a video
                // path opens the player. An item with neither does nothing.
                if(bmList.get(childAdapterPosition).img!=null){//查看图片
                    Activity_Picture.startPicture(getActivity(), bmList.get(childAdapterPosition).img.toString(), null);
                }else if(bmList.get(childAdapterPosition).voide!=null){
                    //查看视频
                    Intent intent = new Intent(getActivity(), PlayVideoActivity.class);
                    intent.putExtra("playVideoPath", bmList.get(childAdapterPosition).voide);
                    startActivity(intent);
                }
            }

            @Override
            public void setOnItemLongClickListener(View view) {
                //获取长按的View的position
                int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                LogUtil.i(TAG,childAdapterPosition+",setOnItemLongClickListener");
                // The first position can't be removed by a long press.
                if(0==childAdapterPosition){
                    return;
                }

                delBanMian(childAdapterPosition);
            }
        });
        //监听版面图片类型
        media_style.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }
            @Override
            public void afterTextChanged(Editable s) {

                // Keeps mediaStyle current for new panels and for the extra sent to the photo
                // screen.
                mediaStyle = s.toString();
                LogUtil.i(TAG,s.toString());
                // Existing panels take the new form only when there are two or more; a single
                // panel keeps its mtxx unchanged.
                if(bmList.size()>1){
                    for (JBBanMian b : bmList) {
                        b.mtxx=s.toString();
                        LogUtil.i(TAG,"采集版面:"+b.toString());
                    }
                    if(adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        //隐藏播放视频和播放图片的删除与查看按钮
        showButton(1,false);
        showButton(2,false);

    }
    //删除版面
    private void delBanMian(int childAdapterPosition) {
        // Asks for confirmation and removes the panel only on the positive button. The letter in
        // the message comes from the position: position 1 shows A and position 2 shows B.
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .configDialog(params -> {
                    params.backgroundColor = Color.WHITE;// 弹窗背景颜色
                    params.backgroundColorPress = Color.GRAY;
                })
                .setTitle("删除版面")
                .setText("确定删除"+(char) ((childAdapterPosition-1) + 'A')+"+版面(> _ <)?")
                .configText(textParams -> textParams.padding = new int[]{100, 0, 100, 50})
                .setNegative("取消", null)
                .setPositive("确定", view -> {
                    // Removes by the position captured when the dialog opened, then redraws the
                    // whole list.
                    bmList.remove(childAdapterPosition);
                    adapter.notifyDataSetChanged();
                }).configPositive(params -> params.backgroundColorPress = Color.RED)
                .show(activity.getSupportFragmentManager());

    }

    // 初始化界面
    private void inintViews() {
        // The three action buttons are locals because only their click listeners are needed after
        // this.
        marquee_Text = mRb_Report.findViewById(R.id.marquee_Text);
        Button camera_phone_btn;
        ImageButton choice_add_btn;
        Button camera_video_btn;
        choice_add_btn= mRb_Report.findViewById(R.id.choice_add_btn);
        camera_video_btn = mRb_Report.findViewById(R.id.camera_video_btn);
        camera_phone_btn = mRb_Report.findViewById(R.id.camera_phone_btn);
        title_bar_chose= mRb_Report.findViewById(R.id.title_bar_chose);
        // The title bar's extra button is hidden on this screen.
        title_bar_chose.setVisibility(View.GONE);
        //标题栏
        titleBarTitle = mRb_Report.findViewById(R.id.title_bar_title);
        titleBarTitle.setText(getActivity().getResources().getText(R.string.tab_report));

        camera_video_img = mRb_Report.findViewById(R.id.camera_video_img);
        camera_phone_img = mRb_Report.findViewById(R.id.camera_phone_img);
        certificates_yjimg_fd = mRb_Report.findViewById(R.id.certificates_yjimg_fd);
        certificates_yjimg_dele = mRb_Report.findViewById(R.id.certificates_yjimg_dele);
        certificates_yjvd_dele = mRb_Report.findViewById(R.id.certificates_yjvd_dele);
        certificates_yjvd_fd = mRb_Report.findViewById(R.id.certificates_yjvd_fd);

        //行文方向
        media_position = mRb_Report.findViewById(R.id.report_position);
        //选择直播广告位的布局LinearLayout，默认隐藏
        layout_ID = mRb_Report.findViewById(R.id.layout_ID);
        //版面图片类型：覆膜异形 ，钢质异形......
        media_style = mRb_Report.findViewById(R.id.report_style);
        report_new_province = mRb_Report.findViewById(R.id.report_new_province);
        report_new_city = mRb_Report.findViewById(R.id.report_new_city);

        report_new_district = mRb_Report.findViewById(R.id.report_new_district);
        LinearLayout report_new_area = mRb_Report.findViewById(R.id.report_area);

        report_address = mRb_Report.findViewById(R.id.report_address);
        recyclerView = mRb_Report.findViewById(R.id.recyclerView);

        save_mediaDate_btn = mRb_Report.findViewById(R.id.save_mediaDate_btn);
        upload_mediaDate_btn = mRb_Report.findViewById(R.id.upload_mediaDate_btn);
        // The live ad position layout is hidden here, and this fragment does not show it again.
        layout_ID.setVisibility(View.GONE);

        // Every clickable view routes to onClick, which switches on the view id.
        choice_add_btn.setOnClickListener(this);
        camera_video_btn.setOnClickListener(this);
        camera_phone_btn.setOnClickListener(this);
        certificates_yjimg_fd.setOnClickListener(this);
        certificates_yjimg_dele.setOnClickListener(this);
        certificates_yjvd_dele.setOnClickListener(this);
        certificates_yjvd_fd.setOnClickListener(this);
        report_new_area.setOnClickListener(this);
        upload_mediaDate_btn.setOnClickListener(this);
        save_mediaDate_btn.setOnClickListener(this);
        media_style.setOnClickListener(this);
        media_position.setOnClickListener(this);
        //监听行文方向
        media_position.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {

                reportPosition = s.toString();
            }
        });

    }

    /**
     * Returns the host activity captured in onAttach, or the application instance before attach,
     * so callers always get a non-null context.
     */
    @Override
    public Context getContext() {
       return  activity==null?ManyApplication.getInstance():activity;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Caches the host for getContext and for the fragment manager used by the pickers and
        // dialogs.
        this.activity = getActivity();
    }
    /**
     * 逻辑处理
     * 多个组件接口事件处理
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choice_add_btn://跳转进入选择地址界面
                // The map screen needs a location fix first. Without one the user is told, and
                // location is started again.
                if (locationBean == null) {
                    //开启定位
                    Toast.makeText(getContext(), "定位失败，重新定位,请稍后!", Toast.LENGTH_SHORT).show();
                    startLocation(reportLocationListener);
                } else {
                    intent = new Intent(getContext(), AttendanceViewMap.class);
                    // The map screen answers with result code 10026 and the chosen LocationBean.
                    startActivityForResult(intent, REPORT_CODE);
                }
                break;
            case R.id.camera_phone_btn://跳转进入拍照界面
                // This local list shadows the field of the same name; only the camera permission
                // is requested.
                List<PermissionItem> cameraPermissions = new ArrayList<>();
                cameraPermissions.add(new PermissionItem(Manifest.permission.CAMERA, "", 0));
                HiPermission.create(getContext())
                        .title("调用相机权限说明")
                        .permissions(cameraPermissions)
                        .msg("需要相机权限才能拍照上传照片")
                        .animStyle(R.style.PermissionAnimModal)
                        .style(R.style.PermissionDefaultGreenStyle)
                        .checkMutiPermission(new PermissionCallback() {
                            @Override
                            public void onClose() {

                            }

                            @Override
                            public void onFinish() {
                                // The region is re-read from the views so that a pick made since
                                // the last action counts.
                                province = report_new_province.getText().toString();
                                city = report_new_city.getText().toString();
                                area = report_new_district.getText().toString();
                                // The photo screen opens only when all three region levels are
                                // chosen and a location is known. It receives the address,
                                // longitude, latitude and media form, and answers with result code
                                // PHOTO_RESULT_CODE.
                                if(province.equals("请选择")||city.equals("请选择")||area.equals("请选择")){
                                    Toast.makeText(getContext(), "请选择行政区域!", Toast.LENGTH_SHORT).show();
                                }else if(locationBean==null){
                                    Toast.makeText(getContext(), "定位失败，重新定位,请稍后!", Toast.LENGTH_SHORT).show();
                                    startLocation(reportLocationListener);
                                }else{
                                    intent = new Intent(getActivity(), PhotoActivity.class);
                                    intent.putExtra("address",locationBean.address);
                                    intent.putExtra("jingdu",locationBean.longitude);
                                    intent.putExtra("weidu",locationBean.latitude);
                                    intent.putExtra("mtxs",mediaStyle);
                                    startActivityForResult(intent, PHOTO_RESULT_CODE);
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

                break;
            case R.id.certificates_yjvd_dele://视频删除
                //删除视频图片
                if (deleteFile(jbMediaData.voide,camera_video_img)) {
                    showButton(1,false);
                }

                break;
            case R.id.certificates_yjimg_dele://图片删除
                new AlertDialog.Builder(getActivity())
                        .setTitle("是否删除媒体和版面图片,重新拍摄")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes the file of every returned photo. The image buttons and
                                // the panel list are hidden after any deletion that succeeds. Each
                                // path is the URI string from its seventh character on, the same
                                // form stored in jbMediaData.img.
                                for (int i=0;i<photoList.size();i++) {
                                    if (deleteFile(photoList.get(i).photoUri.toString().substring(6), camera_phone_img)) {
                                        showButton(2, false);
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                }
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();

                break;
            case R.id.certificates_yjvd_fd://视频播放
                intent = new Intent(getContext(), PlayVideoActivity.class);
                intent.putExtra("playVideoPath", jbMediaData.voide);
                startActivity(intent);
                break;
            case R.id.certificates_yjimg_fd://查看图片
                // Shows the first returned photo. The button that leads here is made visible only
                // by showButton(2, true), which the photo result calls.
                if(photoList.get(0).photoUri!=null){
                    LogUtil.i(TAG,"图片路径"+photoList.get(0).photoUri);
                    Activity_Picture.startPicture(getContext(), photoList.get(0).photoUri.toString(), null);
                }
               break;
            case R.id.report_area:
                //行政区域
                showCityConfig();
                break;
            case R.id.save_mediaDate_btn:
                //行政区域
                province = report_new_province.getText().toString();
                city = report_new_city.getText().toString();
                area = report_new_district.getText().toString();

                // The checks run in order: wide photo, then video, then region. The first missing
                // item is reported, and nothing is sent.
                if(jbMediaData.img==null){
                    Toast.makeText(getContext(), "请拍摄远景照片!", Toast.LENGTH_SHORT).show();
                }else if(jbMediaData.voide==null){
                    Toast.makeText(getContext(), "请拍摄整体视频!", Toast.LENGTH_SHORT).show();
                }else{
                    if(province.equals("请选择")||city.equals("请选择")||area.equals("请选择")){
                        Toast.makeText(getContext(), "请选择行政区域!", Toast.LENGTH_SHORT).show();
                    }else{
                        dataType = "save";
                         // Asks the server for one UUID per id in the string, for example "1=2"
                         // for two panels. The reply arrives in onHttpSuccess as
                         // REPORT_BM_CREATE_UUID, where dataType picks local save.
                         idStr= getIdString(bmList);
                       post(TAG, REPORT_BM_CREATE_UUID, ApiManager.getInstance().getApiService().createReportUuid(idStr), getActivity(), false);
                    }
                }
                break;
            case R.id.upload_mediaDate_btn://上传到服务器
                province = report_new_province.getText().toString();
                city = report_new_city.getText().toString();
                area = report_new_district.getText().toString();
                if(jbMediaData.img==null){
                    Toast.makeText(getContext(), "请拍摄远景照片!", Toast.LENGTH_SHORT).show();
                }else if(jbMediaData.voide==null){
                    Toast.makeText(getContext(), "请拍摄整体视频!", Toast.LENGTH_SHORT).show();
                }else{
                    if(province.equals("请选择")||city.equals("请选择")||area.equals("请选择")){
                        Toast.makeText(getContext(), "请选择行政区域!", Toast.LENGTH_SHORT).show();
                    }else{
                        // Same flow as save, but the reply leads to a server upload.
                        dataType = "upload";
                        idStr=getIdString(bmList);
                        post(TAG, REPORT_BM_CREATE_UUID, ApiManager.getInstance().getApiService().createReportUuid(idStr), getActivity(), false);
                    }
                }
                break;
            case R.id.report_style://媒体形式
                // Media forms come from the local database and are offered for media_style.
                showOption(DatabaseSaveMethod.getMediaForm(),media_style, activity.getSupportFragmentManager());
                break;
            case R.id.report_position://版面方向
                showOption(adWZList,media_position, activity.getSupportFragmentManager());
                break;
            case R.id.camera_video_btn:
                //拍摄视频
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
                                    // The dialog is kept in a field so that its item handler can
                                    // dismiss it after starting a capture screen.
                                    permissionAlertDialog = new AlertDialog.Builder(getActivity()).setItems(arrayPhotos, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case 0://不带水印拍摄
                                                    intent1=new Intent(getActivity(), VideoActivity.class);
                                                    intent1.putExtra("videoPath",filePath);
                                                    // Both capture screens use REPORT_CODE and store
                                                    // into filePath; the path comes back with result
                                                    // code VIDEO_CODE.
                                                    startActivityForResult(intent1,REPORT_CODE);
                                                    permissionAlertDialog.dismiss();
                                                    break;
                                                case 1://带水印拍摄
                                                    intent1=new Intent(getActivity(),TakeVideoActivity.class);
                                                    intent1.putExtra("videoPath",filePath);
                                                    startActivityForResult(intent1,REPORT_CODE);
                                                    permissionAlertDialog.dismiss();
                                                    break;
                                            }
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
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
        }
    }

    //判断是否存添加的版面
    private boolean hasBanMian() {
        // True when bmList holds at least one entry.
        boolean flag = false;
        if(bmList.size()>0){
            flag=true;
        }
        return flag;
    }
    /**
     * Handles location fixes. A successful fix with a new address updates locationBean and, while
     * changeFlag allows it, the form. An error or a null result shows a notice in the marquee and
     * stops location.
     */
    AMapLocationListener reportLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                        //第一次赋值
                        if (locationStr.length()==0){
                            //第一次
                            locationStr = aMapLocation.getAddress();
                            setLocationBeanDetaile(aMapLocation);

                        }else if(!locationStr.equals(aMapLocation.getAddress())){
                           //不是第一次
                            LogUtil.i(TAG,locationStr+"  ,  "+aMapLocation.getAddress());
                            locationStr=aMapLocation.getAddress();
                            setLocationBeanDetaile(aMapLocation);

                        }
                        LogUtil.i(TAG, "成功"+aMapLocation.getLatitude()+"    "+aMapLocation.getLongitude()+aMapLocation.getAddress()+"     "+locationStr);

                } else {

                    LogUtil.i(TAG, "失败");
                    marquee_Text.setText("遇到了点儿问题，无法定位当前位置，请手动修改位置信息！");
                    // Location stops on failure. The map button and the photo button start it
                    // again when pressed without a location.
                    stopLocation();
                }

            } else {

                LogUtil.i(TAG, "失败");
                marquee_Text.setText("定位启动异常，无法定位当前位置，请手动修改位置信息！");
                stopLocation();

            }
        }
    };

    /**
     * 保存媒体版面
     *
     * @param map  上传流程二 获取UUID 二次构建版面
     * @param type type=1 数据库添加保存 type=2 服务器添加保存
     */
    private void saveMediaDate(int type, Map map) {
        //禁止按钮
        save_mediaDate_btn.setOnClickListener(null);
        // Both buttons lose their listener here and get this fragment back at the end of the
        // method, including after the validation toasts; once a server upload has started they
        // come back when the upload finishes or fails.
        upload_mediaDate_btn.setOnClickListener(null);
        // Records whether the chain was handed to mHandler; every other way out of this method
        // reaches the restore step at the end.
        boolean uploadStarted = false;
        // Key "0" of the UUID map belongs to the medium itself.
        jbMediaData.uuID = map.get("0").toString();
        // onClick checked both paths for null before requesting UUIDs; existence is checked here
        // because the files may have been deleted since then.
        File file = new File(jbMediaData.img);
        File file1=new File(jbMediaData.voide);
        boolean isVoide=file1.isFile() && file1.exists();
        boolean isIMg=file.isFile() && file.exists();

      if(isVoide){
          if(isIMg) {
              boolean flag = hasBanMian();
              if (flag) {

                  boolean videoAndimageFlag = false;
                  // Each panel needs its media. LED panels need a video file that exists on disk,
                  // and every other panel needs a non-null image path, which isn't checked on
                  // disk. The first gap stops the loop and blocks the save.
                  for (JBBanMian bm : bmList) {
                      if ("27".equals(bm.count)) {
                          continue;
                      } else if ("LED".equals(bm.mtxx)) {
                          if (bm.voide == null) {
                              videoAndimageFlag = true;
                              break;
                          } else {
                              File video = new File(bm.voide);
                              if (video.isFile() && video.exists()) {

                              } else {
                                  videoAndimageFlag = true;
                                  break;
                              }
                          }
                      } else {
                          if (bm.img == null) {
                              videoAndimageFlag = true;
                              break;
                          }

                      }
                  }
                  if (videoAndimageFlag) {
                      Toast.makeText(getContext(), "由于您修改了媒体形式,请完善版面图片或视频,在保存或上传数据!!!", Toast.LENGTH_SHORT).show();
                  } else {
                      dialog.show();
                      // Counts are rewritten to list positions 0 to n-1, which UP_PAGE_CODE
                      // results later use as the index to replace.
                      for (int i = 0; i < bmList.size(); i++) {
                          bmList.get(i).count = "" + i;
                      }
                      // The stored address is the street text and the position label joined by a
                      // comma, for example "Road 1,路东".
                      jbMediaData.mtdz = report_address.getText().toString() + "," + media_position.getText().toString();//报告地址
                      LogUtil.i(TAG, "媒体:" + jbMediaData.toString());

                      switch (type) {
                          case 1://将数据保存至本地

                              //保存媒体版面
                              boolean result = jbMediaData.save();
                              if (result) {
                                  // i starts at 1 and advances for every panel, so it is the key
                                  // for the panel's uuid in the map. savedNum counts the panel
                                  // saves that succeed; only when it equals the size is the form
                                  // reset.
                                  int i = 1;
                                  int savedNum = 0;
                                  for (JBBanMian bm : bmList) {
                                      // Each panel is stored with state "2". It is then saved a
                                      // second time once its uuID has been set from the map.
                                      bm.state = "2";
                                      boolean is =bm.save();
                                      if (is) {
                                          bm.uuID = map.get(String.valueOf(i)).toString();
                                          bm.save();
                                          savedNum++;
                                      }
                                      i++;
                                  }
                                  if (savedNum == bmList.size()) {
                                      Toast.makeText(getContext(), "媒体保存成功!", Toast.LENGTH_SHORT).show();
                                      //初始化
                                      inintDates();
                                  } else {
                                      Toast.makeText(getContext(), "版面保存部分失败!", Toast.LENGTH_SHORT).show();
                                  }
                              } else {
                                  Toast.makeText(getContext(), "媒体保存失败!", Toast.LENGTH_SHORT).show();
                              }
                              //取消动画
                              dialog.dismiss();
                              break;
                          case 2://保存至服务器

                              // Upload doesn't post a request here; the message makes mHandler
                              // call saveMediaDateRequest with the medium.
                              Message message = Message.obtain();
                              message.obj = jbMediaData;
                              message.what = REPORT_SEND_CODE;
                              uploadStarted = true;
                              mHandler.sendMessage(message);
                              break;
                      }
                  }

              } else {
                  Toast.makeText(getContext(), "未添加版面 !", Toast.LENGTH_SHORT).show();
              }
          }else{
              Toast.makeText(getContext(), "请拍摄远景照片!", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(getContext(), "请拍摄整体视频!", Toast.LENGTH_SHORT).show();
        }
        //恢复按钮
        if (!uploadStarted) {
            save_mediaDate_btn.setOnClickListener(this);
            upload_mediaDate_btn.setOnClickListener(this);
        }
    }

    /***
     * 保存媒体数据到远程数据库
     * 保存媒体标识
     */

    private void saveMediaDateRequest(JBMediaData jbMediaData) {
        // Posts the medium's fields with the video as part "voides" and the wide photo as part
        // "imgs". The answer arrives in onHttpSuccess under REPORT_SEND_CODE.
        post(TAG, REPORT_SEND_CODE, ApiManager.getInstance().getApiService().savejbzlMobile(
                RequestMap.saveReportMediaDateMap(jbMediaData),
                RequestMap.toRequestMultipartBody(jbMediaData.voide, "voides"),
                RequestMap.toRequestMultipartBody(jbMediaData.img, "imgs")), getActivity(), false);
    }

    /***
     * 保存媒体版面数据到远程数据库
     * 上传数据的同时保存标识
     */

    private void saveBMDateRequest(JBBanMian jbBanMian) {
        ApiService apiService = ApiManager.getInstance().getApiService();
        HashMap<String, RequestBody> bmMap = RequestMap.saveReportBMMap(jbBanMian);
        String filePathValue;
        String fileKey;
        // LED panels send their video under part "voide", and every other form sends its image
        // under "img".
        if ("LED".equals(jbBanMian.mtxx)) {
            filePathValue = jbBanMian.voide;
            fileKey = "voide";
        } else {
            filePathValue = jbBanMian.img;
            fileKey = "img";
        }
        // The answer arrives in onHttpSuccess under MEDIA_BM_SEND_CODE, which sends the next
        // panel.
        post(TAG, MEDIA_BM_SEND_CODE, apiService.savejbzlMobileBM(bmMap, RequestMap.toRequestMultipartBody(filePathValue, fileKey)),
                getActivity(), false);
    }

    @Override
    public <T> void onHttpSuccess(Result<T> responseInfo) {
        LogUtil.i(TAG,responseInfo.toString());
        // A code of "1" means success. Any other code shows the server message and restores the
        // buttons, which ends any chain in progress.
        if ("1".equals(responseInfo.code)) {

            // One message is obtained up front and sent only by the branches that continue the
            // chain.
            Message msg = Message.obtain();
            switch (responseInfo.requestCode) {
                case REPORT_BM_CREATE_UUID://创建媒体标识返回
                    // The content is a list whose first element is the UUID map, for example {"0":
                    // medium, "1": first panel, "2": second panel}.
                    map = new HashMap<>();
                    List strings =new ArrayList<>();
                    strings= (List) responseInfo.content;
                    Log.d("TAG", ""+strings);
                    map=(Map) strings.get(0);

                    if ("save".equals(dataType)) {
                        saveMediaDate(1, map);
                    } else {
                        saveMediaDate(2, map);
                    }
                    break;
                case REPORT_SEND_CODE:
                    // The medium upload succeeded. Its content is the JBMediaValue that
                    // getMediaValue reads, delivered as message 10050.
                    msg.obj = responseInfo.content;
                    msg.what = REPORT_SEND_CODE + 2;
                    mHandler.sendMessage(msg);

                    break;
                case MEDIA_BM_SEND_CODE:

                    // Counts the panel just uploaded and posts the next one. For example, with
                    // three panels the successes move upBMNum to 1, 2 and then 3, which equals the
                    // size and ends the chain with a reset and the buttons restored.
                    upBMNum++;
                    if (upBMNum < bmList.size()) {
                        msg.what = MEDIA_BM_SEND_CODE;
                        JBBanMian jbBanMian = bmList.get(upBMNum);
                        msg.obj = jbBanMian;
                        mHandler.sendMessage(msg);
                    } else {
                        //上传完成,初始化列表
                        inintDates();
                        CommonUtil.showToast("举报上传成功");
                        save_mediaDate_btn.setOnClickListener(this);
                        upload_mediaDate_btn.setOnClickListener(this);
                    }

                    break;
            }
        } else {
            Toast.makeText(getContext(), responseInfo.message, Toast.LENGTH_SHORT).show();
            save_mediaDate_btn.setOnClickListener(this);
            upload_mediaDate_btn.setOnClickListener(this);
        }
        // The loading dialog is dismissed after every response, including responses that start the
        // next step.
        dialog.dismiss();
    }

    /**
     * @param errorType  错误类型
     * @param errorNo    错误码
     * @param strMsg     错误描述
     */
    @Override
    public void onHttpError(int errorType, int errorNo, String strMsg) {

        // A transport failure ends the current step: the dialog closes, the user is told, and both
        // buttons get their listener back.
        Log.d("TAG", errorType + strMsg);
        dialog.dismiss();
        Toast.makeText(getContext(), "网络异常,上传未完成,请稍后重试!", Toast.LENGTH_SHORT).show();
        save_mediaDate_btn.setOnClickListener(this);
        upload_mediaDate_btn.setOnClickListener(this);
    }


    /***
     * 返回保存的媒体标识信息 uuid
     * @param jbMediaValue
     */

    private void getMediaValue(JBMediaValue jbMediaValue) {
        Log.d("TAG", "   返回"+jbMediaValue.id+"   "+jbMediaValue.jcbgId);
        LogUtil.i("TAG","更新"+bmList.toString());
        // i is raised before use, so the panel at list index k takes map key k+1, leaving key "0"
        // for the medium. Every panel gets the server's report id and medium id and is saved
        // locally before any panel upload begins.
        int i=0;
        for (JBBanMian b : bmList ) {
            i++;
            b.jbjcbgId = jbMediaValue.jcbgId;
            b.mtjbId = jbMediaValue.id;
            b.uuID=map.get(String.valueOf(i)).toString();
            b.save();
            LogUtil.i("版面更新",b.toString());
        }
        //保存完成后,去上传
        upBMNum = 0;
        Message msg = Message.obtain();
        msg.what = MEDIA_BM_SEND_CODE;
        JBBanMian jbBanMian = bmList.get(upBMNum);
        msg.obj = jbBanMian;
        mHandler.sendMessage(msg);
    }

    //选着行政区域
    CityPickerView mPicker=new CityPickerView();
    //配置项
    private void showCityConfig() {
        //顶部标题
        CityConfig cityConfig = new CityConfig.Builder().build();
        cityConfig.setTitle("请选择行政区域");
        // Each level that is already chosen is preselected; placeholder values are left out.
        if (!"请选择".equals(report_new_province.getText().toString())) {
            //默认选中省份
            cityConfig.setDefaultProvinceName(report_new_province.getText().toString());
        }
        if (!"请选择".equals(report_new_city.getText().toString())) {
            //默认选中地级市
            cityConfig.setDefaultCityName(report_new_city.getText().toString());
        }
        if (!"请选择".equals(report_new_district.getText().toString())) {
            //默认选中区县
            cityConfig.setDefaultDistrict(report_new_district.getText().toString());
        }


        mPicker.setConfig(cityConfig);

        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                //省份
                if (null != province) {
                    report_new_province.setText(province.getName());
                    // Picked names go into both the views and jbMediaData.
                    jbMediaData.sheng = province.getName();
                }
                //地级市
                if (null != city) {
                    report_new_city.setText(city.getName());
                    jbMediaData.shi = city.getName();
                }
                //区县
                if (null != district) {
                    report_new_district.setText(district.getName());
                    jbMediaData.qu = district.getName();
                }
                 DatabaseSaveMethod.districtExistence(jbMediaData.sheng,jbMediaData.shi,jbMediaData.qu,jbMediaData);

                // A manual pick stops later location fixes from overwriting the region and
                // address.
                changeFlag=false;
            }
            @Override
            public void onCancel() {
                Toast.makeText(getContext(), "已取消", Toast.LENGTH_SHORT).show();
            }
        });
        //显示
        mPicker.showCityPicker();
    }

    private Dialog permissionAlertDialog;
    //接受Activity传递过来的值。
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e(TAG,"onActivityResult");
        // Results under REPORT_CODE are told apart by result code: 10026 comes from the map screen
        // and VIDEO_CODE from the video screens.
        if (REPORT_CODE == requestCode && data != null) {
                switch (resultCode) {
                    case 10026://地图返回的地址信息
                        locationBean = (LocationBean) data.getSerializableExtra("modifyaddress");
                        LogUtil.i("返回逆地理编码：", locationBean.address + "," + locationBean.longitude + "," + locationBean.latitude + "," + locationBean.province + "," + locationBean.city + "," + locationBean.district);
                        setContentToEditOrText(locationBean);
                        // An address chosen on the map also blocks automatic filling from later
                        // fixes.
                        changeFlag=false;
                        break;
                    case VIDEO_CODE:
                        //视频返回的路径
                        jbMediaData.voide = data.getStringExtra("path");
                        LogUtil.i(TAG,jbMediaData.voide);
                        // Shows a thumbnail of the video, requested at 400 by 300 as MINI_KIND,
                        // and reveals the video buttons.
                        Bitmap bitmap =getVideoThumbnail(jbMediaData.voide,400,300,MediaStore.Video.Thumbnails.MINI_KIND);
                        camera_video_img.setImageBitmap(bitmap);
                        showButton(1,true);

                        break;

                }
        }
        // Result code 15 returns a panel from the panel editor. ADD_PAGE_CODE appends it, and
        // UP_PAGE_CODE replaces the entry at the index held in its count; for example, count "2"
        // replaces bmList.get(2).
        if (15 == resultCode) {
                    if (data != null) {
                        //需要接收返序列化版面，来更新列表（bm）
                      JBBanMian jbBanMian=null;
                      jbBanMian = (JBBanMian) data.getSerializableExtra("save_banmian");
                        LogUtil.i(TAG,"保存后返回的版面："+jbBanMian.toString());
                        Log.d("TAG", ""+jbBanMian);
                        if (ADD_PAGE_CODE == requestCode) {
                            bmList.add(jbBanMian);
                        } else if (UP_PAGE_CODE == requestCode) {
                            int ban_postion = Integer.parseInt(jbBanMian.count);
                            bmList.set(ban_postion, jbBanMian);
                        }
                        adapter.notifyDataSetChanged();
                    }
        } else if (PHOTO_RESULT_CODE == resultCode) { //拍摄返回List<JBPhoto> photoList
                // The photo result replaces the panel list outright, so earlier panels, including
                // the starting entry, are dropped.
                bmList = new ArrayList<>();
                photoList = data.getParcelableArrayListExtra("photoList");
                 Log.d("TAG", ""+photoList);
                 for (int i=0;i<photoList.size();i++){
                     // The "media" entry becomes the wide photo path, taken from the URI string's
                     // seventh character on. Each "bm" entry becomes a new panel with count "1"
                     // and the current media form, address and input time.
                     if("media".equals(photoList.get(i).photoType)){
                         jbMediaData.img=photoList.get(i).photoUri.toString().substring(6);
                         camera_phone_img.setImageURI(photoList.get(i).photoUri);
                         showButton(2,true);
                     }else if("bm".equals(photoList.get(i).photoType)){
                         JBBanMian bm =new JBBanMian();
                         //设置版面
                         bm.count=String.valueOf(1);
                         bm.bmStatus="0";
                         bm.csjg="0";
                         if(photoList.get(i).photoUri!=null){
                             bm.img=photoList.get(i).photoUri.getPath();
                         }
                         if(photoList.get(i).photoUrl!=null){
                             bm.voide=photoList.get(i).photoUrl;
                         }
                         bm.mtxx=mediaStyle;
                         bm.address=locationBean.address;
                         bm.input_time=jbMediaData.inputtime;
                         //添加到集合
                         bmList.add(bm);
                     }
                 }
                 //更新RecyclerView
                adapter.setData(bmList,"display");
                 // The adapter was given the new list through setData, because the reference it
                 // held before is no longer bmList.
                 recyclerView.setVisibility(View.VISIBLE);

        }


    }

    /***
     * 显示播放视频和查看图片的按钮
     * @param type
     * @param show
     */
    private void showButton(int type, boolean show) {
        // Type 1 toggles the video's view and delete buttons, and type 2 those of the wide photo;
        // other types do nothing.
        switch (type) {
            case 1:
                certificates_yjvd_fd.setVisibility(show ? View.VISIBLE : View.GONE);
                certificates_yjvd_dele.setVisibility(show ? View.VISIBLE : View.GONE);
                break;
            case 2:
                certificates_yjimg_fd.setVisibility(show ? View.VISIBLE : View.GONE);
                certificates_yjimg_dele.setVisibility(show ? View.VISIBLE : View.GONE);
                break;

        }
    }

    //将返回的地址信息添加至EditText or textView
    private boolean changeFlag=true;//是否允许定位结果自动填充地址信息
    /**
     * Copies a LocationBean into the form level by level. A level is written only when its name
     * differs from the view's text, and it falls back to "请选择" when the local database doesn't
     * know it. A lower level is looked up only when the level above shows a real name. For
     * example, a known province with an unknown city writes the province and sets the city to
     * "请选择". The district then also becomes "请选择", because its check reads the city view after
     * that write.
     */
    private void setContentToEditOrText(LocationBean locationBean) {
        //存储经纬度信息
        jbMediaData.jingDu = "" + locationBean.longitude;
        jbMediaData.weiDu = "" + locationBean.latitude;
        //显示选择的地址信息
        String Text_Address= marquee_Text.getText().toString().trim();
        if(!locationBean.address.equals(Text_Address)){
            marquee_Text.setText(locationBean.address);
        }

        //省份：locationBean.province若存在，则赋值
        String text_ProvincePosition=report_new_province.getText().toString();
        if(!locationBean.province.equals(text_ProvincePosition)){
            String provincePosition = "请选择";
            if (DatabaseSaveMethod.provinceExistence(locationBean.province)) {
                provincePosition = locationBean.province;
            }
            LogUtil.i(TAG,"省"+provincePosition+"  "+locationBean.province);
            report_new_province.setText(provincePosition);
            jbMediaData.sheng=provincePosition;
        }
       //地级市:

     String text_ProvincePosition1=report_new_province.getText().toString();
     // The province view is read again after the write above, so the city lookup sees the result
     // of this call.
     String text_cityPosition=report_new_city.getText().toString();
        if(!locationBean.city.equals(text_cityPosition)){
            String cityPosition="请选择";
            if(!"请选择".equals(text_ProvincePosition1)){
                if(DatabaseSaveMethod.cityExistence(locationBean.province,locationBean.city)){
                    cityPosition=locationBean.city;//地级市存在时赋值
                }
            }
            LogUtil.i(TAG,"市"+cityPosition+"  "+locationBean.city);
            report_new_city.setText(cityPosition);
            jbMediaData.shi=cityPosition;
        }
        //区县:
        String text_cityPosition1=report_new_city.getText().toString();
        String text_districtPosition=report_new_district.getText().toString();
        if(!locationBean.district.equals(text_districtPosition)){

            String districtPosition="请选择";
            if(!"请选择".equals(text_cityPosition1)){
                //按省市区比对
                if(DatabaseSaveMethod.districtExistence(locationBean.province,locationBean.city,locationBean.district,jbMediaData)){
                    districtPosition=locationBean.district;
                }
            }
            LogUtil.i(TAG,"区"+districtPosition+"  "+locationBean.district);
            report_new_district.setText(districtPosition);
            jbMediaData.qu=districtPosition;
        }

        //存储街道地址信息
        String text_entAdress=report_address.getText().toString();
        // The street part goes into both the address field and the medium's mtdz; saveMediaDate
        // later rewrites mtdz with the position appended.
        if(!locationBean.address_detail.equals(text_entAdress)){
             report_address.setText(locationBean.address_detail);
             jbMediaData.mtdz=locationBean.address_detail;
        }

    }

    //设置定位返回值
    private void setLocationBeanDetaile(AMapLocation aMapLocation) {
        // Copies a fix into locationBean, creating it on the first fix.
        if (locationBean == null) {
            locationBean = new LocationBean();
        }
        locationBean.province = aMapLocation.getProvince();
        locationBean.city = aMapLocation.getCity();
        locationBean.district = aMapLocation.getDistrict();
        locationBean.latitude = aMapLocation.getLatitude();
        locationBean.longitude = aMapLocation.getLongitude();
        // address_detail, set next, removes the province, city and district names from the full
        // address; for example, Province A + City B + District C + Road 1 leaves Road 1.
        locationBean.address = aMapLocation.getAddress();
        //去除省市区三级，提示剩余的街道，编号，门牌号
        locationBean.address_detail = aMapLocation.getAddress().replace(aMapLocation.getProvince(), "").replace(aMapLocation.getCity(), "")
                .replace(aMapLocation.getDistrict(), "");
        // The form follows the fix only while changeFlag is true, that is, until the user picks a
        // region or a map address.
        LogUtil.i("地址", aMapLocation.toString());
        //赋值
        if(changeFlag){
            setContentToEditOrText(locationBean);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Location restarts on resume only when the inherited flag is set; onPause stops it and
        // onDestroy releases it.
        LogUtil.i(TAG, "onResume");
        //开启定位
        if(flag){
         startLocation(reportLocationListener);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.i(TAG, "onPause");
        stopLocation();
        Log.d("TAG", "reportFragment");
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
        LogUtil.i(TAG, "onHiddenChanged"+hidden);
    }

    private static final int REQUEST_IMAGE_CAPTURE = 101;
    private static final int REQUEST_IMAGE_CROP_FROM_CAMERA = 102;
         private Uri imageUri = null;
     private String imageName="";//定义图片的路径
     private String videoName="";
     private String fileTitle = "file://";//uRI格式的头部标题
     private String mFileSuffix = ".png";

    /**
     * Intent for the video capture screens, kept in a field so that the dialog's click handler can
     * assign it.
     */
    private Intent intent1;//发起跳转的Intent
     /**
      * On Android 10 and later, creates a Downloads entry under filePath named by the current time
      * in milliseconds plus .png and writes to it. It then clears IS_PENDING and opens the system
      * camera with that URI as EXTRA_OUTPUT under REQUEST_IMAGE_CAPTURE. On earlier versions it
      * does nothing.
      */
     public void takePhoto() {
         imageName = System.currentTimeMillis() + mFileSuffix;
         //判断SDK版本
         if (Build.VERSION.SDK_INT >= 29) { //Android 10以上的(含Android 10）
                //创建保存路径和文件名称
                 ContentValues values = new ContentValues();
                values.put(MediaStore.Downloads.DISPLAY_NAME, imageName);
                //放入路径
                values.put(MediaStore.Downloads.RELATIVE_PATH, filePath);
                ContentResolver contentResolver = getActivity().getContentResolver();
                imageUri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                LogUtil.i(TAG,"2");
                Log.d("TAG", ""+imageUri);
                try {
                    if (imageUri != null) {
                        // 打开输出流，准备写入文件
                        try(OutputStream output = contentResolver.openOutputStream(imageUri)) {
                            if (output != null) {
                                // 在这里写入文件内容
                                output.write("Hello World".getBytes());
                            }
                        }

                        // 清除IS_PENDING标志，以便其他应用程序可以访问此文件
                        values.clear();
                        values.put(MediaStore.Downloads.IS_PENDING, 0);
                        contentResolver.update(imageUri, values, null, null);

                        Log.d("TAG", "文件已创建: " + imageUri.toString());
                    }
                } catch (IOException e) {
                    Log.e("TAG", "文件创建失败: " + e.getMessage());
                }

                 //打开相机程序
                   intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                   intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                   startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);

            }
        }
   /**
    * Builds the id list sent for UUID creation: the numbers 1 to n joined by "=". For example,
    * three panels give "1=2=3", and an empty list gives an empty string.
    */
   private String getIdString(List<JBBanMian> bmList) {
        String idString="";
       for (int i=0;i<bmList.size();i++){
           if(i==0){
               idString="1";
           }else{
               idString=idString+"="+(i+1);
           }

        }
       return idString;
    }

}
