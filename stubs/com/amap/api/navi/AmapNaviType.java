// AMap SDK stand-in (native navi can't run here): the travel mode.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
