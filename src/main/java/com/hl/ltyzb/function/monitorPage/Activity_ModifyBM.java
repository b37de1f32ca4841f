/*
 * Lets the user retake the photo for an existing page record (MediaBM) and upload it together with
 * the record. stateMediaBM passes in the record and a base folder, and onCreate appends the record
 * id, so the photo is stored as <base><id>/<id>.png. Capture, compression and crop run through the
 * TakePhoto library, which needs its onCreate, onActivityResult, onSaveInstanceState and
 * permission callbacks forwarded from this activity. takeSuccess sets mMediaBM.file after a 10 MiB
 * size check; upload removes the button listeners, posts the record and file, and every response
 * or error restores them, with code "1" closing the page.
 */
package com.hl.ltyzb.function.monitorPage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.MediaBM;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.request_parameters.RequestMap;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;

import java.io.File;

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

/**
 * 修改版面
 * 在线采集的修改版面
 */
public class Activity_ModifyBM extends BaseActivity implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {
    private static final String TAG = "Activity_JcBM";
    public static final int OFFLINEBM_CODE = 11203;
    /**
     * Request code passed to post() for the upload.
     */
    public static final int SAVE_OFFLINEBM_CODE = 11204;
    //采集版面页面
    private Button camera_phone_btn;
    private Button upload_JcBm_btn;

    //采集版面页面
    private SimpleDraweeView camera_phone_picture;
    private SimpleDraweeView camera_phone_img;
    private EditText bm_caigou_name;
    private EditText bm_jigou_phone;
    private EditText bm_guanggao_centent;
    private TextView bm_guang_style;
    private TextView bm_huamian_type;
    private TextView bm_weifa_type;
    private TextView bm_weifa_numb;
    private Button save_JcBm_btn;
    /**
     * Set in onCreate to the base folder from the intent plus the record id and "/"; cameraPhone
     * creates the directory.
     */
    private String filePath = "";
    private String imageName = "";

    /**
     * Saved by invoke() when the permission check returns WAIT, then handed back to
     * PermissionManager in onRequestPermissionsResult so the held call can continue.
     */
    private InvokeParam invokeParam;  //invoke 的参数
    private TakePhoto takePhoto;      //照相对象
    private String fileTitle = "file://";
    private String mFileSuffix = ".png";
    private TextView title_name;
    private LinearLayout title_back;

    private String positions;

