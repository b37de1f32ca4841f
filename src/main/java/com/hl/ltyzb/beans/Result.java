/*
 * Wraps a response with a code, a message and a content payload of any type T. toString prints
 * these together with the requestCode, responseCode and serverTip fields inherited from
 * BaseResponseEntity.
 */
package com.hl.ltyzb.beans;

import com.hly.easyretrofit.retrofit.BaseResponseEntity;

public class Result<T> extends BaseResponseEntity {

    public String code;
    public T content;
    public String message;

    @Override
    public String toString() {
        return "Result{" +
                "code='" + code + '\'' +
                ", content=" + content +
                ", message='" + message + '\'' +
                ", requestCode=" + requestCode +
                ", responseCode=" + responseCode +
                ", serverTip='" + serverTip + '\'' +
                '}';
    }
}
