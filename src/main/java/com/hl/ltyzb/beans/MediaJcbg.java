/*
 * Holds one media inspection report as plain public string fields, with no logic besides a
 * toString that prints them. It is Serializable so it can be passed or stored whole, including
 * inside MotifyMediaBM, whose serialization needs this type to be serializable too. Nothing here
 * checks or converts values: dates, coordinates and states all stay as whatever strings were
 * assigned, and any of them may be null.
 */
package com.hl.ltyzb.beans;

import java.io.Serializable;

/**
 * 媒体检测报告
 */

public class MediaJcbg implements Serializable {
    public String id;
    /**
     * This holds the id of a related record as text, and this class never resolves or checks that
     * reference.
     */
    public String mtzlId; //媒体资料表ID
    public String mtzlBianhao; //编号
    public String szbh;
    public String chuShenRen; //初审人
    public String qu; //区
    public String imageUrl; //封面地址
    public String jczt; //检测状态
    public String quId; //区
    /**
     * Latitude here and longitude further down are kept as text, so callers must parse them before
     * doing any arithmetic.
     */
    public String weiDu; //纬度
    public String shi; //市
    public String mtlb; //媒体类别
    public String chuShenDate; //初审时间
    public String sheng; //省
    public String xxdz; //详细地址
    public String hmfl; //黑名单分类
    public String mtgg; //媒体广告
    public String shiId;
    public String qysx;
    public String jgTel; //监管部门TEL
    public String bm;
    public String fuShenJieGuo; //复审结果
    public String jingDu; //经度
    public String chuShenId; //初审ID
    public String mtsx;
    public String kehuTel; //客户TEL
    public String fuShenRen; //复审人
    public String mtxs; //媒体形式
    public String shzt; //审核状态
    public String cgbh; //产品编号
    public String jgName;
    public String kehuName; //客户名
    public String shengId;
    public String jcxdrq; //检测下达日期
    public String zhongShenJieGuo;//终审结果
    public String file;//留档文件一
    public String file1;//留档文件二
    public String url;
    public String url1;
    public String yjState;//预检状态
    public String inputtime;//预检编辑时间
    public String yjPsState;//预检结果
    public String yjPsState1;//预检结果1
    /**
     * Prints all 43 fields, each quoted, with null shown as 'null'. The last few appear in a
     * different order than declared (inputtime before yjState, url and url1 after them), so read
     * log output by field name, not by position. A field added above must be added here by hand to
     * show up.
     */
    @Override
    public String toString() {
        return "MediaJcbg{" +
                "id='" + id + '\'' +
                ", mtzlId='" + mtzlId + '\'' +
                ", mtzlBianhao='" + mtzlBianhao + '\'' +
                ", szbh='" + szbh + '\'' +
                ", chuShenRen='" + chuShenRen + '\'' +
                ", qu='" + qu + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", jczt='" + jczt + '\'' +
                ", quId='" + quId + '\'' +
                ", weiDu='" + weiDu + '\'' +
                ", shi='" + shi + '\'' +
                ", mtlb='" + mtlb + '\'' +
                ", chuShenDate='" + chuShenDate + '\'' +
                ", sheng='" + sheng + '\'' +
                ", xxdz='" + xxdz + '\'' +
                ", hmfl='" + hmfl + '\'' +
                ", mtgg='" + mtgg + '\'' +
                ", shiId='" + shiId + '\'' +
                ", qysx='" + qysx + '\'' +
                ", jgTel='" + jgTel + '\'' +
                ", bm='" + bm + '\'' +
                ", fuShenJieGuo='" + fuShenJieGuo + '\'' +
                ", jingDu='" + jingDu + '\'' +
                ", chuShenId='" + chuShenId + '\'' +
                ", mtsx='" + mtsx + '\'' +
                ", kehuTel='" + kehuTel + '\'' +
                ", fuShenRen='" + fuShenRen + '\'' +
                ", mtxs='" + mtxs + '\'' +
                ", shzt='" + shzt + '\'' +
                ", cgbh='" + cgbh + '\'' +
                ", jgName='" + jgName + '\'' +
                ", kehuName='" + kehuName + '\'' +
                ", shengId='" + shengId + '\'' +
                ", jcxdrq='" + jcxdrq + '\'' +
                ", zhongShenJieGuo='" + zhongShenJieGuo + '\'' +
                ", file='" + file + '\'' +
                ", file1='" + file1 + '\'' +
                ", inputtime='" + inputtime + '\'' +
                ", yjState='" + yjState + '\'' +
                ", url='" + url + '\'' +
                ", url1='" + url1 + '\'' +
                ", yjPsState='" + yjPsState + '\'' +
                ", yjPsState1='" + yjPsState1 + '\'' +
                '}';
    }
}
