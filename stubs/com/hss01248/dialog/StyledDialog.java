// Stand-in for hss01248 DialogUtil (not served by any registry): a loading dialog on the top activity, dismissed per activity.
package com.hss01248.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

public final class StyledDialog {
    private static Context appContext;
    private static final Map<Activity, Dialog> LOADING = new WeakHashMap<>();

    private StyledDialog() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static ConfigBean buildLoading(String message) {
        return new ConfigBean(message);
    }

    public static void dismissLoading(Activity activity) {
        Dialog dialog = LOADING.remove(activity);
        if (dialog != null) dialog.dismiss();
    }

    public static final class ConfigBean {
        private final String message;

        private ConfigBean(String message) {
            this.message = message;
        }

        /** Shows the loading dialog on the top activity, replacing one it already shows. */
        public Dialog show() {
            Activity host = ActivityStackManager.getInstance().top();
            Context ctx = host != null ? host : appContext;
            float density = ctx.getResources().getDisplayMetrics().density;
            int pad = (int) (20 * density);
            LinearLayout box = new LinearLayout(ctx);
            box.setGravity(Gravity.CENTER_VERTICAL);
            box.setPadding(pad, pad, pad, pad);
            box.setBackgroundColor(Color.WHITE);
            box.addView(new ProgressBar(ctx));
            TextView text = new TextView(ctx);
            text.setText(message);
            text.setTextColor(Color.DKGRAY);
            text.setPadding(pad, 0, 0, 0);
            box.addView(text);

            Dialog dialog = new Dialog(ctx);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(box);
            dialog.setCanceledOnTouchOutside(false);
            if (host != null) {
                Dialog previous = LOADING.put(host, dialog);
                if (previous != null) previous.dismiss();
            }
            dialog.show();
            return dialog;
        }
    }
}
