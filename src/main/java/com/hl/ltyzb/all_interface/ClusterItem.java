/*
 * Anything that can be grouped into map clusters must report its LatLng position.
 */
package com.hl.ltyzb.all_interface;

import com.amap.api.maps.model.LatLng;

/**
 * 聚合item对象应该实现的接口.<br/>
 *
 *
 */
public interface ClusterItem {
  public LatLng getPosition();
}
