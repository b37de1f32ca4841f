/*
 * Holds four string values, yes, no, dai and zong, in a serializable object. Its toString prints
 * each value in quotes, and a null value shows as 'null'.
 */
package com.hl.ltyzb.beans;

import java.io.Serializable;

public class JiuCuoJixiao implements Serializable {

    public String yes;
    public String no;
    public String dai;
    public String zong;
    @Override
    public String toString() {
        return "JiuCuoJixiao{" +
                "yes='" + yes + '\'' +
                ", no='" + no + '\'' +
                ", dai='" + dai + '\'' +
                ", zong='" + zong + '\'' +
                '}';
    }
}
