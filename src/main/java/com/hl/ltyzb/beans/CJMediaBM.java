/*
 * Serializable holder that pairs one CJMediaData record with a list of CJBanMian rows so both can
 * be passed together. The two-argument constructor stores the given references as they are, and
 * toString prints both.
 */
package com.hl.ltyzb.beans;

import java.io.Serializable;
import java.util.List;

public class CJMediaBM implements Serializable {
    @Override
    public String toString() {
        return "CJMediaBM{" +
                "mCJMediaData=" + mCJMediaData +
                ", mCJBanMianList=" + mCJBanMianList +
                '}';
    }
    public CJMediaData mCJMediaData;
    public List<CJBanMian> mCJBanMianList;

    public CJMediaBM() {
    }

    public CJMediaBM(CJMediaData data, List<CJBanMian> dataList) {
        mCJMediaData = data;
        mCJBanMianList = dataList;
    }

}
