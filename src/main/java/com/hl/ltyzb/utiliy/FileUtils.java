/*
 * Resolves the app's "video" folder, in external files storage first and as an internal files
 * subfolder otherwise; mkdir creates that folder with any missing parents.
 */
package com.hl.ltyzb.utiliy;

import android.app.Activity;

import java.io.File;

/**
 * 录像的目录
 */
public class FileUtils {
    public static String getRootPath(Activity activity) {
        File dir = activity.getExternalFilesDir("video");
        if (dir == null) {
            dir = new File(activity.getFilesDir(), "video");
        }
        return dir.getAbsolutePath();
    }

    public static void mkdir(Activity activity) {
        // The mkdirs result is ignored, so an existing folder is not an error.
        new File(getRootPath(activity)).mkdirs();
    }
}
