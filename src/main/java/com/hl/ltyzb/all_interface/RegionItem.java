/*
 * Simplest ClusterItem: a map position and a title, both fixed at construction and returned
 * exactly as given.
 */
package com.hl.ltyzb.all_interface;

import com.amap.api.maps.model.LatLng;

public class RegionItem implements ClusterItem {
  private LatLng mLatLng;
  private String mTitle;
  public RegionItem(LatLng latlng, String title) {
    mLatLng = latlng;
    mTitle = title;
  }
  @Override
  public LatLng getPosition() {
    return mLatLng;
  }

  public String getTitle() {
    return mTitle;
  }

}
