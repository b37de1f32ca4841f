// AMap SDK stand-in (native navi can't run here): a navigation fix; never made, as nothing navigates.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
