// Stand-in for EasyRetrofit's NetWorkRequest (library not served): hands on to Retrofit, OkHttp and Gson,
// keeps the session cookies per host and delivers results on the main thread.
package com.hly.easyretrofit.retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetWorkRequest {
    private static final NetWorkRequest INSTANCE = new NetWorkRequest();
    private final Map<String, List<Cookie>> cookies = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Retrofit retrofit;

    public static NetWorkRequest getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                        synchronized (cookies) {
                            cookies.put(url.host(), new ArrayList<>(list));
                        }
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        synchronized (cookies) {
                            List<Cookie> list = cookies.get(url.host());
                            return list == null ? new ArrayList<>() : list;
                        }
                    }
                })
                .build();
        retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public void clearCookie() {
        synchronized (cookies) {
            cookies.clear();
        }
    }

    public <T extends BaseResponseEntity> void asyncNetWork(String tag, int requestCode, Call<T> call, NetworkResponse<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                mainHandler.post(() -> deliver(requestCode, response, callback));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                mainHandler.post(() -> callback.onDataError(requestCode, 0, String.valueOf(t.getMessage())));
            }
        });
    }

    public <T extends BaseResponseEntity> void syncNetWork(String tag, int requestCode, Call<T> call, NetworkResponse<T> callback) {
        try {
            deliver(requestCode, call.execute(), callback);
        } catch (IOException | RuntimeException e) {
            callback.onDataError(requestCode, 0, String.valueOf(e.getMessage()));
        }
    }

    private <T extends BaseResponseEntity> void deliver(int requestCode, Response<T> response, NetworkResponse<T> callback) {
        T body = response.body();
        if (!response.isSuccessful()) {
            callback.onDataError(requestCode, response.code(), "HTTP " + response.code() + " " + response.message());
        } else if (body == null) {
            callback.onDataError(requestCode, response.code(), "");
        } else {
            body.requestCode = requestCode;
            body.responseCode = response.code();
            body.serverTip = response.message();
            callback.onDataReady(body);
        }
    }
}
