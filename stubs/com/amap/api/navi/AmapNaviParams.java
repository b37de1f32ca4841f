// AMap SDK stand-in (native navi can't run here): a route's two ends.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {
    final Poi start;
    final Poi end;

    /** The stand-in's route page shows only the two ends, so the way points and mode are not kept. */
    public AmapNaviParams(Poi start, List<Poi> wayPoints, Poi end, AmapNaviType naviType) {
        this.start = start;
        this.end = end;
    }
}
