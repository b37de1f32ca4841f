// Stand-in for circleDialog (not served by any registry): dialog-wide settings the app sets.
package com.mylhyl.circledialog.params;

import android.graphics.Color;

public class DialogParams {
    public int backgroundColor = Color.WHITE;
    /** Background of a pressed button or item. */
    public int backgroundColorPress = 0xFFE0E0E0;
    /** Window animation style; 0 keeps the default. */
    public int animStyle;
}
