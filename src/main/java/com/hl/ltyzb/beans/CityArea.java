/*
 * Holds one area record as ten string fields, including a parent ID and a path of parent IDs, with
 * toString printing all of them.
 */
package com.hl.ltyzb.beans;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * Extends DBFlow's BaseModel and implements Serializable; every field is a String, so instances
 * serialize without extra handling.
 */
public class CityArea extends BaseModel implements Serializable {
    public String id;
    public String name;
    public String sort;
    public String code;
    public String type;
    public String jingdu;
    //纬度
    public String weidu;
    //父级ID
    public String parentId;
    //父级路径ID
    public String parentIds;
    public String signStatus;

    @Override
    public String toString() {
        return "CityArea{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", sort='" + sort + '\'' +
                ", code='" + code + '\'' +
                ", type='" + type + '\'' +
                ", jingdu='" + jingdu + '\'' +
                ", weidu='" + weidu + '\'' +
                ", parentId='" + parentId + '\'' +
                ", parentIds='" + parentIds + '\'' +
                ", signStatus='" + signStatus + '\'' +
                '}';
    }
}
