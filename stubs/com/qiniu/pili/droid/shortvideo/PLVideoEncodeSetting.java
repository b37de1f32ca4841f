// Stand-in for Qiniu PLDroid ShortVideo's PLVideoEncodeSetting (native SDK, not served): there is no encoder.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLVideoEncodeSetting {
    public enum VIDEO_ENCODING_SIZE_LEVEL { VIDEO_ENCODING_SIZE_LEVEL_720P_2 }

    public PLVideoEncodeSetting(Context context) {
    }

    public void setEncodingSizeLevel(VIDEO_ENCODING_SIZE_LEVEL level) {
    }

    public void setEncodingBitrate(int bitrate) {
    }

    public void setEncodingFps(int fps) {
    }

    public void setHWCodecEnabled(boolean enabled) {
    }
}
