/*
 * Holds an account's login name, pay name, real name and yue as public strings; it is
 * Serializable, and toString prints the four fields.
 */
package com.hl.ltyzb.beans;

import java.io.Serializable;

public class Balance implements Serializable {

    public String loginName;
    public String payName;
    public String realName;
    public String yue;

    @Override
    public String toString() {
        return "Balance{" +
                "loginName='" + loginName + '\'' +
                ", payName='" + payName + '\'' +
                ", realName='" + realName + '\'' +
                ", yue='" + yue + '\'' +
                '}';
    }
}
