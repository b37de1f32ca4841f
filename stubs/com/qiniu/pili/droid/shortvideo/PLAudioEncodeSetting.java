// Stand-in for Qiniu PLDroid ShortVideo's PLAudioEncodeSetting (native SDK, not served): there is no encoder.
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {
    public void setHWCodecEnabled(boolean enabled) {
    }
}
