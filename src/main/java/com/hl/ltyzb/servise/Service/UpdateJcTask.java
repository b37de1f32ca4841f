/*
 * Uploads the logged-in user's pending monitoring boards one at a time, starting each request only
 * after the previous one's callback. onPreExecute loads the boards and fixes BMNum, and
 * doInBackground sends the first board. onHttpSuccess and onHttpError then mark the board, count
 * it and send the next one, sharing updateNum, the current board and the counters. Progress and
 * the closing summary go to the UpdateListener once successes and failures add up to BMNum.
 */
package com.hl.ltyzb.servise.Service;

import android.os.AsyncTask;

import com.hl.ltyzb.ManyApplication;
import com.hl.ltyzb.all_interface.BaseInterface;
import com.hl.ltyzb.beans.EvdenceContent;
import com.hl.ltyzb.beans.Evidence;
import com.hl.ltyzb.beans.JCBanMian;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.network.ApiService;
import com.hl.ltyzb.request_parameters.RequestMap;
import com.hl.ltyzb.servise.UpdateListener;
import com.hl.ltyzb.utiliy.CommonUtil;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 监测版面上传，按序号依次上传版面，若提交失败则失败数＋1，上传成功则成功数+1，修改状态
 */
public class UpdateJcTask extends AsyncTask<Void, Integer, Integer> implements BaseInterface {

    private final static String TAG = "UpdateJcTask";
    private NumberFormat mNumberFormat;
    //上传监测版面
    private final int UPDATE_JCBM = 10076;
    //监测未上传数据
    private static final int UPDATE_JCWUSHUJU = 10079;
    //上传取证链信息
    private final int UPDATE_QUKUAILIAN = 10080;
    //上传成功
    private final int SUCCESS = 10077;
    //上传监测版面状态
    private final int UPDATE_JCBM_CODE = 10078;
    //监测版面数目
    private int BMNum = 0;
    //监测版面数据
    private List<JCBanMian> mJCBanMians = new ArrayList<>();
    //监测版面
    private JCBanMian mJCBanMian = null;
    //上传的数目
    private int updateNum = 0;
    //上传成功的数目
    private int bmSuccessNum = 0;
    /**
     * Counts refused board uploads and every transport error.
     */
    private int bmFailedNum = 0;

    //取证信息
    private Evidence evidence;
    /**
     * Kept in fields so the UPDATE_QUKUAILIAN callback deletes the same rows that upEvidence sent.
     */
    private EvdenceContent evdenceContent;

    private UpdateListener mJcListener;

    public UpdateJcTask(UpdateListener mJcListener) {
        this.mJcListener = mJcListener;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        CommonUtil.showToast("开始上传监测数据");
        // A null result from the database query means no data. An empty list finishes at once with
        // SUCCESS.
        if (null == mJCBanMians) {
            return UPDATE_JCWUSHUJU;
        }
        if (mJCBanMians.size() == 0) {
            return SUCCESS;
        }
        // This only sends the first board; each later board is sent from the HTTP callbacks.
        updateJCBM();
        return UPDATE_JCBM_CODE;
    }

    @Override
    protected void onPreExecute() {
        String userID = ManyApplication.getUserID();
        mNumberFormat = NumberFormat.getInstance();
        mNumberFormat.setMaximumFractionDigits(0);
        // Loaded on the UI thread before doInBackground, so the checks in doInBackground see the
        // loaded list.
        mJCBanMians = DatabaseSaveMethod.getAllJcBMList(userID, 0);
        if (mJCBanMians != null) {
            BMNum = mJCBanMians.size();
        }
    }

