// Stand-in for circleDialog (not served by any registry): settings of the input box.
package com.mylhyl.circledialog.params;

import android.graphics.Typeface;
import android.text.InputType;

public class InputParams {
    public int inputType = InputType.TYPE_CLASS_TEXT;
    /** A Typeface style such as Typeface.BOLD. */
    public int styleText = Typeface.NORMAL;
}
