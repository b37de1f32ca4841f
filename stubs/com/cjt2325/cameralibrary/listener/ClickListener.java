// Stand-in for cjt2325 CameraLibrary's ClickListener (library not served): a tap on a side button.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
