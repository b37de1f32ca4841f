/*
 * Serializable wrapper around a list of PointDate values; the constructor stores the given list
 * itself, and toString prints that list's own string form.
 */
package com.hl.ltyzb.beans;

import java.io.Serializable;
import java.util.List;

public class ZhouWei implements Serializable {
    public List<PointDate> pointDateList;

    public ZhouWei(List<PointDate> pointDateList) {
        this.pointDateList = pointDateList;
    }

    @Override
    public String toString() {
        return "ZhouWei{" +
                "pointDateList=" + pointDateList +
                '}';
    }
}
