/*
 * Captures both sides of an ID card through the OCR SDK's camera screen, adds a rotated red text
 * watermark to each photo, saves it to a fixed folder in external storage, and shows it in the
 * matching preview. onCreate builds an empty PersonalFileUser. In the self-service mode chosen by
 * the title extra, it also copies the zfb extra into that object, and front captures are sent for
 * recognition, whose fields land in the same object. The native quality-control model is started
 * along with the listeners and released in onDestroy. The next button checks that both photo paths
 * exist before handing the object to Activity_ConfirmPersonalFile.
 */
package com.hl.ltyzb.function.mePage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.PersonalFileUser;
import com.hl.ltyzb.utiliy.LogUtil;

import java.io.File;

public class Activity_Certificates extends BaseActivity implements android.view.View.OnClickListener {
    private SimpleDraweeView certificates_zm_img, certificates_bm_img;

    private ImageButton certificates_zm_btn, certificates_bm_btn;

    private Button certificates_next_btn;
    private ImageView certificates_zm_dele_img, certificates_bm_dele_img;
    private ImageView certificates_zm_fd_img,certificates_bm_fd_img;
    private TextView certificates_title_txt;

    private LinearLayout title_back;
    private TextView title_name;

    private String titleName;
    /**
     * Holds the photo paths, the recognised fields and the zfb value; the delete buttons clear the
     * paths and nextBTN reads all of them.
     */
    private PersonalFileUser mPersonalFileUser;


    private static final String TAG = "Activity_Certificates";
    /**
     * Both capture buttons use this one request code; onActivityResult tells the two sides apart
     * by the content type the camera screen returns.
     */
    private static final int REQUEST_CODE_CAMERA = 10002;

