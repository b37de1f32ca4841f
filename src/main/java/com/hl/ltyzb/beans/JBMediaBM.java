/*
 * Pairs one JBMediaData with a list of JBBanMian rows so both can be passed as a single
 * Serializable object. Serializing it also serializes the JBMediaData and each list element.
 */
package com.hl.ltyzb.beans;

import java.io.Serializable;
import java.util.List;

public class JBMediaBM implements Serializable {

    public JBMediaData mJBMediaData;
    public List<JBBanMian> mJBBanMianList;

    public JBMediaBM() {
    }

    public JBMediaBM(JBMediaData mJBMediaData, List<JBBanMian> mJBBanMianList) {
        this.mJBMediaData = mJBMediaData;
        this.mJBBanMianList = mJBBanMianList;
    }

    @Override
    public String toString() {
        return "JBMediaBM{" +
                "mJBMediaData=" + mJBMediaData +
                ", mJBBanMianList=" + mJBBanMianList +
                '}';
    }
}
