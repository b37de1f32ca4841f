/*
 * Collects one cropped photo and one recorded video as evidence for a correction and uploads both
 * in a single multipart request. onCreate builds a date-based relative folder under Download and
 * reads two ids from the launch intent; the video recorders and the photo's MediaStore entry both
 * use that folder. The photo flow runs in three steps through onActivityResult: takePhoto inserts
 * an entry and launches the camera, the capture result launches a crop on the same imageUri, and
 * the crop result sets imagePath after a size check. Submitting posts only when both imagePath and
 * videoPath are set, and codes "1" or "success" return result 11 and finish.
 */
package com.hl.ltyzb.function.monitorPage;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.R;
import com.hl.ltyzb.all_interface.BaseInterface;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.function.camera_video.TakeVideoActivity;
import com.hl.ltyzb.function.camera_video.Utils;
import com.hl.ltyzb.function.camera_video.VideoActivity;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.request_parameters.RequestMap;
import com.hl.ltyzb.utiliy.CommonUtil;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hss01248.dialog.StyledDialog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

//纠错上传页面，监测任务中心，监测任务列表，(审核任务中心,审核任务列表)
public class Activity_JiuCuo extends BaseActivity implements BaseInterface, View.OnClickListener {
    /**
     * Request codes 101 and 102 chain the camera capture into the crop step, and both act on
     * imageUri.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 101;
    private static final int REQUEST_IMAGE_CROP_FROM_CAMERA = 102;
    private static final String TAG = "Activity_JiuCuo";
    /**
     * Passed to post() for the upload; kept apart from REQUESTCODE (111), which the video recorder
     * screens use.
     */
    private final int JIUCUOREQUEST_CODE = 112;     //纠错请求码
    private Button camera_video_btn;
    private Button camera_phone_btn;
    private ImageView camera_video_img;
    private Button jiucuo_btn;
    private SimpleDraweeView camera_phone_img;
    /**
     * Relative folder built in onCreate, ending in "/"; passed to both recorder screens and used
     * as RELATIVE_PATH of the photo entry.
     */
    private String filePath = "";
    private String timePath = "";
    private final int REQUESTCODE = 111;
    private String fileTitle = "file://";
    private String mFileSuffix = ".png";
    private Intent intent1;
    private Intent intent;
    /**
     * Content Uri of the entry created in takePhoto: the camera writes to it, the crop reads and
     * overwrites it, and the preview and path lookup use it.
     */
    private Uri imageUri;
    private String imageName = "";
    /**
     * imagePath and videoPath stay null until their flows complete, and the submit case checks
     * both.
     */
    private String imagePath = null;            //相机拍照返回新建路径
    private String videoPath = null;            //录像返回路径
    private String mtzlId = "";                 //传递过来的id
    private String jiucuoID = "";                 //传递过来的纠错id
    private ImageView certificates_yjimg_dele;  //图片
    private ImageView certificates_yjvd_dele;   //视频
    private ImageView certificates_yjimg_fd;    //图片
    private ImageView certificates_yjvd_fd;     //视频


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiu_cuo);
        //获取当前时间并进行转换
        timePath = Utils.getDateNumber();
        // Two folder levels below Download/LTY_ZB/jiucuo/: one from Utils.getDateNumbers and one
        // from timePath.
        filePath = "Download/LTY_ZB/jiucuo/" + Utils.getDateNumbers() + "/" + timePath + "/";
        // getStringExtra returns null when the page is not opened through startJiuCuo; the values
        // go unchanged into putJiuCuoMap.
        mtzlId = getIntent().getStringExtra("mtzlId");
        jiucuoID = getIntent().getStringExtra("jiucuoid");
        LogUtil.i(TAG, "纠错 mtzlId:" + mtzlId + "jiucuoid:" + jiucuoID);

        initViews();
    }

    private void initViews() {
        camera_video_btn = findViewById(R.id.camera_video_btn);
        camera_phone_btn = findViewById(R.id.camera_phone_btn);
        camera_video_img = findViewById(R.id.camera_video_img);    //视频缩略图控件
        jiucuo_btn = findViewById(R.id.jiucuo_btn);
        camera_phone_img = findViewById(R.id.camera_phone_img);

        certificates_yjimg_fd = findViewById(R.id.certificates_yjimg_fd);    //图片重拍
        certificates_yjvd_fd = findViewById(R.id.certificates_yjvd_fd);      //视频重拍
        certificates_yjvd_dele = findViewById(R.id.certificates_yjvd_dele);    //删除视频
        certificates_yjimg_dele = findViewById(R.id.certificates_yjimg_dele);   //删除图片

        // Only these three views get listeners; the retake and delete icons are only shown or
        // hidden through showButton.
        camera_video_btn.setOnClickListener(this);
        camera_phone_btn.setOnClickListener(this);
        jiucuo_btn.setOnClickListener(this);
    }

    /**
     * 启动本页面
     *
     * @param mContext 上下文
     * @param mtzlid   id,根据页面传递过来的
     */
    public static void startJiuCuo(Context mContext, String mtzlid, String mJiuCuoid) {
        Intent mIntent = new Intent(mContext, Activity_JiuCuo.class);
        mIntent.putExtra("mtzlId", mtzlid);
        mIntent.putExtra("jiucuoid", mJiuCuoid);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Video branch: the recorder screens return the file path in "path" with result code
        // 10101; any other code, or a null intent, leaves videoPath unchanged.
        if (REQUESTCODE == requestCode) {
            if (data != null) {
                if (resultCode == 10101) {
                    videoPath = data.getStringExtra("path");
                    LogUtil.i(TAG, videoPath);
                    Bitmap bitmap = getVideoThumbnail(videoPath, 400, 300, MediaStore.Video.Thumbnails.MINI_KIND);
                    camera_video_img.setImageBitmap(bitmap);
                    showButton(1, true);
                }
            }
        } else if (REQUEST_IMAGE_CAPTURE == requestCode) {
            // A cancelled capture ends the chain, so no crop starts and imagePath keeps its
            // previous value.
            if (resultCode != RESULT_OK) {
                return;
            }
            // The crop asks for a 4:3 aspect with 300x300 output and writes back into imageUri
            // through EXTRA_OUTPUT instead of returning data; the read/write grants and ClipData
            // let the crop app open the content Uri.
            intent = new Intent("com.android.camera.action.CROP");
            //设置要裁剪的图片及其类型
            intent.setDataAndType(imageUri, "image/*");
            Bundle bundle = new Bundle();
            bundle.putString(Intent.EXTRA_TITLE, "QuantumCrop");
            bundle.putInt("aspectX", 4);
            bundle.putInt("aspectY", 3);
            bundle.putInt("outputX", 300);
            bundle.putInt("outputY", 300);
            bundle.putParcelable(MediaStore.EXTRA_OUTPUT, imageUri);
            bundle.putBoolean("return-data", false);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtras(bundle);
            intent.setClipData(ClipData.newRawUri("", imageUri));
            startActivityForResult(intent, REQUEST_IMAGE_CROP_FROM_CAMERA);
        } else if (REQUEST_IMAGE_CROP_FROM_CAMERA == requestCode) {
            // Only RESULT_CANCELED stops here; every other result code goes on to the preview and
            // size check.
            if (resultCode == RESULT_CANCELED) {
                CommonUtil.showToast("取消裁剪");
                return;
            }
            // Resolves the content Uri to a file path, which is needed for the size check and
            // later for the multipart upload.
            String mediaPath = CommonUtil.getRealPathFromURI(imageUri, this);
            camera_phone_img.setImageURI(imageUri);
            showButton(2, true);
            try {
                //读取裁剪后的图片
                File file = new File(mediaPath);
                long fileSize = Constant.getFileSize(file);
                // Accepts only non-empty files up to 10 * 1048576 = 10485760 bytes; a 0-byte or 12
                // MB file shows the toast and leaves imagePath as it was.
                if (!(10 * 1048576 >= fileSize && fileSize != 0)) {
                    Toast.makeText(this, "当前媒体图片质量大于10M，请调整照相机拍摄质量在进行采集", Toast.LENGTH_SHORT).show();
                    return;
                }
                imagePath = mediaPath;

            } catch (Exception e) {
                //如果有异常进入说明路径有问题了，文件不存在
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * 按钮的点击事件的处理
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        String[] arrayPhotos = {"不带水印拍摄", "带水印拍摄"};
        switch (view.getId()) {
            case R.id.camera_phone_btn:
                takePhoto();
                break;
            case R.id.camera_video_btn:
                // Item 0 opens VideoActivity and item 1 opens TakeVideoActivity; both get filePath
                // as "videoPath" and REQUESTCODE, so the result lands in the video branch of
                // onActivityResult.
                new AlertDialog.Builder(Activity_JiuCuo.this).setItems(arrayPhotos, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                intent1 = new Intent(Activity_JiuCuo.this, VideoActivity.class);
                                intent1.putExtra("videoPath", filePath);
                                startActivityForResult(intent1, REQUESTCODE);
                                break;
                            case 1:
                                intent1 = new Intent(Activity_JiuCuo.this, TakeVideoActivity.class);
                                intent1.putExtra("videoPath", filePath);
                                startActivityForResult(intent1, REQUESTCODE);
                                break;
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
                break;

            case R.id.jiucuo_btn:
                // If either file is missing the click does nothing; otherwise the loading dialog
                // stays up until onHttpSuccess or onHttpError dismisses it. The image goes as part
                // "file" and the video as part "file1".
                if (imagePath != null && videoPath != null) {
                    StyledDialog.buildLoading("提交纠错,请稍后!").show();
                    post(TAG, JIUCUOREQUEST_CODE, ApiManager.getInstance().getApiService().
                                    putJiuCuoZhengJu(RequestMap.putJiuCuoMap(mtzlId, jiucuoID),
                                            RequestMap.toRequestMultipartBody(imagePath, "file"),
                                            RequestMap.toRequestMultipartBody(videoPath, "file1")),
                            Activity_JiuCuo.this, true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        // The server message is shown and the loading dialog dismissed for every response; only
        // codes "1" or "success" close the page, returning result code 11 with an extra to the
        // caller.
        Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show();
        StyledDialog.dismissLoading(this);
        if ("1".equals(result.code) || "success".equals(result.code)) {
            Intent intent1 = new Intent();
            intent1.putExtra("sssss", "1111");
            setResult(11, intent1);
            finish();
        }
    }

    @Override
    public void onHttpError(int requestCode, int errorCode, String errorMessage) {
        // Dismisses the loading dialog opened on submit and shows the error text; the page stays
        // open so the user can submit again.
        StyledDialog.dismissLoading(this);
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    //相机拍照
    public void takePhoto() {
        // File name is the current time in milliseconds plus ".png", so each capture gets a new
        // entry.
        imageName = System.currentTimeMillis() + mFileSuffix;
        // The capture only starts on Android Q (API 29) and later, the level that provides
        // MediaStore.Downloads and RELATIVE_PATH.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues mediaContentValues = new ContentValues();
            mediaContentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
            mediaContentValues.put(MediaStore.DownloadColumns.RELATIVE_PATH, filePath); // RELATIVE_PATH 是相对路径
            ContentResolver mContentResolver = getContentResolver();
            // Creates a Downloads entry named imageName in the filePath folder; the returned Uri
            // is kept in imageUri for capture, crop and preview.
            imageUri = mContentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, mediaContentValues);
            LogUtil.i(TAG, "2");
            Log.d("TAG", "" + imageUri);
            // 创建文件内容
            try {
                if (imageUri != null) {
                    // try-with-resources closes the stream before the IS_PENDING update below.
                    try (OutputStream outputStream = mContentResolver.openOutputStream(imageUri)) {
                        if (outputStream != null) {
                            outputStream.write("Hello World".getBytes());
                        }
                    }

                    // 更新文件状态
                    mediaContentValues.clear();
                    // Setting IS_PENDING to 0 makes the entry visible to other apps, so the camera
                    // and crop apps can open it.
                    mediaContentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    mContentResolver.update(imageUri, mediaContentValues, null, null);

                    Log.d("TAG", "文件已创建: " + imageUri.toString());
                }
            } catch (IOException e) {
                Log.e("TAG", "文件创建失败: " + e.getMessage());
            }

            //系统相机回调
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);

        }
        return;
    }

    /**
     * 修改 删除 按钮的可见性
     *
     * @param imgPhotoType 1:视频重拍和删除按钮
     *                     2:图片重拍和删除按钮
     */
    private void showButton(int imgPhotoType, boolean visitOrS) {
        //可见还是 不可见
        int mVisitOrS = visitOrS ? View.VISIBLE : View.GONE;
        // Type 1 toggles the video retake/delete icons and type 2 the image ones; any other value
        // changes nothing.
        switch (imgPhotoType) {
            case 1:
                certificates_yjvd_fd.setVisibility(mVisitOrS);
                certificates_yjvd_dele.setVisibility(mVisitOrS);
                break;
            case 2:
                certificates_yjimg_fd.setVisibility(mVisitOrS);
                certificates_yjimg_dele.setVisibility(mVisitOrS);
                break;
        }
    }
}
