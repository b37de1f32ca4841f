/*
 * Carries one feedback record tied to a test report id and a media record id: the first review
 * date and reviewer, the feedback date and reason, a detailed address, a photo and a video, all as
 * public strings. It has no logic or validation, so every field stays null until something sets
 * it, and toString lists all nine fields.
 */
package com.hl.ltyzb.beans;

public class BackMonitor {
    /**
     * jcbgId	检测报告ID
     */
    public String jcbgId;
    /**
     * mtzlId	媒体资料Id
     */
    public String mtzlId;
    /**
     * chuShenDate	初审日期
     */
    public String chuShenDate;
    /**
     * backDates	反馈日期
     */
    public String backDates;
    /**
     * chuShenRen	初审人
     */
    public String chuShenRen;
    /**
     * backReason	反馈原因
     */
    public String backReason;
    /**
     * xxdz	详细地址
     */
    public String xxdz;
    /**
     * src	照片
     */
    public String src;
    /**
     * shipin	视频
     */
    public String shipin;

    @Override
    public String toString() {
        return "BackMonitor{" +
                "jcbgId='" + jcbgId + '\'' +
                ", mtzlId='" + mtzlId + '\'' +
                ", chuShenDate='" + chuShenDate + '\'' +
                ", backDates='" + backDates + '\'' +
                ", chuShenRen='" + chuShenRen + '\'' +
                ", backReason='" + backReason + '\'' +
                ", xxdz='" + xxdz + '\'' +
                ", src='" + src + '\'' +
                ", shipin='" + shipin + '\'' +
                '}';
    }
}
