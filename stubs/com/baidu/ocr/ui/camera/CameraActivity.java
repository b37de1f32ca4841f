// Stand-in for Baidu OCR UI's CameraActivity (a camera device, not served): one 拍照 button writes the host's frame
// as JPEG to KEY_OUTPUT_FILE_PATH and returns RESULT_OK with KEY_CONTENT_TYPE. The frame is the image file named by
// the Java system property ltyzb.camera.frame, else a solid 1024x768 bitmap. There is no native scan, so
// KEY_NATIVE_ENABLE / KEY_NATIVE_MANUAL always amount to manual capture. Needs a manifest entry.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String KEY_NATIVE_ENABLE = "nativeEnable";
    public static final String KEY_NATIVE_MANUAL = "nativeEnableManual";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.rgb(38, 42, 50));
        Button shoot = new Button(this);
        shoot.setText("拍照");
        shoot.setOnClickListener(v -> shoot());
        root.addView(shoot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    private void shoot() {
        String output = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        String framePath = System.getProperty("ltyzb.camera.frame");
        Bitmap frame;
        if (framePath == null) {
            frame = Bitmap.createBitmap(1024, 768, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.rgb(70, 120, 170));
        } else {
            frame = BitmapFactory.decodeFile(framePath);
        }
        if (output == null || frame == null) {
            Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try (FileOutputStream out = new FileOutputStream(output)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE)));
        finish();
    }
}
