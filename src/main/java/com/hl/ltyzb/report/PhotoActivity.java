/*
 * Runs a camera screen that collects report photos in two categories, "media" and "bm", and hands
 * the collected list back to the caller. Stills from JCameraView are written into MediaStore
 * Downloads and sent to a system crop activity that writes back to the same URI. When the crop
 * returns, bm photos are watermarked, and the photo joins a list shared with PhotoAdapter;
 * recorded videos and gallery picks join the list directly. The photoType field holds the current
 * mode: it starts as media and flips to bm after the first media photo, which also detaches the
 * media button until addListener is called. The done button returns the list only when the adapter
 * counts at least one photo of each kind.
 */
package com.hl.ltyzb.report;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.hl.ltyzb.R;
import com.hl.ltyzb.adapter.PhotoAdapter;
import com.hl.ltyzb.all_interface.BaseInterface;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.JBPhoto;
import com.hl.ltyzb.function.MainAcitivy;
import com.hl.ltyzb.function.camera_video.Utils;
import com.hl.ltyzb.utiliy.CommonUtil;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PhotoActivity extends BaseActivity implements BaseInterface, View.OnClickListener {

    private JCameraView jCameraView;
    private RecyclerView photoRecyclerView;
    private Button photoMediaBtn;
    private Button photoBmBtn;
    private Button photoSuccessBtn;
    private Button photoBtnPicture;
    /**
     * Only the bm branch of captureSuccess uses its suffix in a way that matches the data, since
     * both branches compress as JPEG.
     */
    private String mMediaSuffix = ".png"; // 资源原文件后缀名
    private String mBmSuffix = ".jpg";
    private Bitmap photoBitmap;
    private Intent intent;
    private static final int REQUEST_IMAGE_CAPTURE = 101;
    private static final int REQUEST_IMAGE_CROP_FROM_CAMERA = 102;//裁剪图片的请求吗
    /**
     * Relative MediaStore folder and display name for the latest capture, rebuilt on each
     * captureSuccess.
     */
    private String filePath = "";
    private String imageName = "";
    /**
     * Shared between captureSuccess and the crop result: the crop writes its output to this URI
     * and onActivityResult reads the path back from it, so it always refers to the most recent
     * capture.
     */
    private Uri imageUri;
    private String fileTitle = "file://";
    private PhotoAdapter photoAdapter;
    /**
     * Becomes true after the first capture that is written and published; it is never reset, so
     * later crop results are added to the list even if their own write failed earlier.
     */
    private boolean mkdirs;
    /**
     * Same list instance is handed to the adapter on every change; media entries go to the front,
     * everything else is appended.
     */
    private List<JBPhoto> list = new ArrayList<>();
    /**
     * Either "media" or "bm"; decides the save folder, whether a watermark is applied and where
     * new entries go in the list.
     */
    private String photoType = "media"; //media  bm
    private LinearLayoutManager mLayoutManager;
    private String address;
    /**
     * Stay 0 when the starting Intent carries no coordinates; they are printed only in the
     * watermark text.
     */
    private double jingdu = 0 , weidu = 0;
    private DecimalFormat decimalFormat;
    private String mediaStyle;
    private File file;
    private final int PICTURECODE = 0x0000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);

        jCameraView = findViewById(R.id.jcameraview);
        photoRecyclerView = findViewById(R.id.image_photo_recycleview);
        photoMediaBtn = findViewById(R.id.photo_media_btn);
        photoBmBtn = findViewById(R.id.photo_bm_btn);
        photoSuccessBtn = findViewById(R.id.photo_btn_success);
        photoBtnPicture = findViewById(R.id.photo_btn_picture);

        photoBtnPicture.setOnClickListener(this);
        photoMediaBtn.setOnClickListener(this);
        photoBmBtn.setOnClickListener(this);
        photoSuccessBtn.setOnClickListener(this);
        address = getIntent().getStringExtra("address");
        jingdu = getIntent().getDoubleExtra("jingdu",0);
        weidu = getIntent().getDoubleExtra("weidu",0);
        // With "#" for the integer part, 116.4 formats as "116.400" and the default 0 formats as
        // ".000".
        decimalFormat = new DecimalFormat("#.000");
        mediaStyle = getIntent().getStringExtra("mtxs");
        // Styles listed in Constant.ledList get record-only mode and lose the gallery button; all
        // others get capture-only mode with the gallery button shown.
        if (Constant.ledList.contains(mediaStyle)){
            jCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_RECORDER);
            jCameraView.setTip("长按拍摄视频");
            photoBtnPicture.setVisibility(View.GONE);
        }else {
            jCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_CAPTURE);
            jCameraView.setTip("点击拍照");
            photoBtnPicture.setVisibility(View.VISIBLE);
        }
        // photoType is still its initial "media" here, so this overrides the block above: the
        // first shot is always a still, and record-only mode only applies after switching to bm.
        if ("media".equals(photoType)) {
            jCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_CAPTURE);
            jCameraView.setTip("点击拍照");
        }
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
                Log.i("CJT", "open camera error");
            }

            @Override
            public void AudioPermissionError() {
                Log.i("CJT", "AudioPermissionError");
            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                try {
                    photoBitmap = bitmap;
                    if ("media".equals(photoType)){
                        // Media shots go into a folder named by Utils.getDateNumbers(); bm shots
                        // go one level deeper in banmian/.
                        filePath = "Download/LTY_ZB/jubao/"+ Utils.getDateNumbers() +"/";
                        imageName = Utils.getDateNumber() + mMediaSuffix;
                    }else {
                        filePath = "Download/LTY_ZB/jubao/"+ Utils.getDateNumbers() +"/banmian/";
                        imageName = Utils.getDateNumber() + mBmSuffix;
                    }
                    // Only Android Q and above save and crop the shot; on older releases the
                    // bitmap is kept in photoBitmap and nothing else happens.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                        final ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, filePath); // 路径

                        final ContentResolver resolver = getContentResolver();
                        // 先插入内容，再写入数据
                        imageUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                        LogUtil.i("BaseInterface", "2");
                        Log.d("TAG", "" + imageUri + "");
                        if (imageUri != null) {
                            try (final OutputStream outputStream = resolver.openOutputStream(imageUri)) {
                                if (outputStream != null) {
                                    photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                    outputStream.flush();
                                }
                            } catch (IOException e) {
                                // 如果报错，则删除此文件
                                e.printStackTrace();
                                // A failed write removes the half-created row and returns before
                                // IS_PENDING is cleared, so no crop is started and mkdirs is left
                                // as it was.
                                resolver.delete(imageUri, null, null);
                                return;
                            }
                            values.clear();
                            // Setting IS_PENDING to 0 publishes the finished entry so other apps,
                            // including the crop activity, can open it.
                            values.put(MediaStore.Images.Media.IS_PENDING, 0);
                            resolver.update(imageUri, values, null, null);
                            Log.d("TAG", "文件已创建: " + imageUri.toString());
                            mkdirs = true;
                            intent = new Intent("com.android.camera.action.CROP");
                            intent.setDataAndType(imageUri, "image/*");
                            Bundle bundle = new Bundle();
                            bundle.putString(Intent.EXTRA_TITLE, "QuantumCrop");
                            // 设置长宽的比例。你想要最终生成的图片的长宽
                            bundle.putInt("aspectX", 4);
                            bundle.putInt("aspectY", 3);
                            // 定义你要输出的图片的大小。这并不一定是最终生成图片的大小。
                            bundle.putInt("outputX", 300);
                            bundle.putInt("outputY", 300);
                            // The crop writes its result over the same imageUri, and return-data
                            // false means no bitmap comes back in the result extras.
                            bundle.putParcelable(MediaStore.EXTRA_OUTPUT, imageUri);
                            bundle.putBoolean("return-data", false);
                            // The grant flags together with the ClipData extend read and write
                            // access on the content URI to whichever app handles the crop.
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putExtras(bundle);
                            intent.setClipData(ClipData.newRawUri("", imageUri));
                            startActivityForResult(intent, REQUEST_IMAGE_CROP_FROM_CAMERA);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtil.showToast("拍照保存失败");
                }

            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                Log.d("TAG", url + "");
                // Videos skip cropping and watermarking and are always appended, tagged with
                // whatever photoType is current.
                JBPhoto photo = new JBPhoto();
                photo.photoType = photoType;
                photo.photoUrl = url;
                list.add(photo);
                photoAdapter.setData(list);

            }
        });
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // Leaving through the left button finishes without calling setResult, so the
                // caller receives no photo list.
                finish();
            }
        });
        jCameraView.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {
                Toast.makeText(PhotoActivity.this, "Right", Toast.LENGTH_SHORT).show();
            }
        });
        // The adapter is created after the listeners are registered; that works because the
        // callbacks only touch photoAdapter when they fire later.
        photoAdapter = new PhotoAdapter(PhotoActivity.this);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoRecyclerView.setLayoutManager(mLayoutManager);
        photoRecyclerView.setAdapter(photoAdapter);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The camera view's preview follows the activity lifecycle through these forwarded calls.
        jCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
    }

    /**
     * 返回参数的使用
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the gallery picker started from the picture button; only results that
        // carry an Intent are handled, and resultCode is not checked.
        if (requestCode == 0 && data != null) {
            JBPhoto photo = new JBPhoto();
            photo.photoType = photoType;
            photo.photoUri = Uri.parse(fileTitle + CommonUtil.getRealPathFromURI(data.getData(), this));
            list.add(photo);
            photoAdapter.setData(list);
            // Picking the first media photo from the gallery moves the screen to bm mode exactly
            // as a cropped media capture does.
            if ("media".equals(photoType)) {
                photoBmBtn.setTextColor(getResources().getColor(R.color.blue));
                photoMediaBtn.setTextColor(getResources().getColor(R.color.black));
                photoType = "bm";
                photoMediaBtn.setOnClickListener(null);
                if (Constant.ledList.contains(mediaStyle)){
                    jCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_RECORDER);
                    jCameraView.setTip("长按拍摄视频");
                }else {
                    jCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_CAPTURE);
                    jCameraView.setTip("点击拍照");
                }
            }
        } else if (REQUEST_IMAGE_CROP_FROM_CAMERA == requestCode) {
            // A cancelled crop leaves the saved uncropped file in Downloads but adds no list entry
            // and keeps the current mode.
            if(resultCode == RESULT_CANCELED){
                CommonUtil.showToast("取消裁剪");
                return;
            }
            // 裁剪后图片的路径
            String imagePath = CommonUtil.getRealPathFromURI(imageUri, PhotoActivity.this);
            //照片水印
            if ("bm".equals(photoType)){
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                List<String> strs = new ArrayList<>();
                if (!StringUtils.isEmpty(address)){
                    // Only the part of the address before the first "靠近" is kept, or the whole
                    // address when it has none; the text goes on the first watermark line and the
                    // company, time and coordinates on the second.
                    int nearIndex = address.indexOf("靠近");
                    String place = nearIndex >= 0 ? address.substring(0,nearIndex) : address;
                    strs.add(place+"\n"+"示例公司   "+sdf.format(new Date())+" 经度:"+decimalFormat.format(jingdu)+" , "+"纬度:"+decimalFormat.format(weidu));
                }
                else{
                    strs.add("示例公司   "+sdf.format(new Date()));
                }
                List<Integer> iconList = new ArrayList<>();
                iconList.add(R.mipmap.watermark_icon_logo);          // 水印图标
                // The watermark is drawn on the cropped image read back from the crop's file path,
                // which is scaled to 2048x1536 (4:3, matching the crop ratio), and the result is
                // written to that path.
                Bitmap croppedBitmap = BitmapFactory.decodeFile(imagePath);
                // If the cropped file cannot be decoded, the full uncropped camera bitmap is
                // scaled and watermarked instead.
                if (croppedBitmap != null) {
                    photoBitmap = croppedBitmap;
                }
                photoBitmap = Bitmap.createScaledBitmap(photoBitmap, 2048, 1536, true); // 调整大小
                // The watermarked bitmap replaces photoBitmap and is saved over imagePath, so the
                // list entry below points to the watermarked file.
                photoBitmap = addWaterMark(this,photoBitmap,strs,iconList,true,imagePath,"123.txt","0");
                saveBitmap(photoBitmap,imagePath);
            }
            if (mkdirs) {
                JBPhoto photo = new JBPhoto();
                photo.photoType = photoType;
                photo.photoUri = Uri.parse(fileTitle + imagePath);
                // Media photos are put at the front and bm photos are appended: one media shot
                // followed by two bm shots gives [media, bm1, bm2].
                if ("media".equals(photo.photoType)) {
                    list.add(0, photo);
                } else {
                    list.add(photo);
                }
                photoAdapter.setData(list);
            }
            // After a media photo the mode switches to bm and the media button's listener is
            // removed, so no second media photo can be taken until addListener restores it; the
            // LED check then picks record-only or capture-only for bm shots.
            if ("media".equals(photoType)) {
                photoBmBtn.setTextColor(getResources().getColor(R.color.blue));
                photoMediaBtn.setTextColor(getResources().getColor(R.color.black));
                photoType = "bm";
                photoMediaBtn.setOnClickListener(null);
                if (Constant.ledList.contains(mediaStyle)){
                    jCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_RECORDER);
                    jCameraView.setTip("长按拍摄视频");
                }else {
                    jCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_CAPTURE);
                    jCameraView.setTip("点击拍照");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both mode buttons highlight the chosen mode, set photoType and reapply the LED-based
            // camera feature; unlike onCreate, choosing media here can leave an LED style in
            // record-only mode.
            case R.id.photo_media_btn:
                photoMediaBtn.setTextColor(getResources().getColor(R.color.blue));
                photoBmBtn.setTextColor(getResources().getColor(R.color.black));
                photoType =("media");
                if (Constant.ledList.contains(mediaStyle)){
                    jCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_RECORDER);
                    jCameraView.setTip("长按拍摄视频");
                }else {
                    jCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_CAPTURE);
                    jCameraView.setTip("点击拍照");
                }
                break;
            case R.id.photo_bm_btn:
                photoBmBtn.setTextColor(getResources().getColor(R.color.blue));
                photoMediaBtn.setTextColor(getResources().getColor(R.color.black));
                photoType = ("bm");
                if (Constant.ledList.contains(mediaStyle)){
                    jCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_RECORDER);
                    jCameraView.setTip("长按拍摄视频");
                }else {
                    jCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_CAPTURE);
                    jCameraView.setTip("点击拍照");
                }
                break;
            case R.id.photo_btn_success:
                Log.d("TAG", "媒体数量" + photoAdapter.getMediaPhotoNum());
                Log.d("TAG", "版面数量" + photoAdapter.getBmPhotoNum());
                // Media is checked before bm, so with both empty only the media message is shown.
                if (photoAdapter.getMediaPhotoNum() == 0) {
                    CommonUtil.showToast("媒体图片不能为空");
                    return;
                }
                if (photoAdapter.getBmPhotoNum() == 0) {
                    CommonUtil.showToast("版面图片不能为空");
                    return;
                }
                Intent intent=new Intent(PhotoActivity.this,MainAcitivy.class);
                Bundle bundle = new Bundle();
                // The cast holds only if getPhotoList returns an ArrayList whose elements are
                // Parcelable; otherwise it throws ClassCastException here.
                bundle.putParcelableArrayList("photoList", (ArrayList<? extends Parcelable>) photoAdapter.getPhotoList());
                intent.putExtras(bundle);
                // The caller receives the list under key "photoList" with result code 10052.
                setResult(10052, intent);
                finish();
                break;
            case R.id.photo_btn_picture:
                // Opens the system image picker; its result arrives in onActivityResult under
                // request code 0.
                Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent1,0);
                break;

        }
    }

    /**
     * Reattaches the media button's click handler that onActivityResult removes after the first
     * media photo.
     */
    public void addListener() {
        photoMediaBtn.setOnClickListener(this);
    }
}
