// Stand-in for MRefreshView (not served by any registry): told when the list is scrolled to its end.
package com.monke.mrefreshview.base;

public interface OnLoadMoreListener {
    void loadMore();

    /** Part of the library's interface; this stand-in has no retry footer, so it never calls it. */
    void loadTryAgain();
}