    /**
     * Record received through the intent; takeSuccess sets its file field, and saveBanMian checks
     * that field before uploading.
     */
    private MediaBM mMediaBM = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getTakePhoto creates the instance lazily; calling its onCreate first lets it restore
        // what onSaveInstanceState stored.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jc_bm);
        mMediaBM = (MediaBM) getIntent().getSerializableExtra("MediaBM");
        // Needs the "MediaBM" extra: a base of "a/b/" and id 7 give "a/b/7/".
        filePath = getIntent().getStringExtra("filePath") + mMediaBM.id + "/";
        initViews();
        initListener();
        initDates();
    }

    private void initDates() {
        if (mMediaBM == null) return;
        // Shows the record's server image through Constant.getImageUrl; a new capture is shown in
        // camera_phone_img instead.
        if (mMediaBM.url != null) {
            camera_phone_picture.setImageURI(Constant.getImageUrl(mMediaBM.url));
        }
    }

    private void initListener() {
        camera_phone_btn.setOnClickListener(this);
        save_JcBm_btn.setOnClickListener(this);
        upload_JcBm_btn.setOnClickListener(this);
        camera_phone_img.setOnClickListener(this);
        bm_guang_style.setOnClickListener(this);
        bm_huamian_type.setOnClickListener(this);
        bm_weifa_type.setOnClickListener(this);
        bm_weifa_numb.setOnClickListener(this);
        title_back.setOnClickListener(this);
    }

    private void initViews() {
        camera_phone_btn = findViewById(R.id.camera_phone_btn);
        save_JcBm_btn = findViewById(R.id.save_JcBm_btn);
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
        // With the save button hidden, upload is the visible way to submit.
        save_JcBm_btn.setVisibility(View.GONE);
    }

    /**
     * 当在进行保存和上传任务时，保存按钮和上传按钮 不可以点击状态
     *
     * @param state 1: 保存和上传不可点击 2：保存和上传可点击
     */
    private void btnListenerState(int state) {
        // Removing the listeners rather than disabling the views makes taps do nothing while a
        // request runs; state 2 reattaches this activity.
        save_JcBm_btn.setOnClickListener(state == 1 ? null : this);
        upload_JcBm_btn.setOnClickListener(state == 1 ? null : this);
    }

    /**
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.camera_phone_btn:
                cameraPhone(getTakePhoto());
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.save_JcBm_btn:
                btnListenerState(1);
                saveBanMian(1);
                break;

            //广告类别
            case R.id.bm_guang_style:
                showOption(DatabaseSaveMethod.getAdCategory(), bm_guang_style, getSupportFragmentManager());
                break;

            //画面类型
            case R.id.bm_huamian_type:
                showOption(DatabaseSaveMethod.getHuaMianFenLei(), bm_huamian_type, getSupportFragmentManager());
                break;

            //上传
            case R.id.upload_JcBm_btn:
                btnListenerState(1);
                saveBanMian(2);
                break;
        }
    }

    private void cameraPhone(TakePhoto takePhoto) {
        // The file name is the record id plus ".png", so a retake overwrites the same file.
        imageName = mMediaBM.id + mFileSuffix;
        File file = new File(filePath, imageName);
        boolean isFile = true;
        // Creates the folder only when it is missing; if mkdirs fails, a message is shown and no
        // capture starts.
        if (!file.getParentFile().exists()) {
            isFile = file.getParentFile().mkdirs();
        }
        if (isFile) {
            Uri imageUri = Uri.fromFile(file);
            //设置压缩规则
            takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(Constant.TAKEPHOTO_MAXSIZE_E)
                    .setMaxPixel(Constant.TAKEPHOTO_MAXPIXEL).enableReserveRaw(Constant.TAKEPHOTO_ENABLERESERVERAW).create(), Constant.TAKEPHOTO_SHOWDIALOG
            );
            //拍照并裁剪
            takePhoto.onPickFromCaptureWithCrop
                    (imageUri, new CropOptions.Builder()
                            .setAspectX(Constant.TAKEPHOTO_X)
                            .setAspectY(Constant.TAKEPHOTO_Y)
                            .setWithOwnCrop(Constant.TAKEPHOTO_WITHOWNCROP)
                            .create());
        } else {
            Show("文件创建失败!!");
        }
    }

    /**
     * 返回结果
     *
     * @param requestCode 请求发送值
     * @param resultCode  返回值
     * @param data        返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded to TakePhoto first so it can finish capture and crop and call takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        //将数据返回给Fragment
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * onSaveInstanceState
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 下面的代码可以保存上次从图库或照相机获取的的图片，这样就算因为内存不够而被回收了，
        // 以后也可以从下面获取到其Uri
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the raw grant result into a permission type; handlePermissionsResult then uses the
        // invokeParam saved by invoke().
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    //获取TakePhoto实例
    public TakePhoto getTakePhoto() {
        // TakePhotoImpl is bound through TakePhotoInvocationHandler with this activity as
        // InvokeListener, so library calls go through invoke() for permission checks.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler
                    .of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        LogUtil.i(TAG, "takeSuccess：" + result.getImage().getCompressPath());
        String mImageTitle = filePath + imageName;
        camera_phone_img.setImageURI(fileTitle + mImageTitle);
        try {
            //读取压缩后的图片
            File file = new File(mImageTitle);
            long fileSize = Constant.getFileSize(file);
            // Same rule as elsewhere: 0 bytes or more than 10485760 bytes clears mMediaBM.file, so
            // saveBanMian rejects the upload.
            if (10 * 1048576 >= fileSize && fileSize != 0) {
                mMediaBM.file = mImageTitle;
            } else {
                mMediaBM.file = null;
                Toast.makeText(this, "当前媒体图片质量大于10M，请调整照相机拍摄质量在进行采集", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            //如果有异常进入说明路径有问题了，文件不存在
            e.printStackTrace();
        }
        Show("版面拍照完成!");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        LogUtil.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        LogUtil.i(TAG, getResources().getString(R.string.msg_operation_canceled));
        Show("您取消了版面拍照!");
    }

    /**
     * 权限的处理
     *
     * @param invokeParam
     * @return
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means permissions were requested, so the parameter is kept until
        // onRequestPermissionsResult arrives.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    private void saveBanMian(int serviceType) {
        //添加校验的相关规则
        if (mMediaBM.file == null) {
            Show("版面图片未拍摄^_^!!!");
            btnListenerState(2);
            return;
        }

        // Service type 2, from the upload button, posts the record.
        switch (serviceType) {
            case 2:
                saveJcbgBm(mMediaBM);
                break;
        }

    }

    private void saveJcbgBm(MediaBM mMediaBM) {

        // Form fields come from RequestMap.saveModifyBmMap and the photo goes as part "file"; the
        // reply arrives in onHttpSuccess or onHttpError.
        post(TAG, SAVE_OFFLINEBM_CODE, ApiManager.getInstance().getApiService().saveMediaPage(RequestMap.saveModifyBmMap(mMediaBM),
                        RequestMap.toRequestMultipartBody(mMediaBM.file, "file")),
                this, true);

    }

    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        Show(result.message);
        // Every response re-enables the buttons; only code "1" closes the page. The server message
        // is shown for every response.
        if ("1".equals(result.code)) {
            btnListenerState(2);
            finish();
        } else {
            btnListenerState(2);
        }
    }

    @Override
    public void onHttpError(int requestCode, int errorCode, String errorMessage) {
        // Shows the error and reattaches the button listeners so the user can retry.
        Show(errorMessage);
        btnListenerState(2);
    }

    /**
     * 启动修改版面
     *
     * @param mContext   上下文
     * @param mMediaBM   Bean
     * @param mMediaPath 媒体地址(根据服务器返回文件夹创建相机拍摄本地照片路径)
     */
    public static void stateMediaBM(Context mContext, MediaBM mMediaBM, String mMediaPath) {
        // mMediaPath becomes the base folder that onCreate extends with the record id.
        Intent mIntent = new Intent(mContext, Activity_ModifyBM.class);
        mIntent.putExtra("MediaBM", mMediaBM);
        mIntent.putExtra("filePath", mMediaPath);
        mContext.startActivity(mIntent);
    }

}
