// Stand-in for circleDialog (not served by any registry): settings of the body text.
package com.mylhyl.circledialog.params;

import android.view.Gravity;

public class TextParams {
    /** {left, top, right, bottom} in px. */
    public int[] padding = {50, 30, 50, 30};
    public int gravity = Gravity.CENTER;
}
