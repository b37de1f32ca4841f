/*
 * Returns the same path on every call: pic.jpg in the app's internal files directory.
 */
package com.hl.ltyzb.function.mePage;

import android.content.Context;

import java.io.File;

/**
 * 身份证拍照的保存文件
 */
public class FileUtil {
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
