// Stand-in for MRefreshView (not served by any registry): an adapter base whose subclasses implement the lower-case hooks.
package com.monke.mrefreshview.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MRefreshRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public abstract RecyclerView.ViewHolder onCreateViewholder(ViewGroup parent, int viewType);

    public abstract void onBindViewholder(RecyclerView.ViewHolder holder, int position);

    public abstract int getItemcount();

    public abstract int getItemViewtype(int position);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewholder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewholder(holder, position);
    }

    @Override
    public final int getItemCount() {
        return getItemcount();
    }

    @Override
    public final int getItemViewType(int position) {
        return getItemViewtype(position);
    }
}
