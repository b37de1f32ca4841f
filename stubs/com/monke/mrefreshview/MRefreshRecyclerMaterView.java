// Stand-in for MRefreshView (not served by any registry): a RecyclerView with pull-down refresh and load-more at the end.
package com.monke.mrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.monke.mrefreshview.base.MRefreshRecyclerViewAdapter;
import com.monke.mrefreshview.base.OnLoadMoreListener;
import com.monke.mrefreshview.base.OnRefreshListener;

public class MRefreshRecyclerMaterView extends FrameLayout {
    private final RecyclerView recyclerView;
    private final ProgressBar refreshing;
    private final int pullDistance;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    /** A refresh or load-more is running until completeRequest. */
    private boolean busy;
    private boolean noMore;
    private float downY;

    public MRefreshRecyclerMaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshing = new ProgressBar(context);
        refreshing.setVisibility(View.GONE);
        addView(refreshing, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public void setAdapter(MRefreshRecyclerViewAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Shows the refresh indicator and tells the refresh listener. */
    public void startRefresh() {
        busy = true;
        refreshing.setVisibility(View.VISIBLE);
        if (refreshListener != null) refreshListener.startRefresh();
    }

    /** Ends the running refresh or load-more; noMore stops further load-more until the next call. */
    public void completeRequest(boolean noMore) {
        busy = false;
        this.noMore = noMore;
        refreshing.setVisibility(View.GONE);
    }

    private void loadMore() {
        if (!busy && !noMore && loadMoreListener != null) {
            busy = true;
            loadMoreListener.loadMore();
        }
    }

    /**
     * A downward drag while the list is at its top starts a refresh, an upward drag while it can't
     * scroll further down starts load-more; the list still gets every event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !busy && refreshListener != null
                && event.getY() - downY > pullDistance && !recyclerView.canScrollVertically(-1)) {
            startRefresh();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && downY - event.getY() > pullDistance
                && !recyclerView.canScrollVertically(1)) {
            loadMore();
        }
        return super.dispatchTouchEvent(event);
    }
}
