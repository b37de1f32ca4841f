// Stand-in for EasyRetrofit's callback (library not served).
package com.hly.easyretrofit.retrofit;

public interface NetworkResponse<T> {
    void onDataReady(T result);

    void onDataError(int requestCode, int responseCode, String message);
}
