/*
 * Holds one record of nineteen String fields and extends BaseModel while implementing
 * Serializable. No field is parsed or checked here. toString prints each field in declaration
 * order as name='value', so an unset field shows as 'null'.
 */
package com.hl.ltyzb.beans;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class PointDate extends BaseModel implements Serializable {


    public String id;
    public String mtbh;
    /**
     * weiDu and jingDu are kept as strings, so a caller must parse them before using them as
     * numbers; an empty or malformed value is not rejected here.
     */
    public String weiDu;
    public String jingDu;
    public String image;
    public String qu;
    public String shiPin;
    public String sheng;
    public String mtdz;
    public String mtxs;
    public String shi;
    public String qysx;
    public String cgbh;
    public String jcbgtpNum;
    public String mtzlId;
    public String mtzlBianhao;
    public String titleNum;
    public String jczt;
    public String town;

    @Override
    public String toString() {
        return "PointDate{" +
                "id='" + id + '\'' +
                ", mtbh='" + mtbh + '\'' +
                ", weiDu='" + weiDu + '\'' +
                ", jingDu='" + jingDu + '\'' +
                ", image='" + image + '\'' +
                ", qu='" + qu + '\'' +
                ", shiPin='" + shiPin + '\'' +
                ", sheng='" + sheng + '\'' +
                ", mtdz='" + mtdz + '\'' +
                ", mtxs='" + mtxs + '\'' +
                ", shi='" + shi + '\'' +
                ", qysx='" + qysx + '\'' +
                ", cgbh='" + cgbh + '\'' +
                ", jcbgtpNum='" + jcbgtpNum + '\'' +
                ", mtzlId='" + mtzlId + '\'' +
                ", mtzlBianhao='" + mtzlBianhao + '\'' +
                ", titleNum='" + titleNum + '\'' +
                ", jczt='" + jczt + '\'' +
                ", town='" + town + '\'' +
                '}';
    }
}
