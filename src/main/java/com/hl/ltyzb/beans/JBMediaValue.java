/*
 * Holds an id and a jcbgId as plain public strings, with a toString for printing.
 */
package com.hl.ltyzb.beans;

public class JBMediaValue {

    public String id;
    public String jcbgId;

    @Override
    public String toString() {
        return "JBMediaValue{" +
                "id='" + id + '\'' +
                ", jcbgId='" + jcbgId + '\'' +
                '}';
    }
}
