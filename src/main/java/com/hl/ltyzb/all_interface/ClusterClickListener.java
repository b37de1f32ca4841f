/*
 * Callback for a tapped map cluster marker with the items grouped under it.
 */
package com.hl.ltyzb.all_interface;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * 点item样式变化监听事件.<br/>
 *
 */
public interface ClusterClickListener {
  public void onClick(Marker marker, List<ClusterItem> clusterItemList);
}
