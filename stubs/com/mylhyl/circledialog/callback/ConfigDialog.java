// Stand-in for circleDialog (not served by any registry): the dialog-wide config callback.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

public interface ConfigDialog {
    void onConfig(DialogParams params);
}
