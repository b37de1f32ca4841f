/*
 * Uploads the logged-in user's pending report records one after another. Each record's media entry
 * is posted first, and only after the server accepts it are that record's boards posted one at a
 * time, each tagged with the ids the media upload returned. doInBackground only starts the chain.
 * Every later request is started from onHttpSuccess or onHttpError, which share the current
 * record, the index fields and the counters. Progress and the final summary reach the
 * UpdateListener through publishProgress, and a record whose board upload fails is set back to
 * state "0" and counted as failed.
 */
package com.hl.ltyzb.servise.Service;

import android.os.AsyncTask;
import android.util.Log;

import com.blankj.utilcode.util.TimeUtils;
import com.hl.ltyzb.ManyApplication;
import com.hl.ltyzb.all_interface.BaseInterface;
import com.hl.ltyzb.beans.JBBanMian;
import com.hl.ltyzb.beans.JBMediaBM;
import com.hl.ltyzb.beans.JBMediaValue;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.network.ApiService;
import com.hl.ltyzb.request_parameters.RequestMap;
import com.hl.ltyzb.servise.UpdateListener;
import com.hl.ltyzb.utiliy.CommonUtil;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;
import com.raizlabs.android.dbflow.StringUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 举报数据上传，按条依次执行，
 * <p>
 * 每条数据必须先上传媒体再依次上传该媒体的版面，
 * 版面上传失败时该条数据置为未上传
 */
public class UpdateJbTask extends AsyncTask<String, Integer, Integer> implements BaseInterface {
    //上传媒体信息
    private final int UPDATE_JB_MEDIA = 10090;
    //上传媒体版面信息
    private final int UPDATE_JB_BANMIAN = 10091;
    //开始上传媒体信息
    private final int UPDATE_JB_MEDIA_CODE = 10092;
    //没有数据
    private final int UPDATE_JB_WUSHUJU = 10093;
    //上传成功
    private final int SUCCESS = 10094;
    /**
     * Records loaded in onPreExecute. If the database call returns null this stays null, and
     * doInBackground reports that as no data.
     */
    private List<JBMediaBM> mJBMediaBMS = new ArrayList<>();
    /**
     * Record whose requests are in flight. The callbacks read it, so only one record is processed
     * at a time.
     */
    private JBMediaBM jbMediaBM = null;
    /**
     * Created in onPreExecute with no fraction digits, so the progress percentage it formats can
     * be read back with Integer.parseInt.
     */
    private NumberFormat mNumberFormat;
    //媒体总数目
    private int mediaNum = 0;
    //上传数量
    private int updateNum = 0;

    //媒介版面
    private int mediaBmNum = 0;
    //当前媒体已处理的媒介版面数目
    private int updateBmNum = 0;
    //媒体上传成功、失败数目
    private int mediaSuccessNum = 0;
    /**
     * A record counts as a success once its media upload is accepted and is moved back to failed
     * if one of its boards fails. The two counters together reach mediaNum only after every record
     * has finished.
     */
    private int mediaFailedNum = 0;

    private UpdateListener mJbListener;
    //登录用户ID
    private String userID;

    private final static String TAG = "UpdateJbTask";

    public UpdateJbTask(UpdateListener mJbListener) {
        this.mJbListener = mJbListener;
    }

    @Override
    protected void onPreExecute() {
        mNumberFormat = NumberFormat.getInstance();
        mNumberFormat.setMaximumFractionDigits(0);
        // Loads the user's records with filter value 0 on the UI thread, before doInBackground
        // runs.
        mJBMediaBMS = DatabaseSaveMethod.getAllJbBMList(ManyApplication.getUserID(), 0);
        if (mJBMediaBMS != null)
            mediaNum = mJBMediaBMS.size();
    }

