/*
 * A DBFlow BaseModel holding a numeric id, a jcbgId and a longPicture string. updateState starts
 * as "0" on every new instance until something changes it.
 */
package com.hl.ltyzb.beans;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 长图表
 */
public class LongViewPicture extends BaseModel implements Serializable {

    public long id;

    public String jcbgId;

    public String longPicture;

    public String updateState="0";

    @Override
    public String toString() {
        return "LongViewPicture{" +
                "id=" + id +
                ", jcbgId='" + jcbgId + '\'' +
                ", longPicture='" + longPicture + '\'' +
                ", updateState='" + updateState + '\'' +
                '}';
    }
}
