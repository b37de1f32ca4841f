/*
 * Has the same shape as LongViewPicture, except that its picture field is longPictureYj. As a
 * DBFlow BaseModel it is saved through its adapter, and updateState starts as "0" on every new
 * instance.
 */
package com.hl.ltyzb.beans;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 预检长图表
 */
public class LongViewPictureYj extends BaseModel implements Serializable {

    public long id;

    public String jcbgId;

    public String longPictureYj;

    public String updateState="0";

    @Override
    public String toString() {
        return "LongViewPictureYj{" +
                "id=" + id +
                ", jcbgId='" + jcbgId + '\'' +
                ", longPictureYj='" + longPictureYj + '\'' +
                ", updateState='" + updateState + '\'' +
                '}';
    }
}
