/*
 * Carries the login result fields on top of BaseResponseEntity, with sid, tid and trid as extra
 * strings and user nested as a UserDate. Serializing a Login whose user is set fails with
 * NotSerializableException unless UserDate is serializable, since Java serialization also writes
 * nested objects. toString lists every field and prints user through its own toString, or as null
 * when it is unset.
 */
package com.hl.ltyzb.beans;

import com.hly.easyretrofit.retrofit.BaseResponseEntity;

import java.io.Serializable;

/**
 * 用户登录 实体类
 */
public class Login extends BaseResponseEntity implements Serializable {

    public String id;
    public String loginName;
    public String name;
    public String fenLei;
    public String zipnamecount;
    public String shzt;
    public String show;
    public UserDate user;
    public String sessionid;
    public String username;
    public String rememberMe;
    public String message;
    public String isValidateCodeLogin;

    public String sid;
    public String tid;
    public String trid;



    @Override
    public String toString() {
        return "Login{" +
                "id='" + id + '\'' +
                ", loginName='" + loginName + '\'' +
                ", name='" + name + '\'' +
                ", fenLei='" + fenLei + '\'' +
                ", zipnamecount='" + zipnamecount + '\'' +
                ", shzt='" + shzt + '\'' +
                ", show='" + show + '\'' +
                ", user=" + user +
                ", sessionid='" + sessionid + '\'' +
                ", username='" + username + '\'' +
                ", rememberMe='" + rememberMe + '\'' +
                ", message='" + message + '\'' +
                ", isValidateCodeLogin='" + isValidateCodeLogin + '\'' +
                ", sid='" + sid + '\'' +
                ", tid='" + tid + '\'' +
                ", trid='" + trid + '\'' +
                '}';
    }
}
