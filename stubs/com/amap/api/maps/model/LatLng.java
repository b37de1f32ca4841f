// AMap SDK stand-in (native map can't run here): a latitude/longitude pair.
package com.amap.api.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this(latitude, longitude, true);
    }

    /** With isCheck the latitude is clamped to [-90, 90] and the longitude wrapped into [-180, 180). */
    public LatLng(double latitude, double longitude, boolean isCheck) {
        if (isCheck) {
            this.latitude = Math.max(-90, Math.min(90, latitude));
            this.longitude = longitude >= -180 && longitude < 180 ? longitude
                    : ((longitude + 180) % 360 + 360) % 360 - 180;
        } else {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
