/*
 * Lets the user capture photos or a video for one advertising record (a CJBanMian passed in
 * through the launching intent), edit its text fields and hand the record back to the caller.
 * onCreate reads the extras, and then initViews, initListener and initDates build the form. The
 * form shows either the video area or the photo area, depending on whether the record's mtxx is in
 * Constant.ledList. A photo goes through a chain of activity results: cameraPhone creates a
 * MediaStore entry and starts the camera, the camera result starts a crop, and the crop result
 * resolves the file, checks its size, watermarks panel photos and stores the path on the record.
 * Saving checks that the media was captured, copies the form into the record and returns it with
 * ADDBMRESULT; "印刷品" records first request a UUID over the network and are saved from
 * onHttpSuccess.
 */
package com.hl.ltyzb.function.gatherPage;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.AdCategory;
import com.hl.ltyzb.beans.AdCategory_Table;
import com.hl.ltyzb.beans.CJBanMian;
import com.hl.ltyzb.beans.HuaMianFenLei;
import com.hl.ltyzb.beans.HuaMianFenLei_Table;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.function.camera_video.TakeVideoActivity;
import com.hl.ltyzb.function.camera_video.VideoActivity;
import com.hl.ltyzb.function.my_tools.Activity_Picture;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.utiliy.CommonUtil;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class Activity_AddBM extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for both video recorders, so a single branch in onActivityResult takes the
     * recorded path whichever recorder was chosen.
     */
    private final int CJBM_CODE = 11001;
    /**
     * Result code the video recorders must return, instead of RESULT_OK, for the "path" extra to
     * be accepted.
     */
    private final int CJVIDEO_CODE = 10101;
    /**
     * Result code that saveBanMian sends back together with the edited record under the
     * "save_banmian" extra.
     */
    public static final int ADDBMRESULT = 15;
    /**
     * The crop request is started only after the capture request comes back with RESULT_OK.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 101;
    private static final int REQUEST_IMAGE_CROP_FROM_CAMERA = 102;
    private static final String TAG = "Activity_AddBM";
    /**
     * Chooses which slot the next cropped photo fills: "banmian", "licence1" or "licence2".
     * onClick sets it right after cameraPhone, and the crop result reads it.
     */
    private String imageType;
    /**
     * Paths used by the licence show buttons; the licence delete buttons set them back to null.
     */
    private String licence1Url;
    private String licence2Url;
    /**
     * Storage directory built from the "filePath" extra plus "/banmian/". It is also used as the
     * MediaStore RELATIVE_PATH for photos and as the "videoPath" extra for the recorders.
     */
    private String filePath = "";
    /**
     * Record being edited. It is returned whole on save, so every field written here reaches the
     * caller.
     */
    private CJBanMian mCJBanMian = null;
    private String dataType;
    /**
     * Created in initDates and used to print the coordinates in the watermark with three decimals.
     */
    private DecimalFormat decimalFormat;
    private String imageName = "";
    /**
     * Prefix that turns a local path into the URI string that SimpleDraweeView.setImageURI
     * expects.
     */
    private String fileTitle = "file://";
    private String mFileSuffix = ".png";
    /**
     * Longitude and latitude read from the intent, defaulting to 0, and printed in the watermark
     * text.
     */
    private double jingdu = 0, weidu = 0;
    /**
     * Items of the video dialog: index 0 opens VideoActivity, and index 1 opens TakeVideoActivity
     * with signStatus added.
     */
    private String[] arrayPhotos = new String[]{"不带水印拍摄", "带水印拍摄"};
    /**
     * Company text printed in the watermark; onCreate replaces it when signStatus is "1".
     */
    private String companyName = "示例科技";
    /**
     * Also picks the watermark icon: "0" gives the logo, and any other value, null included, gives
     * the address icon.
     */
    private String signStatus = "0";

    private TextView
            bm_huamian_type,    //画面类别
            bm_weifa_type,    //违法类型
            bm_weifa_numb,    //违法代码
            bm_guang_style;    //广告类型
    private EditText bm_caigou_name, bm_jigou_phone, bm_guanggao_centent;
    private Button bm_save, //保存
            camera_phone_btn, //拍摄照片
            camera_video_btn; //拍摄视频
    private ImageView
            certificates_yjvd_fd,    //查看视频
            certificates_yjvd_dele,    //删除视频
            certificates_yjimg_fd,    //查看图片
            certificates_yjimg_dele,    //删除图片
            camera_video_img,   //视频展示缩略图
            camera_phone_img1;   //照片展示缩略图

    private SimpleDraweeView camera_phone_img,    //照片控件
            camera_video_picture,    //视频控件
            camera_phone_picture;
    private LinearLayout title_back;
    private TextView title_name;
    private RelativeLayout camera_video, camera_phone;

    //第三方许可照片
    private SimpleDraweeView cameraPictureLicence1;
    private SimpleDraweeView cameraPictureLicence2;
    private ImageView cameraPictureLicence1Show, cameraPictureLicence2Show;
    private ImageView cameraPictureLicence1Del, cameraPictureLicence2Del;
    /**
     * Entry created by cameraPhone. The camera writes into it, the crop reads and overwrites it,
     * and the crop result resolves it to a file path, so it must stay the same across all three
     * steps.
     */
    private Uri imageUri;
    /**
     * Reused for the camera intent and then for the crop intent.
     */
    private Intent intent = null;
    private Intent intent1;
    private String mtxx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bm);
        // initViews reads mCJBanMian.mtxx without a null check, so the launching intent must carry
        // this extra; only initDates tolerates null.
        mCJBanMian = (CJBanMian) getIntent().getSerializableExtra("CJBanMian");
        filePath = getIntent().getStringExtra("filePath") + "/banmian/";
        signStatus = getIntent().getStringExtra("signStatus");
        // Comparing with "1".equals also copes with a missing signStatus extra.
        if("1".equals(signStatus)){
            companyName = "样例科技";
        }
        // The order matters: views must be found before listeners are attached, and initDates
        // writes into those views.
        initViews();
        initListener();
        initDates();

    }


    private void initDates() {
        // Returning here also leaves dataType, the coordinates and decimalFormat unset.
        if (mCJBanMian == null) return;
        if ("1".equals(mCJBanMian.state)) {
            camera_phone_btn.setVisibility(View.GONE);
        }
        dataType = getIntent().getStringExtra("dataType");
        // Title letter is count plus 65 for state "1" and count plus 64 otherwise, so count "2"
        // gives 'C' and 'B' respectively. Integer.parseInt throws if count is not numeric.
        title_name.setText(String.format(getString(R.string.bmTitle), "1".equals(mCJBanMian.state) ? ((char) (65 + (Integer.parseInt(mCJBanMian.count)))) : (char) (Integer.parseInt(mCJBanMian.count) + 64)));
        // In add mode the lettered title is replaced.
        if ("add".equals(dataType)) {
            title_name.setText("增加版面");
        }
        bm_caigou_name.setText(mCJBanMian.kehuName);
        bm_jigou_phone.setText(mCJBanMian.kehuTel);
        bm_guanggao_centent.setText(mCJBanMian.ggnr);
        // A null or empty category shows the "请选择" placeholder, which saveBanMian turns back into
        // an empty category with id "0".
        bm_guang_style.setText(mCJBanMian.gglb == null || mCJBanMian.gglb.equals("") ? "请选择" : mCJBanMian.gglb);
        bm_huamian_type.setText(mCJBanMian.hmfl == null ? "请选择" : mCJBanMian.hmfl);


        // Media types in Constant.ledList keep a video in file1, and all other types keep a photo
        // in file. initViews and saveBanMian use the same split.
        if (Constant.ledList.contains(mCJBanMian.mtxx)) {
            if (mCJBanMian.file1 != null) {
                camera_video_img.setImageBitmap(getVideoThumbnail(mCJBanMian.file1, 400, 300, MediaStore.Images.Thumbnails.MINI_KIND));
                showButton(1, true);
            }
        } else {
            if (mCJBanMian.file != null) {
                camera_phone_picture.setImageURI(fileTitle + mCJBanMian.file);
                showButton(2, true);
            }
            // Licence slots are filled only in add mode. An existing licence photo loses its click
            // listener, so tapping it no longer opens the camera; a slot without a photo is
            // hidden.
            if ("add".equals(dataType)){

                if (mCJBanMian.licenceImage1 != null){
                    cameraPictureLicence1.setImageURI(fileTitle+mCJBanMian.licenceImage1);
                    cameraPictureLicence1.setOnClickListener(null);
                    cameraPictureLicence1Show.setVisibility(View.VISIBLE);
                    licence1Url = mCJBanMian.licenceImage1;
                }else {
                    cameraPictureLicence1.setVisibility(View.GONE);
                }

                if (mCJBanMian.licenceImage2 != null){
                    cameraPictureLicence2.setImageURI(fileTitle+mCJBanMian.licenceImage2);
                    cameraPictureLicence2.setOnClickListener(null);
                    cameraPictureLicence2Show.setVisibility(View.VISIBLE);
                    licence2Url = mCJBanMian.licenceImage2;
                }else {
                    cameraPictureLicence2.setVisibility(View.GONE);
                }
            }
        }
        // State "2" makes the media read-only by hiding the delete and capture buttons. State "1"
        // has already hidden the photo button above.
        if ("2".equals(mCJBanMian.state)) {
            certificates_yjvd_dele.setVisibility(View.GONE);
            certificates_yjimg_dele.setVisibility(View.GONE);
            camera_phone_btn.setVisibility(View.GONE);
            camera_video_btn.setVisibility(View.GONE);
        }
        jingdu = getIntent().getDoubleExtra("jingdu", 0);
        weidu = getIntent().getDoubleExtra("weidu", 0);
        // "#.000" keeps exactly three decimals and drops a zero integer part: 116.40739 prints as
        // "116.407", and 0 prints as ".000".
        decimalFormat = new DecimalFormat("#.000");
    }

    private void initListener() {
        //拍摄照片
        camera_phone_btn.setOnClickListener(this);
        //拍摄视频
        camera_video_btn.setOnClickListener(this);
        //广告分类
        bm_guang_style.setOnClickListener(this);
        //画面分类
        bm_huamian_type.setOnClickListener(this);
        //违法类型
        bm_weifa_type.setOnClickListener(this);
        //违法代码
        bm_weifa_numb.setOnClickListener(this);
        //保存
        bm_save.setOnClickListener(this);
        //返回
        title_back.setOnClickListener(this);
        certificates_yjvd_fd.setOnClickListener(this);
        certificates_yjvd_dele.setOnClickListener(this);
        certificates_yjimg_fd.setOnClickListener(this);
        certificates_yjimg_dele.setOnClickListener(this);

    }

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

        camera_video_picture = findViewById(R.id.camera_video_picture);
        camera_phone_picture = findViewById(R.id.camera_phone_picture);
        camera_phone_img = findViewById(R.id.camera_phone_img);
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

        cameraPictureLicence1 = findViewById(R.id.gather_camera_picture_licence1);
        cameraPictureLicence2 = findViewById(R.id.gather_camera_picture_licence2);
        // Tapping an empty licence slot captures a licence photo; initDates removes this listener
        // when that licence already exists.
        cameraPictureLicence1.setOnClickListener(this);
        cameraPictureLicence2.setOnClickListener(this);

        cameraPictureLicence1Show = findViewById(R.id.gather_show_picture_licence1);
        cameraPictureLicence2Show = findViewById(R.id.gather_show_picture_licence2);
        cameraPictureLicence1Show.setOnClickListener(this);
        cameraPictureLicence2Show.setOnClickListener(this);

        cameraPictureLicence1Del = findViewById(R.id.gather_del_picture_licence1);
        cameraPictureLicence2Del = findViewById(R.id.gather_del_picture_licence2);
        cameraPictureLicence1Del.setOnClickListener(this);
        cameraPictureLicence2Del.setOnClickListener(this);



        // Only one of the two media areas is visible, chosen by the same ledList test used in
        // initDates.
        if (Constant.ledList.contains(mCJBanMian.mtxx)) {
            camera_video.setVisibility(View.VISIBLE);
            camera_phone.setVisibility(View.GONE);
        } else {
            camera_video.setVisibility(View.GONE);
            camera_phone.setVisibility(View.VISIBLE);
        }
        if ("2".equals(mCJBanMian.state)) {
            certificates_yjvd_dele.setVisibility(View.GONE);
            certificates_yjimg_dele.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.camera_phone_btn:
                //拍摄照片
                cameraPhone();
                // imageType is assigned after cameraPhone returns. That is still in time, because
                // the crop result is delivered only after this handler has finished.
                imageType = "banmian";
                break;
            case R.id.camera_video_btn:
                //拍摄视频
                new AlertDialog.Builder(Activity_AddBM.this).setItems(arrayPhotos, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                //不带水印拍摄
                                intent1 = new Intent(Activity_AddBM.this, VideoActivity.class);
                                intent1.putExtra("videoPath", filePath);
                                startActivityForResult(intent1, CJBM_CODE);
                                break;
                            case 1:
                                //水印拍摄
                                intent1 = new Intent(Activity_AddBM.this, TakeVideoActivity.class);
                                intent1.putExtra("videoPath", filePath);
                                intent1.putExtra("signStatus",signStatus);
                                startActivityForResult(intent1, CJBM_CODE);
                                break;
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
                break;
            case R.id.bm_guang_style:
                //广告分类
                showOption(DatabaseSaveMethod.getAdCategory(), bm_guang_style, getSupportFragmentManager());
                break;
            case R.id.bm_huamian_type:
                //画面分类
                showOption(DatabaseSaveMethod.getHuaMianFenLei(), bm_huamian_type, getSupportFragmentManager());
                break;

            case R.id.bm_save:
                //保存
                bm_save.setOnClickListener(null);
                // Printed matter needs a server UUID first. Request code 10051 routes the reply to
                // onHttpSuccess, which then calls saveBanMian.
                if ("印刷品".equals(mCJBanMian.mtxx)) {
                    post(TAG, 10051, ApiManager.getInstance().getApiService().createUuid("1"), this, false);
                } else {
                    saveBanMian();
                }
                break;
            case R.id.certificates_yjimg_fd:
                //放大图片
                Log.d("TAG", "图片路径" + mCJBanMian.file);
                if (mCJBanMian.file != null) {
                    Activity_Picture.startPicture(this, mCJBanMian.file, null);
                }
                break;
            case R.id.certificates_yjimg_dele:
                //删除图片
                if (deleteFile(mCJBanMian.file, camera_phone_img)) {
                    showButton(2, false);
                }
                break;

            case R.id.certificates_yjvd_dele:
                //删除视频
                if (deleteFile(mCJBanMian.file1, camera_video_img)) {
                    showButton(1, false);
                }
                break;

            case R.id.gather_camera_picture_licence1:
                cameraPhone();
                imageType = "licence1";
                break;
            case R.id.gather_camera_picture_licence2:
                cameraPhone();
                imageType = "licence2";
                break;
            case R.id.gather_del_picture_licence1:

                // The record field, the URL and the preview are cleared together so the show
                // button cannot open a removed photo.
                mCJBanMian.licenceImage1 = null;
                cameraPictureLicence1.setImageBitmap(null);
                licence1Url = null;
                cameraPictureLicence1Show.setVisibility(View.GONE);

                cameraPictureLicence1.setImageResource(R.drawable.bm_item_add_img);
                cameraPictureLicence1Del.setVisibility(View.GONE);
                break;
            case R.id.gather_del_picture_licence2:
                mCJBanMian.licenceImage2 = null;
                cameraPictureLicence2.setImageBitmap(null);
                licence2Url = null;
                cameraPictureLicence2Show.setVisibility(View.GONE);

                cameraPictureLicence2.setImageResource(R.drawable.bm_item_add_img);
                cameraPictureLicence2Del.setVisibility(View.GONE);
                break;
            case R.id.gather_show_picture_licence1:
                Activity_Picture.startPicture(this, licence1Url, null);
                break;
            case R.id.gather_show_picture_licence2:
                Activity_Picture.startPicture(this, licence2Url, null);
                break;
        }
    }

    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        LogUtil.i(TAG, result.toString());
        // Only code "1" counts as success; any other code shows the server message.
        if ("1".equals(result.code)) {
            Message.obtain();
            // For request 10051 the content is read as a list of maps, and the value under key "1"
            // of the first map becomes the UUID. An empty list saves nothing.
            if (result.requestCode == 10051) {
                List<Map<String, Object>> list = (List<Map<String, Object>>) result.content;
                if (list.size() > 0) {
                    mCJBanMian.uuID = list.get(0).get("1").toString();
                    saveBanMian();
                }
            }

        } else {
            Toast.makeText(Activity_AddBM.this, result.message, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 调用相机拍摄图片
     */
    private void cameraPhone() {
        // The name is the current time in milliseconds plus ".png", so each capture gets a new
        // entry.
        imageName = System.currentTimeMillis() + mFileSuffix;
        // A Downloads entry with RELATIVE_PATH needs Android Q or newer, and the whole capture
        // flow sits inside this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Downloads.DISPLAY_NAME, imageName);
            values.put(MediaStore.Downloads.RELATIVE_PATH, filePath);
            ContentResolver resolver = this.getContentResolver();
            imageUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            LogUtil.i(TAG, "2");
            Log.d("TAG", "" + imageUri);
            try {
                // When insert returned a URI, the entry is opened once and IS_PENDING is then set
                // to 0 so other apps, the camera included, can see it.
                if (imageUri != null) {
                    try (OutputStream outputStream = resolver.openOutputStream(imageUri)) {
                        if (outputStream != null) {
                            outputStream.write("Hello World".getBytes());
                        }
                    }
                    values.clear();
                    values.put(MediaStore.Downloads.IS_PENDING, 0);
                    resolver.update(imageUri, values, null, null);
                    Log.d("TAG", "文件已创建: " + imageUri.toString());
                }
            } catch (IOException e) {
                Log.e("TAG", "文件创建失败: " + e.getMessage());
            }

            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera write the full image into imageUri rather than return
            // a thumbnail in the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (CJBM_CODE == requestCode) {
            // Both conditions are needed, because a cancelled recording comes back without the
            // expected code and path.
            if (data != null && resultCode == CJVIDEO_CODE) {
                mCJBanMian.file1 = data.getStringExtra("path");
                LogUtil.i(TAG, mCJBanMian.file1);
                camera_video_img.setImageBitmap(getVideoThumbnail(mCJBanMian.file1, 400, 300, MediaStore.Images.Thumbnails.MINI_KIND));


                showButton(1, true);
            }
        } else if (REQUEST_IMAGE_CAPTURE == requestCode) {
            // A cancelled capture ends the chain here, without starting a crop.
            if (resultCode != RESULT_OK) {
                return;
            }
            // 拍照完成后裁剪图片
            intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(imageUri, "image/*");
            Bundle extras = new Bundle();
            extras.putString("android.intent.extra.TITLE", "QuantumCrop");
            extras.putInt("aspectX", 4);
            extras.putInt("aspectY", 3);
            extras.putInt("outputX", 300);
            extras.putInt("outputY", 300);
            extras.putParcelable(MediaStore.EXTRA_OUTPUT, imageUri);
            extras.putBoolean("return-data", false);
            // The grant flags together with the ClipData let the crop app read and write imageUri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtras(extras);
            intent.setClipData(ClipData.newRawUri("", imageUri));
            startActivityForResult(intent, REQUEST_IMAGE_CROP_FROM_CAMERA);
        } else if (REQUEST_IMAGE_CROP_FROM_CAMERA == requestCode) {
            // Only RESULT_CANCELED stops here; any other result code goes on to read the file.
            if (resultCode == RESULT_CANCELED) {
                CommonUtil.showToast("取消裁剪");
                return;
            }
            // The resolved path is used for the size check, for decoding, for the record field and
            // as the target of saveBitmap.
            String path = CommonUtil.getRealPathFromURI(imageUri, Activity_AddBM.this);
            Log.d("TAG", "path" + path);
            showButton(2, true);
            try {
                long size = Constant.getFileSize(new File(path));
                // 图片不能超过10M
                if (10485760L >= size && size != 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
                    Bitmap image = BitmapFactory.decodeFile(path);
                    List<String> list = new ArrayList<>();
                    // The watermark's first line is the address, cut before "靠近" when present:
                    // "A路1号靠近B" becomes "A路1号". The second line holds the company, the time and
                    // the coordinates. Without an address, only the company and the time are
                    // joined, with no separator.
                    if(!StringUtils.isEmpty(mCJBanMian.address)){
                        if(mCJBanMian.address.indexOf("靠近")!=-1){
                            list.add(mCJBanMian.address.substring(0,mCJBanMian.address.indexOf("靠近"))+"\n"
                                    +companyName+"   "+sdf.format(new Date())
                                    +"  经度:"+decimalFormat.format(jingdu)
                                    +" , 纬度:"+ decimalFormat.format(weidu));
                        }else{
                            list.add(mCJBanMian.address+"\n"
                                    +companyName+"  "+sdf.format(new Date())
                                    +"  经度:"+decimalFormat.format(jingdu)
                                    +" ,  纬度:"+ decimalFormat.format(weidu));
                        }
                    }else{
                        list.add(companyName+sdf.format(new Date()));
                    }
                    List<Integer> list1 = new ArrayList<>();
                    // Icon resource for addWaterMark, chosen by the same signStatus rule as the
                    // company text.
                    if("0".equals(signStatus)){
                        list1.add(R.mipmap.watermark_icon_logo);
                    }else{
                        list1.add(R.drawable.shuiyin_address);
                    }
                    // Only "banmian" photos are scaled and watermarked; licence photos are
                    // decoded, shown and written back unchanged.
                    if ("licence1".equals(imageType)){
                        mCJBanMian.licenceImage1 = path;
                        cameraPictureLicence1.setImageBitmap(image);
                        cameraPictureLicence1Show.setVisibility(View.VISIBLE);
                        licence1Url = mCJBanMian.licenceImage1;
                        cameraPictureLicence1Del.setVisibility(View.VISIBLE);
                    }else if ("licence2".equals(imageType)){
                        mCJBanMian.licenceImage2 = path;
                        cameraPictureLicence2.setImageBitmap(image);

                        cameraPictureLicence2Show.setVisibility(View.VISIBLE);
                        licence2Url = mCJBanMian.licenceImage2;
                        cameraPictureLicence2Del.setVisibility(View.VISIBLE);
                    }else if ("banmian".equals(imageType)) {
                        camera_phone_img1.setImageBitmap(image);                    //缩略图
                        mCJBanMian.file = path;
                        // Scaled to 2048 by 1536, the same 4:3 as the crop, after the thumbnail
                        // has been set, so the preview shows the unscaled image.
                        image = Bitmap.createScaledBitmap(image,2048,1536,true);
                        image = addWaterMark(this,image,list,list1,true,filePath,"123.txt",signStatus);
                    }
                    // Writes the resulting bitmap back to the same path, so the stored file is the
                    // watermarked version for "banmian".
                    saveBitmap(image,path);

                } else {
                    Show("当前媒体图片质量大于10M，请调整照相机拍摄质量在进行采集");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Show("版面拍照完成!");
        }
    }

    /**
     * Type 1 toggles the video view and delete buttons, type 2 the photo ones; any other type
     * changes nothing.
     */
    private void showButton(int type, boolean show) {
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void saveBanMian() {
        // Records in state "1" are neither saved nor returned.
        if ("1".equals(mCJBanMian.state)) return;
        // The required media follows the same ledList split: LED types need the video in file1,
        // and the others need the photo in file.
        if (Constant.ledList.contains(mCJBanMian.mtxx)) {
            if (mCJBanMian.file1 == null) {
                Show("版面视频未拍摄^_^!!!");
                bm_save.setOnClickListener(this);
                return;
            }
        } else {
            if (mCJBanMian.file == null) {
                Show("版面图片未拍摄^_^!!!");
                bm_save.setOnClickListener(this);
                return;
            }
        }

        mCJBanMian.kehuName = bm_caigou_name.getText().toString().trim();
        mCJBanMian.kehuTel = bm_jigou_phone.getText().toString().trim();
        mCJBanMian.ggnr = bm_guanggao_centent.getText().toString().trim();

        String guangStyle = bm_guang_style.getText().toString().trim();
        // The save time is stored as a millisecond string.
        mCJBanMian.recordDate = String.valueOf(System.currentTimeMillis());
        // The placeholder means no category, with id "0". Otherwise the name is looked up in
        // AdCategory, and Objects.requireNonNull throws NullPointerException if no row matches.
        if ("请选择".equals(guangStyle)) {
            mCJBanMian.gglb = "";
            mCJBanMian.gglbId = "0";
        } else {
            mCJBanMian.gglb = guangStyle;
            AdCategory adCategory = Objects.requireNonNull(SQLite.select().from(AdCategory.class).where(AdCategory_Table.name.eq(guangStyle)).querySingle());
            mCJBanMian.gglbId = adCategory.id;
        }

        String hmfl = bm_huamian_type.getText().toString().trim();
        // An unselected picture class defaults to "完好无损" with id "3"; a chosen name must exist in
        // HuaMianFenLei or requireNonNull throws.
        if ("请选择".equals(hmfl)) {
            mCJBanMian.hmfl = "完好无损";
            mCJBanMian.hmflId = "3";
        } else {
            mCJBanMian.hmfl = hmfl;
            HuaMianFenLei huaMianFenLei = Objects.requireNonNull(SQLite.select().from(HuaMianFenLei.class).where(HuaMianFenLei_Table.name.eq(hmfl)).querySingle());
            mCJBanMian.hmflId = huaMianFenLei.id;
        }
        // Both status fields are reset to "0" on every save.
        mCJBanMian.bmStatus = "0";
        mCJBanMian.csjg = "0";
        bm_save.setOnClickListener(this);
        // The whole record goes back in the result intent, and the caller recognises it by
        // ADDBMRESULT.
        Intent intent = new Intent();
        intent.putExtra("save_banmian", mCJBanMian);
        setResult(ADDBMRESULT, intent);
        finish();
    }
}
