/*
 * Holds four values as strings, caijiNum, feedbackNum, caijiTpNum and jianceNum; toString prints
 * each as name='value' and shows 'null' for any left unset.
 */
package com.hl.ltyzb.beans;

import java.io.Serializable;

public class ShenHeJiXiao implements Serializable {
    public String caijiNum;
    public String feedbackNum;
    public String caijiTpNum;
    public String jianceNum;

    @Override
    public String toString() {
        return "ShenHeJiXiao{" +
                "caijiNum='" + caijiNum + '\'' +
                ", feedbackNum='" + feedbackNum + '\'' +
                ", caijiTpNum='" + caijiTpNum + '\'' +
                ", jianceNum='" + jianceNum + '\'' +
                '}';
    }
}
