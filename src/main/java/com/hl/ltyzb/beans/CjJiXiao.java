/*
 * Serializable holder for four string values, with a toString that prints each one. It has no
 * database mapping.
 */
package com.hl.ltyzb.beans;

import java.io.Serializable;

public class CjJiXiao implements Serializable {

    public String caijiCount;
    public String caijiBack;
    public String caijiCheck;
    public String caijiPass;


    @Override
    public String toString() {
        return "CjJiXiao{" +
                "caijiCount='" + caijiCount + '\'' +
                ", caijiBack='" + caijiBack + '\'' +
                ", caijiCheck='" + caijiCheck + '\'' +
                ", caijiPass='" + caijiPass + '\'' +
                '}';
    }
}
