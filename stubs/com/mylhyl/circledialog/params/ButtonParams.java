// Stand-in for circleDialog (not served by any registry): settings of the positive button.
package com.mylhyl.circledialog.params;

public class ButtonParams {
    /** Pressed background; 0 uses DialogParams.backgroundColorPress. */
    public int backgroundColorPress;
}
