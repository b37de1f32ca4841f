/*
 * Holds one coded item under a media inspection report and extends DBFlow's BaseModel, so it can
 * save, update, delete and load itself through MediaJcbgBM_Table. That adapter maps only the first
 * 19 fields. Because sheng, shi, qu and xxdz are not columns, they survive Java serialization but
 * are lost in a database round trip.
 */
package com.hl.ltyzb.beans;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 媒体检测报告下面子项的表名
 */

public class MediaJcbgBM extends BaseModel implements Serializable {
    public String ggnr; //是否完整
    public String jczt; //是否，true,false
    public String lastSrc; //模板的id
    public String gglb; //中文名称
    public String src; //当前的编名
    public String status; //是否为首页，0非1是
    public String id;
    public String mtggId;
    public String hmfl;
    public String mtgg;
    public String bm; //同src
    public String jcbgId;
    public String hmflId;
    public String kehuId;  //同lastSrcId，报告编号的src
    public String kehuTel;
    public String shzt; //是否审核
    public String kehuName;
    public String gglbId;
    public String jcImage; //图片地址
    public String sheng;
    public String shi;
    public String qu;
    public String xxdz;


    /**
     * This constructor is package-private so that MediaJcbgBM_Table.newInstance can create an
     * empty object before loadFromCursor fills it.
     */
    MediaJcbgBM(){

    }

    /**
     * Sets only the three given fields; id, the table's primary key, stays null until it is
     * assigned.
     */
    public MediaJcbgBM(String lastSrc, String bm, String jcbgId) {
        this.lastSrc = lastSrc;
        this.bm = bm;
        this.jcbgId = jcbgId;
    }

    /**
     * Prints all 23 fields, including the four that are not stored in the table.
     */
    @Override
    public String toString() {
        return "MediaJcbgBM{" +
                "ggnr='" + ggnr + '\'' +
                ", jczt='" + jczt + '\'' +
                ", lastSrc='" + lastSrc + '\'' +
                ", gglb='" + gglb + '\'' +
                ", src='" + src + '\'' +
                ", status='" + status + '\'' +
                ", id='" + id + '\'' +
                ", mtggId='" + mtggId + '\'' +
                ", hmfl='" + hmfl + '\'' +
                ", mtgg='" + mtgg + '\'' +
                ", bm='" + bm + '\'' +
                ", jcbgId='" + jcbgId + '\'' +
                ", hmflId='" + hmflId + '\'' +
                ", kehuId='" + kehuId + '\'' +
                ", kehuTel='" + kehuTel + '\'' +
                ", shzt='" + shzt + '\'' +
                ", kehuName='" + kehuName + '\'' +
                ", gglbId='" + gglbId + '\'' +
                ", jcImage='" + jcImage + '\'' +
                ", sheng='" + sheng + '\'' +
                ", shi='" + shi + '\'' +
                ", qu='" + qu + '\'' +
                ", xxdz='" + xxdz + '\'' +
                '}';
    }
}
