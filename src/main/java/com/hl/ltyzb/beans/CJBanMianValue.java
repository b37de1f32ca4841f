/*
 * Pairs an mtzlId with a jcbgId as plain public strings; toString prints both.
 */
package com.hl.ltyzb.beans;

public class CJBanMianValue {

    public String mtzlId;
    public String jcbgId;

    @Override
    public String toString() {
        return "CJBanMianValue{" +
                "mtzlId='" + mtzlId + '\'' +
                ", jcbgId='" + jcbgId + '\'' +
                '}';
    }
}
