// Stand-in for Qiniu PLDroid ShortVideo's PLShortVideoEnv (native SDK, not served): there is no native engine to load.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLShortVideoEnv {
    public static void init(Context context) {
    }
}
