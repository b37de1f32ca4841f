// Stand-in for cjt2325 CameraLibrary's JCameraView (a camera device, not served): a plain view with a tip and
// 返回 / 拍照(录像) / 更多 buttons. The frames come from the host, named by Java system properties:
//   ltyzb.camera.frame  an image file taken as the picture (unset: a solid 1024x768 bitmap)
//   ltyzb.camera.video  a video file reported as the recording (unset or missing: ErrorListener.onError())
// The capture button works between onResume() and onPause(), while the "camera" is open.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;

public class JCameraView extends FrameLayout {
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;

    private final TextView tip;
    private final Button capture;
    private int features = BUTTON_STATE_ONLY_CAPTURE;
    private ErrorListener errorListener;
    private JCameraListener cameraListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(38, 42, 50));
        tip = new TextView(context);
        tip.setTextColor(Color.WHITE);
        addView(tip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        capture = addButton("拍照", Gravity.CENTER_HORIZONTAL);
        capture.setOnClickListener(v -> capture());
        capture.setEnabled(false);
        addButton("返回", Gravity.START).setOnClickListener(v -> {
            if (leftClickListener != null) leftClickListener.onClick();
        });
        addButton("更多", Gravity.END).setOnClickListener(v -> {
            if (rightClickListener != null) rightClickListener.onClick();
        });
    }

    private Button addButton(String text, int gravity) {
        Button button = new Button(getContext());
        button.setText(text);
        addView(button, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | gravity));
        return button;
    }

    private void capture() {
        if (!capture.isEnabled() || cameraListener == null) {
            return;
        }
        if (features == BUTTON_STATE_ONLY_RECORDER) {
            String video = System.getProperty("ltyzb.camera.video");
            if (video == null || !new File(video).isFile()) {
                error();
                return;
            }
            cameraListener.recordSuccess(video,
                    ThumbnailUtils.createVideoThumbnail(video, MediaStore.Images.Thumbnails.MINI_KIND));
            return;
        }
        String framePath = System.getProperty("ltyzb.camera.frame");
        Bitmap frame;
        if (framePath == null) {
            frame = Bitmap.createBitmap(1024, 768, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.rgb(70, 120, 170));
        } else {
            frame = BitmapFactory.decodeFile(framePath);
        }
        if (frame == null) {
            error();
        } else {
            cameraListener.captureSuccess(frame);
        }
    }

    private void error() {
        if (errorListener != null) errorListener.onError();
    }

    public void setFeatures(int state) {
        features = state;
        capture.setText(state == BUTTON_STATE_ONLY_RECORDER ? "录像" : "拍照");
    }

    public void setTip(String text) {
        tip.setText(text);
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    public void setLeftClickListener(ClickListener clickListener) {
        leftClickListener = clickListener;
    }

    public void setRightClickListener(ClickListener clickListener) {
        rightClickListener = clickListener;
    }

    public void onResume() {
        capture.setEnabled(true);
    }

    public void onPause() {
        capture.setEnabled(false);
    }
}