    @Override
    protected void onPostExecute(Integer integer) {
        LogUtil.i(TAG, integer + ",");
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        int value = values[0];
        // Percentage from the finished index. For example, with BMNum 4, index 3 gives 100.
        String a = mNumberFormat.format((float)(value + 1) / (float) BMNum * 100);
        mJcListener.onProgress(Integer.parseInt(a),
                "监测版面共:" + BMNum + "个;成功:" + bmSuccessNum + "个,失败:" + bmFailedNum + "个");
        if (bmSuccessNum + bmFailedNum == BMNum) {
            mJcListener.onSuccess(Integer.parseInt(a), "媒体共:" + BMNum + "个;成功:" + bmSuccessNum + "个,失败:" + bmFailedNum + "个");
        }
    }

    //上传版面
    private void updateJCBM() {
        // Bounded by BMNum, the size taken in onPreExecute. Once updateNum reaches it, the chain
        // stops.
        if (updateNum < BMNum) {
            mJCBanMian = mJCBanMians.get(updateNum);
            updateBM(mJCBanMian);
        }
    }

    //上传单个版面
    private void updateBM(JCBanMian jcBanMian) {
        ApiService apiService = ApiManager.getInstance().getApiService();

        HashMap<String, RequestBody> requestBodyMap = RequestMap.saveJcbgBmMap(jcBanMian);
        // LED media types send their video under "file1" and others send the photo under "file".
        // Each licence image is attached only when it is set; otherwise null is passed for that
        // part.
        String userImg = Constant.ledList.contains(jcBanMian.mtxx) ? jcBanMian.jcShipin : jcBanMian.jcImg;
        String intentName = Constant.ledList.contains(jcBanMian.mtxx) ? "file1" : "file";
        postNotLoading(TAG, UPDATE_JCBM, apiService.saveJcbgBm(requestBodyMap,
                RequestMap.toRequestMultipartBody(userImg, intentName),
                jcBanMian.licenceImage1 != null ? RequestMap.toRequestMultipartBody(jcBanMian.licenceImage1, "licenceOne") : null,
                jcBanMian.licenceImage2 != null ? RequestMap.toRequestMultipartBody(jcBanMian.licenceImage2, "licenceTwo") : null));
    }

    //上传取证信息
    private void upEvidence(JCBanMian jcBanMian) {
        // Loads the evidence and its content by the board's id, copies the content text onto the
        // evidence, and posts it under UPDATE_QUKUAILIAN.
        evdenceContent = DatabaseSaveMethod.getEvidenceContent(jcBanMian.id);
        evidence = DatabaseSaveMethod.getEvidence(jcBanMian.id);
        evidence.contnet = evdenceContent.getContent();
        postNotLoading(TAG, UPDATE_QUKUAILIAN,
                ApiManager.getInstance().getApiService().saveEvidence(evidence.id, evidence.hash, evidence.contnet));
    }

    @Override
    public <T> void onHttpSuccess(Result<T> value) {
        // Only code "1" counts as accepted, and any other code also moves on to the next board.
        if ("1".equals(value.code)) {
            switch (value.requestCode) {
                case UPDATE_JCBM:
                    bmSuccessNum++;
                    // Marks the board as uploaded and saves it before moving on.
                    mJCBanMian.state = "1";
                    mJCBanMian.save();

                    publishProgress(updateNum++);
                    updateJCBM();
                    break;
                case UPDATE_QUKUAILIAN:
                    // Once the server has the evidence, both local rows loaded by upEvidence are
                    // removed, and the chain then moves on as it does for a board.
                    evdenceContent.delete();
                    evidence.delete();

                    publishProgress(updateNum++);
                    updateJCBM();
                    break;
                default:
                    break;
            }
        } else {
            // A failure is counted only for board requests. A refused evidence upload just moves
            // on.
            if (value.requestCode == UPDATE_JCBM) {
                bmFailedNum++;
            }
            publishProgress(updateNum++);
            updateJCBM();

        }
    }

    @Override
    public void onHttpError(int requestCode, int code, String msg) {
        // Any transport error counts as a failed board whatever the request code, and the chain
        // moves on.
        bmFailedNum++;
        publishProgress(updateNum++);
        updateJCBM();
    }
}
