/*
 * Pairs two String ids, mtjbId and jbbgId, both null until assigned; toString prints them quoted.
 */
package com.hl.ltyzb.beans;

public class JBBanMianValue {
    /*客户计版id*/
    public String mtjbId;
    /*版面id*/
    public String jbbgId;

    @Override
    public String toString() {
        return "JBBanMianValue{" +
                "mtjbId='" + mtjbId + '\'' +
                ", jbbgId='" + jbbgId + '\'' +
                '}';
    }
}
