// Stand-in for Qiniu PLDroid ShortVideo's PLVideoSaveListener (native SDK, not served): outcome of concatSections.
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {
    void onSaveVideoSuccess(String filePath);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    void onProgressUpdate(float percentage);
}
