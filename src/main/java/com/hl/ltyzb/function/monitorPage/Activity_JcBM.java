/*
 * Collects one monitored advertising board for an inspection report: it shows the board passed in
 * the intent, lets the user shoot a board photo or video and two licence photos, and sends the
 * record to the server. A photo goes from the camera to a crop screen and then to
 * onActivityResult. There the board photo is scaled, watermarked, written back over the same file
 * and hashed into an Evidence. saveBanMian checks the media and fills the shared jcBanMian from
 * the form, then posts a request. onHttpSuccess hands each success to the handler, which saves
 * locally or moves on, returns the list position to the caller and finishes. For boards opened
 * with dataType "add", a binding id is fetched first and the chosen save path then runs again from
 * the handler.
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
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import calculatesha_File.calculatesha_File_2;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.ManyApplication;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.AdCategory;
import com.hl.ltyzb.beans.AdCategory_Table;
import com.hl.ltyzb.beans.EvdenceContent;
import com.hl.ltyzb.beans.Evidence;
import com.hl.ltyzb.beans.HuaMianFenLei;
import com.hl.ltyzb.beans.HuaMianFenLei_Table;
import com.hl.ltyzb.beans.JCBanMian;
import com.hl.ltyzb.beans.MediaJcbgBM;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.function.camera_video.TakeVideoActivity;
import com.hl.ltyzb.function.camera_video.Utils;
import com.hl.ltyzb.function.camera_video.VideoActivity;
import com.hl.ltyzb.function.my_tools.Activity_Picture;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.network.ApiService;
import com.hl.ltyzb.request_parameters.RequestMap;
import com.hl.ltyzb.utiliy.CommonUtil;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;
import com.hss01248.dialog.StyledDialog;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.RequestBody;

import wseemann.media.FFmpegMediaMetadataRetriever;

/**
 * 监测版面
 */
public class Activity_JcBM extends BaseActivity implements View.OnClickListener {

    /**
     * Also passed as the request tag in every post call.
     */
    private static final String TAG = "Activity_JcBM";

    private Button camera_phone_btn;//拍照按钮
    private RelativeLayout camera_phone;//拍照布局
    private RelativeLayout camera_video;//摄像布局
    private Button camera_video_btn;//摄像按钮
    private ImageView camera_phone_img1;//拍照图片
    private Button save_JcBm_btn;//保存按钮   这个是离线保存
    private ImageView camera_video_img;//摄像图片
    private Button upload_JcBm_btn;//上传按钮
    private SimpleDraweeView camera_phone_img;
    private SimpleDraweeView camera_phone_picture;


    private EditText bm_caigou_name;//用户名称
    private EditText bm_jigou_phone;//办公电话
    private EditText bm_guanggao_centent;
    private TextView bm_guang_style;
    private TextView bm_huamian_type;
    private TextView bm_weifa_type;
    private TextView bm_weifa_numb;
    private LinearLayout title_back;
    private TextView title_name;

    /**
     * Says which slot the next cropped photo fills: "licence1", "licence2" or "banmian". It is
     * read only when the crop result arrives.
     */
    private String imageType;

    private SimpleDraweeView cameraPictureLicence1;
    private SimpleDraweeView cameraPictureLicence2;
    private String licence1Url;
    private String licence2Url;

    private ImageView cameraPictureLicence1Show;
    private ImageView cameraPictureLicence2Show;

    private ImageView cameraPictureLicence1Del;
    private ImageView cameraPictureLicence2Del;

    private ImageView certificates_yjimg_fd;//查看图片
    private ImageView certificates_yjimg_dele;//删除图片
    private ImageView certificates_yjvd_dele;//删除视频
    private ImageView certificates_yjvd_fd;//查看视频

    private SharedPreferencesHelper mSharedPreferencesHelper;
    private String device;

    /**
     * Request codes for post(). onHttpSuccess reuses them as Message.what values, so the handler
     * can tell which call finished.
     */
    public static final int OFFLINEBM_CODE = 11203;
    public static final int SAVE_OFFLINEBM_CODE = 11204;
    /**
     * Result code sent back to the caller together with the "jcbmlistnum" extra after a save or
     * upload succeeds.
     */
    public final int SAVE_EVIDENCE_CODE = 11205;
    /**
     * Result code that both video activities must return, with a "path" extra, for a video to be
     * accepted.
     */
    private final int VIDEO_CODE = 10101;
    private final int JCBM_CODE = 11206;
    private final int GET_JCBG_TPID = 11208; //获得绑定版面图片表id
    private Intent intent1;//视频页面跳转Intent
    private Intent intent;

