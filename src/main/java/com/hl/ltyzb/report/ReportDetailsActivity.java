/*
 * Shows one reported media record, received as the serialized "jbmediabm" extra, with its region,
 * address, position, media form, photo, video and a horizontal list of its banmian, and lets the
 * user edit those fields and upload everything. inintViews binds the views and click handlers
 * first. inintDates then copies the received record into a fresh JBMediaData and fills the shared
 * bmList, which the adapter, delete dialog, validation and upload all read. Upload runs as a chain
 * through mHandler: saveMediaDate validates and sends REPORT_SEND_CODE, and the media post's reply
 * gives ids that getMediaValue stamps on every banmian. Each banmian post's success then sends the
 * next one until upBMNum reaches the list size. Replies from the map picker, camera, crop step and
 * banmian screens come back through onActivityResult and change jbMediaData, lb or bmList.
 */
package com.hl.ltyzb.report;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.android.tu.loadingdialog.LoadingDailog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.ManyApplication;
import com.hl.ltyzb.R;
import com.hl.ltyzb.adapter.JBbMAdapter;
import com.hl.ltyzb.all_interface.BaseInterface;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.JBBanMian;
import com.hl.ltyzb.beans.JBMediaBM;
import com.hl.ltyzb.beans.JBMediaData;
import com.hl.ltyzb.beans.JBMediaValue;
import com.hl.ltyzb.beans.LocationBean;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.function.camera_video.PlayVideoActivity;
import com.hl.ltyzb.function.camera_video.Utils;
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
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hl.ltyzb.view.MarqueeTextView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TextParams;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * post receives this activity as its BaseInterface, and replies are handled in onHttpSuccess and
 * onHttpError; as the View.OnClickListener, one onClick switch serves every view registered in
 * inintViews and inintDates.
 */
public class ReportDetailsActivity extends BaseActivity implements BaseInterface,View.OnClickListener {
    private static final String TAG= ReportDetailsActivity.class.getSimpleName();
    private ImageView title_bar_back;

    /**
     * Request code for the map picker; onActivityResult matches it and then tells replies apart by
     * result code, VIDEO_CODE for a new video path or 10026 for a picked address.
     */
    private int REPORT_CODE = 10000;
    private FragmentActivity activity;
    private ImageView title_bar_chose;
    private TextView titleBarTitle;

    private Button save_mediaDate_btn; //保存
    private Button upload_mediaDate_btn; //上传
    private JBMediaBM mJBMediaBM;
    private MarqueeTextView marquee_Text;

    private LinearLayout layout_ID;

    private TextView media_position;
    private String locationStr = "";
    /**
     * Default position; inintDates replaces it with the text after the last comma of mtdz, and the
     * media_position watcher keeps it equal to that view's text from then on.
     */
    private String reportPosition = "路东";
    /**
     * Default media form; the media_style watcher keeps this field in step with the view, so a
     * later inintDates run shows the last pick rather than this default.
     */
    private String mediaStyle = "异形牌";
    private TextView media_style;

    private TextView report_new_city;
    private TextView report_new_district;
    private EditText report_address;
    private View mRb_Report;
    private SimpleDraweeView camera_phone_img;
    private ImageView camera_video_img;
    private ImageView certificates_yjimg_fd;
    private ImageView certificates_yjimg_dele;
    private ImageView certificates_yjvd_dele;
    private ImageView certificates_yjvd_fd;
    private LocationBean lb = null;
    private RecyclerView recyclerView;
    private JBbMAdapter adapter;
    /**
     * Working copy of the banmian list, shared by the adapter, the delete dialog, the validation
     * in saveMediaDate, the upload chain and the result handler; upBMNum indexes into it during
     * upload.
     */
    private List<JBBanMian> bmList = null;
    /**
     * The record that is validated and uploaded; inintDates builds it fresh from the received
     * data, and the region picker, map result and crop step change it afterwards.
     */
    private JBMediaData jbMediaData = null;
    private Map map;

    private TextView report_new_province;
    private String filePath="";
    /**
     * Kept in a field so takePhoto, the crop request and the crop result all work on the same
     * MediaStore entry.
     */
    private Uri imageUri;
    CityPickerView mPicker = new CityPickerView();
    private String imageName = "";
    private String videoName = "";
    /**
     * Prefix that turns a stored file path into a URI string for the drawee view.
     */
    private String fileTitle = "file://";
    private String mFileSuffix = ".png";
    /**
     * True until the user picks a region by hand or a map address comes back;
     * setLocationBeanDetaile rewrites the region and address views only while it is true, and
     * inintDates sets it back to true.
     */
    private boolean changeFlag = true;
    private List<String> adWZList=null;
    private LoadingDailog dialog=null;
    /**
     * Index of the banmian being uploaded; getMediaValue resets it to 0 and each successful
     * banmian post moves it forward by one.
     */
    private int upBMNum=0;


    private String idStr="";

