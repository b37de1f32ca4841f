// Stand-in for Baidu OCR UI's CameraNativeHelper (native quality-control model, not served): there is no native
// library, so init always reports error 10 (library not loaded); capture stays manual.
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {
    private static final int ERROR_LOAD_LIBRARY = 10;

    public interface CameraNativeInitCallbacks {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String license, CameraNativeInitCallbacks callbacks) {
        callbacks.onError(ERROR_LOAD_LIBRARY, new UnsatisfiedLinkError("no native quality-control library"));
    }

    public static void release() {
    }
}
