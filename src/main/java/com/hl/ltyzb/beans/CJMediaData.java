/*
 * Plain data record for one media entry, with every value held as a String. It is marked
 * Serializable so the object can be written out or passed whole, and it extends DBFlow's BaseModel
 * so an instance can be handed to the library's model calls. toString lists all of its fields for
 * logging.
 */
package com.hl.ltyzb.beans;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and instances serialized before the change can no longer be read
 * back.
 */
public class CJMediaData extends BaseModel implements Serializable {

    public String inputtime;//录入时间
    public String id;//记录ID,每条记录自有
    public String mtzlId;//媒体资料ID，一个媒体资料会有多个记录
    public String mtzlBianhao;//媒体资料编号
    public String szbh;//	采集时是否是编号系统自动生成的
    public String mtlb;
    public String mtsx;
    /**
     * shengId, shiId and quId are separate fields from shengID, shiID and quID further down. The
     * names differ only in letter case, so name-based mapping such as JSON binding or reflection
     * treats them as different keys that can hold different values.
     */
    public String shengId;
    public String shiId;
    public String quId;
    public String streetName;
    public String streetID;
    public String xxdz;
    public String bm;
    public String mtgg;
    public String hmfl;
    public String imageUrl;
    public String jczt;
    public String jgName;
    public String shzt;
    public String cgbh;
    public String showJiucuo;
    public String kehuName;
    public String kehuTel;
    public String jcbgId;
    public String jingDu;
    public String weiDu;
    public String mtfl;//	采集时资源所属分类名称
    public String mtflId;//	采集时资源所属分类id
    public String mtdz;
    public String sheng;
    public String shengID;
    public String shi;
    public String shiID;
    public String qu;
    public String quID;
    public String mtxsId;
    public String mtxs;
    public String jgmc;
    public String jgTel;
    public String file1;
    public String file;
    public String qysx;
    public String qysxId;
    public String zmzt;
    public String state;
    public String userID;
    public String uuID;
    public String file2;
    public String wzbz;
    public String route;
    public String carNumber;

    /**
     * Prints every field, but not in declaration order: imageUrl comes before hmfl, and streetID
     * and streetName come after uuID. A new field is not picked up automatically and must be added
     * here by hand.
     */
    @Override
    public String toString() {
        return "CJMediaData{" +
                "inputtime='" + inputtime + '\'' +
                ", id='" + id + '\'' +
                ", mtzlId='" + mtzlId + '\'' +
                ", mtzlBianhao='" + mtzlBianhao + '\'' +
                ", szbh='" + szbh + '\'' +
                ", mtlb='" + mtlb + '\'' +
                ", mtsx='" + mtsx + '\'' +
                ", shengId='" + shengId + '\'' +
                ", shiId='" + shiId + '\'' +
                ", quId='" + quId + '\'' +
                ", xxdz='" + xxdz + '\'' +
                ", bm='" + bm + '\'' +
                ", mtgg='" + mtgg + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", hmfl='" + hmfl + '\'' +
                ", jczt='" + jczt + '\'' +
                ", jgName='" + jgName + '\'' +
                ", shzt='" + shzt + '\'' +
                ", cgbh='" + cgbh + '\'' +
                ", showJiucuo='" + showJiucuo + '\'' +
                ", kehuName='" + kehuName + '\'' +
                ", kehuTel='" + kehuTel + '\'' +
                ", jcbgId='" + jcbgId + '\'' +
                ", jingDu='" + jingDu + '\'' +
                ", weiDu='" + weiDu + '\'' +
                ", mtfl='" + mtfl + '\'' +
                ", mtflId='" + mtflId + '\'' +
                ", mtdz='" + mtdz + '\'' +
                ", sheng='" + sheng + '\'' +
                ", shengID='" + shengID + '\'' +
                ", shi='" + shi + '\'' +
                ", shiID='" + shiID + '\'' +
                ", qu='" + qu + '\'' +
                ", quID='" + quID + '\'' +
                ", mtxsId='" + mtxsId + '\'' +
                ", mtxs='" + mtxs + '\'' +
                ", jgmc='" + jgmc + '\'' +
                ", jgTel='" + jgTel + '\'' +
                ", file1='" + file1 + '\'' +
                ", file='" + file + '\'' +
                ", qysx='" + qysx + '\'' +
                ", qysxId='" + qysxId + '\'' +
                ", zmzt='" + zmzt + '\'' +
                ", state='" + state + '\'' +
                ", userID='" + userID + '\'' +
                ", uuID='" + uuID + '\'' +
                ", streetID='" + streetID + '\'' +
                ", streetName='" + streetName + '\'' +
                ", file2='" + file2 + '\'' +
                ", wzbz='" + wzbz + '\'' +
                ", route='" + route + '\'' +
                ", carNumber='" + carNumber + '\'' +
                '}';
    }
}
