// Stand-in for circleDialog (not served by any registry): settings of the item list.
package com.mylhyl.circledialog.params;

public class ItemsParams {
    /** Row height in px. */
    public int itemHeight = 120;
    /** Text size in px. */
    public int textSize = 40;
    public int textColor = 0xFF333333;
}
