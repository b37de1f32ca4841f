/*
 * Shows one monitoring panel record (JCBanMian) received through an Intent extra, lets the user
 * edit its text fields and attach media, then saves it locally or uploads it. Whether the record
 * counts as video or photo depends on whether its mtxx value is in Constant.ledList; initViews,
 * initDates, saveBanMian and saveJcbgBm all repeat this check, so they always agree on which media
 * path applies. A photo is captured in two steps: cameraPhone makes a MediaStore Downloads entry
 * and sends its Uri to the camera, then onActivityResult passes the same Uri to a crop activity
 * and stores the resulting file path on the record. Saving first disables the save and upload
 * buttons through btnListenerState(1); offlineRequest, onHttpSuccess and onHttpError turn them
 * back on with btnListenerState(2).
 */
package com.hl.ltyzb.function.mePage;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.AdCategory;
import com.hl.ltyzb.beans.AdCategory_Table;
import com.hl.ltyzb.beans.HuaMianFenLei;
import com.hl.ltyzb.beans.HuaMianFenLei_Table;
import com.hl.ltyzb.beans.JCBanMian;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.function.camera_video.PlayVideoActivity;
import com.hl.ltyzb.function.camera_video.Utils;
import com.hl.ltyzb.function.my_tools.Activity_Picture;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.network.ApiService;
import com.hl.ltyzb.request_parameters.RequestMap;
import com.hl.ltyzb.utiliy.CommonUtil;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hss01248.dialog.StyledDialog;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.RequestBody;

/**
 * The record is held in jcBanMian and the view fields are bound once in initViews; clicks from
 * every listener registered here are sent to onClick.
 */
