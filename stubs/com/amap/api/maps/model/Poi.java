// AMap SDK stand-in (native navi can't run here): a named place for the route page (no POI server for the id).
package com.amap.api.maps.model;

public final class Poi {
    private final String name;
    private final LatLng coordinate;

    public Poi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
    }

    public String getName() {
        return name;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }
}