    /**
     * Shared by the capture request, the crop request and the crop result. Each cameraPhone call
     * replaces it, so only the latest shot is processed.
     */
    private Uri imageUri;//拍照的uri
    // 请求识别码
    private static final int REQUEST_IMAGE_CAPTURE = 101;
    private static final int REQUEST_IMAGE_CROP_FROM_CAMERA = 102;


    //保存路径
    private String filePath = "";

    /**
     * Board passed in by the caller. onCreate dereferences it for filePath, so the intent must
     * carry it.
     */
    private MediaJcbgBM mMediaJcbgBM = null;
    private String positions;
    /**
     * Record that is built and saved. initJCBM creates it lazily and every media result and save
     * writes into this one instance.
     */
    JCBanMian jcBanMian = null;
    private String nowAddress = "";
    private String imageName = "";

    private String fileTitle = "file://";
    private String mFileSuffix = ".png";

    private String address = null;
    private String jingweidu = "";
    private String mediaxingshi = "";

    private Evidence evidence = null;
    private String dataType = null;
    private EvdenceContent evdenceContent = null;
    private String shengId;
    private String shiId;
    private String quId;
    /**
     * Read by the handler after the binding id comes back, to pick offline save or upload. It is
     * set after saveBanMian starts the request, which is still in time because the reply is
     * asynchronous.
     */
    private String dataStauts = "offline"; //提交方式
    /**
     * Dialog choices for video: index 0 opens VideoActivity and index 1 opens TakeVideoActivity
     * with signStatus.
     */
    private String[] arrayPhotos = {"不带水印拍摄", "带水印拍摄"};
    private String wzbz;
    /**
     * Recomputed from the area ids on every click. "0" selects the logo watermark icon and "1"
     * also switches companyName.
     */
    private String signStatus = "0";
    private String companyName = "青石科技";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jc_bm);
        mSharedPreferencesHelper = new SharedPreferencesHelper(this, "userDateSet");
        mMediaJcbgBM = (MediaJcbgBM) getIntent().getSerializableExtra("MediaJcbgBM");
        positions = getIntent().getStringExtra("position");
        address = getIntent().getStringExtra("adddress");
        jingweidu = getIntent().getStringExtra("jingweidu");
        mediaxingshi = getIntent().getStringExtra("mediaxingshi");
        nowAddress = getIntent().getStringExtra("nowAddress");
        dataType = getIntent().getStringExtra("dataType");
        wzbz = getIntent().getStringExtra("wzbz");
        // An absent extra becomes "", so the watermark text never gets the word "null" appended.
        if (getIntent().getStringExtra("jingweiString") == null) {
            jingweiString = "";
        } else {
            jingweiString = getIntent().getStringExtra("jingweiString");
        }

        LogUtil.i("Activity_JcBM", jingweidu);

        // Relative path under the shared Download folder, one folder per report. It serves as the
        // MediaStore RELATIVE_PATH and as the video path extra; for example, jcbgId 57 gives
        // "Download/LTY_ZB/jiance/57/".
        filePath = "Download/LTY_ZB/jiance/" + mMediaJcbgBM.jcbgId + "/";
        initViews();
        // Without READ_PHONE_STATE the views are found but get no listeners and no data, and the
        // area ids stay null.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        initListener();
        initDates();
        //版面的区域
        shengId = getIntent().getStringExtra("shengId");
        shiId = getIntent().getStringExtra("shiId");
        quId = getIntent().getStringExtra("quId");
        Log.d("TAG", jingweidu + "");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate and again after each return from another screen. The null
        // check in initJCBM keeps the record that is already being filled.
        initJCBM();
    }

    private void initJCBM() {
        if (jcBanMian == null) {
            jcBanMian = new JCBanMian();
            jcBanMian.mtxx = mediaxingshi;
        }
    }

    private void initDates() {
        if (mMediaJcbgBM == null) {
            return;
        }
        // The formatted title is replaced by a fixed text when the board is being added.
        title_name.setText(String.format(getString(R.string.bmTitle), mMediaJcbgBM.bm));
        if ("add".equals(dataType)) {
            title_name.setText("增加版面");
        }
        bm_caigou_name.setText(mMediaJcbgBM.kehuName);
        bm_jigou_phone.setText(mMediaJcbgBM.kehuTel);
        bm_guanggao_centent.setText(mMediaJcbgBM.ggnr);
        // A null or empty category shows "请选择", which saveBanMian later reads as "nothing chosen";
        // the picture class falls back only when null.
        bm_guang_style.setText((mMediaJcbgBM.gglb == null || mMediaJcbgBM.gglb.equals("")) ? "请选择" : mMediaJcbgBM.gglb);
        bm_huamian_type.setText((mMediaJcbgBM.hmfl == null) ? "请选择" : mMediaJcbgBM.hmfl);
        // The previous media is previewed only when lastSrc has visible characters; otherwise both
        // previews show placeholder drawables.
        if (!StringUtils.isEmpty(mMediaJcbgBM.lastSrc) && !StringUtils.isTrimEmpty(mMediaJcbgBM.lastSrc) && !StringUtils.isSpace(mMediaJcbgBM.lastSrc)) {
            // "/error/500" marks a previous media source that cannot be shown. Only the evidence
            // content is prepared, and the preview is left empty; other boards get theirs at the
            // end of this method.
            if ("/error/500".equals(mMediaJcbgBM.lastSrc)) {
                if (evdenceContent == null) {
                    evdenceContent = new EvdenceContent(mMediaJcbgBM.id, mSharedPreferencesHelper.getSharedPreference("name", "").toString(), device, address, jingweidu);
                }
                return;
            }
            // This local shadows the field; it holds the extension taken from lastSrc, such as
            // ".mp4", and leaves the intent's media form unchanged. A lastSrc with no dot gives "".
            int dot = mMediaJcbgBM.lastSrc.lastIndexOf(".");
            String mediaxingshi = dot >= 0 ? mMediaJcbgBM.lastSrc.substring(dot) : "";
            if (".mp4".equals(mediaxingshi)) {
                FFmpegMediaMetadataRetriever mmr = new FFmpegMediaMetadataRetriever();
                // The stored path is relative, so Constant.LUJING is joined in front of it to form
                // the source address.
                mmr.setDataSource(Constant.LUJING + mMediaJcbgBM.lastSrc);
                String album = mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ALBUM);
                String artist = mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ARTIST);
                // Frame time is in microseconds, so 2000000 is the frame at 2 seconds.
                // OPTION_CLOSEST takes the nearest frame, not the nearest key frame.
                Bitmap bitmap = mmr.getFrameAtTime(2000000, FFmpegMediaMetadataRetriever.OPTION_CLOSEST);
                camera_video_img.setImageBitmap(bitmap);
                mmr.release();
            } else {
                camera_phone_picture.setImageURI(Constant.getImageUrl(mMediaJcbgBM.lastSrc));
            }
        } else {
            camera_video_img.setImageResource(R.drawable.caiji_wushipin);
            camera_phone_img.setImageResource(R.drawable.caiji_wutupian);
        }
        // Same permission gate as onCreate. Without it evdenceContent stays null, and the crop
        // result needs it to set picTime.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        evdenceContent = new EvdenceContent(mMediaJcbgBM.id, mSharedPreferencesHelper.getSharedPreference("name", "").toString(), device, address, jingweidu);
    }

    private void initListener() {
        camera_phone_btn.setOnClickListener(this);
        camera_video_btn.setOnClickListener(this);
        save_JcBm_btn.setOnClickListener(this);
        upload_JcBm_btn.setOnClickListener(this);
        camera_phone_img.setOnClickListener(this);
        bm_guang_style.setOnClickListener(this);
        bm_huamian_type.setOnClickListener(this);
        bm_weifa_type.setOnClickListener(this);
        bm_weifa_numb.setOnClickListener(this);
        title_back.setOnClickListener(this);
        certificates_yjimg_fd.setOnClickListener(this);
        certificates_yjimg_dele.setOnClickListener(this);

        certificates_yjvd_dele.setOnClickListener(this);
        certificates_yjvd_fd.setOnClickListener(this);
    }

    private void initViews() {
        camera_phone_btn = findViewById(R.id.camera_phone_btn);
        camera_phone = findViewById(R.id.camera_phone);
        camera_video = findViewById(R.id.camera_video);
        camera_video_btn = findViewById(R.id.camera_video_btn);
        camera_phone_img1 = findViewById(R.id.camera_phone_img1);
        save_JcBm_btn = findViewById(R.id.save_JcBm_btn);
        camera_video_img = findViewById(R.id.camera_video_img);
        upload_JcBm_btn = findViewById(R.id.upload_JcBm_btn);
        camera_phone_img = findViewById(R.id.camera_phone_img);
        camera_phone_picture = findViewById(R.id.camera_phone_picture);
        bm_caigou_name = findViewById(R.id.bm_caigou_name);
        bm_jigou_phone = findViewById(R.id.bm_jigou_phone);
        bm_guanggao_centent = findViewById(R.id.bm_guanggao_centent);
        bm_guang_style = findViewById(R.id.bm_guang_style);
        bm_huamian_type = findViewById(R.id.bm_huamian_type);
        bm_weifa_type = findViewById(R.id.bm_weifa_type);
        bm_weifa_numb = findViewById(R.id.bm_weifa_numb);
        title_back = findViewById(R.id.title_back);
        title_name = findViewById(R.id.title_name);
        certificates_yjimg_fd = findViewById(R.id.certificates_yjimg_fd);
        certificates_yjimg_dele = findViewById(R.id.certificates_yjimg_dele);
        certificates_yjvd_dele = findViewById(R.id.certificates_yjvd_dele);
        certificates_yjvd_fd = findViewById(R.id.certificates_yjvd_fd);

        cameraPictureLicence1 = findViewById(R.id.monitor_camera_picture_licence1);
        cameraPictureLicence2 = findViewById(R.id.monitor_camera_picture_licence2);
        cameraPictureLicence1.setOnClickListener(this);
        cameraPictureLicence2.setOnClickListener(this);

        cameraPictureLicence1Show = findViewById(R.id.monitor_show_picture_licence1);
        cameraPictureLicence2Show = findViewById(R.id.monitor_show_picture_licence2);
        cameraPictureLicence1Show.setOnClickListener(this);
        cameraPictureLicence2Show.setOnClickListener(this);

        cameraPictureLicence1Del = findViewById(R.id.monitor_del_picture_licence1);
        cameraPictureLicence2Del = findViewById(R.id.monitor_del_picture_licence2);
        cameraPictureLicence1Del.setOnClickListener(this);
        cameraPictureLicence2Del.setOnClickListener(this);


        // Media forms listed in Constant.ledList take a video of the board, all others a photo.
        // saveBanMian and saveJcbgBm use the same test to choose the required file.
        if (Constant.ledList.contains(mediaxingshi)) {
            camera_video.setVisibility(View.VISIBLE);
            camera_phone.setVisibility(View.GONE);
        } else {
            camera_phone.setVisibility(View.VISIBLE);
            camera_video.setVisibility(View.GONE);
        }
    }

    /**
     * 保存按钮、上传按钮的点击状态
     * 防止多次点击
     *
     * @param status 1 点击后禁用  其他值恢复点击
     */
    private void btnListenerState(int status) {
        // Status 1 detaches both listeners while a request runs. Every path that ends a save,
        // whether validation, HTTP failure or success, calls it with 2 to attach them again.
        if (status != 1) {
            save_JcBm_btn.setOnClickListener(this);
        } else {
            save_JcBm_btn.setOnClickListener(null);
        }
        if (status != 1) {
            upload_JcBm_btn.setOnClickListener(this);
        } else {
            upload_JcBm_btn.setOnClickListener(null);
        }
    }


    @Override
    public void onClick(View v) {
        // Runs before the switch, so capture and watermark code see the area's current sign
        // status.
        signStatus = CommonUtil.getAreaSignStatus(quId, shiId, shengId);
        if ("1".equals(signStatus)) {
            companyName = "明川数据";
        }
        switch (v.getId()) {
            case R.id.monitor_camera_picture_licence1:
                imageType = "licence1";
                cameraPhone();
                break;
            case R.id.monitor_camera_picture_licence2:
                imageType = "licence2";
                cameraPhone();
                break;
            case R.id.camera_video_btn:
                new AlertDialog.Builder(Activity_JcBM.this).setItems(arrayPhotos, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            case 0:
                                intent1 = new Intent(Activity_JcBM.this, VideoActivity.class);
                                intent1.putExtra("videoPath", filePath);
                                startActivityForResult(intent1, JCBM_CODE);
                                break;
                            case 1:
                                intent1 = new Intent(Activity_JcBM.this, TakeVideoActivity.class);
                                intent1.putExtra("videoPath", filePath);
                                intent1.putExtra("signStatus", signStatus);
                                startActivityForResult(intent1, JCBM_CODE);
                                break;
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
                break;
            case R.id.camera_phone_btn:
                // imageType is read only when the crop result comes back, so setting it after the
                // camera starts still applies to this shot.
                cameraPhone();
                imageType = "banmian";
                break;
            case R.id.save_JcBm_btn:
                btnListenerState(1);
                // Listeners come off before validation, so a second tap during the request does
                // nothing.
                saveBanMian(1);
                dataStauts = "offline";
                break;
            case R.id.upload_JcBm_btn:
                btnListenerState(1);
                saveBanMian(2);
                dataStauts = "upload";
                break;
            case R.id.bm_guang_style:
                showOption(DatabaseSaveMethod.getAdCategory(), bm_guang_style, getSupportFragmentManager());
                break;
            case R.id.bm_huamian_type:
                showOption(DatabaseSaveMethod.getHuaMianFenLei(), bm_huamian_type, getSupportFragmentManager());
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.certificates_yjimg_fd:
                // Viewing needs a stored board photo path; deletion hides the buttons only when
                // deleteFile returns true.
                if (jcBanMian.jcImg != null) {
                    LogUtil.i(TAG, "图片路径" + jcBanMian.jcImg);
                    Activity_Picture.startPicture(Activity_JcBM.this, jcBanMian.jcImg, null);
                }
                break;
            case R.id.certificates_yjimg_dele:
                if (deleteFile(jcBanMian.jcImg, camera_phone_img)) {
                    showButton(2, false);
                }
                break;
            case R.id.certificates_yjvd_dele:
                if (deleteFile(jcBanMian.jcShipin, camera_video_img)) {
                    showButton(1, false);
                }
                break;
            case R.id.monitor_show_picture_licence1:
                Activity_Picture.startPicture(Activity_JcBM.this, licence1Url, null);
                break;
            case R.id.monitor_show_picture_licence2:
                Activity_Picture.startPicture(Activity_JcBM.this, licence2Url, null);
                break;
            case R.id.monitor_del_picture_licence1:
                // Clears the record path, the viewer URL and the preview, and puts back the add
                // placeholder, so the upload leaves out this licence.
                jcBanMian.licenceImage1 = null;
                cameraPictureLicence1.setImageBitmap(null);
                licence1Url = null;
                cameraPictureLicence1Show.setVisibility(View.GONE);
                cameraPictureLicence1.setImageResource(R.drawable.bm_item_add_img);
                cameraPictureLicence1Del.setVisibility(View.GONE);
                break;
            case R.id.monitor_del_picture_licence2:
                jcBanMian.licenceImage2 = null;
                cameraPictureLicence2.setImageBitmap(null);
                licence2Url = null;
                cameraPictureLicence2Show.setVisibility(View.GONE);
                cameraPictureLicence2.setImageResource(R.drawable.bm_item_add_img);
                cameraPictureLicence2Del.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void cameraPhone() {
        // Name is the current epoch milliseconds plus ".png", which is unique per shot.
        imageName = System.currentTimeMillis() + mFileSuffix;
        // Only Android Q and later create the MediaStore entry and start the camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Downloads.DISPLAY_NAME, imageName);
            values.put(MediaStore.Downloads.RELATIVE_PATH, filePath);

            ContentResolver contentResolver = getContentResolver();
            // Inserts a Downloads entry under filePath. The returned content URI becomes the
            // camera's EXTRA_OUTPUT and later the crop target.
            imageUri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            LogUtil.i("Activity_JcBM", "2");
            Log.d("TAG", imageUri + "");
            // 创建文件并写入内容
            try {
                if (imageUri != null) {
                    // A few bytes are written so the entry exists as a file before the camera app
                    // writes the image through EXTRA_OUTPUT.
                    try (OutputStream outputStream = contentResolver.openOutputStream(imageUri)) {
                        if (outputStream != null) {
                            outputStream.write("Hello World".getBytes());
                        }
                    }
                    values.clear(); // 清空ContentValues以准备更新操作
                    // IS_PENDING 0 marks the entry as finished so other apps, such as the camera
                    // and the crop screen, can open it.
                    values.put(MediaStore.Downloads.IS_PENDING, 0); // 标记文件已完成写入
                    contentResolver.update(imageUri, values, null, null); // 更新URI
                    Log.d("TAG", "文件已创建: " + imageUri.toString());
                }
            } catch (IOException e) {
                Log.e("TAG", "文件创建失败: " + e.getMessage());
            }

            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        }
    }

    private String jingweiString;//经纬度

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (JCBM_CODE == requestCode) {
            // Both video activities are expected to return VIDEO_CODE with the saved file path in
            // "path".
            if (data != null && resultCode == VIDEO_CODE) {
                initJCBM();
                jcBanMian.jcShipin = data.getStringExtra("path");
                LogUtil.i(TAG, jcBanMian.jcShipin);
                // The thumbnail comes from getVideoThumbnail at 400x300, MINI_KIND; the view and
                // delete buttons for video are then shown.
                camera_video_img.setImageBitmap(getVideoThumbnail(jcBanMian.jcShipin, 400, 300, MediaStore.Images.Thumbnails.MINI_KIND));
                showButton(1, true);
            }
        } else if (REQUEST_IMAGE_CAPTURE == requestCode) {
            // The crop is started only after a successful capture; a cancelled crop is stopped at
            // the crop step by RESULT_CANCELED.
            if (resultCode != RESULT_OK) {
                return;
            }
            // Sends the captured image to the system crop action at a 4:3 aspect with 300x300
            // output. The result is written back to the same URI, so the file path stays the same.
            intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(imageUri, "image/*");
            Bundle bundle = new Bundle();
            bundle.putString("android.intent.extra.TITLE", "QuantumCrop");
            bundle.putInt("aspectX", 4);   // 裁剪框比例
            bundle.putInt("aspectY", 3);
            bundle.putInt("outputX", 300);   // 输出图片大小
            bundle.putInt("outputY", 300);
            bundle.putParcelable(MediaStore.EXTRA_OUTPUT, imageUri);
            bundle.putBoolean("return-data", false);

            // The grant flags together with the ClipData let the crop app read and write the
            // content URI, which this app owns.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtras(bundle);
            intent.setClipData(ClipData.newRawUri("", imageUri));
            startActivityForResult(intent, REQUEST_IMAGE_CROP_FROM_CAMERA);
        } else if (REQUEST_IMAGE_CROP_FROM_CAMERA == requestCode) {
            if (resultCode == RESULT_CANCELED) {
                CommonUtil.showToast("取消裁剪");
                return;
            }
            // The content URI is turned into a file path, because the size check, decoding,
            // hashing and upload all work on files.
            String absolutePath = CommonUtil.getRealPathFromURI(imageUri, this);
            try {
                File file = new File(absolutePath);
                long size = Constant.getFileSize(file);

                LogUtil.i(TAG, "图片大小" + size);
                // Accepts 1 to 10,485,760 bytes (10 MiB). A zero size means nothing was written,
                // and both cases end in a message only.
                if (size <= 1024 * 1024 * 10 && size != 0) {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());//设置日期格式
                    Bitmap bitmap = BitmapFactory.decodeFile(absolutePath);
                    List<String> strings = new ArrayList<>();
                    if (!StringUtils.isEmpty(nowAddress)) {
                        // Keeps only the text before the first "靠近"; an address without the
                        // marker is used whole.
                        String address = nowAddress.contains("靠近") ? nowAddress.substring(0, nowAddress.indexOf("靠近")) : nowAddress;
                        // Line one is the address; line two is the company, the time and the
                        // coordinates. The same address and coordinates are stored on the record
                        // as watermark fields.
                        strings.add(address + "\n" + companyName + "   " + df.format(new Date()) + " " + jingweiString);

                        jcBanMian.shuiyinAddress = address;
                        jcBanMian.shuiyinJingWeiDu = jingweiString;
                    } else {
                        strings.add(companyName + "   " + df.format(new Date()));
                        jcBanMian.shuiyinAddress = ""; //当照相是时出现错误的的情况
                        jcBanMian.shuiyinJingWeiDu = "";
                    }

                    List<Integer> mIntegers = new ArrayList<>();
                    if ("0".equals(signStatus)) {
                        mIntegers.add(R.mipmap.watermark_icon_logo);
                    } else {
                        mIntegers.add(R.drawable.shuiyin_address);
                    }

                    // Licence photos are stored unwatermarked at the cropped path and get their
                    // own view and delete buttons.
                    if ("licence1".equals(imageType)) {
                        cameraPictureLicence1.setImageBitmap(bitmap);
                        jcBanMian.licenceImage1 = absolutePath;
                        cameraPictureLicence1Show.setVisibility(View.VISIBLE);
                        licence1Url = jcBanMian.licenceImage1;
                        cameraPictureLicence1Del.setVisibility(View.VISIBLE);
                    } else if ("licence2".equals(imageType)) {
                        cameraPictureLicence2.setImageBitmap(bitmap);
                        jcBanMian.licenceImage2 = absolutePath;
                        cameraPictureLicence2Show.setVisibility(View.VISIBLE);
                        licence2Url = jcBanMian.licenceImage2;
                        cameraPictureLicence2Del.setVisibility(View.VISIBLE);
                    } else if ("banmian".equals(imageType)) {
                        // The preview shows the bitmap as decoded, before the watermark is drawn.
                        camera_phone_img1.setImageBitmap(bitmap);

                        jcBanMian.jcImg = absolutePath;

                        // Scaled to a fixed 2048x1536 whatever the decoded size, so the watermark
                        // is always drawn on the same canvas.
                        Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, 2048, 1536, true);
                        Bitmap bitmap2 = addWaterMark(Activity_JcBM.this, bitmap1, strings, mIntegers, true, filePath, "123.txt", signStatus);
                        // Overwrites the captured file, so the hash, the timestamp and the later
                        // upload all use the watermarked image.
                        saveBitmap(bitmap2, absolutePath);
                        initJCBM();

                        String hash = calculatesha_File_2.calculate(jcBanMian.jcImg);

                        File f = new File(jcBanMian.jcImg);
                        // lastModified is read after saveBitmap, so picTime is the time the
                        // watermarked file was written.
                        long time = f.lastModified();
                        evdenceContent.picTime = TimeUtils.millis2String(time);
                        showButton(2, true);
                        // An Evidence is created only when hashing gives a non-empty value;
                        // otherwise the earlier evidence, if any, stays.
                        if (!hash.isEmpty()) {
                            evidence = new Evidence();
                            evidence.id = mMediaJcbgBM.id;
                            evidence.hash = hash;
                            LogUtil.i("Activity_JcBM", evidence.toString());
                        }
                    }
                } else {
                    Show("当前媒体图片质量大于10M，请调整照相机拍摄质量在进行采集");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while processing the board photo clears its path and hides its
                // buttons, so saveBanMian will ask for a new shot.
                if ("banmian".equals(imageType) && jcBanMian != null) {
                    jcBanMian.jcImg = null;
                    showButton(2, false);
                }
                Show("图片处理失败，请重新拍摄");
            }
        }
    }

    /**
     * 显示或隐藏查看、删除按钮
     *
     * @param which 1 视频 2 图片
     * @param isShow 不显示则是隐藏
     */
    private void showButton(int which,boolean isShow) {
        // Case 1 toggles the video view and delete buttons, case 2 those for the image; other
        // values change nothing.
        switch (which) {
            case 1:
                certificates_yjvd_fd.setVisibility(isShow?View.VISIBLE:View.GONE);
                certificates_yjvd_dele.setVisibility(isShow?View.VISIBLE:View.GONE);
                break;
            case 2:
                certificates_yjimg_fd.setVisibility(isShow?View.VISIBLE:View.GONE);
                certificates_yjimg_dele.setVisibility(isShow?View.VISIBLE:View.GONE);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 保存版面
     */
    private void saveBanMian(int mode) {
        // Makes sure the record exists even when no media result has created it yet.
        initJCBM();
        // The required medium follows the same ledList test as the layout: a video for listed
        // forms, otherwise a board photo. When it is missing, the listeners are restored and the
        // save stops.
        if (Constant.ledList.contains(mediaxingshi)) {
            if (jcBanMian.jcShipin == null) {
                Show("版面视频未拍摄^_^!!!");
                btnListenerState(2);
                return;
            }
        } else {
            if (jcBanMian.jcImg == null) {
                Show("版面图片未拍摄^_^!!!");
                btnListenerState(2);
                return;
            }
        }
        jcBanMian.inputtime = Utils.getDateNumber();
        jcBanMian.id = mMediaJcbgBM.id;
        jcBanMian.jcbgId = mMediaJcbgBM.jcbgId;
        jcBanMian.kehuname = bm_caigou_name.getText().toString().trim();
        jcBanMian.kehuTel = bm_jigou_phone.getText().toString().trim();
        jcBanMian.ggnr = bm_guanggao_centent.getText().toString().trim();
        jcBanMian.addRemark = wzbz;
        String o_gglb = bm_guang_style.getText().toString().trim();
        jcBanMian.recordDate = String.valueOf(System.currentTimeMillis());
        // "请选择" means no category was picked, which is stored as an empty name with id "0".
        if ("请选择".equals(o_gglb)) {
            jcBanMian.gglb = "";
            jcBanMian.gglbId = "0";
        } else {
            // The category id is looked up in the local table by the name shown. requireNonNull
            // throws NullPointerException when no row has that name.
            AdCategory adCategory = SQLite.select().from(AdCategory.class).where(AdCategory_Table.name.eq(o_gglb)).querySingle();
            jcBanMian.gglb = o_gglb;
            jcBanMian.gglbId = Objects.requireNonNull(adCategory).id;
        }
        String o_hmfl = bm_huamian_type.getText().toString().trim();
        if ("请选择".equals(o_hmfl)) {
            // No picture class chosen defaults to "完好无损" with id "3".
            jcBanMian.hmfl = "完好无损";
            jcBanMian.hmflId = "3";
        } else {
            HuaMianFenLei huaMianFenLei = SQLite.select().from(HuaMianFenLei.class).where(HuaMianFenLei_Table.name.eq(o_hmfl)).querySingle();
            jcBanMian.hmfl = o_hmfl;
            jcBanMian.hmflId = Objects.requireNonNull(huaMianFenLei).id;
        }
        jcBanMian.status = "0";
        jcBanMian.state = "0";
        jcBanMian.userID = ManyApplication.getUserID();

        Log.d("TAG", "监测版面 :" + jcBanMian.toString());
        switch (mode) {
            case 1://离线保存
                StyledDialog.buildLoading("正在保存，请稍后……").show();

                // Added boards first ask the server for a binding id. The handler then calls
                // offlineRequest or saveJcbgBm according to dataStauts.
                if ("add".equals(dataType)) {
                    post(TAG, GET_JCBG_TPID, ApiManager.getInstance().getApiService().offLedUploadjcbgTp(jcBanMian.jcbgId), Activity_JcBM.this, true);
                } else {
                    offlineRequest(jcBanMian);
                }
                break;
            case 2://上传
                StyledDialog.buildLoading("正在上传，请稍后……").show();
                if ("add".equals(dataType)) {
                    post(TAG, GET_JCBG_TPID, ApiManager.getInstance().getApiService().offLedUploadjcbgTp(jcBanMian.jcbgId), Activity_JcBM.this, true);
                } else {
                    saveJcbgBm(jcBanMian);
                }
                break;
        }
    }

    private void offlineRequest(JCBanMian jcBanMian) {
        // The offline call sends only the board and report ids; the full record is saved locally
        // when this call succeeds.
        post(TAG, OFFLINEBM_CODE, ApiManager.getInstance().getApiService().setJcOffLineBm(jcBanMian.id, jcBanMian.jcbgId), Activity_JcBM.this, true);
    }

    private void saveJcbgBm(JCBanMian jcBanMian) {
        ApiService apiService = ApiManager.getInstance().getApiService();
        HashMap<String, RequestBody> map = RequestMap.saveJcbgBmMap(jcBanMian);
        String mediaPath;
        String fileKey;
        // The main file goes under "file1" for video forms and "file" for photo forms. Each
        // licence part is null when that licence was not taken.
        if (Constant.ledList.contains(mediaxingshi)) {
            mediaPath = jcBanMian.jcShipin;
            fileKey = "file1";
        } else {
            mediaPath = jcBanMian.jcImg;
            fileKey = "file";
        }
        post(TAG, SAVE_OFFLINEBM_CODE,
                apiService.saveJcbgBm(map, RequestMap.toRequestMultipartBody(mediaPath, fileKey),
                        jcBanMian.licenceImage1 != null ? RequestMap.toRequestMultipartBody(jcBanMian.licenceImage1, "licenceOne") : null,
                        jcBanMian.licenceImage2 != null ? RequestMap.toRequestMultipartBody(jcBanMian.licenceImage2, "licenceTwo") : null)
                , Activity_JcBM.this, false);
    }

    private void saveEvidence() {
        LogUtil.i(TAG, "证据:" + evidence.id + "," + evidence.hash + "," + evdenceContent.getContent());
        // Needs evidence and evdenceContent to exist; copies the built content text into the
        // Evidence.
        evidence.contnet = evdenceContent.getContent();
    }

    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        Show(result.message);
        // Only code "1" counts as success; any other code restores the listeners. The loading
        // dialog is dismissed in both cases.
        if ("1".equals(result.code)) {
            Message msg = Message.obtain();
            switch (result.requestCode) {
                case OFFLINEBM_CODE:
                    msg.what = OFFLINEBM_CODE;
                    btnListenerState(2);
                    handler.sendMessage(msg);
                    break;
                case SAVE_OFFLINEBM_CODE:
                    msg.what = SAVE_OFFLINEBM_CODE;
                    btnListenerState(2);
                    handler.sendMessage(msg);
                    break;
                case GET_JCBG_TPID:
                    // The content is cast to a map and "jcbgtpId" must be present. It replaces the
                    // id copied from mMediaJcbgBM in saveBanMian before the follow-up request is
                    // sent.
                    Map<String, Object> map = (Map<String, Object>) result.content;
                    msg.what = GET_JCBG_TPID;
                    jcBanMian.id = map.get("jcbgtpId").toString(); //设置绑定id
                    // Listeners stay detached here, because the handler starts a second request
                    // right away.
                    handler.sendMessage(msg);
                    break;
            }
        } else {
            btnListenerState(2);
        }
        StyledDialog.dismissLoading(Activity_JcBM.this);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case OFFLINEBM_CODE:
                    // Only the offline path writes the record to the local database before
                    // returning to the caller; the upload path finishes without a local save.
                    jcBanMian.save();
                    btnListenerState(2);
                    Intent intent2 = new Intent();
                    intent2.putExtra("jcbmlistnum", positions);
                    setResult(SAVE_EVIDENCE_CODE, intent2);
                    finish();
                    break;
                case SAVE_OFFLINEBM_CODE:
                    btnListenerState(2);
                    Intent intent = new Intent();
                    intent.putExtra("jcbmlistnum", positions);
                    setResult(SAVE_EVIDENCE_CODE, intent);
                    finish();
                    break;
                case GET_JCBG_TPID:
                    if ("offline".equals(dataStauts)) {
                        offlineRequest(jcBanMian);
                    } else {
                        saveJcbgBm(jcBanMian);
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    public void onHttpError(int statusCode, int requestCode, String error) {
        // Any transport error shows its message, restores the save and upload listeners and closes
        // the loading dialog, whichever request failed.
        Show(error);
        btnListenerState(2);
        StyledDialog.dismissLoading(Activity_JcBM.this);
    }
}
