package com.hl.ltyzb.function.camera_video;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间编号：用作记录编号、文件名和文件夹名
 */
public class Utils {
    private static long lastNumber;

    /**
     * 精确到毫秒的时间编号，每次调用都不同
     */
    public static synchronized String getDateNumber() {
        long now = Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date()));
        lastNumber = Math.max(now, lastNumber + 1);
        return String.valueOf(lastNumber);
    }

    /**
     * 当天的日期编号 yyyyMMdd
     */
    public static String getDateNumbers() {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }
}
