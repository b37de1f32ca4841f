// Stand-in for Qiniu PLDroid ShortVideo's PLShortVideoRecorder (native camera/encoder SDK, not served): it keeps
// the recording state and times the sections; the callbacks run on the main looper. The saved video's content
// comes from the host: concatSections copies the file named by the Java system property ltyzb.camera.video, or,
// when that is unset, writes a small placeholder file (not a playable video).
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

public class PLShortVideoRecorder {
    private static final int ERROR_SAVE = -1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable maxReached = this::completeRecording;
    private PLRecordStateListener stateListener;
    private PLRecordSetting recordSetting;
    private long sectionStart = -1;
    private long totalDuration;
    private int sectionCount;

    public void setRecordStateListener(PLRecordStateListener listener) {
        stateListener = listener;
    }

    /** There is no camera whose parameters could be chosen, so the listener is never asked. */
    public void setCameraParamSelectListener(PLCameraParamSelectListener listener) {
    }

    /**
     * Only the record setting is kept; the preview view and the camera, microphone, encoder and
     * beauty settings are ignored, whereas the SDK opens the camera and microphone with them.
     */
    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
                        PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
                        Object faceBeautySetting, PLRecordSetting recordSetting) {
        this.recordSetting = recordSetting;
        main.post(() -> stateListener.onReady());
    }

    public void beginSection() {
        if (sectionStart >= 0) {
            return;
        }
        sectionStart = SystemClock.elapsedRealtime();
        main.postDelayed(maxReached, recordSetting.getMaxRecordDuration() - totalDuration);
        main.post(() -> stateListener.onRecordStarted());
    }

    public void endSection() {
        if (sectionStart < 0) {
            return;
        }
        main.removeCallbacks(maxReached);
        long duration = SystemClock.elapsedRealtime() - sectionStart;
        sectionStart = -1;
        totalDuration += duration;
        sectionCount++;
        long total = totalDuration;
        int count = sectionCount;
        main.post(() -> {
            stateListener.onSectionIncreased(duration, total, count);
            stateListener.onRecordStopped();
        });
    }

    private void completeRecording() {
        endSection();
        main.post(() -> stateListener.onRecordCompleted());
    }

    public void concatSections(PLVideoSaveListener listener) {
        String path = recordSetting.getVideoFilepath();
        try {
            if (path == null || sectionCount == 0) {
                throw new IOException("nothing recorded to " + path);
            }
            File target = new File(path);
            File dir = target.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            String hostVideo = System.getProperty("ltyzb.camera.video");
            if (hostVideo != null) {
                Files.copy(Paths.get(hostVideo), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                Files.write(target.toPath(), "placeholder recording: no camera on this host\n".getBytes(StandardCharsets.UTF_8));
            }
            main.post(() -> {
                listener.onProgressUpdate(1f);
                listener.onSaveVideoSuccess(path);
            });
        } catch (IOException e) {
            main.post(() -> listener.onSaveVideoFailed(ERROR_SAVE));
        }
    }

    /**
     * The same fixed list of zoom ratios is returned on every device; the SDK reports the ratios
     * of the camera.
     */
    public List<Float> getZooms() {
        return Arrays.asList(1f, 1.5f, 2f, 3f, 4f);
    }

    /**
     * Zoom, focus, resume and pause do nothing here, as there is no camera; in the SDK they act on
     * the camera.
     */
    public void setZoom(float zoom) {
    }

    public void manualFocus(int indicatorWidth, int indicatorHeight, int x, int y) {
    }

    public void setWatermark(PLWatermarkSetting setting) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
    }
}
