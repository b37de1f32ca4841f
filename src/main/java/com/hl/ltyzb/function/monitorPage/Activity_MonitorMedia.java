/*
 * Shows one monitored media point: its details, its row of layout entries, and two photo slots, a
 * newspaper photo and a distant-view photo. onCreate reads the PointDate extra and sends two
 * requests; each successful response reaches onHttpSuccess, which forwards the content to mHandler
 * under the same request code. The media-details handler stores mMedia and only then requests the
 * layout list, because building that list reads mMedia's form. A photo is captured into one
 * MediaStore Uri and cropped back into the same Uri, and cameraType sends the result to path or
 * path1. The save buttons then report the photo and record its local path in the database.
 */
package com.hl.ltyzb.function.monitorPage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.LongViewPicture;
import com.hl.ltyzb.beans.LongViewPictureYj;
import com.hl.ltyzb.beans.Media;
import com.hl.ltyzb.beans.MediaJcbg;
import com.hl.ltyzb.beans.MediaJcbgBM;
import com.hl.ltyzb.beans.PointDate;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.function.my_tools.Activity_Picture;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.utiliy.CommonUtil;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;
import com.mylhyl.circledialog.CircleDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

/**
 * The int constants below are passed to post() as request codes and reused as Handler message
 * codes, so one value both routes the network response and selects the handler branch.
 */
