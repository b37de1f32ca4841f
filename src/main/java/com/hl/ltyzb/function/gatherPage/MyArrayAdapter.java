/*
 * An ArrayAdapter for auto-complete lists whose filter matches an item when its String.valueOf
 * text contains the typed text anywhere, not only at the start. The complete item list stays in
 * mAll. Each filtering pass scans that list, and publishResults replaces the adapter's displayed
 * list with the matches.
 */
package com.hl.ltyzb.function.gatherPage;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 自动完成的下拉列表：输入的文字出现在选项中任意位置即匹配
 */
public class MyArrayAdapter<T> extends ArrayAdapter<T> {
    private final List<T> mAll;

    public MyArrayAdapter(Context context, int resource, T[] objects) {
        // The adapter gets its own ArrayList copy because clear and addAll in publishResults
        // change it, and a fixed-size Arrays.asList list would throw
        // UnsupportedOperationException.
        super(context, resource, new ArrayList<>(Arrays.asList(objects)));
        // mAll is only ever read, so every pass filters all items rather than the previous
        // matches.
        mAll = Arrays.asList(objects);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<T> matches = new ArrayList<>();
                for (T item : mAll) {
                    // A null constraint keeps every item. The match is case-sensitive: "Road"
                    // matches "Main Road 5" but not "main road".
                    if (constraint == null || String.valueOf(item).contains(constraint)) {
                        matches.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                clear();
                addAll((List<T>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
