/*
 * Holds an id paired with a jcbgId, both strings, and prints both in toString.
 */
package com.hl.ltyzb.beans;

public class CJMediaValue {
    public String id;
    public String jcbgId;

    @Override
    public String toString() {
        return "CJMediaValue{" +
                "id='" + id + '\'' +
                ", jcbgId='" + jcbgId + '\'' +
                '}';
    }

}
