package com.hl.ltyzb.function.my_tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.R;

/**
 * 查看大图：本地图片（file:// 或绝对路径）或网络图片（type 为 "net"），双指缩放
 */
public class Activity_Picture extends AppCompatActivity {
    private SimpleDraweeView picture;
    /**
     * Current zoom, kept between gestures so that pinches build on each other.
     */
    private float scale = 1f;

    public static void startPicture(Context context, String image, String type) {
        Intent intent = new Intent(context, Activity_Picture.class);
        intent.putExtra("image", image);
        intent.putExtra("type", type);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        picture = findViewById(R.id.picture_img);
        String image = getIntent().getStringExtra("image");
        if (!"net".equals(getIntent().getStringExtra("type")) && image != null && image.startsWith("/")) {
            image = "file://" + image;
        }
        // A missing extra gives a null URI, so no image is shown.
        picture.setImageURI(image == null ? null : Uri.parse(image));
        picture.setOnClickListener(v -> finish());
        ScaleGestureDetector detector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The product is clamped to the range 1 to 5: scale 4 with factor 1.5 gives 6,
                // which becomes 5, and 1.5 with factor 0.5 gives 0.75, which becomes 1.
                scale = Math.max(1f, Math.min(scale * d.getScaleFactor(), 5f));
                picture.setScaleX(scale);
                picture.setScaleY(scale);
                return true;
            }
        });
        picture.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            // Touches with two or more pointers, or during a scale, are consumed so the click
            // listener cannot finish the screen. A single tap returns false and still reaches the
            // click listener.
            return event.getPointerCount() > 1 || detector.isInProgress();
        });
    }
}
