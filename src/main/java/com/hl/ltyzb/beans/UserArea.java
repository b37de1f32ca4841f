/*
 * Holds six string fields for one area record, including both parentId and parentIds; the class
 * stores the two independently and derives neither from the other. toString prints all six as
 * name='value'.
 */
package com.hl.ltyzb.beans;

import java.io.Serializable;

public class UserArea implements Serializable {

    public String id;
    public String parentIds;
    public String name;
    public String code;
    public String type;
    public String parentId;

    @Override
    public String toString() {
        return "UserArea{" +
                "id='" + id + '\'' +
                ", parentIds='" + parentIds + '\'' +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", type='" + type + '\'' +
                ", parentId='" + parentId + '\'' +
                '}';
    }
}
