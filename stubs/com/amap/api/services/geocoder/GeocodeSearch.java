// AMap SDK stand-in (no AMap search server here, and no map data): reverse geocoding knows only the device's address
// (the ltyzb.location.* setting), for a point within the query's radius of the device; elsewhere it answers a failure.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    /** The result code of a successful search. */
    private static final int SUCCESS = 1000;
    /** The result code when no address is known for the point. */
    private static final int NO_ADDRESS = 1901;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        AMapLocation device = AMapLocationClient.settingLocation();
        float metres = AMapUtils.calculateLineDistance(new LatLng(device.getLatitude(), device.getLongitude()),
                new LatLng(query.getPoint().getLatitude(), query.getPoint().getLongitude()));
        handler.post(() -> {
            if (listener != null && metres <= query.getRadius()) {
                listener.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(device.getAddress())), SUCCESS);
            } else if (listener != null) {
                listener.onRegeocodeSearched(null, NO_ADDRESS);
            }
        });
    }
}
