// AMap SDK stand-in (no AMap search server here): a forward-geocoding answer; none is made.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
