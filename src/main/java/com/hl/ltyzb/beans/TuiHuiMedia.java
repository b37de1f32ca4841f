/*
 * Holds one record of thirty-nine String fields and neither extends BaseModel nor implements
 * Serializable. The class only stores values: it parses, checks and derives nothing, so every
 * field, the dates included, stays the raw string it was given. toString prints all thirty-nine
 * fields in declaration order as name='value' and writes 'null' for unset ones.
 */
package com.hl.ltyzb.beans;

/**
 *
 * 退回媒体
 */
public class TuiHuiMedia {
    public String id;
    public String mtzlId;
    public String mtbh;
    public String qysxId;
    public String mtsxId;
    /**
     * jingDu and weiDu sit beside the separate jdDu/jdFen/jdMiao and wdDu/wdFen/wdMiao fields.
     * Nothing here computes one set from the other, so a caller that changes one set must update
     * the other itself.
     */
    public String jingDu;
    public String weiDu;
    public String jdDu;
    public String jdFen;
    public String jdMiao;
    public String wdDu;
    public String wdFen;
    public String wdMiao;
    public String zmzt;
    public String mtfl;
    public String mtdz;
    /**
     * shengId, shiId and quId are stored apart from the sheng, shi and qu fields further down, and
     * this class does not keep the two in step.
     */
    public String shengId;
    public String shiId;
    public String quId;
    public String userId;
    public String mtflId;
    public String qysx;
    public String mtgg;
    public String mtsx;
    public String mtzt;
    public String sheng;
    public String shi;
    public String qu;
    public String mtxs;
    public String mtxsId;
    public String createid;
    public String wanshanid;
    public String dzjd;
    public String operator; //退回人
    public String backDate; //退回时间
    public String image;
    public String shiPin;
    public String backReason;
    public String caijiDate; //采集日期

    @Override
    public String toString() {
        return "TuiHuiMedia{" +
                "id='" + id + '\'' +
                ", mtzlId='" + mtzlId + '\'' +
                ", mtbh='" + mtbh + '\'' +
                ", qysxId='" + qysxId + '\'' +
                ", mtsxId='" + mtsxId + '\'' +
                ", jingDu='" + jingDu + '\'' +
                ", weiDu='" + weiDu + '\'' +
                ", jdDu='" + jdDu + '\'' +
                ", jdFen='" + jdFen + '\'' +
                ", jdMiao='" + jdMiao + '\'' +
                ", wdDu='" + wdDu + '\'' +
                ", wdFen='" + wdFen + '\'' +
                ", wdMiao='" + wdMiao + '\'' +
                ", zmzt='" + zmzt + '\'' +
                ", mtfl='" + mtfl + '\'' +
                ", mtdz='" + mtdz + '\'' +
                ", shengId='" + shengId + '\'' +
                ", shiId='" + shiId + '\'' +
                ", quId='" + quId + '\'' +
                ", userId='" + userId + '\'' +
                ", mtflId='" + mtflId + '\'' +
                ", qysx='" + qysx + '\'' +
                ", mtgg='" + mtgg + '\'' +
                ", mtsx='" + mtsx + '\'' +
                ", mtzt='" + mtzt + '\'' +
                ", sheng='" + sheng + '\'' +
                ", shi='" + shi + '\'' +
                ", qu='" + qu + '\'' +
                ", mtxs='" + mtxs + '\'' +
                ", mtxsId='" + mtxsId + '\'' +
                ", createid='" + createid + '\'' +
                ", wanshanid='" + wanshanid + '\'' +
                ", dzjd='" + dzjd + '\'' +
                ", operator='" + operator + '\'' +
                ", backDate='" + backDate + '\'' +
                ", image='" + image + '\'' +
                ", shiPin='" + shiPin + '\'' +
                ", backReason='" + backReason + '\'' +
                ", caijiDate='" + caijiDate + '\'' +
                '}';
    }
}
