/*
 * Holds one media record as a flat set of String fields and can print all of them through
 * toString. Implementing Serializable lets an instance be written whole with Java serialization.
 * No serialVersionUID is declared, so the default is computed from the class shape, and adding or
 * renaming fields stops older serialized instances from reading back.
 */
package com.hl.ltyzb.beans;

import java.io.Serializable;

public class Media implements Serializable {
    public String id;
    /**
     * Several values come as pairs of an ID and its display text, such as mtggId and mtgg, qysxId
     * and qysx, mtztId and mtzt, and mtsxId and mtsx. Nothing in this class keeps the two halves
     * of a pair in step.
     */
    public String mtggId;            //媒体规格ID
    public String qysxId;            //区域属性Id
    public String mtbh;            //媒体编号
    public String image;            //显示图片
    public String mtztId;            //媒体状态ID
    public String mtsxId;            //媒体属性ID
    /**
     * Location is held both as the jingDu and weiDu pair and as six separate component fields.
     * Every value is a String, so this class does no numeric parsing or range checking.
     */
    public String jingDu;            //经纬度
    public String weiDu;
    public String jdDu;
    public String jdFen;
    public String jdMiao;
    public String wdDu;
    public String wdFen;
    public String wdMiao;
    public String zmzt;//照明状态
    public String mtfl;        //媒体分类
    public String mtdz;        //媒体地址
    public String shengId;    //省ID
    public String shiId;        //市ID
    public String quId;            //区ID
    public String userId;            //客服专员id
    public String userName;            //客服专员姓名
    public String mtflId;            //媒体分类ID
    public String qysx;            //区域属性
    public String mtgg;            //媒体规格
    public String mtsx;        //媒体属性
    public String mtzt;        //媒体状态
    public String sheng;            //省
    public String shi;    //市
    public String qu;
    public String mjjg;            //媒介机构
    public String kehuId;
    public String kehuName;
    public String mtxsId;
    public String mtxs;
    public String mjjgId;
    public String qyzt;
    public String cgbh;
    public String szbh;            //施主编号
    public String jgId;         //机构ID
    public String jgmc;         //机构名字
    public String shiPin;       //视频
    public String jgTel;        //机构电话
    public String inputtime;    //录入时间
    public String file;            //媒体编号图片
    public String file1;        //媒体视频
    public String town; //街道

    /**
     * Prints every field in declaration order with each value in single quotes. A null field
     * prints as 'null', which looks the same as the text "null". A new field appears in the output
     * only if it is added here by hand.
     */
    @Override
    public String toString() {
        return "Media{" +
                "id='" + id + '\'' +
                ", mtggId='" + mtggId + '\'' +
                ", qysxId='" + qysxId + '\'' +
                ", mtbh='" + mtbh + '\'' +
                ", image='" + image + '\'' +
                ", mtztId='" + mtztId + '\'' +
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
                ", userName='" + userName + '\'' +
                ", mtflId='" + mtflId + '\'' +
                ", qysx='" + qysx + '\'' +
                ", mtgg='" + mtgg + '\'' +
                ", mtsx='" + mtsx + '\'' +
                ", mtzt='" + mtzt + '\'' +
                ", sheng='" + sheng + '\'' +
                ", shi='" + shi + '\'' +
                ", qu='" + qu + '\'' +
                ", mjjg='" + mjjg + '\'' +
                ", kehuId='" + kehuId + '\'' +
                ", kehuName='" + kehuName + '\'' +
                ", mtxsId='" + mtxsId + '\'' +
                ", mtxs='" + mtxs + '\'' +
                ", mjjgId='" + mjjgId + '\'' +
                ", qyzt='" + qyzt + '\'' +
                ", cgbh='" + cgbh + '\'' +
                ", szbh='" + szbh + '\'' +
                ", jgId='" + jgId + '\'' +
                ", jgmc='" + jgmc + '\'' +
                ", shiPin='" + shiPin + '\'' +
                ", jgTel='" + jgTel + '\'' +
                ", inputtime='" + inputtime + '\'' +
                ", file='" + file + '\'' +
                ", file1='" + file1 + '\'' +
                ", town='" + town + '\'' +
                '}';
    }
}
