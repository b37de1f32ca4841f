/*
 * Mix-in of default helpers: HTTP calls through the shared NetWorkRequest, a loading dialog, file
 * deletion, video thumbnails and a picker dialog that writes its choice into a TextView. The three
 * request methods differ only in dispatch and dialog handling. All of them report back through the
 * same two hooks, onHttpSuccess and onHttpError, which do nothing unless the implementing class
 * overrides them. onHttpSuccess gets no request code, so an implementer issuing several requests
 * must tell their results apart from the Result itself.
 */
package com.hl.ltyzb.all_interface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.android.tu.loadingdialog.LoadingDailog;
import com.hl.ltyzb.R;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hly.easyretrofit.retrofit.NetWorkRequest;
import com.hly.easyretrofit.retrofit.NetworkResponse;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.ItemsParams;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;

public interface BaseInterface {
    String TAG = "BaseInterface";
    /**
     * Interface fields are implicitly public static final; inside post, the parameter of the same
     * name shadows this constant.
     */
    boolean isShow = true;

    default <T> void post(String addressUrl, final int requestCode, Call<Result<T>> postObjectCall, final Context mContext,final boolean isShow) {
        // A new dialog is created on every call and closed by whichever callback fires.
        final LoadingDailog loadingDailog = createDialog("正在加载.......", mContext);
        loadingDailog.setCancelable(false);
        if (isShow)loadingDailog.show();
        NetWorkRequest.getInstance().asyncNetWork(addressUrl, requestCode, postObjectCall, new NetworkResponse<Result<T>>() {
            @Override
            public void onDataReady(Result<T> result) {
                LogUtil.i(TAG,"post成功 :" + result.toString());
                // Every parsed Result reaches onHttpSuccess whatever its code, whether 1, 0,
                // success or anything else, so the implementer has to check result.code itself.
                if ("1".equals(result.code) || "0".equals(result.code) || "success".equals(result.code)) {
                    onHttpSuccess(result);
                    // On success the dialog is dismissed after the hook runs, whereas on error it
                    // is dismissed before onHttpError.
                    loadingDailog.dismiss();
                } else {
                    onHttpSuccess(result);
                    loadingDailog.dismiss();
                }

            }
            @Override
            public void onDataError(int requestCode, int responseCode, String message) {
                LogUtil.i(TAG,"失败 :" + "requestCode" + requestCode + "  responseCode:" + responseCode + "  message:" + message);
                loadingDailog.dismiss();
                onHttpError(requestCode,responseCode, message);
            }
        });
    }
    //post请求不加载
    default <T> void postNotLoading(String addressUrl, final int  requestCode, Call<Result<T>> postObjectCall) {

        // Same dispatch and callbacks as post, but shows no dialog and needs no Context.
        NetWorkRequest.getInstance().asyncNetWork(addressUrl, requestCode, postObjectCall, new NetworkResponse<Result<T>>() {
            @Override
            public void onDataReady(Result<T> result) {
                LogUtil.i(TAG,"post成功 :" + result.toString());
                if ("1".equals(result.code) || "0".equals(result.code) || "success".equals(result.code)) {
                    onHttpSuccess(result);
                } else {
                    onHttpSuccess(result);
                }
            }
            @Override
            public void onDataError(int requestCode, int responseCode, String message) {
                LogUtil.i(TAG,"失败 :" + "requestCode" + requestCode + "  responseCode:" + responseCode + "  message:" + message);
                onHttpError(requestCode,responseCode, message);
            }
        });
    }


    default <T> void syncPost(String addressUrl, final int requestCode, Call<Result<T>> postObjectCall){
        // Goes through syncNetWork instead of asyncNetWork; results and errors reach the same two
        // hooks.
        NetWorkRequest.getInstance().syncNetWork(addressUrl, requestCode, postObjectCall, new NetworkResponse<Result<T>>() {
            @Override
            public void onDataReady(Result<T> result) {
                LogUtil.i(TAG,result.toString());
                onHttpSuccess(result);
            }

            @Override
            public void onDataError(int requestCode, int responseCode, String message) {
                LogUtil.i(TAG,"失败 :" + "requestCode" + requestCode + "  responseCode:" + responseCode + "  message:" + message);
                onHttpError(requestCode,responseCode, message);
            }
        });
    }


    /**
     * Receives the request code given to the call, the response code and a message; empty unless
     * overridden.
     */
    default  void onHttpError(int requestCode, int responseCode, String message){}

    default <T> void onHttpSuccess(Result<T> result){}

    default  LoadingDailog createDialog(String message, Context context) {
        // Built non-cancelable, and post repeats setCancelable(false) on the created dialog before
        // showing it.
        LoadingDailog dialog = new LoadingDailog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setCancelOutside(true)
                .create();
        return dialog;
    }

    /**
     * 删除单个文件
     *
     * @param filePath$Name 要删除的文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    default  boolean deleteFile(String filePath$Name, ImageView deleteView) {
        File file = new File(filePath$Name);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.isFile() && file.exists()) {
            deleteView.setImageBitmap(null);//删除imageview 控件
            return file.delete();
        }
        return false;
    }
    /**
     * 删除文件
     */
    default  boolean deleteFile(String delFile) {
        File file = new File(delFile);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 获取视频文件截图
     *
     * @param path       视频文件的路径
     * @param width      指定输出视频缩略图的宽度
     * @param height     指定输出视频缩略图的高度度
     * @param kind       参照MediaStore.Images.Thumbnails类中的常量MINI_KIND和MICRO_KIND
     *                   其中，MINI_KIND: 512 x 384，MICRO_KIND: 96 x 96
     * @return 指定大小的视频缩略图
     */
    default Bitmap getVideoThumbnail(String path, int width, int height, int kind) {
        Bitmap bitmap = null;

        // 获取视频的缩略图
        bitmap = ThumbnailUtils.createVideoThumbnail(path, kind);

        if (bitmap != null) {
            // Scales and centre-crops to exactly width x height, e.g. 400x300 for PhotoAdapter;
            // OPTIONS_RECYCLE_INPUT frees the larger source bitmap.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
    /**
     * 获取网络视频第一帧
     */
    default   Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        // 获得视频第一帧的Bitmap对象
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            // 根据视频地址获取帧
            media.setDataSource(videoUrl,new HashMap<String,String>());
            bitmap = media.getFrameAtTime();
            return bitmap;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                // Released in finally so the retriever is freed on both the return and the failure
                // path.
                media.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    default  void showOption(List<String> data, TextView textView, FragmentManager supportFragmentManager) {
        new CircleDialog.Builder()
                .configDialog(new com.mylhyl.circledialog.callback.ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.backgroundColorPress = Color.CYAN;
                        params.animStyle = R.style.dialogWindowAnim;//添加动画
                    }
                })
                .setMaxHeight(0.7f)
                .configItems(new com.mylhyl.circledialog.callback.ConfigItems() {
                    @Override
                    public void onConfig(ItemsParams params) {
                        params.itemHeight = 120;
                        params.textSize = 40;
                        params.textColor = textView.getResources().getColor(R.color.blue);
                    }
                })
                .setItems(data, (parent, view, position, id) -> {
                    // Picking an item copies its text into the TextView; the cancel button is
                    // given no listener of its own.
                    textView.setText(data.get(position));
                })
                .setNegative("取消",null)
                .show(Objects.requireNonNull(supportFragmentManager));
    }
}
