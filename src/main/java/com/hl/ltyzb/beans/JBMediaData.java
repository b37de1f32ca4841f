/*
 * Holds seventeen public String fields, with no behaviour beyond toString. Extending DBFlow's
 * BaseModel gives it the library's save, update, delete and exists methods, which route through a
 * model adapter. Its id is a String, unlike the long id that JBBanMian_Table binds.
 */
package com.hl.ltyzb.beans;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class JBMediaData extends BaseModel implements Serializable {
    public String inputtime;
    public String id;
    public String jcbgId;
    public String jingDu;
    public String weiDu;
    public String mtdz;
    public String sheng;
    public String shengID;
    public String shi;
    public String shiID;
    public String qu;
    public String quID;
    public String voide;
    public String img;
    public String state;
    public String userID;
    public String uuID;

    /**
     * Each field is printed inside single quotes, so a null field reads as 'null', which looks the
     * same as the text "null".
     */
    @Override
    public String toString() {
        return "JBMediaData{" +
                "inputtime='" + inputtime + '\'' +
                ", id='" + id + '\'' +
                ", jcbgId='" + jcbgId + '\'' +
                ", jingDu='" + jingDu + '\'' +
                ", weiDu='" + weiDu + '\'' +
                ", mtdz='" + mtdz + '\'' +
                ", sheng='" + sheng + '\'' +
                ", shengID='" + shengID + '\'' +
                ", shi='" + shi + '\'' +
                ", shiID='" + shiID + '\'' +
                ", qu='" + qu + '\'' +
                ", quID='" + quID + '\'' +
                ", voide='" + voide + '\'' +
                ", img='" + img + '\'' +
                ", state='" + state + '\'' +
                ", userID='" + userID + '\'' +
                ", uuID='" + uuID + '\'' +
                '}';
    }
}
