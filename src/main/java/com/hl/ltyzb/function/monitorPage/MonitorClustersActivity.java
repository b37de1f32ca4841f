package com.hl.ltyzb.function.monitorPage;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.hl.ltyzb.R;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.function.mediaPage.MediaClustersActivity;
import com.hl.ltyzb.network.ApiManager;

import retrofit2.Call;

/**
 * 监测点位汇总：与媒体点位汇总同一张聚合地图，点位取待监测的监测报告
 */
public class MonitorClustersActivity extends MediaClustersActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_name)).setText("监测点位汇总");
    }

    /**
     * The media screen sends its only request (the cluster points) on the first fix, which
     * mLocation holds by then; here it goes to the monitoring endpoint instead, jczt "0".
     */
    @Override
    public <T> void post(String addressUrl, int requestCode, Call<Result<T>> postObjectCall, Context mContext, boolean isShow) {
        super.post(addressUrl, requestCode, ApiManager.getInstance().getApiService().getMonistorClusters(
                String.valueOf(mLocation.getLongitude()), String.valueOf(mLocation.getLatitude()), "0"), mContext, isShow);
    }
}
