/*
 * Carries one picture link with its coding value and a manual-coding status, plus a file string;
 * toString prints all five fields quoted.
 */
package com.hl.ltyzb.beans;

import java.io.Serializable;

public class MediaBM implements Serializable {
    public String id;
    public String url;    //图片
    public String bm;        //编码
    public String bmStatus; //人为编码状态
    public String file;

    @Override
    public String toString() {
        return "MediaBM{" +
                "id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", bm='" + bm + '\'' +
                ", bmStatus='" + bmStatus + '\'' +
                ", file='" + file + '\'' +
                '}';
    }
}
