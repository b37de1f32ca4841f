// Stand-in for Qiniu PLDroid ShortVideo's PLCameraParamSelectListener (native SDK, not served): camera parameter choices.
package com.qiniu.pili.droid.shortvideo;

import android.hardware.Camera;

import java.util.List;

public interface PLCameraParamSelectListener {
    int[] onPreviewFpsSelected(List<int[]> list);

    Camera.Size onPreviewSizeSelected(List<Camera.Size> list);

    String onFocusModeSelected(List<String> list);
}
