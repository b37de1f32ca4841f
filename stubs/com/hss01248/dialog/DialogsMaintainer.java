// Stand-in for hss01248 DialogUtil (not served by any registry): drops the loading dialog of an activity that is finishing.
package com.hss01248.dialog;

import android.app.Activity;

public final class DialogsMaintainer {
    private DialogsMaintainer() {
    }

    public static void onPause(Activity activity) {
        if (activity.isFinishing()) StyledDialog.dismissLoading(activity);
    }
}
