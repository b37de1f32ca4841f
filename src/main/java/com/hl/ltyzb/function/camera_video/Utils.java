package com.hl.ltyzb.function.camera_video;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间编号：用作记录编号、文件名和文件夹名
 */
public class Utils {
    private static long lastSecond;

    /**
     * 录入时间 yyyy-MM-dd HH:mm:ss（按日期取文件夹、换算毫秒的调用方都要这个格式），每次调用都不同
     */
    public static synchronized String getDateNumber() {
        lastSecond = Math.max(System.currentTimeMillis() / 1000, lastSecond + 1);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(lastSecond * 1000));
    }

    /**
     * 当天的日期编号 yyyyMMdd
     */
    public static String getDateNumbers() {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }
}
