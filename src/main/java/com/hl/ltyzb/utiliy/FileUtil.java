/*
 * Returns a named file in the app-specific external cache directory, or in the internal cache when
 * getExternalCacheDir returns null because external storage is unavailable.
 */
package com.hl.ltyzb.utiliy;

import android.content.Context;

import java.io.File;

/**
 * 缓存文件
 */
public class FileUtil {
    /**
     * 应用缓存目录下的文件（外部缓存不可用时用内部缓存）
     */
    public static File getDiskCacheDir(Context context, String fileName) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return new File(dir, fileName);
    }
}
