/*
 * Holds one record as a DBFlow BaseModel that is also Serializable: a numeric id plus String
 * fields for counts, status, media information, content, times and attachments. The constructors
 * only seed count, input_time and mtxx. Every other field stays null, and id stays 0, until it is
 * assigned. toString lists every field.
 */
package com.hl.ltyzb.beans;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class JBBanMian extends BaseModel implements Serializable {
    /**
     * A primitive long, so an unset id reads 0 rather than null.
     */
    public long id;
    /*分诊交办*/
    public String ids;
    /*数量*/
    public String count;
    /*承受结果*/
    public String csjg;
    /*版面状态*/
    public String bmStatus;
    /*稿件标识的id*/
    public String jbjcbgId;
    /*媒体信息*/
    public String mtxx;
    /*客户需求(版面规格内容)*/
    public String kehuName;
    /*客户需求（版面规格内容二）*/
    public String kehuTel;
    /*广告内容*/
    public String ggnr;
    /*录入时间*/
    public String input_time;
    /*状态*/
    public String state;
    public String uuID;
    public String voide;
    public String img;
    public String mtjbId;
    public String address;


    public JBBanMian() {
    }

    public JBBanMian(String count) {
        this.count = count;
    }

    /**
     * Each wider constructor adds one field to the previous one's set: count, then input_time,
     * then mtxx.
     */
    public JBBanMian(String count, String input_time) {
        this.count = count;
        this.input_time = input_time;
    }

    public JBBanMian(String count, String input_time, String mtxx) {
        this.count = count;
        this.input_time = input_time;
        this.mtxx = mtxx;
    }

    @Override
    public String toString() {
        // The numeric id prints without quotes while String fields are quoted, and a null field
        // shows as 'null'.
        return "JBBanMian{" +
                "id=" + id +
                ", ids='" + ids + '\'' +
                ", count='" + count + '\'' +
                ", csjg='" + csjg + '\'' +
                ", bmStatus='" + bmStatus + '\'' +
                ", jbjcbgId='" + jbjcbgId + '\'' +
                ", mtxx='" + mtxx + '\'' +
                ", kehuName='" + kehuName + '\'' +
                ", kehuTel='" + kehuTel + '\'' +
                ", ggnr='" + ggnr + '\'' +
                ", input_time='" + input_time + '\'' +
                ", state='" + state + '\'' +
                ", uuID='" + uuID + '\'' +
                ", voide='" + voide + '\'' +
                ", img='" + img + '\'' +
                ", mtjbId='" + mtjbId + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
