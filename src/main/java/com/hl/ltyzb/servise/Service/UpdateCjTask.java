/*
 * Uploads the user's pending collected media packages one after another, each as a media record
 * followed by its pages. onPreExecute merges two database queries into mCJMediaBMS, and
 * doInBackground starts the first package through updateMedia. From then on onHttpSuccess and
 * onHttpError drive the chain: they advance updateNum and call updateMedia again until the list
 * runs out. Pages are stamped with the server ids and sent one at a time only after their media
 * record is answered with "1". Each finished package publishes progress, and the listener gets
 * onSuccess once successes plus failures equal mediaNum.
 */
package com.hl.ltyzb.servise.Service;

import android.os.AsyncTask;
import android.util.Log;

import com.blankj.utilcode.util.TimeUtils;
import com.hl.ltyzb.ManyApplication;
import com.hl.ltyzb.all_interface.BaseInterface;
import com.hl.ltyzb.beans.CJBanMian;
import com.hl.ltyzb.beans.CJMediaBM;
import com.hl.ltyzb.beans.CJMediaValue;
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
 * 采集任务上传
 * 
 */
public class UpdateCjTask extends AsyncTask<String,Integer,Integer> implements BaseInterface{
    private final static String TAG="UpdateCjTask";
    /**
     * UPDATE_MEDIA and UPDATE_BANMIAN are the request codes that the HTTP callbacks switch on; the
     * other three are only returned from doInBackground and logged in onPostExecute.
     */
    private  final int UPDATE_MEDIA=10070;//上传媒资接口
    private  final int UPDATE_BANMIAN=10071;//上传版面接口
    private  final int UPDATE_MEDIA_CODE=10072;//上传媒资
    private  final int UPDATE_WUSHUJU=10073;//无数据
    private  final int SUCCESS=10074;//无需上传

    private UpdateListener mCjListener;
    private String userID;
    private NumberFormat mNumberFormat;
    //采集媒资想
    private  List<CJMediaBM> mCJMediaBMS=new ArrayList<>();
    //采集媒资包
    private CJMediaBM mCJMediaBM=null;
    //采集媒资数量
    private int mediaNum=0;
    //已上传数量
    private int updateNum=0;
    /**
     * Page count of the package being sent and the index of the page now in flight; updateMedia
     * resets both for each package.
     */
    private int mediaBmNum=0;
    private int updateBmNum=0;
    //上传成功数量
    private int mediaSuccessNum=0;
    /**
     * A package is counted here when its media record fails or when any of its pages fails; in the
     * page case it is also taken back out of mediaSuccessNum.
     */
    private int mediaFailedNum=0;
    /**
     * The listener is called only from onProgressUpdate, for each progress step and for the final
     * summary.
     */
    public UpdateCjTask(UpdateListener mCjListener) {
        this.mCjListener = mCjListener;
    }

    @Override
    protected void onPreExecute() {
        mNumberFormat = NumberFormat.getInstance();
        // 不保留小数
        mNumberFormat.setMaximumFractionDigits(0);
        //获取所有未上传数据
        mCJMediaBMS= DatabaseSaveMethod.getAllCJMediaBMList(ManyApplication.getUserID(), 0);
        // The second query's packages are appended to the first; if the first returned null the
        // second list is used as is, and mediaNum stays 0 when both are null.
        List<CJMediaBM> noUpEDMediaBM=DatabaseSaveMethod.getCJMediaBMs(ManyApplication.getUserID());
        //合并两部分未上传数据
        if (mCJMediaBMS==null){
            mCJMediaBMS=noUpEDMediaBM;
        }else if (noUpEDMediaBM!=null){
            mCJMediaBMS.addAll(noUpEDMediaBM);
        }
        if (mCJMediaBMS!=null){
            mediaNum=mCJMediaBMS.size();
        }
    }

