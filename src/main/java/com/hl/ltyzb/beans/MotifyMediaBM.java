/*
 * Bundles one report with the list of its coded items so both can be passed or serialized as a
 * single object. Serialization succeeds only if the list and its elements are serializable.
 */
package com.hl.ltyzb.beans;

import java.io.Serializable;
import java.util.List;

/**
 *    修改媒体的整体对象
 */

public class MotifyMediaBM implements Serializable{
    public MediaJcbg mMediaJcbg; //主体部分
    public List<MediaJcbgBM> mBMList; //被检测的媒体编码

    public MotifyMediaBM() {
    }

    public MotifyMediaBM(MediaJcbg mMediaJcbg, List<MediaJcbgBM> mBMList) {
        this.mMediaJcbg = mMediaJcbg;
        this.mBMList = mBMList;
    }

    @Override
    public String toString() {
        return "MotifyMediaBM{" +
                "mMediaJcbg=" + mMediaJcbg +
                ", mBMList=" + mBMList +
                '}';
    }
}
