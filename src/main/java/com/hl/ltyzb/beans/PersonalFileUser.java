/*
 * Carries a person's displayed profile data, meaning identity card images and details, plus
 * payment choices, all as plain public strings. Nothing is checked or converted, and it is
 * Serializable so it can be passed whole.
 */
package com.hl.ltyzb.beans;

import java.io.Serializable;

/**
 * 描述： //登记信息+ 审核状态为审核通过 +流程的个人档案，传给前台的个人资料
 */


public class PersonalFileUser implements Serializable {
    /*这些字段是页面上要展示的*/
    public String zhengmian;  //身份证正面
    public String beimian;   //身份证反面
    public String address;   //地址
    public String idNumber;  //身份证
    public String birthday;  //生日
    public String name;       //名字
    public String gender;    // 性别
    public String ethnic; //民族
    /*下面这些是选择支付方式的*/
    public String zfb; //支付宝
    public String bankcard;//银行卡
    public String openBank;//开户行

    /**
     * Prints all eleven fields, each quoted, with null shown as 'null'.
     */
    @Override
    public String toString() {
        return "PersonalFileUser{" +
                "zhengmian='" + zhengmian + '\'' +
                ", beimian='" + beimian + '\'' +
                ", address='" + address + '\'' +
                ", idNumber='" + idNumber + '\'' +
                ", birthday='" + birthday + '\'' +
                ", name='" + name + '\'' +
                ", gender='" + gender + '\'' +
                ", ethnic='" + ethnic + '\'' +
                ", zfb='" + zfb + '\'' +
                ", bankcard='" + bankcard + '\'' +
                ", openBank='" + openBank + '\'' +
                '}';
    }
}
