// Stand-in for circleDialog (not served by any registry): the positive-button callback of an input dialog; gets the typed text.
package com.mylhyl.circledialog.callback;

import android.view.View;

public interface OnInputClickListener {
    void onClick(String text, View v);
}