    private final int REQUEST_SFZ_ZM_CODE = 10101;
    private final int REQUEST_SFZ_FM_CODE = 10102;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificates);
        // Created fresh in every onCreate, so photos and recognised fields from an earlier
        // instance are not kept.
        mPersonalFileUser=new PersonalFileUser();
        titleName = getIntent().getStringExtra("title_name");
        // Only the self-service title takes the zfb extra; with any other title the field stays
        // unset. The constant-first equals also copes with a missing title extra.
        if ("自助完善个人信息".equals(titleName)){
            mPersonalFileUser.zfb = getIntent().getStringExtra("zfb_numb");
        }
        alertDialog = new AlertDialog.Builder(this);
        initViews();
        initListeners();
    }


    /**
     * Also starts the native quality-control model with the license held by the OCR singleton. The
     * callback only logs, so a failed init does not stop the screen from working.
     */
    private void initListeners() {
        certificates_zm_btn.setOnClickListener(this);
        certificates_bm_btn.setOnClickListener(this);
        certificates_bm_dele_img.setOnClickListener(this);
        certificates_bm_dele_img.setOnClickListener(this);
        certificates_zm_dele_img.setOnClickListener(this);
        certificates_zm_fd_img.setOnClickListener(this);
        title_back.setOnClickListener(this);
        certificates_next_btn.setOnClickListener(this);
        // 初始化本地质量控制模型，失败时记录错误原因
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                (errorCode, e) -> {
                    String msg;
                    // Codes 10 to 12 get fixed messages; any other code is logged as its number.
                    switch(errorCode) {
                        case 10:
                            msg = "加载so失败，请确保apk中存在ui部分的so";
                            break;
                        case 11:
                            msg = "授权本地质量控制token获取失败";
                            break;
                        case 12:
                            msg = "本地质量控制";
                            break;
                        default:
                            msg = String.valueOf(errorCode);
                    }
                    LogUtil.i(TAG,"本地质量控制初始化错误，错误原因： " + msg);
                });
    }

    /**
     * Must run before initListeners, which registers on these views; it also shows the title extra
     * in the header.
     */
    private void initViews() {
        certificates_zm_btn = findViewById(R.id.certificates_zm_btn);
        certificates_title_txt = findViewById(R.id.certificates_title_txt);
        certificates_next_btn = findViewById(R.id.certificates_next_btn);
        certificates_bm_btn = findViewById(R.id.certificates_bm_btn);
        certificates_bm_img = findViewById(R.id.certificates_bm_img);
        certificates_zm_img = findViewById(R.id.certificates_zm_img);
        certificates_bm_dele_img = findViewById(R.id.certificates_bm_dele_img);
        certificates_bm_fd_img = findViewById(R.id.certificates_bm_fd_img);
        certificates_zm_dele_img = findViewById(R.id.certificates_zm_dele_img);
        certificates_zm_fd_img = findViewById(R.id.certificates_zm_fd_img);
        title_back = findViewById(R.id.title_back);
        title_name = findViewById(R.id.title_name);
        title_name.setText(titleName);
    }


    /**
     * Sends the saved photo at filePath to the OCR service and, on success, copies name, address,
     * ID number, gender, ethnicity and birthday into mPersonalFileUser. The call is asynchronous,
     * so these fields can still be empty when the user taps next, which is why nextBTN checks
     * idNumber in self-service mode.
     */
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量0-100, 越大图像质量越好但是请求时间越长。
        param.setImageQuality(20);
        // The listener runs later; this method returns as soon as the request is queued.
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // 调用成功，返回IDCardResult对象
                if (result != null) {
                    // 获取识别结果。
                    mPersonalFileUser.name=result.getName().toString();
                    mPersonalFileUser.address=result.getAddress().toString();
                    mPersonalFileUser.idNumber=result.getIdNumber().toString();
                    mPersonalFileUser.gender=result.getGender().toString();
                    mPersonalFileUser.ethnic=result.getEthnic().toString();
                    mPersonalFileUser.birthday=result.getBirthday().toString();
                }
            }

            @Override
            public void onError(OCRError error) {
                // 调用失败，提示详细信息
                Show(error.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放本地质量控制模型资源
        CameraNativeHelper.release();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.certificates_zm_btn:
                //身份证正面
                Intent intent = new Intent(Activity_Certificates.this, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                        true);
                intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                        true);
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                startActivityForResult(intent,REQUEST_CODE_CAMERA);
                break;
            case R.id.certificates_bm_btn:
                //身份证背面
                Intent intent1 = new Intent(Activity_Certificates.this, CameraActivity.class);
                intent1.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent1.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                        true);
                intent1.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                        true);
                intent1.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
                startActivityForResult(intent1,REQUEST_CODE_CAMERA);
                break;
            // Clearing the path is what makes nextBTN ask for this side again; the preview and its
            // icons are hidden to match.
            case R.id.certificates_bm_dele_img:
                certificates_bm_img.setImageBitmap(null);
                certificates_bm_dele_img.setVisibility(View.GONE);
                certificates_bm_fd_img.setVisibility(View.GONE);
                mPersonalFileUser.beimian = null;
                break;
            case R.id.certificates_bm_fd_img:
                break;
            case R.id.certificates_zm_dele_img:
                certificates_zm_img.setImageBitmap(null);
                certificates_zm_dele_img.setVisibility(View.GONE);
                certificates_zm_fd_img.setVisibility(View.GONE);
                mPersonalFileUser.zhengmian = null;
                break;
            case R.id.certificates_next_btn:
                nextBTN();
                break;
        }
    }

    /**
     * Checks run in order: front path, back path, then (in self-service mode only) a recognised ID
     * number. Only self-service mode goes on to the confirm screen and closes this one; any other
     * title gets a not-yet-available message.
     */
    private void nextBTN() {
        LogUtil.i(TAG,"身份信息"+mPersonalFileUser.toString());

        if (mPersonalFileUser.zhengmian==null){
            Show("身份证正面未拍照");
        }else if (mPersonalFileUser.beimian==null){
            Show("身份证背面未拍照");
        }else if (titleName.equals("自助完善个人信息")&&mPersonalFileUser.idNumber==null){
            Show("身份证识别失败,请重新拍照");
        }else if (titleName.equals("自助完善个人信息")){
            Activity_ConfirmPersonalFile.startConfirmPersonalFile(this,mPersonalFileUser);
            finish();
        }else {
            Show("感谢您的使用，该功能即将上线，敬请期待！");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,final Intent data) {
        // 拍照结果回调，身份证识别
        if (resultCode != Activity.RESULT_OK){
            return;
        }
        if (data!=null){
            switch (requestCode){
                case REQUEST_CODE_CAMERA:
                    String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                    // Decodes the same fixed path the capture intent was given, not a path taken
                    // from the result.
                    String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                    LogUtil.i("图片路径",filePath);
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    if (!TextUtils.isEmpty(contentType)) {
                        if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                            // Only the front side is recognised, and only in self-service mode;
                            // the back is just watermarked and saved.
                            if (titleName.equals("自助完善个人信息")){
                                recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                            }
                            // 添加水印
                            if(save(addTextWatermark(bitmap, "仅供信息采集使用", 90,
                                    Color.RED, bitmap.getWidth() / 8, bitmap.getHeight() / 2, true,
                                    (float) -45), "zhengmianzhao.jpg", Bitmap.CompressFormat.JPEG,
                                    true, "Download/LTY_ZB/personal/")){
                                // The path is recorded only when save reports success. Otherwise
                                // the field keeps its earlier value, which is still null on a
                                // first failure, so nextBTN keeps blocking.
                                mPersonalFileUser.zhengmian=Environment.getExternalStorageDirectory()+"/Download/LTY_ZB/personal/zhengmianzhao.jpg";
                            }
                            certificates_zm_img.setImageURI("file://"+mPersonalFileUser.zhengmian);
                            certificates_zm_dele_img.setVisibility(View.VISIBLE);
                            certificates_zm_fd_img.setVisibility(View.VISIBLE);
                        } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                            // 添加水印
                            if(save(addTextWatermark(bitmap, "仅供信息采集使用", 90,
                                    Color.RED, bitmap.getWidth() / 8, bitmap.getHeight() / 2, true,
                                    (float) -45), "beimianzhao.jpg", Bitmap.CompressFormat.JPEG,
                                    true, "Download/LTY_ZB/personal/")){
                                // Same rule as the front: the back path is set only after a
                                // successful save.
                                mPersonalFileUser.beimian=Environment.getExternalStorageDirectory()+"/Download/LTY_ZB/personal/beimianzhao.jpg";
                            }
                            certificates_bm_img.setImageURI("file://"+mPersonalFileUser.beimian);
                            certificates_bm_dele_img.setVisibility(View.VISIBLE);
                            certificates_bm_fd_img.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case REQUEST_SFZ_ZM_CODE:
                    certificates_zm_dele_img.setVisibility(View.VISIBLE);
                    certificates_zm_fd_img.setVisibility(View.VISIBLE);
                    break;
                case REQUEST_SFZ_FM_CODE:
                    certificates_bm_dele_img.setVisibility(View.VISIBLE);
                    certificates_bm_fd_img.setVisibility(View.VISIBLE);
                default:
                    break;
            }
        }

    }

    /**
     * Entry point for callers; the zfb number is read back only when titleName is the self-service
     * title.
     */
    public static void startCertificates(Context context, String titleName, String zfbNumber) {
        Intent intent = new Intent(context, Activity_Certificates.class);
        intent.putExtra("title_name", titleName);
        intent.putExtra("zfb_numb", zfbNumber);
        context.startActivity(intent);
    }
}
