// AMap SDK stand-in (no AMap search server here): a point to look up (not used without a server).
package com.amap.api.services.core;

public class LatLonPoint {
    public LatLonPoint(double latitude, double longitude) {
    }
}
