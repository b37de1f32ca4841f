/*
 * Uploads the long pictures stored locally with state "0", one request at a time, and marks each
 * accepted picture as uploaded. onPreExecute loads the list and its size, and doInBackground posts
 * the first picture. Each answer in onHttpSuccess or onHttpError then updates the counters,
 * publishes progress and posts the next picture. The UpdateListener gets a percentage after every
 * picture and a summary once successes plus failures equal the list size.
 */
package com.hl.ltyzb.servise.Service;

import android.os.AsyncTask;
import android.util.Log;

import com.hl.ltyzb.all_interface.BaseInterface;
import com.hl.ltyzb.beans.LongViewPicture;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.request_parameters.RequestMap;
import com.hl.ltyzb.servise.UpdateListener;
import com.hl.ltyzb.utiliy.CommonUtil;
import com.hl.ltyzb.utiliy.LogUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片上传服务
 */
public class UpdateLongViewTask extends AsyncTask<String, Integer, Integer> implements BaseInterface {
    private final static String TAG = "UpdateLongViewTask";
    private NumberFormat mNumberFormat;

    private final int UPDATE_LONGVIEW = 10096;

    //媒体总数目
    private int mediaNum = 0;
    //上传数量
    private int updateNum = 0;

    //媒体上传成功、失败数目
    private int mediaSuccessNum = 0;
    private int mediaFailedNum = 0;

    private UpdateListener mLongViewListener;
    //登录用户ID
    private String userID;

    /**
     * Null when the query returns null, which doInBackground reports as no data.
     */
    private List<LongViewPicture> longViewPictureList = new ArrayList<>();
    private LongViewPicture longViewPicture = null;

    /**
     * Start codes returned by doInBackground. They are only logged, in onPostExecute.
     */
    private final int UPDATE_JB_MEDIA_CODE = 10092;
    private final int UPDATE_JB_WUSHUJU = 10093;
    private final int SUCCESS = 10094;

    public UpdateLongViewTask(UpdateListener mLongViewListener) {
        this.mLongViewListener = mLongViewListener;
    }

    @Override
    protected void onPreExecute() {
        mNumberFormat = NumberFormat.getInstance();
        mNumberFormat.setMaximumFractionDigits(0);
        // Loads by the state value "0" only; no user id is passed.
        longViewPictureList = DatabaseSaveMethod.getAllLongViewPictures("0");
        if (longViewPictureList != null)
            mediaNum = longViewPictureList.size();
    }

    @Override
    protected Integer doInBackground(String... strings) {
        CommonUtil.showToast("开始报纸图片数据");
        if (null == longViewPictureList) {
            return UPDATE_JB_WUSHUJU;
        }
        if (longViewPictureList.size() == 0) {
            return SUCCESS;
        }
        updateMedia();
        return UPDATE_JB_MEDIA_CODE;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        int value = values[0];

        // For example, with mediaNum 8, index 1 gives 25.
        String a = mNumberFormat.format((float) (value + 1) / (float) mediaNum * 100);
        LogUtil.e(TAG, "举报媒体共:" + mediaNum + "个;成功:" + mediaSuccessNum + "个,失败:" + mediaFailedNum + "个");
        mLongViewListener.onProgress(Integer.parseInt(a), "媒体共:" + mediaNum + "个;成功:" + mediaSuccessNum + "个,失败:" + mediaFailedNum + "个");
        // The summary is sent only once every picture has either succeeded or failed.
        if (mediaSuccessNum + mediaFailedNum == mediaNum) {
            mLongViewListener.onSuccess(Integer.parseInt(a), "媒体共:" + mediaNum + "个;成功:" + mediaSuccessNum + "个,失败:" + mediaFailedNum + "个");
            Log.d("TAG", "上传结束");
        }
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        LogUtil.i(TAG, integer + ",");
    }


    //上传媒体
    private void updateMedia() {
        // Once updateNum passes the last picture nothing more is posted, which ends the chain.
        if (updateNum < longViewPictureList.size()) {
            longViewPicture = longViewPictureList.get(updateNum);
            updateMBM(longViewPicture);
        }
    }

    //上传每一个媒体
    private void updateMBM(LongViewPicture picture) {

        // Posts the fields built from the picture's jcbgId with the image under part name "file".
        // The answer comes back under UPDATE_LONGVIEW.
        postNotLoading("", UPDATE_LONGVIEW,
                ApiManager.getInstance()
                        .getApiService()
                        .saveJcbgYjtps(RequestMap.saveYjTp(picture.jcbgId),
                                RequestMap.toRequestMultipartBody(picture.longPicture, "file")
                        ));
    }


    @Override
    public <T> void onHttpSuccess(Result<T> value) {
        switch (value.requestCode) {
            case UPDATE_LONGVIEW:
                if ("1".equals(value.code)) {
                    // The row to mark is looked up by the jcbgId the server returns as content,
                    // not taken from longViewPicture.
                    LongViewPicture viewPicture = DatabaseSaveMethod.getLongViewPictureByJCBGID((String) value.content);
                    viewPicture.updateState = "1";
                    viewPicture.save();
                    mediaSuccessNum++;
                    publishProgress(updateNum++);
                    updateMedia();
                    LogUtil.e(TAG, mediaSuccessNum + "个");
                } else {
                    // A refused picture keeps its state and is counted as failed, and the next
                    // picture is sent.
                    publishProgress(updateNum++);
                    updateMedia();
                    mediaFailedNum++;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHttpError(int requestCode, int code, String msg) {
        switch (requestCode) {
            case UPDATE_LONGVIEW:
                // A transport error is handled the same way as a refused picture.
                publishProgress(updateNum++);
                updateMedia();
                mediaFailedNum++;
                LogUtil.e(TAG, "失败:" + mediaFailedNum);
                break;
            default:
                break;
        }
    }
}
