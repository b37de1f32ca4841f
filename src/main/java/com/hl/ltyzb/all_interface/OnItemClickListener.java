/*
 * Pair of hooks handed the View that was clicked or long-clicked.
 */
package com.hl.ltyzb.all_interface;

import android.view.View;

public interface OnItemClickListener {
    void setOnItemClickListener(View view);
    void setOnItemLongClickListener(View view);
}