    @Override
    protected Integer doInBackground(String... strings) {
        CommonUtil.showToast("开始上传采集数据");
        // With a null or empty list nothing is sent and no progress is published, so the listener
        // receives no call for these two outcomes.
        if (mCJMediaBMS==null){
            return UPDATE_WUSHUJU;
        }else if (mCJMediaBMS.size()==0){
            return SUCCESS;
        }
        // Only the first package is started here; every later one is started from the HTTP
        // callbacks.
        updateMedia();
        return UPDATE_MEDIA_CODE;
    }
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // values[0] is the zero-based index of the package just finished, so p+1 packages are
        // done: with p = 2 and mediaNum = 4, 3/4 formats as "75", which is parsed back into the
        // integer percentage.
        int p=values[0];
        int option = p+1;
        float tempResult = (float) option / mediaNum;
        String x= mNumberFormat.format(tempResult * 100);
        LogUtil.e(TAG,"采集媒体共:"+mediaNum+"个;成功:"+mediaSuccessNum+"个,失败:"+mediaFailedNum+"个");
        mCjListener.onProgress(Integer.parseInt(x),"媒体共:"+mediaNum+"个;成功:"+mediaSuccessNum+"个,失败:"+mediaFailedNum+"个");
        if ((mediaSuccessNum+mediaFailedNum)==mediaNum){//全部处理完，更新完成
            mCjListener.onSuccess(Integer.parseInt(x),"媒体共:"+mediaNum+"个;成功:"+mediaSuccessNum+"个,失败:"+mediaFailedNum+"个");
            Log.d("TAG","上传结束");
        }
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        LogUtil.i(TAG,integer+",");
    }


    private   void  updateMedia(){
        // Once updateNum reaches the list size nothing more is sent, and the last publishProgress
        // has already been issued.
        if(updateNum<mCJMediaBMS.size()) {

            mCJMediaBM = mCJMediaBMS.get(updateNum);
            // mCJMediaBM is shared with the callbacks, which read its page list and media data
            // when each answer arrives.
            mediaBmNum=mCJMediaBM.mCJBanMianList.size();
            updateBmNum=0;
            updateMBM(mCJMediaBM);
        }
    }

    /**
     * 上传媒体包数据
     * @param mCJMediaBM
     */
    private  void updateMBM(CJMediaBM mCJMediaBM) {
        // A record without uuID gets one built from its userID followed by the millisecond value
        // of its inputtime, and the record is sent with that value.
        if (StringUtils.isNullOrEmpty(mCJMediaBM.mCJMediaData.uuID)){
            mCJMediaBM.mCJMediaData.uuID = mCJMediaBM.mCJMediaData.userID + TimeUtils.string2Millis(mCJMediaBM.mCJMediaData.inputtime);
        }
        LogUtil.i(TAG,"媒体"+mCJMediaBM.mCJMediaData.toString());
        HashMap<String, RequestBody> sendValue = RequestMap.saveMediaDateMap(mCJMediaBM.mCJMediaData);
        // The file and file2 parts are left null when the record has no such path, while file1 is
        // always converted.
        postNotLoading(mCJMediaBM.mCJBanMianList.size() + "", UPDATE_MEDIA, ApiManager.getInstance().getApiService()
                .saveMtzlMobile(sendValue, mCJMediaBM.mCJMediaData.file == null ? null : RequestMap.toRequestMultipartBody(mCJMediaBM.mCJMediaData.file, "file"),
                        RequestMap.toRequestMultipartBody(mCJMediaBM.mCJMediaData.file1, "file1"),
                        mCJMediaBM.mCJMediaData.file2 == null ? null : RequestMap.toRequestMultipartBody(mCJMediaBM.mCJMediaData.file2, "file2")));

    }


    /**
     * 上传媒体版面数据
     * @param mCJBanMian
     */
    private  void updateBM( final CJBanMian mCJBanMian) {

        Log.d("TAG","版面"+mCJBanMian.toString());

        ApiService apiService = ApiManager.getInstance().getApiService();
        HashMap<String, RequestBody> sendValue = RequestMap.saveMediaBMMap(mCJBanMian);
        String name;
        String paramsName;

        // Only one of the page's two image fields is sent, chosen by whether its mtxx is in
        // Constant.ledList; the two licence images are optional parts.
        if (Constant.ledList.contains(mCJBanMian.mtxx)) {//灯箱类媒体上传file1
            name=mCJBanMian.file1;
            paramsName="file1";
        } else {
            name=mCJBanMian.file;
            paramsName="file";
        }
        postNotLoading("UpdateCjTask", UPDATE_BANMIAN, apiService.saveMtzlMobileBM(sendValue, RequestMap.toRequestMultipartBody(name, paramsName),
               mCJBanMian.licenceImage1 == null ? null : RequestMap.toRequestMultipartBody(mCJBanMian.licenceImage1, "licenceOne"),
                mCJBanMian.licenceImage2 == null ? null : RequestMap.toRequestMultipartBody(mCJBanMian.licenceImage2, "licenceTwo")));

    }

    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        switch (result.requestCode) {
            case UPDATE_MEDIA:
                // On "1" the server's ids are written back to the media record, which is marked
                // state "1" and saved before its pages go out; any other code counts the package
                // as failed without touching its stored state.
                if ("1".equals(result.code)) {
                    final CJMediaValue mCJMediaValue=  (CJMediaValue) result.content;
                    mCJMediaBM.mCJMediaData.jcbgId = mCJMediaValue.jcbgId;
                    mCJMediaBM.mCJMediaData.id = mCJMediaValue.id;
                    mCJMediaBM.mCJMediaData.state = "1";
                    mCJMediaBM.mCJMediaData.save();
                    mediaSuccessNum++;
                    LogUtil.e("UpdateCjTask",mediaSuccessNum+"个");

                    // Every page is stored with the new mtzlId and jcbgId before the first page is
                    // sent.
                    if (mCJMediaBM.mCJBanMianList.size()>0){
                        for (CJBanMian mCJBanMian:mCJMediaBM.mCJBanMianList){
                            mCJBanMian.mtzlId=mCJMediaValue.id;
                            mCJBanMian.jcbgId=mCJMediaValue.jcbgId;
                            mCJBanMian.save();
                        }
                    }

                    if (mCJMediaBM.mCJBanMianList.size()>0){
                        updateBM(mCJMediaBM.mCJBanMianList.get(updateBmNum));
                    }else {
                        // updateNum++ passes the old value, so progress reports the index of the
                        // package just finished before the next one starts.
                        publishProgress(updateNum++);
                        updateMedia();
                    }
                } else {
                    publishProgress(updateNum++);
                    updateMedia();
                    mediaFailedNum++;
                }
                break;
            case UPDATE_BANMIAN:
                // The page is marked state "1" and saved whatever the result code is, and
                // updateBmNum moves past it in both branches.
                mCJMediaBM.mCJBanMianList.get(updateBmNum).state = "1";
                mCJMediaBM.mCJBanMianList.get(updateBmNum).save();
                updateBmNum++;
                if ("1".equals(result.code)) {
                    // With pages left the next one is sent; after the last page the package is
                    // complete and the next package starts.
                    if (updateBmNum<mediaBmNum){
                        updateBM(mCJMediaBM.mCJBanMianList.get(updateBmNum));
                    }else {
                        publishProgress(updateNum++);
                        updateMedia();
                    }
                } else {
                    publishProgress(updateNum++);

                    // A rejected page undoes the success counted for the media record, counts the
                    // package as failed and stores its media state back as "0"; its remaining
                    // pages are not sent.
                    mediaSuccessNum--;
                    mediaFailedNum++;
                    mCJMediaBM.mCJMediaData.state = "0";
                    mCJMediaBM.mCJMediaData.save();
                    updateMedia();
                }
                break;
        }
    }
    @Override
    public void onHttpError(int requestCode, int errorCode, String errorStr) {
        switch (requestCode){
            case UPDATE_MEDIA:
                // A transport error on the media record counts the package as failed and moves on
                // to the next one; its stored state is not changed.
                publishProgress(updateNum++);
                updateMedia();
                mediaFailedNum++;
                LogUtil.e(TAG,"失败:"+mediaFailedNum);
                break;
            case UPDATE_BANMIAN:
                // A transport error on a page fails the package like a rejected page. Its remaining
                // pages are skipped and it is set back to state "0" so it is sent again later.
                updateBmNum++;
                mediaSuccessNum--;
                mediaFailedNum++;
                mCJMediaBM.mCJMediaData.state = "0";
                mCJMediaBM.mCJMediaData.save();
                publishProgress(updateNum++);
                updateMedia();
                break;
        }
    }
}
