/*
 * Holds one eagerly built instance that creates and hands out the ApiService proxy once init has
 * pointed the shared request helper at Constant.JS_URL.
 */
package com.hl.ltyzb.network;

import android.content.Context;

import com.hl.ltyzb.utiliy.Constant;
import com.hly.easyretrofit.retrofit.NetWorkRequest;

public class ApiManager {

    private static ApiManager sApiManager = new ApiManager();
    private ApiService mApiService;

    private ApiManager(){}

    public static ApiManager getInstance(){
        return sApiManager;
    }

    public void init(Context context){
        NetWorkRequest.getInstance().init(context, Constant.JS_URL);
        mApiService = NetWorkRequest.getInstance().create(ApiService.class);
    }

    /**
     * Returns null until init has run.
     */
    public ApiService  getApiService(){
        return mApiService;
    }

}
