// Stand-in for Baidu OCR SDK's OCR (cloud service, not served): holds no licence, and answers an ID card request
// from what the run gives it, the Java system properties ltyzb.ocr.name, ltyzb.ocr.idNumber, ltyzb.ocr.address,
// ltyzb.ocr.gender, ltyzb.ocr.ethnic and ltyzb.ocr.birthday. Without ltyzb.ocr.idNumber, or without the image
// file, the card is not recognised (onError). Answers arrive on the main looper.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;

import java.io.File;

public class OCR {
    private static final OCR INSTANCE = new OCR();

    public static OCR getInstance(Context context) {
        return INSTANCE;
    }

    /** No licence file is held here. */
    public String getLicense() {
        return "";
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        File image = params.getImageFile();
        if (System.getProperty("ltyzb.ocr.idNumber") == null || image == null || !image.isFile()) {
            main.post(() -> listener.onError(new OCRError("未识别到身份证信息")));
            return;
        }
        IDCardResult result = new IDCardResult(word("ltyzb.ocr.name"), word("ltyzb.ocr.address"),
                word("ltyzb.ocr.idNumber"), word("ltyzb.ocr.gender"), word("ltyzb.ocr.ethnic"),
                word("ltyzb.ocr.birthday"));
        main.post(() -> listener.onResult(result));
    }

    private static Word word(String property) {
        return new Word(System.getProperty(property, ""));
    }
}
