/*
 * Edits one panel record (JBBanMian) passed in through the intent and hands the edited record back
 * to the caller with setResult. When the record's mtxx is "LED" the screen captures a video
 * through one of two recorder activities; otherwise it captures a photo through the TakePhoto
 * library. For a photo, cameraPhone picks the target file as filePath plus imageName; takeSuccess
 * later reads that same file, scales it, stamps the watermark and writes it back. Every path
 * mutates the shared jbBanMian, and its state field limits editing: "1" blocks photo capture and
 * saving, and "2" hides the delete and capture buttons.
 */
package com.hl.ltyzb.report;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.JBBanMian;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.function.camera_video.TakeVideoActivity;
import com.hl.ltyzb.function.camera_video.VideoActivity;
import com.hl.ltyzb.function.my_tools.Activity_Picture;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

public class ReportAddBmActivity extends BaseActivity implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Created in initDates only when a record is present, and used only for the watermark
     * coordinates; "#.000" keeps three decimals, so 116.40739 prints as 116.407.
     */
    private DecimalFormat decimalFormat;//格式化经纬度
    /**
     * Both recorder activities are started with this request code, and onActivityResult accepts
     * their data only when they return CJVIDEO_CODE as the result code.
     */
    private final int CJBM_CODE = 11001;

    private final int CJVIDEO_CODE = 10101;
    private static final String TAG = "ReportAddBmActivity";
    /**
     * Built lazily by getTakePhoto, which onCreate calls before the base class runs, so the
     * instance exists for every later lifecycle callback.
     */
    private TakePhoto takePhoto;
    /**
     * Stored by invoke when a permission request is pending, then replayed in
     * onRequestPermissionsResult so the interrupted capture can resume.
     */
    private InvokeParam invokeParam;
    private Button camera_phone_btn, camera_video_btn, bm_save;
    private Intent intent1;

    /**
     * Result code the caller must match, since saveBanMian returns this value instead of
     * RESULT_OK.
     */
    public static final int ADDBMRESULT = 15;
    private RelativeLayout camera_video, camera_phone;
    private ImageView camera_video_img, camera_phone_img1, certificates_yjvd_fd, certificates_yjvd_dele, certificates_yjimg_fd, certificates_yjimg_dele;
    private EditText bm_caigou_name, bm_jigou_phone, bm_guanggao_centent;
    private TextView bm_guang_style, bm_huamian_type, bm_weifa_type, bm_weifa_numb, title_name;
    private SimpleDraweeView camera_video_picture, camera_phone_picture, camera_phone_img;
    private LinearLayout title_back;
    private String filePath = "";//接受传递过来的文件夹路径
    private String mtxx;
    private JBBanMian jbBanMian = null;
    /**
     * Written by cameraPhone before capture and read by takeSuccess, so both resolve the same file
     * under filePath.
     */
    private String imageName = "";//版面的图片名称
    /**
     * Prefix that turns a local path into a URI string for SimpleDraweeView.setImageURI.
     */
    private String fileTitle = "file://";
    private String mFileSuffix = ".png";
    private String LED = "LED";
    /**
     * Filled from intent extras in initDates with a default of 0, and used only in the watermark
     * text.
     */
    private double jingdu = 0, weidu = 0;//接受定位过来的经纬度的信息
    /**
     * Dialog items for the video button: index 0 starts VideoActivity and index 1 starts
     * TakeVideoActivity.
     */
    private String[] arrayPhotos = {"不带水印拍摄","带水印拍摄"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bm);

        // initViews reads jbBanMian.mtxx and state without a null check, so the caller must supply
        // this extra.
        jbBanMian = (JBBanMian) getIntent().getSerializableExtra("CJBanMian");
        filePath = getIntent().getStringExtra("filePath") +"/banmian/";
        // Views must be bound before listeners are attached and before data fills them, which
        // fixes this order.
        initViews();
        initListener();
        initDates();

    }

    /*
    初始化数据
     */
    private void initDates() {
        if (jbBanMian == null){
            return;
        }
        // In state "1" the photo button is hidden, and saveBanMian also returns early, so the
        // record is view-only for image capture.
        if ("1".equals(jbBanMian.state)){
            camera_phone_btn.setVisibility(View.GONE);
        }

        LogUtil.i("版面数据",jbBanMian.toString());
        // The title letter is the count plus 65 ('A'), using count directly in state "1" and
        // count-1 otherwise. For example, count "2" gives 'B' (66) in state "0" and 'C' (67) in
        // state "1". A non-numeric count makes parseInt throw.
        title_name.setText(String.format(getString(R.string.bmTitle),(char) ("1".equals(jbBanMian.state) ?(Integer.parseInt(jbBanMian.count) + 65): Integer.parseInt(jbBanMian.count)-1 + 65)));
        bm_caigou_name.setText(jbBanMian.kehuName);
        bm_jigou_phone.setText(jbBanMian.kehuTel);
        bm_guanggao_centent.setText(jbBanMian.ggnr);
        // LED records show only a video thumbnail; every other media type shows only the panel
        // photo, matching the section picked in initViews.
        if (LED.equals(jbBanMian.mtxx)){
            if (!(jbBanMian.voide == null)){
                camera_video_img.setImageBitmap(getVideoThumbnail(jbBanMian.voide, 400, 300, MediaStore.Images.Thumbnails.MINI_KIND));
                // Type 1 reveals the video enlarge and delete buttons, because a stored video
                // exists.
                showButton(1,true);
            }
        } else {
            if (!(jbBanMian.img == null)) {
                camera_phone_picture.setImageURI(fileTitle + jbBanMian.img);
                showButton(2,true);
            }
        }

        // State "2" hides the delete buttons and both capture buttons, so the stored media can be
        // viewed but not replaced.
        if ("2".equals(jbBanMian.state)){
            certificates_yjvd_dele.setVisibility(View.GONE);
            certificates_yjimg_dele.setVisibility(View.GONE);
            camera_phone_btn.setVisibility(View.GONE);
            camera_video_btn.setVisibility(View.GONE);
        }

        // The coordinates are read only after the null check above; with no record they stay 0 and
        // decimalFormat stays unset.
        jingdu = getIntent().getDoubleExtra("jingdu", 0);
        weidu = getIntent().getDoubleExtra("weidu", 0);

        decimalFormat = new DecimalFormat("#.000");//数据格式化

    }

    /*
    设置监听的事件
     */
    private void initListener() {
        camera_phone_btn.setOnClickListener(this);
        camera_video_btn.setOnClickListener(this);
        bm_save.setOnClickListener(this);
        bm_guang_style.setOnClickListener(this);
        bm_huamian_type.setOnClickListener(this);
        bm_weifa_type.setOnClickListener(this);
        bm_weifa_numb.setOnClickListener(this);
        title_back.setOnClickListener(this);
        certificates_yjvd_fd.setOnClickListener(this);
        certificates_yjvd_dele.setOnClickListener(this);
        certificates_yjimg_fd.setOnClickListener(this);
        certificates_yjimg_dele.setOnClickListener(this);
    }

    /*
    初始化控件
     */
    private void initViews() {

        camera_phone_btn = findViewById(R.id.camera_phone_btn);
        camera_video_btn = findViewById(R.id.camera_video_btn);
        bm_save = findViewById(R.id.bm_save);
        camera_video = findViewById(R.id.camera_video);
        camera_phone = findViewById(R.id.camera_phone);
        camera_video_img = findViewById(R.id.camera_video_img);
        certificates_yjvd_fd = findViewById(R.id.certificates_yjvd_fd);
        certificates_yjvd_dele = findViewById(R.id.certificates_yjvd_dele);
        certificates_yjimg_fd = findViewById(R.id.certificates_yjimg_fd);
        certificates_yjimg_dele = findViewById(R.id.certificates_yjimg_dele);
        camera_video_picture = findViewById(R.id.camera_video_picture);//录像版面的视频封面
        camera_phone_picture = findViewById(R.id.camera_phone_picture);//拍照版面的图片
        camera_phone_img = findViewById(R.id.camera_phone_img);  //拍照
        camera_phone_img1 = findViewById(R.id.camera_phone_img1);
        bm_caigou_name = findViewById(R.id.bm_caigou_name);
        bm_jigou_phone = findViewById(R.id.bm_jigou_phone);
        bm_guanggao_centent = findViewById(R.id.bm_guanggao_centent);
        bm_guang_style = findViewById(R.id.bm_guang_style);
        bm_huamian_type = findViewById(R.id.bm_huamian_type);
        bm_weifa_type = findViewById(R.id.bm_weifa_type);
        bm_weifa_numb = findViewById(R.id.bm_weifa_numb);

        title_back = findViewById(R.id.title_back);
        title_name = findViewById(R.id.title_name);


        // Exactly one capture section is visible: the video section for "LED", the photo section
        // for anything else.
        if (LED.equals(jbBanMian.mtxx)) {
            camera_video.setVisibility(View.VISIBLE);
            camera_phone.setVisibility(View.GONE);
        } else {
            camera_video.setVisibility(View.GONE);
            camera_phone.setVisibility(View.VISIBLE);
        }

        if ("2".equals(jbBanMian.state)){
            certificates_yjvd_dele.setVisibility(View.GONE);
            certificates_yjimg_dele.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_phone_btn: //点击手机拍照
                cameraPhone(getTakePhoto());
                break;
            case R.id.camera_video_btn: //点击拍摄

                // Both choices pass the panel folder as "videoPath" and share CJBM_CODE, so
                // onActivityResult handles them the same way.
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setItems(arrayPhotos, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case 0 :
                                intent1 = new Intent(ReportAddBmActivity.this, VideoActivity.class);
                                intent1.putExtra("videoPath", filePath);
                                startActivityForResult(intent1, CJBM_CODE);
                                break;
                            case 1 :
                                intent1 = new Intent(ReportAddBmActivity.this, TakeVideoActivity.class);
                                intent1.putExtra("videoPath", filePath);
                                startActivityForResult(intent1, CJBM_CODE);
                                break;
                            default:
                                break;
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
                break;
            case R.id.bm_save: //保存
                // The listener is removed so repeated taps cannot run a second save; saveBanMian
                // attaches it again on its validation failures and before finishing.
                bm_save.setOnClickListener(null);
                saveBanMian();
                break;
            case R.id.bm_guang_style:  //广告样式
                // The category list comes from DatabaseSaveMethod, and the chosen value is written
                // into the tapped text view.
                showOption(DatabaseSaveMethod.getAdCategory(), bm_guang_style, getSupportFragmentManager());
                break;
            case R.id.bm_huamian_type: //画面分类
                showOption(DatabaseSaveMethod.getHuaMianFenLei(), bm_huamian_type, getSupportFragmentManager());
                break;
            case R.id.certificates_yjvd_fd: //视频放大
                break;
            case R.id.certificates_yjvd_dele: //删除视频
                // The buttons and the stored path are cleared only when deleteFile reports
                // success; after that, saving again requires a new video.
                if (deleteFile(jbBanMian.voide, camera_video_img)) {
                    showButton(1,false);
                    jbBanMian.voide = null;
                }
                break;
            case R.id.certificates_yjimg_fd: //版面放大
                if (!(jbBanMian.img ==null)){
                    LogUtil.i(TAG, "图片路径" + jbBanMian.img);
                    // The full-screen viewer opens with the stored image path, and only when an
                    // image has been recorded.
                    Activity_Picture.startPicture(this, jbBanMian.img, null);
                }
                break;
            case R.id.certificates_yjimg_dele://删除版面图片
                // As with the video, the path is cleared only after a successful delete, so
                // saveBanMian will then reject the save until a new photo is taken.
                if (deleteFile(jbBanMian.img, camera_phone_img)) {
                    showButton(2,false);
                    jbBanMian.img = null;
                }
                break;
            case R.id.title_back: //返回键
                finish();
                break;
        }
    }

    /*
    点击手机拍照拍摄版面
     */
    private void cameraPhone(TakePhoto getTakePhoto) {
        // The name is the current time in milliseconds plus ".png", which gives each capture its
        // own file in the panel folder.
        imageName = System.currentTimeMillis() + mFileSuffix; //生成图片的名称
        File file = new File(filePath, imageName);
        boolean flag = true;
        // The folder is created only when it is missing; if it already exists, flag stays true and
        // capture proceeds.
        if (!file.getParentFile().exists()) {
            flag = file.getParentFile().mkdirs();
        }
        if (flag) {
            Uri uri = Uri.fromFile(file);
            // Compression limits come from Constant and must be set before the capture call; the
            // crop that follows targets a 1440x1080 output with the library's own crop screen.
            getTakePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(Constant.TAKEPHOTO_MAXSIZE).setMaxPixel(Constant.TAKEPHOTO_MAXPIXEL).create(), Constant.TAKEPHOTO_SHOWDIALOG);
            //设置自带裁切是使用的框体
            getTakePhoto.onPickFromCaptureWithCrop(uri,
                    new CropOptions.Builder()
                            .setAspectX(Constant.TAKEPHOTO_X).setAspectY(Constant.TAKEPHOTO_Y)
                            .setOutputX(1440).setOutputY(1080)
                            .setWithOwnCrop(true).create());
        } else {
            Show("文件创建失败!!");
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto gets the result first so its capture and crop results reach takeSuccess,
        // takeFail or takeCancel; the video check below runs on the same call.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // All three conditions must hold; any other result code, such as a cancelled recording,
        // leaves the previous video path unchanged.
        if (CJBM_CODE == requestCode && data != null && resultCode == CJVIDEO_CODE) {
            jbBanMian.voide = data.getStringExtra("path");
            LogUtil.i(TAG, jbBanMian.voide);
            camera_video_img.setImageBitmap(getVideoThumbnail(jbBanMian.voide, 400, 300, MediaStore.Images.Thumbnails.MINI_KIND));
            showButton(1, true);
        }
    }

    /*
     操作按钮的显示与隐藏
     @param type 1代表操作视频按钮,2代表操作版面图片按钮,show true 显示 ;false 隐藏
     */
    private void showButton(int type,boolean show){
        // Any type other than 1 or 2 changes nothing.
        switch (type){
            case 1 :
                certificates_yjvd_fd.setVisibility(show?View.VISIBLE:View.GONE);
                certificates_yjvd_dele.setVisibility(show?View.VISIBLE:View.GONE);
                break;
            case 2 :
                certificates_yjimg_fd.setVisibility(show?View.VISIBLE:View.GONE);
                certificates_yjimg_dele.setVisibility(show?View.VISIBLE:View.GONE);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto store its capture state in the same bundle that onCreate later hands back
        // to it.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The raw grant arrays are turned into a TakePhoto permission type, and the library then
        // continues or aborts the stored invokeParam call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy routes each TakePhoto call through invoke on this activity, which runs the
            // permission check before the real implementation runs.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the compressed path is logged; the processing below reads the capture target at
        // filePath plus imageName.
        LogUtil.i(TAG, "takeSuccess：" + result.getImage().getCompressPath());
        String path = filePath + imageName;
        // The image buttons are shown before the file is read or size-checked.
        showButton(2,true);
        try {
            long f = Constant.getFileSize(new File(path));
            // The file is accepted only if it is between 1 byte and 10485760 bytes (10 MiB). An
            // empty file or one of, say, 12,000,000 bytes gets the quality message instead.
            if (10485760L >= f && f != 0) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());//时间格式化
                //原图
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                //水印
                List<String> list = new ArrayList<>();
                if (!StringUtils.isEmpty(jbBanMian.address)){
                    // The address is cut before the first "靠近". If it isn't there, the whole
                    // address is used.
                    int nearIndex = jbBanMian.address.indexOf("靠近");
                    // The watermark line is the trimmed address, then a new line with the label,
                    // the current time and both coordinates formatted by decimalFormat; without an
                    // address, only the label and the time are stamped.
                    list.add((nearIndex >= 0 ? jbBanMian.address.substring(0, nearIndex) : jbBanMian.address) + "\n星河   " + dateFormat.format(new Date()) + " 经度:" + decimalFormat.format(jingdu) + " , 纬度:" + decimalFormat.format(weidu));
                } else {
                    list.add("星河   " + dateFormat.format(new Date()));
                }

                //图标
                List<Integer> integers = new ArrayList<>();
                // A single icon resource is passed alongside the text lines.
                integers.add(R.mipmap.watermark_icon_logo);

                // The scaled size is 2048x1536, a 4:3 size like the 1440x1080 crop output. If
                // decodeFile returns null, this call throws and the catch below reports failure.
                Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, 2048, 1536,  true);

                // The watermarked result is previewed in camera_phone_img1 and then written over
                // the captured file.
                Bitmap bitmap1 = addWaterMark(ReportAddBmActivity.this, bitmap2, list, integers, false,filePath,"123.txt","0");

                camera_phone_img1.setImageBitmap(bitmap1);
                //保存水印图片到本地
                saveBitmap(bitmap1, filePath + imageName);

                // The path is recorded only after the watermarked bitmap has been saved, so
                // saveBanMian's image check passes only for a processed capture.
                jbBanMian.img = filePath + imageName;

            } else {
                Show("当前媒体图片质量大于10M，请调整照相机拍摄质量在进行采集");
            }

        } catch (Exception e) {
            // Any exception shows the failure message and returns early, skipping the completion
            // message.
            e.printStackTrace();
            Show("版面拍照失败!");
            return;
        }

        // This message shows even when the size check failed.
        Show("版面拍照完成!");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failure is only logged; no message is shown and the record keeps its previous image.
        LogUtil.i(TAG, "takeFail:" + msg);

    }

    @Override
    public void takeCancel() {
        LogUtil.i(TAG, getResources().getString(R.string.msg_operation_canceled));
        Show("您取消了版面拍照!");
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // The permission check is keyed to the TakePhoto method being invoked; a WAIT result means
        // a request is pending, so the parameters are kept for onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /*
   保存版面
    */
    private void saveBanMian() {

        // State "1" returns without setting a result or finishing, so the screen stays open.
        if ("1".equals(jbBanMian.state)){//不可以修改数据
            return;
        }

        // The required media follows the same "LED" split as the views: LED records need a video
        // path and every other record needs an image path.
        if ("LED".equals(jbBanMian.mtxx)) {
            if (jbBanMian.voide == null) {
                Show("版面视频未拍摄^_^!!!");
                bm_save.setOnClickListener(this);
                return;
            }
        } else {
            if (jbBanMian.img == null) {
                Show("版面图片未拍摄^_^!!!");
                bm_save.setOnClickListener(this);
                return;
            }
        }

        jbBanMian.kehuName = bm_caigou_name.getText().toString().trim();  // 客户姓名
        jbBanMian.kehuTel = bm_jigou_phone.getText().toString().trim();   //客户电话
        jbBanMian.ggnr = bm_guanggao_centent.getText().toString().trim();  //广告内容
        bm_guang_style.getText().toString().trim(); // 广告样式
        // Every save resets bmStatus and csjg to "0", whatever values the record arrived with.
        jbBanMian.bmStatus = "0";  //版面状态
        jbBanMian.csjg = "0";

        bm_save.setOnClickListener(this);
        Intent intent = new Intent();
        intent.putExtra("save_banmian",jbBanMian);
        // The edited record goes back as the "save_banmian" extra with result code ADDBMRESULT,
        // and the activity then closes.
        setResult(ADDBMRESULT, intent);
        finish();
    }
}
