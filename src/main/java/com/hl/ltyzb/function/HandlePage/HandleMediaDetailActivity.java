/*
 * Shows the case records for one PointDate and lets the user replace a record's picture: tap a
 * row, take a photo, crop it, and upload it. onCreate reads the PointDate from the intent and
 * requests the records. onHttpSuccess forwards results with code "1" to mHandler, whose callback
 * fills the list or removes the saved row. A row tap stores mPosition and mHardCase and starts
 * takePhoto. onActivityResult goes from capture to crop to saveHandleMediaDetail, and all three
 * steps share the single imageUri.
 */
package com.hl.ltyzb.function.HandlePage;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calculatesha_File.calculatesha_File_2;

import com.hl.ltyzb.R;
import com.hl.ltyzb.all_interface.BaseInterface;
import com.hl.ltyzb.all_interface.OnItemClickListener;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.HardCase;
import com.hl.ltyzb.beans.PointDate;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.function.camera_video.Utils;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.request_parameters.RequestMap;
import com.hl.ltyzb.utiliy.CommonUtil;
import com.hl.ltyzb.utiliy.LogUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class HandleMediaDetailActivity extends BaseActivity implements View.OnClickListener, BaseInterface {
    /**
     * Each value is both the request code given to post and the Message.what that mHandler
     * switches on.
     */
    private final int GETHANDLEMEDIADETAIL = 10012;
    private final int SAVEHANDLEMEDIADATEIL = 10013;

    private TextView handlemedia_nopagetv; //无数据展示
    private RecyclerView handle_recycler;
    private LinearLayout title_back;
    private TextView title_name;
    private PointDate mPointDate;
    /**
     * Set by a row tap; saveHandleMediaDetail reads its id and file, so it must be set before a
     * save starts.
     */
    private HardCase mHardCase = null; //重拍选中对象

    private final static int REQUEST_IMAGE_CAPTURE = 101;//启动摄像头identify
    private final static int REQUEST_IMAGE_CROP_FROM_CAMERA = 102;//启动截取identify
    private String imageName = "";
    /**
     * Created in takePhoto; the camera writes to it, the crop reads and overwrites it, and its
     * real path becomes the upload file.
     */
    private Uri imageUri;
    private Intent intent = null;
    private String filePath = "";
    private String fileTitle = "file://";
    private String mFileSuffix = ".png";

    private static final String TAG = "HandleMediaDetailActivi";

    private List<HardCase> mHardCaseList = null;
    private HandleBMAdapter mHandleBMAdapter;
    /**
     * Index of the tapped row, which is removed from mHardCaseList once the save succeeds.
     */
    private int mPosition; //保存点击列表position

    private static final int REMOVEPOINTCODE = 10014;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handle_media_detail);
        mPointDate = (PointDate) getIntent().getSerializableExtra("pointDate");

        // MediaStore relative path for new photos: a fixed Download folder, then
        // Utils.getDateNumbers(), then the point's mtbh, ending in a slash. onCreate needs the
        // "pointDate" extra, because mtbh is read here.
        filePath =  "Download/LTY_ZB/xiugai/" + Utils.getDateNumbers() + "/" + mPointDate.mtbh +"/";
        LogUtil.i(TAG,mPointDate.toString());
        initView();
        initListener();
        getHandleMediaDetail();
    }

    private void initView() {
        handle_recycler = findViewById(R.id.handle_recycler);
        title_back = findViewById(R.id.title_back);
        title_name = findViewById(R.id.title_name);
        handlemedia_nopagetv = findViewById(R.id.handlemedia_nopagetv);

        title_name.setText("案件详情");
    }

    private void getHandleMediaDetail() {
        post(TAG,GETHANDLEMEDIADETAIL,ApiManager.getInstance().getApiService().getHandleMediaDate(mPointDate.mtzlBianhao),this,true);
    }

    private void saveHandleMediaDetail() {
        // The multipart body is built from the file path that onActivityResult stores, sent as the
        // "file" part together with the case id.
        post(TAG,SAVEHANDLEMEDIADATEIL,ApiManager.getInstance().getApiService().saveHandleDoCase(RequestMap.saveHandledoCaseMap(mHardCase.id),
                        RequestMap.toRequestMultipartBody(mHardCase.file,"file")),this,true);
    }

    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        // The server message is toasted for every response, but only code "1" goes on to the
        // handler.
        Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show();
        if("1".equals(result.code)){
            Message msg = Message.obtain();
            switch (result.requestCode){
                case GETHANDLEMEDIADETAIL:
                    msg.what = GETHANDLEMEDIADETAIL;
                    msg.obj = result.content;
                    break;
                case SAVEHANDLEMEDIADATEIL:
                    msg.what = SAVEHANDLEMEDIADATEIL;
                    msg.obj = result.content;
                    break;
            }
            // If the request code matches neither case, what stays 0 and the handler ignores the
            // message through its default branch.
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onHttpError(int requestCode, int error, String Message) {
        Toast.makeText(this, Message, Toast.LENGTH_SHORT).show();
    }

    private void setDate(){
        // The "no data" text is shown only when the returned list is empty.
        handlemedia_nopagetv.setVisibility(mHardCaseList.size() >0 ?View.GONE : View.VISIBLE);
        LinearLayoutManager ml = new LinearLayoutManager(this);
        ml.setOrientation(RecyclerView.VERTICAL);
        handle_recycler.setLayoutManager(ml);

        // A new adapter is built on each fetch, so it always wraps the list reference the handler
        // has just assigned.
        mHandleBMAdapter = new HandleBMAdapter(mHardCaseList);
        handle_recycler.setAdapter(mHandleBMAdapter);
        mHandleBMAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View backView) {
                // The position is saved so the SAVE branch of the handler can remove this same row
                // after the upload succeeds.
                mPosition = handle_recycler.getChildAdapterPosition(backView);
                mHardCase = mHardCaseList.get(mPosition);
                takePhoto();
            }

            @Override
            public void setOnItemLongClickListener(View backview) {

            }
        });
    }

    private void initListener() {
        title_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * 拍照后裁剪图片，裁剪完成后上传保存
     * @param requestCode
     * @param resultCode
     * @param data
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //摄像头拍照回调
        if (REQUEST_IMAGE_CAPTURE == requestCode) {
            // If the camera was cancelled or failed, no crop is started and the blank MediaStore
            // entry stays in place.
            if (resultCode != RESULT_OK) {
                return;
            }
            //本地裁剪制定位置图片
            intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(imageUri, "image/*");
            Bundle extras = new Bundle();
            extras.putString("android.intent.extra.TITLE", "QuantumCrop");
            extras.putInt("aspectX", 4);
            extras.putInt("aspectY", 3);
            extras.putInt("outputX", 300);
            extras.putInt("outputY", 300);
            extras.putParcelable("output", imageUri);
            extras.putBoolean("return-data", false);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtras(extras);
            intent.setClipData(ClipData.newRawUri("", imageUri));
            startActivityForResult(intent, REQUEST_IMAGE_CROP_FROM_CAMERA);
        } else if (REQUEST_IMAGE_CROP_FROM_CAMERA == requestCode) {

            // Only cancellation stops here; any other result code goes on to upload.
            if(resultCode == RESULT_CANCELED){
                CommonUtil.showToast("取消裁剪");
                return;
            }
            //保存到服务器
            if(mHardCase!=null){

                // The crop output is resolved from imageUri to a file path, because the multipart
                // upload is built from a path.
                mHardCase.file = CommonUtil.getRealPathFromURI(imageUri,this);

                // Logs the value that calculatesha_File_2.calculate returns for the cropped file
                // before upload.
                LogUtil.i(TAG,"哈希值" + calculatesha_File_2.calculate(mHardCase.file));
                saveHandleMediaDetail();
            }



        }
    }

    public void takePhoto(){
        // The name is the current millisecond time plus ".png", so taps in different milliseconds
        // do not clash.
        imageName = System.currentTimeMillis() + mFileSuffix;

        // The MediaStore entry and the camera launch happen only inside this API 29+ branch; on
        // older versions a tap starts nothing.
        if (Build.VERSION.SDK_INT >= 29) {
            //Android10
            ContentValues values = new ContentValues();
            values.put(MediaStore.Downloads.DISPLAY_NAME, imageName);
            values.put(MediaStore.Downloads.RELATIVE_PATH, filePath);
            ContentResolver resolver = getContentResolver();

            // Inserts an entry in the Downloads collection under filePath; insert returns null on
            // failure, and the write block below checks for that.
            imageUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            LogUtil.i(TAG,"2");
            Log.d("TAG", "" + imageUri);

            try {
                if (imageUri != null) {
                    // 获取ContentResolver
                    ContentResolver contentResolver = getContentResolver();

                    try (
                            // 创建OutputStream
                            OutputStream outputStream = contentResolver.openOutputStream(imageUri)) {

                        // 如果OutputStream不为空，写入内容
                        if (outputStream != null) {
                            outputStream.write("Hello World".getBytes());
                        }

                        // 更新文件状态为完成
                        values.clear(); // 清除之前的值
                        // Setting IS_PENDING to 0 marks the entry as finished, so other apps, such
                        // as the camera and crop activities, can see it.
                        values.put(MediaStore.Downloads.IS_PENDING, 0); // 更新IS_PENDING字段
                        contentResolver.update(imageUri, values, null, null);

                        Log.d("TAG", "文件已创建: " + imageUri.toString());
                    }
                }
            } catch (IOException e) {
                Log.e("TAG", "文件创建失败: " + e.getMessage());
            }

            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera write the full image to imageUri instead of returning
            // a thumbnail.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        }
    }

    /*启动本页面*/
    public static void stateHandleMedia(Context context, PointDate handleDetail){
        // The PointDate goes in as the "pointDate" extra, which onCreate needs to build filePath
        // and the request.
        Intent intent = new Intent(context,HandleMediaDetailActivity.class);
        intent.putExtra("pointDate",handleDetail);
        context.startActivity(intent);
    }

    /**
     * The Handler is built with no Looper argument, so it uses the looper of the thread that
     * constructs the activity, and list and adapter changes run there.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch(msg.what){
                case GETHANDLEMEDIADETAIL:
                        if(mHardCaseList == null){
                            mHardCaseList = new ArrayList<>();
                        }

                        if(mHardCaseList.size()>0){
                            mHardCaseList.clear();
                        }

                        // The list field now points at the response content, and setDate wraps
                        // that object in a new adapter.
                        mHardCaseList = (List<HardCase>) msg.obj;
                        setDate();
                    break;
                case SAVEHANDLEMEDIADATEIL:
                    //保存成功，刷新页面
                    mHardCaseList.remove(mPosition);

                    //处理详情都为空时，返回结果并关闭页面
                    if(mHardCaseList.size() == 0) {
                        // When the last record is saved, the point is sent back with result code
                        // REMOVEPOINTCODE and the activity finishes.
                        Intent intent = new Intent();
                        intent.putExtra("pointDate",mPointDate);
                        setResult(REMOVEPOINTCODE,intent);
                        finish();
                    }
                    // This still runs after finish(), so the adapter is told about the removed row
                    // in every case.
                    mHandleBMAdapter.notifyDataSetChanged();

                    break;

                default:
                    break;
            }
            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // here.
            return false;
        }
    });
}