public class Activity_ExamineJcBM extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "Activity_JcBM";
    /**
     * Request codes for the camera step and the crop step; onActivityResult uses them to tell the
     * two results apart.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 101;
    private static final int REQUEST_IMAGE_CROP_FROM_CAMERA = 102;
    /**
     * Network request tags that onHttpSuccess compares with result.requestCode; saveJcbgBm, shown
     * here, sends only SAVE_OFFLINEBM_CODE.
     */
    public static final int OFFLINEBM_CODE = 11203;
    public static final int SAVE_OFFLINEBM_CODE = 11204;

    /**
     * Relative folder under public Downloads, one per jcbgId, built in onCreate and given to
     * MediaStore as RELATIVE_PATH; for jcbgId "7" it becomes "Download/LTY_ZB/jiance/7/".
     */
    private String filePath = "";
    /**
     * The record being edited; the crop result and saveBanMian change its fields, and save()
     * writes it to the local database.
     */
    JCBanMian jcBanMian = null;

    private EditText bm_caigou_name, bm_jigou_phone;
    private TextView title_name;
    private TextView bm_guang_style, bm_huamian_type, bm_weifa_type, bm_weifa_numb;//版面信息
    private EditText bm_guanggao_centent;//版面信息简介

    private Button camera_video_btn, camera_phone_btn, save_JcBm_btn, upload_JcBm_btn;
    private SimpleDraweeView camera_phone_picture;
    private SimpleDraweeView cameraPictureLicence1;
    private SimpleDraweeView cameraPictureLicence2;
    private ImageView cameraPictureLicence1Show;
    private ImageView cameraPictureLicence2Show;

    private SimpleDraweeView camera_phone_img;
    private ImageView camera_video_img;

    private RelativeLayout camera_phone, camera_video;

    private ImageView certificates_yjimg_fd, certificates_yjvd_fd, certificates_yjimg_dele, certificates_yjvd_dele;

    private LinearLayout title_back;

    private Intent intent = null;
    /**
     * Content Uri of the MediaStore entry created by cameraPhone; the camera result and the crop
     * result both read it, so it must stay set across the two activity results.
     */
    private Uri imageUri;
    private String imageName = "";
    private String fileTitle = "file://";//图片路径开头
    private String mFileSuffix = ".png";//图片类型

    private String positions;
    /**
     * Licence image paths copied from the record in initDates so the two preview icons can open
     * them in the picture viewer.
     */
    private String licence1Url;
    private String licence2Url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jc_bm);
        // Extra key "JcBanMian" must match the one stateExamineMedia puts; filePath on the next
        // line dereferences the record at once, so the caller has to supply one.
        jcBanMian = (JCBanMian) getIntent().getSerializableExtra("JcBanMian");
        filePath = Environment.DIRECTORY_DOWNLOADS + "/LTY_ZB/jiance/" + jcBanMian.jcbgId + "/";
        // initViews has to run first: initListener and initDates use the view fields it binds, and
        // initViews itself reads jcBanMian.mtxx to pick the media panel.
        initViews();
        initListener();
        initDates();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the record is replaced with an empty one only when it is null.
        initJCBM();
    }

    /**
     * 检测版面数据是否为空,为空的话就创建一个
     */
    private void initJCBM() {
        if (null == jcBanMian) {
            jcBanMian = new JCBanMian();

        }
    }

    /**
     * 初始化数据设置
     */
    private void initDates() {
        if (jcBanMian == null) return;

        title_name.setText(jcBanMian.id);
        bm_caigou_name.setText(jcBanMian.kehuname);
        bm_jigou_phone.setText(jcBanMian.kehuTel);
        bm_guanggao_centent.setText(jcBanMian.ggnr);
        // An empty or null category shows the placeholder "请选择", which saveBanMian reads as no
        // selection and stores as an empty category with id "0".
        bm_guang_style.setText(jcBanMian.gglb != null && !jcBanMian.gglb.equals("") ? jcBanMian.gglb : "请选择");
        bm_huamian_type.setText(jcBanMian.hmfl == null ? "请选择" : jcBanMian.hmfl);

        // Video records load a thumbnail from jcShipin; all other records load the photo and
        // licence images from their stored paths.
        if (Constant.ledList.contains(jcBanMian.mtxx)) {
            if (jcBanMian.jcShipin != null) {
                // The thumbnail is requested at 400 by 300 pixels using the MINI_KIND size class.
                camera_video_img.setImageBitmap(getVideoThumbnail(jcBanMian.jcShipin, 400, 300,
                        MediaStore.Images.Thumbnails.MINI_KIND));
                // showButton makes both the view and delete icons visible, and the next line hides
                // delete again, so a media file loaded from the record can be viewed but not
                // deleted here.
                showButton(1, true);
                certificates_yjvd_dele.setVisibility(View.GONE);
            } else {
                camera_video_img.setImageResource(R.drawable.caiji_wushipin);
            }
        } else {
            if (jcBanMian.jcImg != null) {
                camera_phone_picture.setImageURI(fileTitle + jcBanMian.jcImg);
                showButton(2, true);
                certificates_yjimg_dele.setVisibility(View.GONE);

                cameraPictureLicence1.setImageURI(fileTitle + jcBanMian.licenceImage1);
                licence1Url = jcBanMian.licenceImage1;

                cameraPictureLicence2.setImageURI(fileTitle + jcBanMian.licenceImage2);
                licence2Url = jcBanMian.licenceImage2;
                // Licence previews and their view icons are made visible only when a path is
                // stored; otherwise they keep their layout visibility.
                if (jcBanMian.licenceImage1 != null) {
                    cameraPictureLicence1.setVisibility(View.VISIBLE);
                    cameraPictureLicence1Show.setVisibility(View.VISIBLE);
                }
                if (jcBanMian.licenceImage2 != null) {
                    cameraPictureLicence2.setVisibility(View.VISIBLE);
                    cameraPictureLicence2Show.setVisibility(View.VISIBLE);
                }
            } else {
                camera_phone_picture.setImageResource(R.drawable.caiji_wutupian);
            }
        }
    }


    /**
     * 给控件设置点击事件
     */
    private void initListener() {
        // save_JcBm_btn and upload_JcBm_btn are attached here and later removed and reattached by
        // btnListenerState during a save.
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
        certificates_yjvd_fd.setOnClickListener(this);
        certificates_yjimg_dele.setOnClickListener(this);
        certificates_yjvd_dele.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        camera_phone_btn = findViewById(R.id.camera_phone_btn);//照相摄影
        camera_phone = findViewById(R.id.camera_phone);
        camera_video = findViewById(R.id.camera_video);
        camera_video_btn = findViewById(R.id.camera_video_btn);
        save_JcBm_btn = findViewById(R.id.save_JcBm_btn);
        camera_video_img = findViewById(R.id.camera_video_img);//摄像视频
        upload_JcBm_btn = findViewById(R.id.upload_JcBm_btn);

        camera_phone_img = findViewById(R.id.camera_phone_img);//照相横版
        camera_phone_picture = findViewById(R.id.camera_phone_picture);//照相竖版

        bm_caigou_name = findViewById(R.id.bm_caigou_name);
        bm_jigou_phone = findViewById(R.id.bm_jigou_phone);

        bm_guanggao_centent = findViewById(R.id.bm_guanggao_centent);//广告内容

        bm_guang_style = findViewById(R.id.bm_guang_style);//广告类别
        bm_huamian_type = findViewById(R.id.bm_huamian_type);//画面分类
        bm_weifa_type = findViewById(R.id.bm_weifa_type);//违法广告类型
        bm_weifa_numb = findViewById(R.id.bm_weifa_numb);//违法广告数量

        title_back = findViewById(R.id.title_back);//返回
        title_name = findViewById(R.id.title_name);

        certificates_yjimg_fd = findViewById(R.id.certificates_yjimg_fd);//证件照放大
        certificates_yjvd_fd = findViewById(R.id.certificates_yjvd_fd);//视频放大

        certificates_yjimg_dele = findViewById(R.id.certificates_yjimg_dele);//证件照删除
        certificates_yjvd_dele = findViewById(R.id.certificates_yjvd_dele);//视频删除

        cameraPictureLicence1 = findViewById(R.id.monitor_camera_picture_licence1);
        cameraPictureLicence2 = findViewById(R.id.monitor_camera_picture_licence2);
        cameraPictureLicence1Show = findViewById(R.id.monitor_show_picture_licence1);
        cameraPictureLicence2Show = findViewById(R.id.monitor_show_picture_licence2);
        // These two icons open licence1Url and licence2Url in the picture viewer, which works only
        // after initDates has set those fields.
        cameraPictureLicence1Show.setOnClickListener(this);
        cameraPictureLicence2Show.setOnClickListener(this);

        // LED media types show the video panel and hide the video capture button; all other types
        // show the photo panel and hide the photo capture button.
        if (Constant.ledList.contains(jcBanMian.mtxx)) {
            camera_video.setVisibility(View.VISIBLE);
            camera_phone.setVisibility(View.GONE);
            camera_video_btn.setVisibility(View.GONE);
        } else {
            camera_phone.setVisibility(View.VISIBLE);
            camera_video.setVisibility(View.GONE);
            camera_phone_btn.setVisibility(View.GONE);
        }
    }

    //1 时停用保存与上传按钮,其他值时重新启用
    private void btnListenerState(int state) {
        // Passing null removes the listener, so taps are ignored while a save or upload is
        // running; any value other than 1 attaches this activity again.
        save_JcBm_btn.setOnClickListener(state == 1 ? null : this);
        upload_JcBm_btn.setOnClickListener(state == 1 ? null : this);
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the view id; ids without a case fall through to default and are ignored.
        switch (v.getId()) {
            case R.id.camera_phone_btn:
                cameraPhone();
                break;
            case R.id.save_JcBm_btn:
                // Buttons are disabled before saveBanMian so a second tap cannot start a second
                // save while the first is still running.
                btnListenerState(1);
                saveBanMian(1);//本地存储
                break;
            case R.id.upload_JcBm_btn:
                btnListenerState(1);
                saveBanMian(2);//上传
                break;
            case R.id.camera_phone_img:

                break;
            case R.id.bm_guang_style:
                showOption(DatabaseSaveMethod.getAdCategory(), bm_guang_style, getSupportFragmentManager());
                break;
            case R.id.bm_huamian_type:
                showOption(DatabaseSaveMethod.getHuaMianFenLei(), bm_huamian_type, getSupportFragmentManager());
                break;
            case R.id.bm_weifa_type:
                break;
            case R.id.bm_weifa_numb:
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.certificates_yjimg_fd:
                // The viewer opens only when a photo path exists; for video no such null check is
                // done before starting PlayVideoActivity.
                if (jcBanMian.jcImg != null) {
                    LogUtil.i(TAG, "图片路径" + jcBanMian.jcImg);
                    Activity_Picture.startPicture(this, jcBanMian.jcImg, null);
                }
                break;
            case R.id.certificates_yjvd_fd:
                Intent intent = new Intent(this, PlayVideoActivity.class);
                intent.putExtra("playVideoPath", jcBanMian.jcShipin);
                startActivity(intent);
                break;
            case R.id.certificates_yjimg_dele:
                // The view and delete icons are hidden only when deleteFile returns true; when it
                // returns false they stay visible.
                if (deleteFile(jcBanMian.jcImg, camera_phone_img))
                    showButton(2, false);
                break;
            case R.id.certificates_yjvd_dele:
                if (deleteFile(jcBanMian.jcShipin, camera_video_img))
                    showButton(1, false);
                break;
            case R.id.monitor_show_picture_licence1:
                Activity_Picture.startPicture(this, licence1Url, null);
                break;
            case R.id.monitor_show_picture_licence2:
                Activity_Picture.startPicture(this, licence2Url, null);
                break;
            default:
                break;
        }

    }

    /**
     * 显示删除与查看按钮
     *
     * @param ism 录像或者拍照的显示
     * @param fd  是否显示删除
     */
    private void showButton(int ism, boolean fd) {
        // ism 1 controls the video icons and 2 the photo icons; any other value changes nothing.
        switch (ism) {
            case 1:
                certificates_yjvd_fd.setVisibility(fd ? View.VISIBLE : View.GONE);
                certificates_yjvd_dele.setVisibility(fd ? View.VISIBLE : View.GONE);
                break;
            case 2:
                certificates_yjimg_fd.setVisibility(fd ? View.VISIBLE : View.GONE);
                certificates_yjimg_dele.setVisibility(fd ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    private void cameraPhone() {
        try {
            // Name is the current millisecond time plus mFileSuffix, so a time of 1234 gives
            // "1234.png".
            imageName = System.currentTimeMillis() + mFileSuffix;

            // The entry is created and the camera launched only on Android Q and later; on older
            // versions this method returns without doing anything.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues contentValues = new ContentValues();
                //设置文件名
                contentValues.put(MediaStore.Downloads.DISPLAY_NAME, imageName);
                //执行insert操作，向系统文件夹中添加文件
                // EXTERNAL_CONTENT_URI代表外部存储器，该值不变
                contentValues.put(MediaStore.Downloads.RELATIVE_PATH, filePath);
                ContentResolver resolver = getContentResolver();
                // insert returns null when the entry cannot be created; the write and update below
                // are skipped then, but the camera is still launched with that Uri.
                imageUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                LogUtil.i(TAG, "2");
                Log.d("TAG", imageUri + "");
                try {
                    if (imageUri != null) {
                        // Opens the new entry and writes a short text into it before the camera
                        // gets the Uri; a null stream skips the write.
                        try (OutputStream outputStream = resolver.openOutputStream(imageUri)) {
                            if (outputStream != null) {
                                // 写入文件内容
                                String content = "Hello World";
                                outputStream.write(content.getBytes());
                            }
                        }
                        // Clearing and setting IS_PENDING to 0 marks the entry as finished, so
                        // other apps can see it.
                        contentValues.clear();
                        // 标记已完成
                        contentValues.put(MediaStore.Downloads.IS_PENDING, 0);
                        // 更新内容值
                        resolver.update(imageUri, contentValues, null, null);
                        Log.d("TAG", "文件已创建: " + imageUri.toString());
                    }
                } catch (IOException e) {
                    Log.e("TAG", "文件创建失败: " + e.getMessage());
                }
                //照相意图
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //输出到边变量photoUri对应的Uri地址
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // EXTRA_OUTPUT tells the camera to write the full image to imageUri, and the
                // result comes back under REQUEST_IMAGE_CAPTURE.
                startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);

            }
        } finally {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_IMAGE_CAPTURE == requestCode) { //相机回调
            if (resultCode != RESULT_OK) {
                // On cancel or failure the MediaStore entry is deleted, so no unused file stays in
                // the Downloads folder.
                if (imageUri != null) getContentResolver().delete(imageUri, null, null);
                return;
            }
            //创建裁剪图片意图
            intent = new Intent("com.android.camera.action.CROP");
            //设置裁剪资源和类型
            intent.setDataAndType(imageUri, "image/*");
            Bundle bundle = new Bundle();
            bundle.putString(Intent.EXTRA_TITLE, "QuantumCrop");
            // Asks for a 4:3 crop area with a 300 by 300 output and no bitmap in the result, since
            // the image is read back from the Uri.
            bundle.putInt("aspectX", 4);//裁剪比例
            bundle.putInt("aspectY", 3);
            bundle.putInt("outputX", 300);//宽和高
            bundle.putInt("outputY", 300);
            //裁剪完输出的图片地址
            bundle.putParcelable(MediaStore.EXTRA_OUTPUT, imageUri);
            bundle.putBoolean("return-data", false);//是否返回图片
            // The grant flags together with the ClipData pass read and write access to imageUri on
            // to whichever app handles the crop.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtras(bundle);
            intent.setClipData(ClipData.newRawUri("", imageUri));
            startActivityForResult(intent, REQUEST_IMAGE_CROP_FROM_CAMERA);
        } else if (REQUEST_IMAGE_CROP_FROM_CAMERA == requestCode) {//裁剪回调,设置图片
            // Only RESULT_CANCELED counts as a cancel; any other result code is treated as a
            // finished crop.
            if (resultCode == RESULT_CANCELED) {
                CommonUtil.showToast("取消裁剪");
                return;
            }
            camera_phone_img.setImageURI(imageUri);
            initJCBM();
            // The stored file path is used later for the existence check in saveBanMian and as the
            // upload part in saveJcbgBm.
            jcBanMian.jcImg = CommonUtil.getRealPathFromURI(imageUri, this);
            Show("版面拍照完成!");

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 保存版面数据
     *
     * @param whetherUpload 存为待发布数据 还是 直接发布？
     */
    private void saveBanMian(int whetherUpload) {
        // Set in every branch below; a missing file blocks the save and turns the buttons back on.
        boolean isMissing;
        // True when the media file is missing: the path is null or not an existing regular file.
        // True blocks the save.
        if (Constant.ledList.contains(jcBanMian.mtxx)) {
            if (jcBanMian.jcShipin == null) {
                isMissing = true;
            } else {
                File playBackFile = new File(jcBanMian.jcShipin);
                isMissing = !(playBackFile.isFile() && playBackFile.exists());
            }
        } else {
            if (jcBanMian.jcImg == null) {
                isMissing = true;
            } else {
                File ImgFile = new File(jcBanMian.jcImg);
                isMissing = !(ImgFile.isFile() && ImgFile.exists());
            }
        }

        if (isMissing) {
            Show("缺少文件,请删除");
            btnListenerState(2);
            return;
        }

        // Edited text fields are copied onto the record only after the media check passes, so a
        // blocked save leaves the record unchanged.
        jcBanMian.inputtime = Utils.getDateNumber();
        jcBanMian.kehuname = bm_caigou_name.getText().toString().trim();
        jcBanMian.kehuTel = bm_jigou_phone.getText().toString().trim();

        jcBanMian.ggnr = bm_guanggao_centent.getText().toString().trim();

        String adCategory = bm_guang_style.getText().toString().trim();
        // "请选择" means nothing was chosen; any other text is looked up by name in AdCategory, and
        // requireNonNull throws a NullPointerException when no row matches.
        if ("请选择".equals(adCategory)) {
            jcBanMian.gglb = "";
            jcBanMian.gglbId = "0";
        } else {
            jcBanMian.gglb = adCategory;
            jcBanMian.gglbId = Objects.requireNonNull(SQLite.select().from(AdCategory.class)
                    .where(AdCategory_Table.name.eq(adCategory))
                    .querySingle()).id;
        }

        String huamianfenlei = bm_huamian_type.getText().toString().trim();//版面类型
        // With no selection the picture type defaults to "完好无损" with id "3"; otherwise the id
        // comes from the HuaMianFenLei row with that name, and a missing row throws as above.
        if ("请选择".equals(huamianfenlei)) {
            jcBanMian.hmfl = "完好无损";
            jcBanMian.hmflId = "3";
        } else {
            jcBanMian.hmfl = huamianfenlei;
            jcBanMian.hmflId = Objects.requireNonNull(SQLite.select().from(HuaMianFenLei.class)
                    .where(HuaMianFenLei_Table.name.eq(huamianfenlei))
                    .querySingle()).id;
        }

        // status is set to "0" before both the local and the upload path.
        jcBanMian.status = "0";
        LogUtil.i(TAG, "监测版面 :" + jcBanMian.toString());

        // 2 uploads and 1 saves locally; any other value fills in the fields but does neither, and
        // leaves the buttons disabled.
        switch (whetherUpload) {
            case 2://直接发布上传接口
                saveJcbgBm(jcBanMian);
                break;
            case 1://存在本地
                offlineRequest(jcBanMian);
                break;
        }
    }

    /**
     * 本地存储
     */
    private void offlineRequest(JCBanMian jcBanMian) {
        // The screen closes only when the row was written.
        if (jcBanMian.save()) {
            // Buttons are turned back on in both branches, so a failed save can be tried again.
            btnListenerState(2);
            finish();
        } else {
            Show("保存失败");
            btnListenerState(2);
        }
    }

    /**
     * 调用保存版面接口上传版面
     */
    private void saveJcbgBm(JCBanMian jcBanMian) {
        // The loading dialog is closed by onHttpSuccess or onHttpError.
        StyledDialog.buildLoading("正在上传监测版面,请稍后……").show();

        ApiService apiService = ApiManager.getInstance().getApiService();
        HashMap<String, RequestBody> map = RequestMap.saveJcbgBmMap(jcBanMian);

        // Photo records send jcImg as the "file" part and LED records send jcShipin as "file1"; a
        // licence part is passed as null when its path is missing.
        String filePath = jcBanMian.jcImg;
        String fileName = "file";
        if (Constant.ledList.contains(jcBanMian.mtxx)) {
            filePath = jcBanMian.jcShipin;
            fileName = "file1";
        }

        // Tagged with SAVE_OFFLINEBM_CODE, so a successful reply takes the branch that marks the
        // record uploaded.
        post(TAG, SAVE_OFFLINEBM_CODE,
                apiService.saveJcbgBm(map, RequestMap.toRequestMultipartBody(filePath, fileName),
                        jcBanMian.licenceImage1 == null ?
                                null : RequestMap.toRequestMultipartBody(jcBanMian.licenceImage1, "licenceOne"),
                        jcBanMian.licenceImage2 == null ?
                                null : RequestMap.toRequestMultipartBody(jcBanMian.licenceImage2, "licenceTwo")),
                this, false);
    }

    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        // The server message is shown for every reply, whether it succeeded or failed.
        Show(result.message);
        // A code other than "1" shows the message, restores the buttons and closes the loading
        // dialog.
        if ("1".equals(result.code)) {
            switch (result.requestCode) {
                case OFFLINEBM_CODE:
                    // OFFLINEBM_CODE saves the record again without changing state.
                    jcBanMian.save();
                    break;
                case SAVE_OFFLINEBM_CODE:
                    // After a successful upload the record is stored locally with state "1".
                    jcBanMian.state = "1";
                    jcBanMian.save();
                    finish();
                    break;
                default:
                    break;
            }
            btnListenerState(2);
            StyledDialog.dismissLoading(this);
            finish();
        } else {
            btnListenerState(2);
            StyledDialog.dismissLoading(this);
        }
    }

    @Override
    public void onHttpError(int request, int code, String message) {
        // Network errors show the message, turn the buttons back on and close the loading dialog,
        // while the screen stays open for another try.
        Show(message);
        btnListenerState(2);
        StyledDialog.dismissLoading(this);
    }

    /**
     * Entry point for other screens; the record travels as a Serializable extra under the key
     * onCreate reads.
     */
    public static void stateExamineMedia(Context context, JCBanMian jcBanMian) {
        Intent intent = new Intent(context, Activity_ExamineJcBM.class);
        intent.putExtra("JcBanMian", jcBanMian);
        context.startActivity(intent);
    }
}
