// Stand-in for Baidu OCR SDK's OnResultListener (cloud service, not served): the answer to one request.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
