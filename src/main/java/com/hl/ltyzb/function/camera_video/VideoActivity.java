package com.hl.ltyzb.function.camera_video;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hl.ltyzb.utiliy.CommonUtil;

/**
 * 不带水印拍摄：调用系统录像，视频存到下载目录的 videoPath 下，返回结果码 10101 和文件路径 path
 */
public class VideoActivity extends AppCompatActivity {
    private static final int REQUEST_VIDEO_CAPTURE = 10100;
    private static final int VIDEO_RESULT_CODE = 10101;
    private static final String KEY_VIDEO_URI = "videoUri";
    private Uri videoUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            videoUri = savedInstanceState.getParcelable(KEY_VIDEO_URI);
            if (videoUri != null) {
                return;
            }
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Downloads.DISPLAY_NAME, Utils.getDateNumber() + ".mp4");
        values.put(MediaStore.Downloads.RELATIVE_PATH, getIntent().getStringExtra("videoPath"));
        videoUri = getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        if (videoUri == null) {
            CommonUtil.showToast("无法创建视频文件");
            finish();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_VIDEO_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_VIDEO_URI, videoUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VIDEO_CAPTURE) {
            if (resultCode == RESULT_OK) {
                setResult(VIDEO_RESULT_CODE, new Intent().putExtra("path", CommonUtil.getRealPathFromURI(videoUri, this)));
            } else {
                getContentResolver().delete(videoUri, null, null);
            }
            finish();
        }
    }
}
