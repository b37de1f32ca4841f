/*
 * Holds one personal record as public string fields and extends DBFlow's BaseModel, so it gains
 * save, update, delete and load methods that work through the model adapter DBFlow uses for this
 * class. Flags such as forbid and shzt are kept as raw strings, so callers compare text values
 * rather than booleans. Any field may be null.
 */
package com.hl.ltyzb.beans;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 描述： //个人档案
 */


public class PersonalFiles extends BaseModel implements Serializable {
    public String id;
    public String xingming;  //姓名
    public String bianhao;  //编码
    public String birthdate; //出生日期
    public String xbflid; //性别分类
    public String sfznumber;//身份证
    public String tel;  //联系电话
    public String nowaddress; //现住地址
    public String forbid;   //是否禁止,1禁止
    public String userid; // 用户id
    public String username; //用户名
    public String inputdate;//录入时间
    public String flag3;   //民族
    public String sfzimage;  //身份证正面照
    public String sfzfimage; // 身份证反面照
    public String payName;  //支付方式
    public String shzt;    //审核状态，yes
    public String bankcard;//银行卡
    public String openBank;//开户行

    /**
     * Prints all 19 fields in declaration order, including the identity number, phone and bank
     * card values, so any log that records this string records them too.
     */
    @Override
    public String toString() {
        return "PersonalFiles{" +
                "id='" + id + '\'' +
                ", xingming='" + xingming + '\'' +
                ", bianhao='" + bianhao + '\'' +
                ", birthdate='" + birthdate + '\'' +
                ", xbflid='" + xbflid + '\'' +
                ", sfznumber='" + sfznumber + '\'' +
                ", tel='" + tel + '\'' +
                ", nowaddress='" + nowaddress + '\'' +
                ", forbid='" + forbid + '\'' +
                ", userid='" + userid + '\'' +
                ", username='" + username + '\'' +
                ", inputdate='" + inputdate + '\'' +
                ", flag3='" + flag3 + '\'' +
                ", sfzimage='" + sfzimage + '\'' +
                ", sfzfimage='" + sfzfimage + '\'' +
                ", payName='" + payName + '\'' +
                ", shzt='" + shzt + '\'' +
                ", bankcard='" + bankcard + '\'' +
                ", openBank='" + openBank + '\'' +
                '}';
    }
}
