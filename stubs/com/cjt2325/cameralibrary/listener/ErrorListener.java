// Stand-in for cjt2325 CameraLibrary's ErrorListener (library not served): camera errors.
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
