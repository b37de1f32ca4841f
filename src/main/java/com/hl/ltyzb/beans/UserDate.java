/*
 * Holds twenty-four String fields for one user; the inline comments describe them as login name,
 * password, status and permission flags, balance and payout details. It extends BaseModel and
 * implements Serializable but adds no logic beyond toString, which prints every field in
 * declaration order as name='value'.
 */
package com.hl.ltyzb.beans;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class UserDate extends BaseModel implements Serializable {
    public String id;
    public String loginName; //登录名
    public String name;     //姓名
    public String password; //密码
    public String fenLei;   //级别
    public String shzt;     //审核状态
    /**
     * The balance yue, like cjjc, is kept as a string, so callers must parse it before any
     * arithmetic.
     */
    public String yue;      //账户余额
    public String show;     //用户状态
    public String updateJwdu;   //经纬度权限
    public String phone;
    public String mobile;
    public String userType;     //用户类型
    public String loginDate;    //登录有效期
    public String loginFlag;    //是否可登录
    public String loginRight;
    public String payName;     //提现姓名
    public String realName;    //真实姓名
    public String inviterId;   //邀请人
    public String zipnamecount;
    public String cjjc;          //采集价格
    public String bankcard;     //默认银行卡
    /**
     * The three auth flags and loginFlag are strings too, and this class does not define which
     * values mean allowed.
     */
    public String caijiAuth;    //是否可采集
    public String jianceAuth;   //是否可检测
    public String tixianAuth;   //是否可提现

    @Override
    public String toString() {
        return "UserDate{" +
                "id='" + id + '\'' +
                ", loginName='" + loginName + '\'' +
                ", name='" + name + '\'' +
                ", password='" + password + '\'' +
                ", fenLei='" + fenLei + '\'' +
                ", shzt='" + shzt + '\'' +
                ", yue='" + yue + '\'' +
                ", show='" + show + '\'' +
                ", updateJwdu='" + updateJwdu + '\'' +
                ", phone='" + phone + '\'' +
                ", mobile='" + mobile + '\'' +
                ", userType='" + userType + '\'' +
                ", loginDate='" + loginDate + '\'' +
                ", loginFlag='" + loginFlag + '\'' +
                ", loginRight='" + loginRight + '\'' +
                ", payName='" + payName + '\'' +
                ", realName='" + realName + '\'' +
                ", inviterId='" + inviterId + '\'' +
                ", zipnamecount='" + zipnamecount + '\'' +
                ", cjjc='" + cjjc + '\'' +
                ", bankcard='" + bankcard + '\'' +
                ", caijiAuth='" + caijiAuth + '\'' +
                ", jianceAuth='" + jianceAuth + '\'' +
                ", tixianAuth='" + tixianAuth + '\'' +
                '}';
    }
}