public class Activity_MonitorMedia extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "Activity_MonitorMedia";
    private final int JCBGDATE_CODE = 11200;
    private final int JCBGBM_CODE = 11201;
    private final int JCBGBM_TOGO_CODE = 11202;
    private final int UP_JIUCUO_CODE = 11203;
    private final int UP_LISHI_CODE = 11204;
    private final int JIUCUO_UP_CODE = 11205;
    private final int DELETE_JCBG_BM = 11206;
    private final int GET_JCBG_ZL = 11207;
    private final int SAVE_JCBG_YJTP = 11028;
    private final int OFFLINE_LONGVIEW_STATE = 11029;
    private final int OFFLINE_LONGVIEW_STATE1 = 11030;
    /**
     * Marker index from the "listnumb" extra, handed back unchanged to the caller as "markerNum"
     * when the activity closes itself.
     */
    private String numStr;
    /**
     * Current address from the "Address" extra; it is only forwarded to the layout screen as
     * "nowAddress".
     */
    private String address;
    /**
     * Pattern "#.000" keeps exactly three decimals and drops leading zeros of the integer part,
     * e.g. 116.39712 formats as "116.397". It is set at the end of onCreate and only read inside
     * the layout click callback.
     */
    private DecimalFormat decimalFormat;
    private TextView title_name;
    private LinearLayout title_back;
    private ImageView title_menu_img;
    private SimpleDraweeView jc_media_img;
    private TextView jc_address;
    private TextView jc_area_city;
    private TextView jc_area_attribute;
    private TextView jc_media_classification;
    private TextView jc_media_form;
    private TextView jc_media_qysx;
    private TextView jc_media_lighting;
    private JcTopPopWindow topPopWindow;
    private RecyclerView jc_media_bm;
    private EditText jc_media_wzbz;

    private Adapter_Jc_BM mJcBMAdapter;
    /**
     * Backing list shared by reference with mJcBMAdapter. The handler clears and refills it in
     * place and then notifies the adapter, so the adapter never has to be replaced.
     */
    private List<MediaJcbgBM> mMediaJcbgBMList;
    private PointDate mPointDate;
    private SharedPreferencesHelper mSharedPreferencesHelper;
    /**
     * Null until the user picks a correction. While it is set, showOption refuses a second
     * correction, and on return from the correction screen the value "2" keeps this activity open.
     */
    private String jiucuoID = null;
    /**
     * MediaStore RELATIVE_PATH for captured photos, set in onCreate before any capture can start.
     */
    private String filePath = "";
    private String mFileSuffix = ".png";
    //上次用户照片临时文件
    private Uri imageUri;
    private Button activityMonitorMediaCertificatesUpdateBtn;
    private Button activityMonitorYjCertificatesUpdateBtn;
    private String show = null;
    private String fileTitle = "file://";

    private Media mMedia;
    private RelativeLayout activityMonitorYjCameraPhone;
    private RelativeLayout activityMonitorMediaCameraPhone;
    private Button activityMonitorMediaCameraPhoneBtn;
    private SimpleDraweeView activityMonitorMediaCameraPhoneImg;

    //拍照请求码
    private static final int REQUEST_IMAGE_CAPTURE = 101;
    //对上次拍照的照片进行裁剪的请求码
    private static final int REQUEST_IMAGE_CROP_FROM_CAMERA = 102;

    private String imageName = "";

    /**
     * "add" or "display", chosen when a layout item is opened; read again when that screen returns
     * to decide whether the item is removed.
     */
    private String dataType = "add";
    //拍照图片的链接
    private String imageUrl = "";
    /**
     * "1" means the newspaper photo is already saved. It blocks recapture and resaving, and it
     * comes either from the report fetch or from the save response.
     */
    private String yjpsState = "0";
    /**
     * Same rule as yjpsState, but for the distant-view photo.
     */
    private String yjpsState1 = "0";
    /**
     * "1" makes both photo panels visible and requires both photos to be saved before any layout
     * item can be opened.
     */
    private String yjState;
    private String imageNetUrl = "";
    private MediaJcbg mediaJcbg;


    /**
     * Local file paths of the cropped newspaper photo (path) and distant-view photo (path1). An
     * empty string means no crop has finished for that slot yet.
     */
    private String path = "";
    private String path1 = "";
    private ImageView activityMonitorMediaCertificatesYjimgFd;
    private Button activityMonitorYjCameraPhoneBtn;
    /**
     * Chooses the slot ("baozhi" or "yuanjing") that the next crop result fills; it is set just
     * before cameraPhone runs.
     */
    private String cameraType = "baozhi";
    private Intent intent = null;
    private SimpleDraweeView activityMonitorYjCameraPhoneImg;
    private ImageView activityMonitorMediaCertificatesYjimgFd1;


    /**
     * Lays the layout entries out in a horizontal row. A tap opens the entry after a permission
     * check, and a long press offers deletion for three media forms.
     */
    private void initJcbgBMDate() {
        if (mMediaJcbgBMList == null) mMediaJcbgBMList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        jc_media_bm.setLayoutManager(layoutManager);
        mJcBMAdapter = new Adapter_Jc_BM(mMediaJcbgBMList);
        jc_media_bm.setAdapter(mJcBMAdapter);

        mJcBMAdapter.setOnItemClickListener(new Adapter_Jc_BM.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view) {
                // The four permissions are checked again on every tap. The navigation below runs
                // only from onFinish, so closing or denying the request opens nothing.
                List<PermissionItem> permissionItems = new ArrayList<>();
                permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "", 0));
                permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "", 0));
                permissionItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, "", 0));
                permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "", 0));
                HiPermission.create(Activity_MonitorMedia.this)
                        .title("调用相机权限说明、存储空间/照片/设备信息权限说明")
                        .permissions(permissionItems)
                        .msg("需要相机权限才能拍照上传照片、用于在上传、下载图片和视频等场景中读取和写入相册和文件内容")
                        .animStyle(R.style.PermissionAnimModal)
                        .style(R.style.PermissionDefaultGreenStyle)
                        .checkMutiPermission(new PermissionCallback() {
                            @Override
                            public void onClose() {

                            }

                            @Override
                            public void onFinish() {
                                // With yjState "1" both photos must be saved first. The newspaper
                                // photo is checked before the distant-view one, so only the first
                                // missing one is reported.
                                if ("1".equals(yjState)) {
                                    if ("0".equals(yjpsState)) {
                                        CommonUtil.showToast("先拍摄报纸图片再拍摄版面");
                                        return;
                                    }
                                    if ("0".equals(yjpsState1)) {
                                        CommonUtil.showToast("先拍摄远景图片再拍摄版面");
                                        return;
                                    }
                                }
                                Log.d("TAG", "选择的" + view.getTag());
                                // The adapter stores each item's position as an Integer tag, and
                                // that tag indexes mMediaJcbgBMList here.
                                Log.d("TAG", "监测报告版面:" + mMediaJcbgBMList.get((Integer) view.getTag()).toString());
                                Intent intent = new Intent(Activity_MonitorMedia.this, Activity_JcBM.class);
                                intent.putExtra("MediaJcbgBM", mMediaJcbgBMList.get((Integer) view.getTag()));
                                intent.putExtra("mediaxingshi", mMedia.mtxs);
                                intent.putExtra("position", ((Integer) view.getTag()) + "");
                                intent.putExtra("adddress", mMedia.mtdz);
                                intent.putExtra("jingweidu", mMedia.jingDu + ":" + mMedia.weiDu);
                                intent.putExtra("wzbz", jc_media_wzbz.getText().toString());
                                intent.putExtra("shengId", mMedia.shengId);
                                intent.putExtra("shiId", mMedia.shiId);
                                intent.putExtra("quId", mMedia.quId);
                                // jingDu and weiDu are strings parsed to doubles and formatted
                                // with three decimals, e.g. "116.39712" becomes "经度:116.397".
                                Double jd = Double.parseDouble(mMedia.jingDu);
                                Double wd = Double.parseDouble(mMedia.weiDu);
                                intent.putExtra("jingweiString", "经度:" + decimalFormat.format(jd) + " , " + "纬度:" + decimalFormat.format(wd));
                                intent.putExtra("nowAddress", address);
                                String bm = mMediaJcbgBMList.get((int) view.getTag()).bm;
                                // An entry with an empty bm opens in add mode. The extra entry
                                // built by the handler for LED, 印刷品 and 出租车灯箱 always has an empty
                                // bm, so it always opens in add mode.
                                if ("".equals(bm)) {
                                    intent.putExtra("dataType", "add");
                                    dataType = "add";
                                } else {
                                    intent.putExtra("dataType", "display");
                                    dataType = "display";
                                }
                                LogUtil.e(TAG, mMedia.jingDu + address);
                                // The returned result is handled in onActivityResult under
                                // JCBGBM_TOGO_CODE, which reads the dataType stored just above.
                                Activity_MonitorMedia.this.startActivityForResult(intent, JCBGBM_TOGO_CODE);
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
                LogUtil.i(TAG, "长按选择的" + view.getTag());
                // Deletion is offered only for these three forms; a long press on any other form
                // does nothing.
                if ("LED".equals(mMedia.mtxs) || "印刷品".equals(mMedia.mtxs)
                        || "出租车灯箱".equals(mMedia.mtxs)
                ) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Activity_MonitorMedia.this);
                    builder.setTitle("你确定要删除选择的版面？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Deletes the entry by its own id and its report id. A successful
                            // response is forwarded as JCBGBM_CODE, so its content is treated as
                            // the new layout list.
                            post(TAG, DELETE_JCBG_BM, ApiManager.getInstance().getApiService().deleteLedTp
                                    (mMediaJcbgBMList.get((int) view.getTag()).id, mMediaJcbgBMList.get((int) view.getTag()).jcbgId), Activity_MonitorMedia.this, true);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.create().show();
                }
            }
        });
    }

    /**
     * 返回上一页
     */
    private void backJianCe() {
        // The caller receives numStr as "markerNum" under result code DELETE_JCBG_BM, whichever
        // path led here.
        Intent intent = new Intent();
        intent.putExtra("markerNum", numStr);
        setResult(DELETE_JCBG_BM, intent);
        this.finish();
    }

    /**
     * Fills the header from the fetched media. The region text joins province, city and district
     * with ">" and adds the town only when it is not null, e.g. "A>B>C" or "A>B>C>D". qysx is
     * shown in two views.
     */
    private void initViewsDate(Media mediaDate) {
        title_name.setText(mediaDate.mtbh);
        if (mediaDate.image != null) {
            jc_media_img.setImageURI(Constant.getImageUrl(mediaDate.image));
        }
        jc_address.setText(mediaDate.mtdz);
        String cityLabel;
        if (mediaDate.town == null) {
            cityLabel = mediaDate.sheng + ">" + mediaDate.shi + ">" + mediaDate.qu;
        } else {
            cityLabel = mediaDate.sheng + ">" + mediaDate.shi + ">" + mediaDate.qu + ">" + mediaDate.town;
        }
        jc_area_city.setText(cityLabel);
        jc_area_attribute.setText(mediaDate.qysx);
        jc_media_classification.setText(mediaDate.mtfl);
        jc_media_form.setText(mediaDate.mtxs);
        jc_media_qysx.setText(mediaDate.qysx);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without a data Intent is dropped here, except the camera's and the crop's,
        // which write into imageUri and may return none.
        if (data == null && requestCode != REQUEST_IMAGE_CAPTURE && requestCode != REQUEST_IMAGE_CROP_FROM_CAMERA) {
            return;
        }
        switch (requestCode) {
            case REQUEST_IMAGE_CAPTURE:
                if (resultCode != RESULT_OK) {
                    break;
                }
                // Starts the system crop action on the captured image. Input and output are the
                // same imageUri, so the cropped picture overwrites the captured one.
                intent = new Intent("com.android.camera.action.CROP");
                //设置数据地址
                intent.setDataAndType(imageUri, "image/*");
                Bundle bundle = new Bundle();
                bundle.putString("android.intent.extra.TITLE", "QuantumCrop");
                //设置裁剪框宽高比例
                bundle.putInt("aspectX", 4);
                bundle.putInt("aspectY", 3);
                //设置输出图片的分辨率
                bundle.putInt("outputX", 300);
                bundle.putInt("outputY", 300);
                //设置输出路径
                bundle.putParcelable(MediaStore.EXTRA_OUTPUT, imageUri);
                bundle.putBoolean("return-data", false);
                // The grant flags plus the ClipData below let the crop app both read and write the
                // content Uri, which it needs because it writes its output back into it.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //添加意图额外参数
                intent.putExtras(bundle);
                // 获取要剪切图像的uri，并将权限授予裁剪应用程序
                intent.setClipData(ClipData.newRawUri("", imageUri));
                startActivityForResult(intent, REQUEST_IMAGE_CROP_FROM_CAMERA);
                break;
            // Any result other than RESULT_CANCELED counts as success. The Uri is resolved to a
            // file path and stored in the slot picked by cameraType.
            case REQUEST_IMAGE_CROP_FROM_CAMERA:
                if (resultCode == RESULT_CANCELED) {
                    CommonUtil.showToast("取消裁剪");
                } else {
                    if ("baozhi".equals(cameraType)) {
                        path = (CommonUtil.getRealPathFromURI(imageUri, this));
                        imageUrl = path;
                        activityMonitorMediaCameraPhoneImg.setImageURI(imageUrl);
                    } else {
                        path1 = (CommonUtil.getRealPathFromURI(imageUri, this));
                        imageUrl = path1;
                        activityMonitorYjCameraPhoneImg.setImageURI(imageUrl);
                    }
                    // Both zoom icons are shown whichever slot was filled; both open imageUrl, the
                    // latest crop.
                    activityMonitorMediaCertificatesYjimgFd.setVisibility(View.VISIBLE);
                    activityMonitorMediaCertificatesYjimgFd1.setVisibility(View.VISIBLE);
                }
                break;
            case JCBGBM_TOGO_CODE:
                LogUtil.i(TAG, "请求 requestCode :" + requestCode + "resultCode:" + resultCode);
                // Returns the edited item's index as a string. In display mode that item is
                // removed; in add mode the list is left as it is.
                String listnumb = data.getStringExtra("jcbmlistnum");
                if (!"add".equals(dataType)) {
                    mMediaJcbgBMList.remove(Integer.parseInt(listnumb));
                    mJcBMAdapter.notifyDataSetChanged();
                }
                // Once no entries remain, the activity hands back to its caller through
                // backJianCe.
                if (mMediaJcbgBMList.size() == 0) {
                    backJianCe();
                }
                break;
            case JIUCUO_UP_CODE:
                // After the correction screen returns, the activity closes unless the chosen
                // correction id was "2".
                if (!("2").equals(jiucuoID)) {
                    backJianCe();
                }
                break;
        }
    }

    private void updateBM() {
        mJcBMAdapter.notifyDataSetChanged();

    }

    /**
     * Binds the views. The photo, zoom and save controls all use this activity's onClick, and the
     * menu icon is made visible here because the popup depends on it.
     */
    private void initViews() {
        title_back = findViewById(R.id.title_back);
        jc_media_img = findViewById(R.id.jc_media_img);
        title_menu_img = findViewById(R.id.title_menu_img);
        title_name = findViewById(R.id.title_name);
        jc_address = findViewById(R.id.jc_address);
        jc_area_city = findViewById(R.id.jc_area_city);
        jc_area_attribute = findViewById(R.id.jc_area_attribute);
        jc_media_classification = findViewById(R.id.jc_media_classification);
        jc_media_form = findViewById(R.id.jc_media_form);
        jc_media_qysx = findViewById(R.id.jc_media_qysx);
        jc_media_bm = findViewById(R.id.jc_media_bm);
        title_menu_img.setVisibility(View.VISIBLE);

        activityMonitorMediaCameraPhoneBtn = findViewById(R.id.activity_monitor_media_camera_phone_btn);
        activityMonitorMediaCameraPhoneBtn.setOnClickListener(this);
        activityMonitorMediaCameraPhoneImg = findViewById(R.id.activity_monitor_media_camera_phone_picture);
        activityMonitorMediaCertificatesYjimgFd = findViewById(R.id.activity_monitor_media_certificates_img_fd);
        activityMonitorMediaCertificatesYjimgFd.setOnClickListener(this);
        activityMonitorMediaCertificatesUpdateBtn = findViewById(R.id.activity_monitor_media_certificates_update_btn);
        activityMonitorMediaCertificatesUpdateBtn.setOnClickListener(this);
        activityMonitorYjCameraPhoneBtn = findViewById(R.id.activity_monitor_yj_camera_phone_btn);
        activityMonitorYjCameraPhoneBtn.setOnClickListener(this);
        activityMonitorYjCameraPhoneImg = findViewById(R.id.activity_monitor_yj_camera_phone_picture);
        activityMonitorMediaCertificatesYjimgFd1 = findViewById(R.id.activity_monitor_yj_certificates_yjimg_fd);
        activityMonitorMediaCertificatesYjimgFd1.setOnClickListener(this);
        activityMonitorYjCertificatesUpdateBtn = findViewById(R.id.activity_monitor_yj_certificates_update_btn);
        activityMonitorYjCertificatesUpdateBtn.setOnClickListener(this);
        activityMonitorYjCameraPhone = findViewById(R.id.activity_monitor_yj_camera_phone);
        activityMonitorMediaCameraPhone = findViewById(R.id.activity_monitor_media_camera_phone);
        jc_media_wzbz = findViewById(R.id.jc_media_wzbz);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_media);
        mSharedPreferencesHelper = new SharedPreferencesHelper(Activity_MonitorMedia.this, "userDateSet");
        mPointDate = (PointDate) getIntent().getSerializableExtra("pointdate");
        numStr = getIntent().getStringExtra("listnumb");
        address = getIntent().getStringExtra("Address");
        LogUtil.i(TAG, mPointDate.toString() + "  ,   " + numStr);
        initViews();
        initListenter();
        initJcbgDate();
        initJcbgBMDate();
        decimalFormat = new DecimalFormat("#.000");
        // Captured images go under this relative path inside the public Downloads collection; see
        // cameraPhone.
        filePath = "Download/LTY_ZB/jiance/yuanjing/";
    }

    @SuppressLint("CheckResult")
    private void initJcbgDate() {
        post(TAG, JCBGDATE_CODE, ApiManager.getInstance().getApiService().getMediaDate(mPointDate.mtzlId), this, true);

        post(TAG, GET_JCBG_ZL, ApiManager.getInstance().getApiService().getMediaJcbg(mPointDate.id), this, true);


    }

    @SuppressLint("CheckResult")
    private void getJcbgBM() {
        post(TAG, JCBGBM_CODE, ApiManager.getInstance().getApiService().getMediaJcbgBM(mPointDate.id), this, true);
    }


    @SuppressLint("CheckResult")
    private void setJiuCuo(String jiucuoID) {
        LogUtil.i("纠错反馈", jiucuoID);
        this.jiucuoID = jiucuoID;
        post(TAG, UP_JIUCUO_CODE, ApiManager.getInstance().getApiService().setJiuCuo(mPointDate.id, jiucuoID), this, true);
    }

    /**
     * Built with a callback and no explicit Looper, so it uses the looper of the thread that
     * creates the activity. All UI updates from responses run here, and returning false leaves the
     * message unconsumed.
     */
    private Handler mHandler = new Handler(msg -> {
        switch (msg.what) {
            case JCBGDATE_CODE:
                mMedia = (Media) msg.obj;
                initViewsDate(mMedia);
                getJcbgBM();
                LogUtil.i(TAG, mMedia.toString());
                break;
            case JCBGBM_CODE:
                // Rebuilds the list in place. For the three deletable forms, an extra blank entry
                // carrying the first server entry's jcbgId goes first. Example: an LED form with
                // two server entries gives three items, and with no server entries the extra
                // item's jcbgId is "".
                List<MediaJcbgBM> msgList = (List<MediaJcbgBM>) msg.obj;
                String mediaJcbgID = "";
                mMediaJcbgBMList.clear();
                if (msgList.size() > 0) {
                    mediaJcbgID = msgList.get(0).jcbgId;
                }
                if ("LED".equals(mMedia.mtxs) || "印刷品".equals(mMedia.mtxs) || "出租车灯箱".equals(mMedia.mtxs)) {
                    mMediaJcbgBMList.add(new MediaJcbgBM("", "", mediaJcbgID));
                }
                mMediaJcbgBMList.addAll(msgList);
                updateBM();
                break;
            case OFFLINE_LONGVIEW_STATE:
                // The response content becomes the new state, and the local photo path is stored
                // under the point id so that a later visit can show it while the server has no
                // URL.
                yjpsState = (String) msg.obj;
                LongViewPicture longViewPicture = new LongViewPicture();
                longViewPicture.jcbgId = mPointDate.id;
                longViewPicture.longPicture = path;
                longViewPicture.save();
                break;
            case OFFLINE_LONGVIEW_STATE1:
                // Same as the branch above, for the distant-view photo and its own table.
                yjpsState1 = (String) msg.obj;
                LongViewPictureYj longViewPictureYj = new LongViewPictureYj();
                longViewPictureYj.jcbgId = mPointDate.id;
                longViewPictureYj.longPictureYj = path1;
                longViewPictureYj.save();
                break;
            case GET_JCBG_ZL:
                mediaJcbg = (MediaJcbg) msg.obj;
                // Copies the three states from the report before anything reads them, so the save
                // and camera guards reflect the server's view.
                yjState = mediaJcbg.yjState;
                yjpsState = mediaJcbg.yjPsState;
                yjpsState1 = mediaJcbg.yjPsState1;
                if ("1".equals(yjpsState) && (mediaJcbg.url == null || mediaJcbg.url.equals(""))) {
                    LongViewPicture longView = DatabaseSaveMethod.getLongViewPictureByJCBGID(mPointDate.id);
                    if (longView != null) {
                        activityMonitorMediaCameraPhoneImg.setImageURI(fileTitle + longView.longPicture);
                    }
                }
                // A server URL is applied after the local fallback, so when both exist the server
                // image is the one shown.
                if (mediaJcbg.url != null && !mediaJcbg.url.equals("")) {
                    imageNetUrl = mediaJcbg.url;
                    activityMonitorMediaCameraPhoneImg.setImageURI(Constant.getImageUrl(mediaJcbg.url));
                }else{
                    imageNetUrl = "";
                }
                if (mediaJcbg.url1 != null && !mediaJcbg.url1.equals("")) {
                    imageNetUrl = mediaJcbg.url1;
                    activityMonitorYjCameraPhoneImg.setImageURI(Constant.getImageUrl(mediaJcbg.url1));
                }else{
                    imageNetUrl = "";
                }
                // Local fallback for the distant-view photo, with the same rule as the newspaper
                // photo above.
                if ("1".equals(yjpsState1) && (mediaJcbg.url1 == null || mediaJcbg.url1.equals(""))) {
                    LongViewPictureYj longViewYj = DatabaseSaveMethod.getLongViewPictureYjByJCBGID(mPointDate.id);
                    if (longViewYj != null) {
                        activityMonitorYjCameraPhoneImg.setImageURI(fileTitle + longViewYj.longPictureYj);
                    }
                }
                if (mediaJcbg.url1 != null && !mediaJcbg.url1.equals("")) {
                    imageNetUrl = mediaJcbg.url1;
                    activityMonitorYjCameraPhoneImg.setImageURI(Constant.getImageUrl(mediaJcbg.url1));
                }else{
                    imageNetUrl = "";
                }
                // The panels appear only when yjState is "1"; any other value, null included,
                // hides both.
                if ("1".equals(yjState)) {
                    activityMonitorMediaCameraPhone.setVisibility(View.VISIBLE);
                    activityMonitorYjCameraPhone.setVisibility(View.VISIBLE);
                } else {
                    activityMonitorMediaCameraPhone.setVisibility(View.GONE);
                    activityMonitorYjCameraPhone.setVisibility(View.GONE);
                }
                break;
        }
        return false;
    });

    @Override
    public <T> void onHttpSuccess(Result<T> response) {
        LogUtil.i(TAG, "结果" + response.toString());
        if ("1".equals(response.code) || "success".equals(response.code)) {
            Message msg = Message.obtain();
            switch (response.requestCode) {
                case GET_JCBG_ZL:
                    msg.what = GET_JCBG_ZL;
                    msg.obj = response.content;
                    mHandler.sendMessage(msg);
                    break;
                case JCBGDATE_CODE:
                    msg.what = JCBGDATE_CODE;
                    msg.obj = response.content;
                    mHandler.sendMessage(msg);
                    LogUtil.i(TAG, "媒体详情" + response.content.toString());
                    break;
                case JCBGBM_CODE:
                    msg.what = JCBGBM_CODE;
                    msg.obj = response.content;
                    mHandler.sendMessage(msg);
                    LogUtil.i(TAG, "版面" + response.content.toString());
                    break;
                case SAVE_JCBG_YJTP:
                    // Shows the server message, stores the returned URL and relabels the newspaper
                    // save button.
                    CommonUtil.showToast(response.message);
                    imageNetUrl = (String) response.content;
                    activityMonitorMediaCertificatesUpdateBtn.setText("修改");
                    break;
                case OFFLINE_LONGVIEW_STATE:
                    CommonUtil.showToast(response.message);
                    msg.what = OFFLINE_LONGVIEW_STATE;
                    msg.obj = response.content;
                    mHandler.sendMessage(msg);
                    break;
                case OFFLINE_LONGVIEW_STATE1:
                    CommonUtil.showToast(response.message);
                    msg.what = OFFLINE_LONGVIEW_STATE1;
                    msg.obj = response.content;
                    mHandler.sendMessage(msg);
                    break;
                case UP_JIUCUO_CODE:
                    // Opens the correction screen with the media id and the server-assigned
                    // correction id taken from the response message; its result arrives as
                    // JIUCUO_UP_CODE.
                    Intent intent = new Intent(this, Activity_JiuCuo.class);
                    intent.putExtra("mtzlId", mPointDate.mtzlId);
                    intent.putExtra("jiucuoid", response.message);
                    startActivityForResult(intent, JIUCUO_UP_CODE);
                    break;
                case UP_LISHI_CODE:
                    // After the media is marked as historical, the message is shown and the
                    // activity returns to its caller.
                    Show(response.message);
                    backJianCe();
                    break;
                case DELETE_JCBG_BM:
                    // A successful delete reuses the JCBGBM_CODE branch, so the list is rebuilt
                    // from this response.
                    Log.d("TAG", "" + response);
                    msg.what = JCBGBM_CODE;
                    msg.obj = response.content;
                    mHandler.sendMessage(msg);
                    break;
            }
        } else {
            Show(response.message);
        }
    }

    @Override
    public void onHttpError(int requestCode, int errorCode, String message) {
        // Errors only show the message; no state is changed and nothing is retried.
        Show(message);
    }

    private void initListenter() {
        title_back.setOnClickListener(this);
        title_menu_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Besides this screen's buttons, the popup's item ids (media correction and historical
        // media) also arrive here.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_menu_img:
                showTopRightPopMenu(title_menu_img);
                break;
            case R.id.jc_popmenu_media_error:
                // The correction options come from the local database, and the popup is dismissed
                // once the dialog is requested.
                List<String> mediaJiuCuos = DatabaseSaveMethod.getMediaJiuCuo();
                showOption(mediaJiuCuos, "媒体纠错");
                topPopWindow.dismiss();
                break;
            case R.id.jc_popmenu_media_lishi:
                topPopWindow.dismiss();
                // Setting a media as historical is allowed only when the stored "show" flag is
                // "1"; otherwise the user is sent to the correction function.
                if ("1".equals(getShow())) {
                    new CircleDialog.Builder()
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .configDialog(params -> {
                                params.backgroundColor = Color.WHITE;
                                params.backgroundColorPress = Color.BLUE;
                            })
                            .setTitle("设置历史媒体")
                            .setText("是否确认修改为历史媒体?")
                            .configText(params -> {
                                params.gravity = Gravity.LEFT | Gravity.TOP;
                                params.padding = new int[]{100, 0, 100, 50};
                            })
                            //设置正负按钮，设置背景色选择器
                            .setNegative("取消", null)
                            .setPositive("确定",
                                    v1 -> post(TAG, UP_LISHI_CODE, ApiManager.getInstance().getApiService().putLiShiMeiTi(mPointDate.mtzlId, mPointDate.id), this, true))
                            .configPositive(params -> params.backgroundColorPress = Color.RED)
                            .show(getSupportFragmentManager());
                } else {
                    Show("请使用媒体纠错功能,该功能仅限内部人员使用");
                }
                break;
            case R.id.activity_monitor_media_camera_phone_btn:
                // A saved photo cannot be retaken, and cameraType is set before capture so the
                // crop result lands in this slot.
                if ("1".equals(yjpsState)) {
                    CommonUtil.showToast("不能重复拍摄报纸照片");
                    return;
                }
                cameraType = "baozhi";
                cameraPhone();
                break;
            case R.id.activity_monitor_media_certificates_img_fd:
                if (imageUrl != null) {
                    // Opens imageUrl, which holds the most recent crop from either slot, not
                    // necessarily this slot's photo.
                    Activity_Picture.startPicture(this, imageUrl, null);
                }
                break;
            case R.id.activity_monitor_media_certificates_update_btn:
                if ("1".equals(yjpsState)) {
                    CommonUtil.showToast("不能重复保存报纸照片");
                    return;
                }
                // Saving requires a finished crop for this slot, since path stays empty until
                // then.
                if (path.length() == 0) {
                    CommonUtil.showToast("报纸图片不能为空");
                    return;
                }
                // The request sends only the point id. The local path is recorded by the
                // OFFLINE_LONGVIEW_STATE branch once the server responds.
                post(TAG, OFFLINE_LONGVIEW_STATE, ApiManager.getInstance().getApiService().offLineJcbgYjtp(mPointDate.id), this, true);
                break;
            case R.id.activity_monitor_yj_camera_phone_btn:
                if ("1".equals(yjpsState1)) {
                    CommonUtil.showToast("不能重复拍摄远景照片");
                    return;
                }
                cameraType = "yuanjing";
                cameraPhone();
                break;
            case R.id.activity_monitor_yj_certificates_update_btn:
                if ("1".equals(yjpsState1)) {
                    CommonUtil.showToast("不能重复保存远景照片");
                    return;
                }
                if (path1.length() == 0) {
                    CommonUtil.showToast("远景图片不能为空");
                    return;
                }
                // Distant-view counterpart of the newspaper save: it needs a finished crop in
                // path1 and records it on success.
                post(TAG, OFFLINE_LONGVIEW_STATE1, ApiManager.getInstance().getApiService().offLineJcbgYjtp1(mPointDate.id), this, true);
                break;
        }
    }


    private String getShow() {
        // Reads the stored "show" flag and returns "0" when it is absent.
        return mSharedPreferencesHelper.getSharedPreference("show", "0").toString();
    }

    //展示选项分类的popmenu
    private void showOption(List<String> mediaJiuCuos, String tiltle) {
        // The dialog appears only while no correction has been chosen. The selected label is
        // mapped back to its id by sqlitJiuCuoID before setJiuCuo posts it.
        if (jiucuoID == null) {
            new CircleDialog.Builder()
                    .configDialog(params -> {
                        params.backgroundColorPress = Color.CYAN;
                        params.animStyle = R.style.dialogWindowAnim;
                    })
                    .setMaxHeight(0.6f)
                    .setTitle(tiltle)
                    .setItems(mediaJiuCuos, (parent, view, position, id) -> setJiuCuo(DatabaseSaveMethod.sqlitJiuCuoID(mediaJiuCuos.get(position))))
                    .setNegative("取消", null)
                    .show(Objects.requireNonNull(this).getSupportFragmentManager());
        } else {
            Show("请勿重复纠错！");
        }
    }

    //展示右上角弹出菜单
    private void showTopRightPopMenu(View view) {
        // The popup is created once and reused on later taps. Losing focus dismisses it, and it is
        // shown 10 pixels higher than a plain drop-down.
        if (topPopWindow == null) {
            topPopWindow = new JcTopPopWindow(this, this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
            topPopWindow.getContentView().setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    //隐藏
                    topPopWindow.dismiss();
                }
            });
        }
        topPopWindow.setFocusable(true);
        topPopWindow.showAsDropDown(view, 0, -10);
        topPopWindow.update();
    }

    /**
     * 请求权限回调
     *
     * @param requestCode  请求码
     * @param permissions  请求的权限
     * @param grantResults 请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only delegates to the superclass; permission results for the camera flow are handled
        // through HiPermission's callback.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void cameraPhone() {

        // The file name is the current time in milliseconds plus ".png", e.g. "<millis>.png", so
        // each capture gets a new entry.
        imageName = System.currentTimeMillis() + mFileSuffix;

        // Only on Android Q and later is an entry created and the camera started; on earlier
        // versions this method returns without doing anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues imageValue = new ContentValues();
            imageValue.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
            imageValue.put(MediaStore.Images.Media.RELATIVE_PATH, filePath);

            ContentResolver resolver = this.getContentResolver();
            // Inserts a new row into the Downloads collection under filePath; the returned Uri
            // becomes the camera's output target.
            imageUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, imageValue);
            LogUtil.i(TAG, "2");

            Log.d("TAG", "" + imageUri);

            try {
                if (imageUri != null) {
                    // Writes bytes into the entry and then sets IS_PENDING to 0 so the file
                    // becomes visible. An IOException here is only logged, and the capture is
                    // still launched.
                    try (OutputStream os = resolver.openOutputStream(imageUri)) {
                        if (os != null) {
                            os.write("Hello World".getBytes()); // 写入内容
                        }
                    }
                    // 更新文件状态为可见
                    imageValue.clear();
                    imageValue.put(MediaStore.Images.Media.IS_PENDING, 0);
                    resolver.update(imageUri, imageValue, null, null);
                    Log.d("TAG", "文件已创建: " + imageUri.toString());
                }
            } catch (IOException e) {
                Log.e("TAG", "文件创建失败: " + e.getMessage());
            }
            // The camera writes the full image into imageUri. Its result is handled under
            // REQUEST_IMAGE_CAPTURE, which then starts the crop.
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        }
    }

}
