/*
 * Small static helpers for the UI and system lookups: a toast that can be raised from any thread,
 * the file path behind a media-store Uri, the sign status of the most specific chosen region, and
 * the app's version name. The toast goes through one Handler bound to the main looper, and the
 * sign status is read through DatabaseSaveMethod; the other helpers only query the Context they
 * are given.
 */
package com.hl.ltyzb.utiliy;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import com.hl.ltyzb.ManyApplication;
import com.hl.ltyzb.database.DatabaseSaveMethod;

/**
 * 公共工具
 */
public class CommonUtil {
    /**
     * Created on the main looper when the class loads, so every post runs on the UI thread
     * whichever thread calls showToast.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 提示（任何线程都可调用）
     */
    public static void showToast(String msg) {
        mainHandler.post(() -> Toast.makeText(ManyApplication.mContext, msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * 媒体库 Uri 对应的文件路径
     */
    public static String getRealPathFromURI(Uri uri, Context context) {
        // Try-with-resources closes the cursor on every path; a null cursor is allowed here and is
        // passed over by the check below.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if the provider returns no DATA column, rather than
                // giving -1.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        }
        return null;
    }

    /**
     * 所选区域（区、市、省中最具体的一级）的签约状态
     */
    public static String getAreaSignStatus(String quId, String shiId, String shengId) {
        // Checked from district to city to province; null, empty and "0" all mean not chosen.
        // Example: ("0", "22", "7") looks up "22"; three unset ids fall through to "0".
        for (String id : new String[]{quId, shiId, shengId}) {
            if (id != null && !"".equals(id) && !"0".equals(id)) {
                return DatabaseSaveMethod.getSignStatus(id);
            }
        }
        return "0";
    }

    /**
     * 当前版本名
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name yields an empty version string instead of an exception.
            return "";
        }
    }
}
