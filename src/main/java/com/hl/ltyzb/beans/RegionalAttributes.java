/*
 * Holds an id and a name, both strings, and toString prints them as name='value' pairs.
 */
package com.hl.ltyzb.beans;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 用于区域属性
 * */
public class RegionalAttributes extends BaseModel implements Serializable {

    public String id;
    public String name;

    @Override
    public String toString() {
        return "RegionalAttributes{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
