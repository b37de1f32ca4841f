/*
 * Callbacks taking a position and message; UpdateCJService turns them into notifications.
 */
package com.hl.ltyzb.servise;

public interface UpdateListener {

    void onProgress(int postion, String param);

    void onSuccess(int postion, String param);
    void onMediaSuccess(int postion, String param);

    void onFailed(int postion, String param);


}