    private String province="";
    private String city="";
    private String area="";
    private String qy="";
    private Intent intent=null;
    /**
     * 上传视频
     */
    public static final int YUNTAI_VIDEO = 10046;
    /**
     * 上传图片
     */
    public static final int YUNTAI_PHONE = 10047;

    /**
     *保存报备参数
     */
    public static final int  REPORT_SEND_CODE= 10048;
    /**
     *保存版面参数
     */
    public static final int  MEDIA_BM_SEND_CODE= 10049;
    /**
     *返回报备参数值
     */
    public static final int  REPORT_SEND_SUCCESS_CODE= 10050;
    /**
     * 地址请求码
     */
    public final static int CHANGE_ADRESS_CODE=10100;

    /**
     * 视频请求码
     */
    public final static int VIDEO_CODE=10101;
    /**
     * 拍照请求码
     */
    private static final int REQUEST_IMAGE_CAPTURE = 101;
    private static final int REQUEST_IMAGE_CROP_FROM_CAMERA = 102;//获取剪裁请求码
    /**
     * 添加版面
     */
    private static final int ADD_PAGE_CODE = 10012;
    /**
     * 更新版面
     */
    private static final int UP_PAGE_CODE = 10011;
    /**
     * 更新详情版面
     */
    private static final int BM_PAGE_CODE = 10027;
    private String[] areaAttributes=null;
    private String dataType="save";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The city picker and the dialog are set up before inintViews binds the views, and
        // inintDates needs both those views and the received mJBMediaBM, so this order has to
        // stay.
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_report_details);
        mPicker.init(this);
        dialog = createDialog("正在上传/保存媒体和版面......", this);
        // inintDates reads mJBMediaData and mJBBanMianList from this object, so the caller has to
        // pass a JBMediaBM under this key.
        mJBMediaBM = (JBMediaBM) getIntent().getSerializableExtra("jbmediabm");
        LogUtil.i(TAG, mJBMediaBM.toString());
        inintViews();
        inintDates();
    }
    /**
     * @desc 初始化数据
     */
    private void inintDates(){
        LogUtil.i("初始化数据","多大");
        // Can run more than once, so existing bmList and adWZList objects are reused; the adapter
        // and listeners are attached again on every run.
        changeFlag=true;
        locationStr = "";
        report_new_province.setText(mJBMediaBM.mJBMediaData.sheng);
        report_new_city.setText(mJBMediaBM.mJBMediaData.shi);
        report_new_district.setText(mJBMediaBM.mJBMediaData.qu);
        marquee_Text.setText("");
        // mtdz is stored as the address, "," and the position: the address shows without that
        // suffix and the position starts from it.
        String mtdz = mJBMediaBM.mJBMediaData.mtdz;
        // Example: for mtdz "Street 1,Gate,路东" lastIndexOf finds the last comma, so the address
        // view shows "Street 1,Gate" and reportPosition becomes "路东"; a null or comma-free mtdz
        // leaves reportPosition at its current value.
        int positionAt = mtdz == null ? -1 : mtdz.lastIndexOf(",");
        report_address.setText(positionAt < 0 ? mtdz : mtdz.substring(0, positionAt));
        if (positionAt >= 0) reportPosition = mtdz.substring(positionAt + 1);

        // Copies the listed fields one by one and leaves mtdz for saveMediaDate to rebuild; state
        // starts at "0" and onHttpSuccess sets "1" once the media and every banmian have been
        // posted.
        jbMediaData=new JBMediaData();
        jbMediaData.inputtime=mJBMediaBM.mJBMediaData.inputtime;
        jbMediaData.userID= ManyApplication.getUserID();
        LogUtil.i("媒体标识",jbMediaData.uuID+","+ManyApplication.getUserID());
        jbMediaData.state="0";
        // On the first run this text is set before the media_style watcher is attached further
        // down, so the mtxx values of the banmian received in the intent are not overwritten by
        // the default form.
        media_style.setText(mediaStyle);
        media_position.setText(reportPosition);
        camera_phone_img.setImageURI(fileTitle+mJBMediaBM.mJBMediaData.img);
        jbMediaData.img = mJBMediaBM.mJBMediaData.img;
        // The video is not loaded here; a 400 by 300 MINI_KIND thumbnail of the stored path stands
        // in for it, and the zoom icon plays the file itself.
        camera_video_img.setImageBitmap(getVideoThumbnail( mJBMediaBM.mJBMediaData.voide, 400, 300, MediaStore.Video.Thumbnails.MINI_KIND));
        jbMediaData.voide = mJBMediaBM.mJBMediaData.voide;
        jbMediaData.uuID=mJBMediaBM.mJBMediaData.uuID;
        jbMediaData.jingDu=mJBMediaBM.mJBMediaData.jingDu;
        jbMediaData.weiDu=mJBMediaBM.mJBMediaData.weiDu;
        jbMediaData.sheng=mJBMediaBM.mJBMediaData.sheng;
        jbMediaData.shi=mJBMediaBM.mJBMediaData.shi;
        jbMediaData.qu=mJBMediaBM.mJBMediaData.qu;
        // No location runs on this screen and the map picker reads nothing from lb, so an empty
        // one lets it open.
        if (lb == null) lb = new LocationBean();
        if(bmList==null){
            bmList=new ArrayList<JBBanMian>();
        }else{
            bmList.clear();
        }
        // addAll copies references, so later changes to count, mtxx or the ids on these banmian
        // also show in the objects held by mJBMediaBM.
        bmList.addAll(mJBMediaBM.mJBBanMianList);

        if(adWZList==null){
            // Fixed choices for the report_position picker; built once and kept across later
            // inintDates runs.
            adWZList=new ArrayList<String>(){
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



        areaAttributes=DatabaseSaveMethod.getAreaAttributes();
        LogUtil.i("区域属性",areaAttributes.length+"");
        new MyArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, areaAttributes);
        // Gives each record's new photos their own folder,
        // Download/LTY_ZB/jubao/<date>/<inputtime>/, which takePhoto uses as the MediaStore
        // relative path.
        filePath = "Download/LTY_ZB/jubao/" + Utils.getDateNumbers() + "/"+jbMediaData.inputtime+"/";
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new JBbMAdapter(bmList,"display");
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new JBbMAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view) {
                // getChildAdapterPosition maps the tapped view back to its index in bmList, and a
                // tap opens that banmian's image in the picture viewer.
                final int itemPosition = recyclerView.getChildAdapterPosition(view);
                LogUtil.i(TAG, "" + itemPosition + ",setOnItemClickListener");
                Activity_Picture.startPicture(ReportDetailsActivity.this, bmList.get(itemPosition).img,null);
            }

            @Override
            public void setOnItemLongClickListener(View view) {
                final int itemPosition = recyclerView.getChildAdapterPosition(view);
                LogUtil.i(TAG, "" + itemPosition + ",setOnItemLongClickListener");
                // The first banmian can't be deleted; a long press on any later one opens the
                // confirm dialog.
                if (itemPosition == 0) {
                    return;
                }
                delBanMian(itemPosition);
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
                // Keeps mediaStyle equal to the view's text whether the text comes from showOption
                // or from inintDates.
                mediaStyle=s.toString();
                LogUtil.i(TAG,s.toString());
                // The new media form is copied into every banmian's mtxx whenever there is at
                // least one banmian.
                if( bmList.size()>0){
                    for (JBBanMian bm : bmList) {
                        bm.mtxx = s.toString();
                        LogUtil.i(TAG,"采集版面:"+bm.toString());
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Bound again on each inintDates run; onClick finishes the activity for this view.
        title_bar_back= findViewById(R.id.title_bar_back);
        title_bar_back.setVisibility(View.VISIBLE);
        title_bar_back.setOnClickListener(this);
    }
    /**
     * @desc 删除版面小对话框
     * @param itemPosition 版面位置
     */
    private void delBanMian(int itemPosition){
        // The prompt letter is itemPosition-1+65 as a char, counting from the second item: index 1
        // shows 'A' and index 2 shows 'B', which matches the rule that index 0 can't be deleted.
        CircleDialog.Builder builder = new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .configDialog((DialogParams params) -> {
                    params.backgroundColor = Color.WHITE;
                    params.backgroundColorPress = Color.GRAY;
                }).setTitle("删除版面")
                .setText("确定删除"+(char)(itemPosition-1+65)+"+版面(> _ <)?")
                .configText((TextParams params) -> params.padding = new int[]{100, 0, 100, 50})
                .setNegative("取消", null)
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the index captured when the dialog was built, then refreshes the
                        // whole adapter because every later banmian shifts down one place.
                        bmList.remove(itemPosition);
                        adapter.notifyDataSetChanged();
                    }
                }).configPositive((ButtonParams params) -> params.backgroundColorPress = Color.RED);
        builder.show(activity.getSupportFragmentManager());
    }
  /**
   * @desc 初始化
   */
  private void  inintViews(){
      // Hides the capture buttons, delete icons and layout_ID, so the existing photo and video can
      // only be viewed here; the zoom icons and the map, region, position and style pickers stay
      // active.
      marquee_Text = findViewById(R.id.marquee_Text);
      title_bar_chose= findViewById(R.id.title_bar_chose);
      title_bar_chose.setVisibility(View.GONE);
      titleBarTitle = ((TextView) findViewById(R.id.title_bar_title));
      titleBarTitle.setText(getResources().getText(R.string.tab_report));
      ImageButton choice_add_btn= findViewById(R.id.choice_add_btn);
      camera_video_img= findViewById(R.id.camera_video_img);
      Button camera_video_btn= findViewById(R.id.camera_video_btn);
      Button camera_phone_btn= findViewById(R.id.camera_phone_btn);
      camera_phone_img= findViewById(R.id.camera_phone_img);
      certificates_yjimg_fd= findViewById(R.id.certificates_yjimg_fd);
      certificates_yjimg_fd.setVisibility(View.VISIBLE);
      certificates_yjimg_dele= findViewById(R.id.certificates_yjimg_dele);
      certificates_yjvd_dele= findViewById(R.id.certificates_yjvd_dele);
      certificates_yjvd_fd= findViewById(R.id.certificates_yjvd_fd);
      certificates_yjvd_fd.setVisibility(View.VISIBLE);
      media_position= findViewById(R.id.report_position);

      layout_ID= findViewById(R.id.layout_ID);
      media_style= findViewById(R.id.report_style);

      report_new_province= findViewById(R.id.report_new_province);
      report_new_city= findViewById(R.id.report_new_city);
      report_new_district= findViewById(R.id.report_new_district);
      LinearLayout report_area= findViewById(R.id.report_area);
      report_address= findViewById(R.id.report_address);
      recyclerView = findViewById(R.id.recyclerView);
      save_mediaDate_btn= findViewById(R.id.save_mediaDate_btn);
      upload_mediaDate_btn= findViewById(R.id.upload_mediaDate_btn);
      layout_ID.setVisibility(View.GONE);
      choice_add_btn.setOnClickListener(this);
      camera_video_btn.setVisibility(View.GONE);
      camera_phone_btn.setVisibility(View.GONE);
      certificates_yjimg_fd.setOnClickListener(this);
      certificates_yjimg_dele.setVisibility(View.GONE);
      certificates_yjvd_dele.setVisibility(View.GONE);
      certificates_yjvd_fd.setOnClickListener(this);
      report_area.setOnClickListener(this);
      upload_mediaDate_btn.setOnClickListener(this);
      save_mediaDate_btn.setOnClickListener(this);

      media_style.setOnClickListener(this);
      media_position.setOnClickListener(this);
      // Any text written into the position view, by showOption or by inintDates, reaches
      // reportPosition through this watcher.
      media_position.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }
          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
          }
          @Override
          public void afterTextChanged(Editable s) {
              reportPosition=s.toString();
          }
      });
  }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            /** 返回选择地址*/
            case R.id.choice_add_btn:
                // The map picker opens once inintDates or a map result has filled lb.
                if(lb!=null) {
                    Intent intent = new Intent(this, AttendanceViewMap.class);
                    startActivityForResult(intent, REPORT_CODE);
                }else{
                    Toast.makeText(ReportDetailsActivity.this,"定位失败，重新定位,请稍后!",Toast.LENGTH_SHORT).show();
                }
                break;
            /** 查看远景照片*/
            case R.id.certificates_yjimg_fd:
                // Opens the viewer only when a photo path is set.
                if(jbMediaData.img!=null){
                    Log.d(TAG,"图片路径"+ jbMediaData.img);
                    Activity_Picture.startPicture(this, jbMediaData.img,null);
                }
                break;
            case R.id.certificates_yjvd_fd:
                // The player gets the current media video path under "playVideoPath", which may
                // have been replaced by a VIDEO_CODE result.
                Intent intent = new Intent(this, PlayVideoActivity.class);
                intent.putExtra("playVideoPath", jbMediaData.voide);
                startActivity(intent);
                break;
            /** 新的主动地址选择*/
            case R.id.report_area:
                showCityConfig();
                break;
            // Save shows a toast and nothing more; the upload button is what calls saveMediaDate.
            case R.id.save_mediaDate_btn:
                CommonUtil.showToast("保存成功");
                break;
            /**上传*/
            case R.id.upload_mediaDate_btn:
                saveMediaDate(2);
                break;
            case R.id.report_position:
                // Whatever text ends up in media_position reaches reportPosition through its
                // watcher.
                showOption(adWZList,media_position,ReportDetailsActivity.this.activity.getSupportFragmentManager());
                break;
            case R.id.report_style:
                // Media forms come from the local database; any change of media_style text
                // rewrites mtxx on every banmian through the watcher set in inintDates.
                showOption(DatabaseSaveMethod.getMediaForm(),media_style,ReportDetailsActivity.this.activity.getSupportFragmentManager());
                break;
            case R.id.title_bar_back:
                ReportDetailsActivity.this.finish();
                break;
        }
    }

    /**
     * 判断版面是否不为空
     * @return 有版面时为true
     */
    private boolean hasBanMian(){
        if(bmList.size()>0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * @param dataType:1,保存，2,上传
     * @desc 保存报备媒体参数
     */
    private void saveMediaDate(int dataType) {
        // Both buttons are detached while this runs and attached again at the end of the method;
        // in upload mode the posts carry on later through mHandler, after the buttons are active
        // again.
        save_mediaDate_btn.setOnClickListener(null);
        upload_mediaDate_btn.setOnClickListener(null);
        File imgFile = new File(jbMediaData.img);
        File vdFile = new File(jbMediaData.voide);
        //判空
        if (vdFile.isFile() && vdFile.exists()) {
            if (imgFile.isFile() && imgFile.exists()) {
                if (!hasBanMian()) {
                    Toast.makeText(ReportDetailsActivity.this,"未添加版面 !" , Toast.LENGTH_SHORT).show();
                } else {
                    boolean isEmpty=false;
                    for (JBBanMian jbBm : bmList) {
                        // A banmian whose count is "27" skips the file check.
                        if("27".equals(jbBm.count)){
                            continue;
                        } else if("LED".equals(jbBm.mtxx)){
                            if(jbBm.voide!=null){
                                File vdBmFile = new File(jbBm.voide);
                                if (vdBmFile.isFile() && vdBmFile.exists()) {
                                    continue;
                                }else{
                                    isEmpty=true;
                                }
                            }else{
                                isEmpty=true;
                            }
                        } else if(jbBm.img!=null){
                            File imgBmFile = new File(jbBm.img);
                            if (imgBmFile.isFile() && imgBmFile.exists()){
                                continue;
                            } else{
                                isEmpty=true;
                            }
                        } else {
                            isEmpty=true;
                        }
                    }
                    if(isEmpty){
                        Toast.makeText(ReportDetailsActivity.this,"由于您修改了媒体形式,请完善版面图片或视频,在保存或上传数据!!!" , Toast.LENGTH_SHORT).show();
                    } else{
                        // The dialog stays up until onHttpSuccess or onHttpError dismisses it, or
                        // until the local save branch finishes.
                        dialog.show();
                        // Renumbers count to each banmian's index, 0 to n-1, which the
                        // UP_PAGE_CODE result later uses as its index into bmList.
                        for (int i=0;i<bmList.size();i++) {//按顺序编号
                            bmList.get(i).count=i+"";
                        }
                        // Joins address and position with a comma, so "Street 1" and "路东" give
                        // "Street 1,路东", the form inintDates splits at the last comma.
                        jbMediaData.mtdz=report_address.getText().toString()+","+media_position.getText().toString() ;
                        LogUtil.i(TAG,"媒体:"+jbMediaData.toString());
                        switch (dataType){
                            case 1:
                                if (jbMediaData.save()) {
                                    int b=0;
                                    for (JBBanMian banMian:bmList){
                                        banMian.state="2";
                                        if (banMian.save()) {
                                            b++;
                                            banMian.uuID=map.get(String.valueOf(b)).toString();
                                            banMian.save();
                                            //更新版面媒体关联id
                                            Log.d("TAG",banMian.uuID);
                                        }
                                    }
                                    if(b==bmList.size()){
                                        Toast.makeText(ReportDetailsActivity.this, "媒体保存成功!", Toast.LENGTH_SHORT).show();
                                        inintDates();
                                    }else{
                                        Toast.makeText(ReportDetailsActivity.this,"版面保存部分失败!",Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(ReportDetailsActivity.this,"媒体保存失败!", Toast.LENGTH_SHORT).show();
                                }
                                dialog.dismiss();
                        break;
                            case 2:
                                // Upload does not post here; it hands jbMediaData to mHandler,
                                // whose REPORT_SEND_CODE case calls saveMediaDateRequest.
                                Message msg1 = Message.obtain();
                                msg1.obj=jbMediaData;
                                msg1.what = REPORT_SEND_CODE;
                                mHandler.sendMessage(msg1);
                                break;
                        }
                    }
                }
            } else {
                Toast.makeText(ReportDetailsActivity.this,"请拍摄远景照片!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(ReportDetailsActivity.this,"请拍摄整体视频!", Toast.LENGTH_SHORT).show();
        }
        save_mediaDate_btn.setOnClickListener(this);
        upload_mediaDate_btn.setOnClickListener(this);
    }

    /**
     * 媒体参数
     */
    private void saveMediaDateRequest(JBMediaData jbMediaData){
        // Posts the media fields with the video as the "voides" part and the photo as the "imgs"
        // part; the reply reaches onHttpSuccess tagged REPORT_SEND_CODE.
        Log.d("TAG",""+jbMediaData);
        post(TAG,REPORT_SEND_CODE, ApiManager.getInstance().getApiService()
                .savejbzlMobile(RequestMap.saveReportMediaDateMap(jbMediaData),
                        RequestMap.toRequestMultipartBody(jbMediaData.voide, "voides"),
                        RequestMap.toRequestMultipartBody(jbMediaData.img, "imgs")),this,false);
    }

    /**
     * 版面参数
     */
    private void saveBMDateRequest(JBBanMian jbBanMian){
        Log.d("TAG",""+jbBanMian);
        // Each banmian sends one file: LED sends its video under "voide", and every other form
        // sends its image under "img".
        String key="img";
        String value=jbBanMian.img;
        if("LED".equals(jbBanMian.mtxx)){
            key="voide";
            value=jbBanMian.voide;
        }
        ApiService apiService=ApiManager.getInstance().getApiService();
        // Tagged MEDIA_BM_SEND_CODE so onHttpSuccess can move the chain on to the next banmian.
        post(TAG, MEDIA_BM_SEND_CODE, apiService
                .savejbzlMobileBM(RequestMap.saveReportBMMap(jbBanMian),
                RequestMap.toRequestMultipartBody(value, key)),this,false);
    }

    @Override
    public <T> void onHttpSuccess( Result<T> result) {
        LogUtil.i(TAG,result.toString());
        // Only code "1" counts as success; any other code shows result.message and closes the
        // dialog, and nothing further is sent.
        if("1".equals(result.code)) {
            Message msg=Message.obtain();
            switch (result.requestCode){
                case REPORT_SEND_CODE:
                    // The media reply's content is passed on as the JBMediaValue that
                    // getMediaValue casts it to; returning here keeps the dialog open for the
                    // banmian posts.
                    msg.obj= result.content;
                    msg.what=REPORT_SEND_SUCCESS_CODE;
                    mHandler.sendMessage(msg);
                    return;
                case MEDIA_BM_SEND_CODE:
                    // Example with three banmian: successes move upBMNum from 0 to 1 and then 2,
                    // sending the next banmian each time; at 3 the media gets state "1", is saved,
                    // and the activity finishes.
                    upBMNum++;
                    if(upBMNum<bmList.size()){
                        msg.what=MEDIA_BM_SEND_CODE;
                        msg.obj=bmList.get(upBMNum);
                        mHandler.sendMessage(msg);
                        return;
                    }else {
                        CommonUtil.showToast("上传成功");
                        jbMediaData.state="1";
                        jbMediaData.save();
                        this.finish();
                    }
                    break;
            }
        }else{
            Toast.makeText(ReportDetailsActivity.this,result.message , Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }

    @Override
    public void onHttpError(int status, int requestCode, String tips) {
        // Any failure, media or banmian, ends the chain here with the tips text; upBMNum is only
        // reset when getMediaValue runs again.
        Toast.makeText(ReportDetailsActivity.this,tips , Toast.LENGTH_SHORT).show();
       dialog.dismiss();
    }

    /**
     *上传保存媒体和版面
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                /**上报的媒体参数*/
                case REPORT_SEND_CODE:
                    saveMediaDateRequest((JBMediaData)msg.obj);
                    break;
                /**媒体上报成功，关联版面*/
                case REPORT_SEND_SUCCESS_CODE:
                    getMediaValue((JBMediaValue) msg.obj);
                    break;
                /**上报的版面参数*/
                case MEDIA_BM_SEND_CODE:
                    saveBMDateRequest((JBBanMian)msg.obj);
                    break;
            }
            return false;
        }
    });

    /**
     *  赋值
     */
    private void getMediaValue(JBMediaValue jbMediaValue) {
        // Stamps every banmian with the returned jcbgId and id, saves each locally, then starts
        // the banmian posts at index 0; saveMediaDate has already required bmList to be non-empty
        // before anything was sent.
        Log.d("TAG", "   返回" + jbMediaValue.id + "   " + jbMediaValue.jcbgId);
        Log.d("TAG", "更新" + bmList.toString());
        for(JBBanMian jbban : bmList) {
            jbban.jbjcbgId = jbMediaValue.jcbgId;
            jbban.mtjbId = jbMediaValue.id;
            jbban.save();
            LogUtil.i("版面更新",jbban.toString());
        }
        upBMNum=0;
        Message msg=Message.obtain();
        msg.what=MEDIA_BM_SEND_CODE;
        msg.obj=bmList.get(upBMNum);
        mHandler.sendMessage(msg);
    }

    /**
     *自定义 CityConfig
     */

    private void showCityConfig() {
        // Preselects the current province, city and district unless a view still shows the
        // placeholder "请选择".
        CityConfig cityConfig = new CityConfig.Builder().build();
        cityConfig.setTitle("请选择行政区域");
        if(!"请选择".equals(report_new_province.getText().toString())){
            cityConfig.setDefaultProvinceName(report_new_province.getText().toString());
        }
        if(!"请选择".equals(report_new_city.getText().toString())){
            cityConfig.setDefaultCityName(report_new_city.getText().toString());
        }
        if(!"请选择".equals(report_new_district.getText().toString())){
            cityConfig.setDefaultDistrict(report_new_district.getText().toString());
        }
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // A null part of the selection leaves its view and field unchanged; changeFlag
                // then goes false so later location data can't overwrite the pick.
                if(province!=null) {
                    report_new_province.setText(province.getName());
                    jbMediaData.sheng=province.getName();
                }
                if(city!=null) {
                    report_new_city.setText(city.getName());
                    jbMediaData.shi=city.getName();
                }
                if(district!=null) {
                    report_new_district.setText(district.getName());
                    jbMediaData.qu=district.getName();
                }
                DatabaseSaveMethod.districtExistence(jbMediaData.sheng,jbMediaData.shi,jbMediaData.qu,jbMediaData);
                changeFlag=false;
            }
            @Override
            public void onCancel() {
                Toast.makeText(ReportDetailsActivity.this, "已取消", Toast.LENGTH_SHORT).show();
            }
        });
        mPicker.showCityPicker();
    }

    /**
     *返回请求码
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The three request-code branches exclude each other, but the resultCode 15 check after
        // them runs for any request code.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e(TAG,"onActivityResult");
        if(REPORT_CODE==requestCode){
                if(data!=null) {
                    switch (resultCode) {
                        case VIDEO_CODE:
                            jbMediaData.voide=data.getStringExtra("path");
                            LogUtil.i(TAG,jbMediaData.voide);
                            camera_video_img.setImageBitmap(getVideoThumbnail(jbMediaData.voide,400, 300, MediaStore.Video.Thumbnails.MINI_KIND));
                            break;
                        case 10026:
                            // A picked address fills lb, which setContentToEditOrText copies into
                            // the views and jbMediaData; changeFlag then stops
                            // setLocationBeanDetaile from overwriting it.
                            lb = (LocationBean) data.getSerializableExtra("modifyaddress");
                            LogUtil.i("返回逆地理编码：", lb.address + ","+lb.longitude
                                    + "," +lb.latitude+","+
                                    lb.province + ","
                                    + lb.city + ","
                                    + lb.district);
                            setContentToEditOrText(lb);
                            changeFlag=false;
                            break;
                    }
                }
        } else if(REQUEST_IMAGE_CAPTURE==requestCode){
            if(resultCode!=RESULT_OK){
                return;
            }
            // Crops the captured photo in place: the same imageUri is input and output, with a 4:3
            // aspect and a 300 by 300 output size, and the read and write grants plus ClipData
            // give the crop app access to it.
            intent = new Intent("com.android.camera.action.CROP");
            //不保存数据，而在intent中传递了一个Uri常量
            intent.setDataAndType(imageUri,"image/*");
            Bundle bundle=new Bundle();
            bundle.putString("android.intent.extra.TITLE","QuantumCrop");
            bundle.putInt("aspectX",4);
            bundle.putInt("aspectY",3);
            bundle.putInt("outputX",300);
            bundle.putInt("outputY",300);
            bundle.putParcelable("output",imageUri);
            bundle.putBoolean("return-data",false);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtras(bundle);
            intent.setClipData( ClipData.newRawUri( "", imageUri ) );
            startActivityForResult(intent, REQUEST_IMAGE_CROP_FROM_CAMERA);
        } else if(REQUEST_IMAGE_CROP_FROM_CAMERA==requestCode){
            if(resultCode == RESULT_CANCELED) {
                CommonUtil.showToast("取消裁剪");
                return;
            } else {
                // The preview changes to the cropped image in every case, but jbMediaData.img
                // takes the new path only when the file is non-empty and at most 10485760 bytes
                // (10 x 1024 x 1024); a 12,000,000-byte photo shows the too-large toast and keeps
                // the old path.
                String realPath = CommonUtil.getRealPathFromURI(imageUri,this);
                camera_phone_img.setImageURI(imageUri);
                try{
                    long size=Constant.getFileSize(new File(realPath));
                    LogUtil.i(TAG,"图片大小"+size);
                    if(10485760L >= size&&size!=0){
                        jbMediaData.img=realPath;
                    }else{
                        Toast.makeText(ReportDetailsActivity.this,"当前媒体图片质量大于10M，请调整照相机拍摄质量在进行采集", Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    Toast.makeText(ReportDetailsActivity.this,"图片读取失败，请重新拍摄", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Code 15 carries a banmian under "save_banmian": for UP_PAGE_CODE it replaces the item at
        // the index held in its count, for ADD_PAGE_CODE it is appended, and for other request
        // codes the list is only refreshed.
        if(15==resultCode&&data!=null) {
            LogUtil.i(TAG, "保存后返回的版面："+data.getSerializableExtra("save_banmian").toString());
            JBBanMian JBBanMian = (JBBanMian) data.getSerializableExtra("save_banmian");
           if (UP_PAGE_CODE==requestCode) {
               // count has to parse as an int within the list's range, as it does after the
               // renumbering in saveMediaDate.
               int index = Integer.parseInt(JBBanMian.count);
               bmList.set(index, JBBanMian);
            } else if(ADD_PAGE_CODE==requestCode){
               bmList.add(JBBanMian);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * @desc 给EditText赋值
     */
    private void setContentToEditOrText(LocationBean location) {
        // Each view is rewritten only when the location value differs from its current text, and
        // each rewrite is copied into jbMediaData as well.
        jbMediaData.jingDu=""+location.longitude;
        jbMediaData.weiDu=""+location.latitude;
        String text_titltStr = marquee_Text.getText().toString().trim();
          if (!location.address.equals(text_titltStr)) {
              marquee_Text.setText(location.address);
          }
        String text_new_provinceStr = report_new_province.getText().toString();
            if (!location.province.equals(text_new_provinceStr)) {
                // A province the local database doesn't know falls back to the placeholder "请选择".
                String pro_text=DatabaseSaveMethod.provinceExistence(location.province)?location.province:"请选择";
                LogUtil.i(TAG,"省"+pro_text+"  "+location.province);
                report_new_province.setText(pro_text);
                jbMediaData.sheng=pro_text;
            }
        // Read again after the province step so the city check sees the value just written.
        text_new_provinceStr = report_new_province.getText().toString();
        String text_new_cityStr=  report_new_city.getText().toString();
            if (!location.city.equals(text_new_cityStr)) {
                // Example: if the province fell back to "请选择", the city becomes "请选择" too, even
                // when the city name exists; the district follows the same rule based on the city.
                String text=("请选择".equals(text_new_provinceStr)||
                        !DatabaseSaveMethod.cityExistence(location.province,location.city))?"请选择":location.city;
                LogUtil.i(TAG,"市"+text+"  "+location.city);
                report_new_city.setText(text);
                jbMediaData.shi=text;
            }
        text_new_cityStr = report_new_city.getText().toString();
        String text_new_district = report_new_district.getText().toString();
              if (!location.district.equals(text_new_district)) {
                  String text=("请选择".equals(text_new_cityStr)||
                          !DatabaseSaveMethod.districtExistence(location.province,location.city,location.district,jbMediaData))?"请选择":location.district;
                  LogUtil.i(TAG,"区"+text+"  "+location.district);
                  report_new_district.setText(text);
                  jbMediaData.qu=text;
            }
        String address_detailStr = report_address.getText().toString();
            if (!location.address_detail.equals(address_detailStr)) {
                report_address.setText(location.address_detail);
                // Sets mtdz to the bare street address; saveMediaDate rebuilds mtdz from the
                // address and position views before anything is sent.
                jbMediaData.mtdz=location.address_detail;
            }
    }


    /**
     * @param aMapLocation :地址解析对象
     * @desc 用定位结果填充LocationBean
     */
    private void setLocationBeanDetaile(AMapLocation aMapLocation) {
        if (lb == null) {
            lb = new LocationBean();
        }
        lb.province = aMapLocation.getProvince();
        lb.city = aMapLocation.getCity();
        lb.district = aMapLocation.getDistrict();
        lb.latitude = aMapLocation.getLatitude();
        lb.longitude = aMapLocation.getLongitude();
        lb.address = aMapLocation.getAddress();
        // Example: address "ProvCityDistRoad 8" with province "Prov", city "City" and district
        // "Dist" leaves "Road 8"; replace removes every occurrence of each name, not just a
        // leading one.
        lb.address_detail = aMapLocation.getAddress().replace(aMapLocation.getProvince(), "").replace(aMapLocation.getCity(), "")
                .replace(aMapLocation.getDistrict(), "");
         LogUtil.i("地址",aMapLocation.toString());
        // Views are overwritten only while changeFlag is true, so a manual region pick or map
        // address takes precedence over later location data.
        if(changeFlag) {
            setContentToEditOrText(lb);
        }
    }
    @Override
    public void onResume()
    {
        super.onResume();
        LogUtil.i(TAG,"onResume");
    }
    @Override
    public void onPause(){
        super.onPause();
        LogUtil.i(TAG,"onPause");
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        LogUtil.i(TAG,"onDestroy");
    }

    public void takePhoto() {
        // Acts only on Android 10 (Q) and above: it creates a Downloads entry at filePath, named
        // with the current milliseconds plus .png, and starts the camera with that entry as
        // EXTRA_OUTPUT; below Q only imageName changes.
        imageName = System.currentTimeMillis() + mFileSuffix;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, filePath);
            ContentResolver contentResolver = getContentResolver();
           // 使用ContentResolver插入新的媒体文件，并获取文件的Uri
            imageUri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            LogUtil.i(TAG,"2");
            Log.d("TAG", ""+imageUri);
            try {
                if (imageUri != null) {
                    // The entry gets some initial content and IS_PENDING 0 before the camera
                    // writes into it; an IOException is only logged, and the camera still starts
                    // afterwards.
                    try (OutputStream outputStream = contentResolver.openOutputStream(imageUri)) {
                        if (outputStream != null) {
                            // 写入文件内容
                            outputStream.write("Hello World".getBytes());
                        }
                    }
                    // 更新媒体文件的状态，表示文件已准备好使用
                    values.clear();
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    contentResolver.update(imageUri, values, null, null);
                    Log.d("TAG", "文件已创建: " + imageUri.toString());
                }
            } catch (IOException e) {
                Log.e("TAG", "文件创建失败: " + e.getMessage());
            }
            intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        }

    }
/**
 * Reads only the list's size, not its elements: a size of 4 gives "1=2=3", a size of 2 gives "1",
 * and 0 or 1 gives an empty string.
 */
private  String getIdString(List idList){
      String newid="";
      for (int i=1;i<idList.size();i++){
        if(i==1){
            newid="1";
        }else{
            newid+="="+i;
        }
      }
      return  newid;
}

}
