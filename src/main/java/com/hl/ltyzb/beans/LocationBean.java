/*
 * Holds a location as province, city, district and address strings plus a latitude and longitude.
 * Because those two are primitive doubles, an unset coordinate reads as 0.0 rather than null, and
 * toString prints both unquoted.
 */
package com.hl.ltyzb.beans;

import java.io.Serializable;

public class LocationBean implements Serializable {

    public String province;
    public String city;
    public String district;//区
    public String address;
    public String address_detail;
    public double latitude;//纬度
    public double longitude;//经度

    @Override
    public String toString() {
        return "LocationBean{" +
                "province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", address='" + address + '\'' +
                ", address_detail='" + address_detail + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
