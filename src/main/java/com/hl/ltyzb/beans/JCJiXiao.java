/*
 * Holds four string values, sum, back, auditing and pass, in a serializable object. Its toString
 * prints each value in quotes, and a null value shows as 'null'.
 */
package com.hl.ltyzb.beans;

import java.io.Serializable;

/**
 * 检测绩效
 */
public class JCJiXiao implements Serializable {
    public String sum;
    public String back;
    public String auditing;
    public String pass;

    @Override
    public String toString() {
        return "JCJiXiao{" +
                "sum='" + sum + '\'' +
                ", back='" + back + '\'' +
                ", auditing='" + auditing + '\'' +
                ", pass='" + pass + '\'' +
                '}';
    }
}
