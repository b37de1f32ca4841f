// Stand-in for MRefreshView (not served by any registry): told when a refresh starts (pull or startRefresh()).
package com.monke.mrefreshview.base;

public interface OnRefreshListener {
    void startRefresh();
}