    @Override
    protected Integer doInBackground(String... strings) {
        CommonUtil.showToast("开始上传采集数据");
        if (null == mJBMediaBMS) {
            return UPDATE_JB_WUSHUJU;
        }
        if (mJBMediaBMS.size() == 0) {
            return SUCCESS;
        }
        // This only sends the first media request; the rest of the chain runs from the HTTP
        // callbacks. The returned code therefore says how the chain started, not how it ended.
        updateMedia();
        return UPDATE_JB_MEDIA_CODE;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        int value = values[0];

        // Turns the finished index into a whole-number percentage. For example, with mediaNum 4,
        // index 0 gives 25 and is formatted as "25".
        String a = mNumberFormat.format((float)(value + 1) / (float) mediaNum * 100);
        LogUtil.e(TAG, "举报媒体共:" + mediaNum + "个;成功:" + mediaSuccessNum + "个,失败:" + mediaFailedNum + "个");
        mJbListener.onProgress(Integer.parseInt(a), "媒体共:" + mediaNum + "个;成功:" + mediaSuccessNum + "个,失败:" + mediaFailedNum + "个");
        // The final summary goes through onSuccess only once every record has either succeeded or
        // failed.
        if (mediaSuccessNum + mediaFailedNum == mediaNum) {
            mJbListener.onSuccess(Integer.parseInt(a), "媒体共:" + mediaNum + "个;成功:" + mediaSuccessNum + "个,失败:" + mediaFailedNum + "个");
            Log.d("TAG", "上传结束");
        }
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        // Logs only the start code returned by doInBackground.
        LogUtil.i(TAG, integer + ",");
    }


    //上传媒体
    private void updateMedia() {
        // Once updateNum passes the last record nothing more is sent, which ends the chain.
        if (updateNum < mJBMediaBMS.size()) {
            jbMediaBM = mJBMediaBMS.get(updateNum);
            mediaBmNum = jbMediaBM.mJBBanMianList.size();
            // The board index restarts at zero for each record, because UPDATE_JB_BANMIAN handling
            // compares it with this record's board count.
            updateBmNum = 0;
            updateMBM(jbMediaBM);
        }
    }

    //上传每一个媒体
    private void updateMBM(JBMediaBM jbMediaBM) {
        //上传前给予一个唯一的uuid
        if (StringUtils.isNullOrEmpty(jbMediaBM.mJBMediaData.uuID)) {
            // A record without a uuID gets one made by joining the user id with the input time in
            // milliseconds. For example, user id "u1" and 1500 ms give "u11500".
            String mediaID = jbMediaBM.mJBMediaData.userID + TimeUtils.string2Millis(jbMediaBM.mJBMediaData.inputtime);
            jbMediaBM.mJBMediaData.uuID = mediaID;
        }
        LogUtil.i(TAG, "媒体" + jbMediaBM.mJBMediaData.toString());
        // Sends the media fields together with its image and video parts. The answer comes back
        // under UPDATE_JB_MEDIA.
        postNotLoading(jbMediaBM.mJBBanMianList.size() + "", UPDATE_JB_MEDIA,
                ApiManager.getInstance()
                        .getApiService()
                        .savejbzlMobile(RequestMap.saveReportMediaDateMap(jbMediaBM.mJBMediaData),
                                RequestMap.toRequestMultipartBody(jbMediaBM.mJBMediaData.img, "imgs"),
                                RequestMap.toRequestMultipartBody(jbMediaBM.mJBMediaData.voide, "voides")
                        ));
    }

    //上传版面
    private void updateBM(JBBanMian jbBanMian) {
        Log.d("TAG", "版面" + jbBanMian.toString());
        //LED类媒体传视频，其余传照片
        ApiService apiService = ApiManager.getInstance().getApiService();
        HashMap<String, RequestBody> requestBodyMap = RequestMap.saveReportBMMap(jbBanMian);
        // Media types listed in Constant.ledList send their video under part name "voide"; all
        // others send the image under "img".
        String userImg = Constant.ledList.contains(jbBanMian.mtxx) ? jbBanMian.voide : jbBanMian.img;
        String intentName = Constant.ledList.contains(jbBanMian.mtxx) ? "voide" : "img";
        postNotLoading(TAG, UPDATE_JB_BANMIAN, apiService.savejbzlMobileBM(requestBodyMap, RequestMap.toRequestMultipartBody(userImg, intentName)));
    }

