package com.hl.ltyzb.all_interface;

import android.graphics.drawable.Drawable;

/**
 * 聚合item中自定义aMap上显示的view建议实现的接口.<br/>
 */
public interface ClusterRender {
  /*自定义Marker点的绘制*/
  public Drawable getDrawAble(int clusterNum);
}
