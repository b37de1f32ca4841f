// Stand-in for Qiniu PLDroid ShortVideo's PLWatermarkSetting (native SDK, not served): nothing is rendered, so
// the watermark is not drawn.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;

public class PLWatermarkSetting {
    public void setPosition(float x, float y) {
    }

    public void setBitmap(Bitmap bitmap) {
    }
}