    @Override
    public <T> void onHttpSuccess(Result<T> value) {
        // requestCode tells which of the two request kinds answered, since both report through
        // this one callback.
        switch (value.requestCode) {
            case UPDATE_JB_MEDIA:
                //上传媒体json
                if ("1".equals(value.code)) {
                    // A server code of "1" means the media was accepted, and its content is read
                    // as a JBMediaValue carrying the server id and jcbgId.
                    JBMediaValue jbMediaValue = (JBMediaValue) value.content;

                    jbMediaBM.mJBMediaData.jcbgId = jbMediaValue.jcbgId;
                    jbMediaBM.mJBMediaData.id = jbMediaValue.id;
                    // The record is marked uploaded and saved before its boards are sent. A later
                    // board failure writes "0" back.
                    jbMediaBM.mJBMediaData.state = "1";
                    jbMediaBM.mJBMediaData.save();


                    mediaSuccessNum++;
                    LogUtil.e(TAG, mediaSuccessNum + "个");
                    if (jbMediaBM.mJBBanMianList.size() > 0) {
                        // Each board is given the server ids of its media and saved, so the board
                        // rows hold those ids before they are posted.
                        for (JBBanMian bm : jbMediaBM.mJBBanMianList) {
                            bm.mtjbId = jbMediaValue.id;
                            bm.jbjcbgId = jbMediaValue.jcbgId;
                            bm.save();
                        }
                    }
                    // Boards are sent starting from updateBmNum, which updateMedia set to 0. A
                    // record with no boards finishes here.
                    if (jbMediaBM.mJBBanMianList.size() > 0)
                        updateBM(jbMediaBM.mJBBanMianList.get(updateBmNum));
                    else {
                        publishProgress(updateNum++);
                        updateMedia();
                    }
                } else {
                    // A refused media upload skips all its boards and moves on to the next record.
                    publishProgress(updateNum++);
                    updateMedia();
                    mediaFailedNum++;
                }
                break;
            case UPDATE_JB_BANMIAN:
                //上传媒体版面json
                /**记录已处理的版面数，继续上传下一个版面**/
                updateBmNum++;
                if ("1".equals(value.code)) {
                    // With mediaBmNum 2, the first accepted board makes updateBmNum 1 and sends
                    // the second board. The second makes it 2 and finishes the record.
                    if (updateBmNum < mediaBmNum) {
                        updateBM(jbMediaBM.mJBBanMianList.get(updateBmNum));
                    } else {
                        publishProgress(updateNum++);
                        updateMedia();
                    }
                } else {
                    //该条媒体记为失败
                    publishProgress(updateNum++);
                    // The record was counted as a success when its media was accepted, so here the
                    // count is moved over to failed.
                    mediaSuccessNum--;
                    mediaFailedNum++;
                    //该条数据置为未上传未成功
                    jbMediaBM.mJBMediaData.state = "0";
                    jbMediaBM.mJBMediaData.save();
                    updateMedia();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHttpError(int requestCode, int code, String msg) {
        switch (requestCode) {
            // A transport error on the media request is handled the same way as a refused one.
            case UPDATE_JB_MEDIA:
                publishProgress(updateNum++);
                updateMedia();
                mediaFailedNum++;
                LogUtil.e(TAG, "失败:" + mediaFailedNum);
                break;
            case UPDATE_JB_BANMIAN:
                // A transport error on a board fails the media like a refused board. Its remaining
                // boards are skipped and it is set back to state "0" so it is sent again later.
                updateBmNum++;
                mediaSuccessNum--;
                mediaFailedNum++;
                jbMediaBM.mJBMediaData.state = "0";
                jbMediaBM.mJBMediaData.save();
                publishProgress(updateNum++);
                updateMedia();
                break;
            default:
                break;
        }
    }
}
