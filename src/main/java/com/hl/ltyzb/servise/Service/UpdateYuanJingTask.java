/*
 * Uploads locally stored long-view pictures one at a time and reports progress to an
 * UpdateListener. onPreExecute loads the record list and its size. doInBackground starts only the
 * first upload and returns. After that, each HTTP callback (onHttpSuccess or onHttpError) advances
 * updateNum and calls updateMedia for the next record, so requests run strictly in sequence.
 * Successful records are marked with updateState "1" and saved, and onProgressUpdate calls the
 * listener's onSuccess once the success and failure counts add up to the list size.
 */
package com.hl.ltyzb.servise.Service;

import android.os.AsyncTask;
import android.util.Log;

import com.hl.ltyzb.all_interface.BaseInterface;
import com.hl.ltyzb.beans.LongViewPictureYj;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.request_parameters.RequestMap;
import com.hl.ltyzb.servise.UpdateListener;
import com.hl.ltyzb.utiliy.CommonUtil;
import com.hl.ltyzb.utiliy.LogUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/*
 * 单独上传远景数据
 */

public class UpdateYuanJingTask extends AsyncTask<String, Integer, Integer>
        implements BaseInterface {
    private static final String TAG = "UpdateYuanJingTask";
    private NumberFormat mNumberFormat;
    private String userID;
    /**
     * Request code sent with each upload and checked in both HTTP callbacks, so responses to other
     * requests are ignored.
     */
    private final int UPDATE_YUANJING = 10086;  //远景图片上传请求码
    private final int UPDATE_YJ_MEDIA_CODE = 10082;
    private final int UPDATE_YJ_WUSHUJU = 10083;
    private final int SUCCESS = 10084;
    private List<LongViewPictureYj> longViewPictureYjList = new ArrayList<>();
    private LongViewPictureYj longViewPictureYj = null;
    private int mediaNum = 0;    //媒体文件数量
    /**
     * Index of the next record to upload; every callback increments it, so it also counts finished
     * requests.
     */
    private int updateNum = 0;
    private int mediaSuccessNum = 0;  //媒体文件上传成功数量
    private int mediaFailedNum = 0;  //媒体文件上传失败数量
    private UpdateListener mLongViewListener;

    public UpdateYuanJingTask(UpdateListener pPointPhotoListener) {
        this.mLongViewListener = pPointPhotoListener;
    }

    @Override
    protected void onPreExecute() {
        mNumberFormat = NumberFormat.getInstance();
        mNumberFormat.setMaximumFractionDigits(0);
        // Only records queried with the argument "0" are sent; mediaNum stays 0 when the query
        // returns null.
        longViewPictureYjList = DatabaseSaveMethod.getAllLongViewPicturesYj("0");
        if (longViewPictureYjList == null){
        }else {
            mediaNum = longViewPictureYjList.size();
        }
    }
    @Override
    protected Integer doInBackground(String... params) {
        CommonUtil.showToast("开始报纸图片数据");
        // A null list ends with UPDATE_YJ_WUSHUJU and an empty one with SUCCESS, in both cases
        // without any request.
        if (longViewPictureYjList == null){
            return UPDATE_YJ_WUSHUJU;
        }
        if (longViewPictureYjList.size() == 0){
            return SUCCESS;
        }
        // Starts only the first upload; this code is returned while the remaining uploads continue
        // through the HTTP callbacks.
        updateMedia();
        return UPDATE_YJ_MEDIA_CODE;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        int index = values[0];
        String result ="";
        // Percentage of finished requests: with mediaNum 4 and index 2, (2+1)/4*100 = 75,
        // formatted without decimals as "75" so parseInt can read it.
        float s = ((float) (index + 1)) / mediaNum * 100;
        result = mNumberFormat.format(s);
        LogUtil.e(TAG, "远景图片共:" + mediaNum + "个;成功:" + mediaSuccessNum + "个,失败:" + mediaFailedNum + "个");
        mLongViewListener.onProgress(Integer.parseInt(result),"远景图片共:" + mediaNum + "个;成功:" + mediaSuccessNum + "个,失败:" + mediaFailedNum + "个");
        // Completion is detected here rather than in onPostExecute, because the task returns
        // before the uploads finish.
        if (mediaSuccessNum + mediaFailedNum == mediaNum) {
            mLongViewListener.onSuccess(Integer.parseInt(result), "远景图片共:" + mediaNum + "个;成功:" + mediaSuccessNum + "个,失败:" + mediaFailedNum + "个");
            Log.d("TAG","上传结束");
        }
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        LogUtil.i(TAG, integer + ",");
    }

    private void updateMedia() {
        // Ends the chain once updateNum is past the last record.
        if (updateNum < longViewPictureYjList.size()) {
            longViewPictureYj = longViewPictureYjList.get(updateNum);
            updateMBM(longViewPictureYj);
        }
    }

    private void updateMBM(LongViewPictureYj pv) {
        postNotLoading("", UPDATE_YUANJING,
                ApiManager.getInstance().getApiService().saveJcbgYjtps1(RequestMap.saveYjTp(pv.jcbgId),
                        RequestMap.toRequestMultipartBody(pv.longPictureYj, "file")));
    }


    @Override
    public <T> void onHttpSuccess(com.hl.ltyzb.beans.Result<T> result) {
        if (result.requestCode == UPDATE_YUANJING) {
            if ("1".equals(result.code)) {
                // The response content is used as the key to look up the local record, which is
                // then marked as uploaded.
                LongViewPictureYj longViewPictureYjJCBGID = DatabaseSaveMethod.getLongViewPictureYjByJCBGID((String) result.content);
                longViewPictureYjJCBGID.updateState = "1";
                longViewPictureYjJCBGID.save();
                mediaSuccessNum++;
                // Post-increment publishes the index just finished, then moves on to the next
                // record.
                publishProgress(updateNum++);
                updateMedia();
                LogUtil.e(TAG, mediaSuccessNum + "个");
            } else {
                publishProgress(updateNum++);
                updateMedia();
                mediaFailedNum++;
            }
        }
    }

    @Override
    public void onHttpError(int requestCode, int errorCode, String msg) {
        if (requestCode == UPDATE_YUANJING) {
            // Network errors count as failures but still advance the chain, so one failed picture
            // does not stop the rest.
            publishProgress(updateNum++);
            updateMedia();
            mediaFailedNum++;
            LogUtil.e(TAG, "失败:" + mediaFailedNum);
        }
    }
}
