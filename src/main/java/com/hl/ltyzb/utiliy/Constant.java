/*
 * Shared constants plus small file and date helpers. The server base address is read once from the
 * system property ltyzb.server when the class loads, and getImageUrl joins server-relative paths
 * onto it through LUJING. deleteFile walks a directory tree depth first, so each folder is emptied
 * before it is removed.
 */
package com.hl.ltyzb.utiliy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 常量
 */
public class Constant {
    /**
     * 调试开关（LeakCanary）
     */
    public static final boolean ALLSTATE = false;
    /**
     * 服务器地址：系统属性 ltyzb.server，默认本机的服务器
     */
    public static final String JS_URL = System.getProperty("ltyzb.server", "http://127.0.0.1:8090");
    /**
     * 文件地址前缀：服务器返回的相对路径接在后面
     */
    public static final String LUJING = JS_URL;
    /**
     * 客服电话
     */
    public static final String Call = "4000000000";
    /**
     * 版面拍视频的媒体形式
     */
    public static final List<String> ledList = Arrays.asList("LED");

    /**
     * Four distinct ids, one per update service.
     */
    public static final int UPDATECJSERVICEID = 1001;
    public static final int UPDATEJCSERVICEID = 1002;
    public static final int UPDATEJBSERVICEID = 1003;
    public static final int UPDATELVSERVICEID = 1004;

    /**
     * Byte sizes: 1024 * 1024 is 1 MiB and the E variant, 2 * 1024 * 1024, is 2 MiB; the pixel
     * limit is 2048.
     */
    public static final int TAKEPHOTO_MAXSIZE = 1024 * 1024;
    public static final int TAKEPHOTO_MAXSIZE_E = 2 * 1024 * 1024;
    public static final int TAKEPHOTO_MAXPIXEL = 2048;
    public static final boolean TAKEPHOTO_ENABLERESERVERAW = true;
    public static final boolean TAKEPHOTO_SHOWDIALOG = true;
    public static final int TAKEPHOTO_X = 4;
    public static final int TAKEPHOTO_Y = 3;
    public static final boolean TAKEPHOTO_WITHOWNCROP = false;

    /**
     * 图片的网络地址
     */
    public static String getImageUrl(String path) {
        // Plain concatenation with no separator added, so the path is appended directly to the
        // server base; a null path appends the text null.
        return LUJING + path;
    }

    /**
     * 文件大小（字节），文件不存在时为 0
     */
    public static long getFileSize(File file) {
        // A missing file reports 0 instead of whatever length() would give for it.
        return file.exists() ? file.length() : 0;
    }

    /**
     * 删除文件或整个文件夹
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file, so the loop runs only for directories.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Runs after the children are gone, since File.delete does not remove a non-empty
        // directory; its result is ignored.
        file.delete();
    }

    /**
     * 今天的日期 yyyy-MM-dd
     */
    public static String getDateTime() {
        // A new formatter on each call, so no SimpleDateFormat instance is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
