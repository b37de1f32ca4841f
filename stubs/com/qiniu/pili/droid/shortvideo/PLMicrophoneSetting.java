// Stand-in for Qiniu PLDroid ShortVideo's PLMicrophoneSetting (native SDK, not served): there is no microphone.
package com.qiniu.pili.droid.shortvideo;

public class PLMicrophoneSetting {
}
