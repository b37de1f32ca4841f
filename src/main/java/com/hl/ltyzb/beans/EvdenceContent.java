/*
 * DBFlow model for an evidence record whose text fields are all strings. getContent joins the
 * personnel, device, address, coordinates and both times into one labelled line, and toString
 * lists the same fields.
 */
package com.hl.ltyzb.beans;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class EvdenceContent extends BaseModel implements Serializable {
    public String id;
    public String personnel;
    public String device;

    public String address;
    public String LongitudeAndLatitude;
    public String picTime;
    public String uploadTime;

    public EvdenceContent() {

    }

    /**
     * Sets five fields; picTime and uploadTime stay null until assigned directly.
     */
    public EvdenceContent(String id, String personnel, String device, String address, String longitudeAndLatitude) {
        this.id = id;
        this.personnel = personnel;
        this.device = device;
        this.address = address;
        LongitudeAndLatitude = longitudeAndLatitude;
    }

    @Override
    public String toString() {
        return "EvdenceContent{" +
                "id='" + id + '\'' +
                ", personnel='" + personnel + '\'' +
                ", device='" + device + '\'' +
                ", address='" + address + '\'' +
                ", LongitudeAndLatitude='" + LongitudeAndLatitude + '\'' +
                ", picTime='" + picTime + '\'' +
                ", uploadTime='" + uploadTime + '\'' +
                '}';
    }

    public String getContent() {
        // Each field is concatenated as it is, so a null shows as "null". The device is wrapped in
        // square brackets and the parts are separated by full-width semicolons.
        return "人员："+personnel+"；设备：["+device+"]；"
                +" 采集地点："+address+"；经纬度："+LongitudeAndLatitude
                +"；picTime："+picTime+"；uploadTime："+uploadTime;
    }
}
