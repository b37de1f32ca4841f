/*
 * Holds one record as a flat set of public, nullable String fields, with no logic beyond toString.
 * Extending DBFlow's BaseModel gives it the framework's save, update and delete helpers, and
 * Serializable lets it be written whole into an Intent extra or a Bundle. Since every field is a
 * String, serializing an instance needs nothing beyond the default mechanism.
 */
package com.hl.ltyzb.beans;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes that value, and copies serialized before the change then fail to
 * deserialize.
 */
public class JCBanMian extends BaseModel implements Serializable {

    public String id;
    public String inputtime;
    public String jcbgId;
    public String ggnr;
    public String status;
    public String mtgg;
    public String mtggId;
    public String gglb;
    public String gglbId;
    public String jingDu;
    public String weiDu;
    public String xxdz;
    public String hmfl;
    public String hmflId;
    public String kehuname;
    public String kehuTel;
    public String sheng;
    public String shi;
    public String qu;
    public String bmStatus;
    public String jcbgFlfgId;
    public String jcImg;
    public String jcShipin;
    public String mtxx;
    public String state;
    public String userID;  //用户ID
    public String recordDate;
    public String licenceImage1;
    public String licenceImage2;
    public String shuiyinAddress;//水印地址
    public String shuiyinJingDu;//水印经度
    public String shuiyinWeiDu;//水印纬度
    public String shuiyinJingWeiDu;//水印经纬度
    public String addRemark;

    /**
     * Lists every field in declaration order, each wrapped in single quotes. A null field prints
     * as 'null', the same text a field holding the string "null" would produce. For example, an
     * unset id appears as id='null'.
     */
    @Override
    public String toString() {
        return "JCBanMian{" +
                "id='" + id + '\'' +
                ", inputtime='" + inputtime + '\'' +
                ", jcbgId='" + jcbgId + '\'' +
                ", ggnr='" + ggnr + '\'' +
                ", status='" + status + '\'' +
                ", mtgg='" + mtgg + '\'' +
                ", mtggId='" + mtggId + '\'' +
                ", gglb='" + gglb + '\'' +
                ", gglbId='" + gglbId + '\'' +
                ", jingDu='" + jingDu + '\'' +
                ", weiDu='" + weiDu + '\'' +
                ", xxdz='" + xxdz + '\'' +
                ", hmfl='" + hmfl + '\'' +
                ", hmflId='" + hmflId + '\'' +
                ", kehuname='" + kehuname + '\'' +
                ", kehuTel='" + kehuTel + '\'' +
                ", sheng='" + sheng + '\'' +
                ", shi='" + shi + '\'' +
                ", qu='" + qu + '\'' +
                ", bmStatus='" + bmStatus + '\'' +
                ", jcbgFlfgId='" + jcbgFlfgId + '\'' +
                ", jcImg='" + jcImg + '\'' +
                ", jcShipin='" + jcShipin + '\'' +
                ", mtxx='" + mtxx + '\'' +
                ", state='" + state + '\'' +
                ", userID='" + userID + '\'' +
                ", recordDate='" + recordDate + '\'' +
                ", licenceImage1='" + licenceImage1 + '\'' +
                ", licenceImage2='" + licenceImage2 + '\'' +
                ", shuiyinAddress='" + shuiyinAddress + '\'' +
                ", shuiyinJingDu='" + shuiyinJingDu + '\'' +
                ", shuiyinWeiDu='" + shuiyinWeiDu + '\'' +
                ", shuiyinJingWeiDu='" + shuiyinJingWeiDu + '\'' +
                ", addRemark='" + addRemark + '\'' +
                '}';
    }
}
