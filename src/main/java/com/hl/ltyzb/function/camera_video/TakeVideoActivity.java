/*
 * Records video with the back camera through a short-video recorder, stamps a text watermark on it
 * and returns the saved file path to the caller. The layout and recorder are built only after the
 * camera permission is granted. Once the recorder reports ready, a timer service starts, and
 * TimeReceiver turns its time broadcasts into the watermark. The start button toggles between
 * startRecord, which opens a section and runs a 100 ms tick timer that drives the progress bar,
 * and stopRecord, which ends the section and joins the sections into one file. On success the path
 * goes back with result code 10101.
 */
package com.hl.ltyzb.function.camera_video;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.hl.ltyzb.R;
import com.hl.ltyzb.servise.TimerService;
import com.hl.ltyzb.utiliy.CommonUtil;
import com.hl.ltyzb.utiliy.FileUtils;
import com.hl.ltyzb.utiliy.PermissionUtils;
import com.hl.ltyzb.view.FocusIndicator;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraParamSelectListener;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.qiniu.pili.droid.shortvideo.PLWatermarkSetting;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 安卓10相机
 */
public class TakeVideoActivity extends AppCompatActivity implements View.OnClickListener, PermissionUtils.onPermissionListener, PLRecordStateListener, View.OnTouchListener, PLCameraParamSelectListener {

    /**
     * Renders content as white text at text_size onto a bitmap exactly as wide as the measured
     * text and as tall as descent minus ascent. It then copies that onto a same-size bitmap first
     * filled by a default Paint, which draws opaque black, so the result is white text on a black
     * box. Empty content measures 0 wide, and createBitmap rejects a zero width.
     */
    public static Bitmap fromText(float text_size, String content) {
        Paint paint = new Paint();
        paint.setTextSize(text_size);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.WHITE);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        int text_width = (int) paint.measureText(content);
        Bitmap bmp = Bitmap.createBitmap(text_width, fontMetricsInt.descent - fontMetricsInt.ascent, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawText(content, 0, fontMetricsInt.leading - fontMetricsInt.ascent, paint);
        canvas.save();
        Paint stroke = new Paint();
        paint.setColor(Color.BLACK);
        Bitmap bmp2 = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
        Canvas canvas2 = new Canvas(bmp2);
        canvas2.drawRect(0, 0, bmp.getWidth(), bmp.getHeight(), stroke);
        canvas2.drawBitmap(bmp, 0, 0, paint);
        return bmp2;

    }

    private PLShortVideoRecorder mShortVideoRecorder = null;
    protected GLSurfaceView glsurfaceview;
    /**
     * Counted in timer ticks, not milliseconds: one tick is 100 ms, so 12000 ticks is 1200 s, or
     * 20 minutes. It also sets the progress bar maximum.
     */
    int mRecordMaxTime = 12000; // 最大录制时长，可以修改
    /**
     * True between startRecord and stopRecord; the start button reads it to choose between
     * starting and stopping.
     */
    private boolean isStarting = false;
    private File mVecordFile = null; // 录制的视频存放的文件

    private Uri uri;
    CircleProgressBar mProgressBar;
    private Timer mTimer;
    private int mFocusIndicatorX;
    private int mFocusIndicatorY;
    private FocusIndicator mFocusIndicator;
    TimerTask timerTask;
    /**
     * Ticks of 100 ms since the current recording started; startRecord resets it to 0.
     */
    int mTimeCount;
    protected Activity mActivity;
    private Button suoxiao;
    private Button fangda;
    private ImageView startBtn;
    private String BASE_PATH; // 存放视频的路径
    private String dirname; // 视频名称
    /**
     * Filesystem path resolved from the MediaStore entry in initRecorder; it is both the
     * recorder's output file and the value returned to the caller.
     */
    private String videoPath = ""; // 视频保存返回路径

    //TimeReceiver用于接收服务广播发送的时间
    private TimeReceiver timeReceiver;
    private String zoomType;

    private float oldDist = 1f;

    private int zoomOutCount = 0;
    private int zoomInCount = 0;


    private GestureDetector mGestureDetector;
    private PLRecordSetting recordSetting;
    /**
     * Empty until onReady fills it from the recorder; while it is empty, both zoom buttons return
     * without zooming.
     */
    private List<Float> zoomList = new ArrayList<>();
    /**
     * Position in zoomList of the current zoom. The zoom-out button can push it below 0, and the
     * zoom-in button resets it to 0 before stepping.
     */
    private int zoomIndex = 0;
    /**
     * Text placed after the time in the watermark; onCreate switches it when signStatus is "1".
     */
    private String companyAddress = "示例单位甲";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Used as the MediaStore relative path of the new video entry in initRecorder.
        BASE_PATH = getIntent().getStringExtra("videoPath");
        // File name of the new video entry, built from Utils.getDateNumber() with an .mp4 ending.
        dirname = Utils.getDateNumber() + ".mp4";
        mActivity = this;
        // The layout, views and recorder are created later in onGranted, once the camera
        // permission is granted, so those fields stay null if it is denied.
        PermissionUtils.applyPermission(mActivity, this);
        timeReceiver = new TimeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lty.recorddemo.service.timer");
        // Registered before the recorder exists; the broadcasts come from TimerService, which
        // starts only in onReady, after the recorder and watermark setting are built.
        ContextCompat.registerReceiver(this, timeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        if ("1".equals(getIntent().getStringExtra("signStatus"))) {
            companyAddress = "示例单位乙";
        }

    }

    private void sendMyMessage() {
        stop();
    }

    /**
     * Opens a new recorder section and starts a timer whose task runs every 100 ms on the timer's
     * own thread, advancing mTimeCount and the progress bar. When the count reaches
     * mRecordMaxTime, it sends message 1 to mHandler, which stops and saves through sendMyMessage
     * and stop.
     */
    public void startRecord() {
        isStarting = true;
        try {
            mShortVideoRecorder.beginSection();
            mTimeCount = 0;
            mTimer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    ++mTimeCount;
                    mProgressBar.setProgress(mTimeCount);
                    // Equality fires once, on the 12000th tick (20 minutes), because the count
                    // grows by exactly one per tick.
                    if (mTimeCount == mRecordMaxTime)
                        runOnUiThread(() -> mHandler.sendEmptyMessage(1));
                }
            };
            // There is no initial delay, so the first tick runs at once and mTimeCount is 1
            // straight away; 30 ticks are reached after about 2.9 s.
            mTimer.schedule(timerTask, 0, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Created during construction on the main thread, so its messages are handled there; any
     * message stops and saves, and the message code is not checked.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            sendMyMessage();
        }
    };

    public void stop() {
        stopRecord();
    }

    /**
     * Hands videoPath back under the "path" extra with result code 10101 and closes the screen.
     */
    private void resultDate() {
        Intent intent = new Intent();
        intent.putExtra("path", videoPath);
        setResult(10101, intent);
        finish();
    }

    /**
     * Resets the progress bar, clears isStarting and cancels the tick task and its timer so
     * counting stops, then ends the section and starts the save. The null checks cover a stop
     * before any recording has started.
     */
    public void stopRecord() {
        mProgressBar.setProgress(0);
        Toast.makeText(mActivity, "开始保存", Toast.LENGTH_SHORT).show();
        isStarting = false;
        if (timerTask != null)
            timerTask.cancel();
        if (mTimer != null)
            mTimer.cancel();
        stopAndSaveVideo();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.suoxiao) {
            // Decrementing first means a press at index 0 leaves the index at -1 and returns;
            // further presses push it lower without zooming.
            zoomIndex--;
            if (zoomIndex < 0) {
                return;
            }
            mShortVideoRecorder.setZoom(zoomList.get(zoomIndex));
        } else if (i == R.id.fangda) {
            // Example with three zooms: from index 0 the button steps to 1, then 2; at 2, 2 + 1 >=
            // 3, so it returns. From -4, max gives 0, the index resets to 0 and steps to 1.
            if (Math.max(zoomIndex, 0) + 1 >= zoomList.size()) {
                return;
            }
            if (zoomIndex < 0) {
                zoomIndex = 0;
            }
            zoomIndex++;
            mShortVideoRecorder.setZoom(zoomList.get(zoomIndex));
        } else if (i == R.id.take_photo_startBtn) {
            if (isStarting) {
                // 30 ticks × 100 ms = 3 s. This check runs before stopRecord, so a shorter
                // clip keeps recording and is not saved.
                if (mTimeCount < 30) {
                    CommonUtil.showToast("不能少于3秒");
                    return;
                }
                stopRecord();
                // The icon is swapped back only after a stop that passed the 3 s check.
                startBtn.setImageResource(R.mipmap.tag_camera_start);

            } else {
                startRecord();
                startBtn.setImageResource(R.mipmap.video_icon_stop);
            }
        }

    }

    /**
     * Closes the current section and joins the sections into the file set by setVideoFilepath.
     * Only success returns a result and finishes the activity; failure shows a message, cancel
     * only logs, and the activity stays open.
     */
    private void stopAndSaveVideo() {
        // 结束录制
        mShortVideoRecorder.endSection();
        mShortVideoRecorder.concatSections(new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(String s) {
                Log.e("aaa", "onSaveVideoSuccess: " + s);
                // Finishing here means the caller receives the path only after the joined file has
                // been written.
                resultDate();
            }

            @Override
            public void onSaveVideoFailed(int i) {
                Log.e("aaa", "onSaveVideoFailed: " + i);
                // The toast is posted to the UI thread, as in the other recorder callbacks.
                runOnUiThread(() -> Toast.makeText(mActivity, "保存失败：" + i, Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onSaveVideoCanceled() {
                Log.e("aaa", "onSaveVideoCanceled: ");
            }

            @Override
            public void onProgressUpdate(float v) {
                Log.e("aaa", "onProgressUpdate: " + v);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null until the camera permission is granted and initRecorder runs, so resume and pause
        // are skipped before that.
        if (mShortVideoRecorder != null) {
            mShortVideoRecorder.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mShortVideoRecorder != null) {
            mShortVideoRecorder.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service is stopped only when the recorder exists, which means the camera
        // permission was granted. The receiver is always unregistered.
        if (mShortVideoRecorder != null) {
            mShortVideoRecorder.destroy();
            this.stopService(new Intent(mActivity, TimerService.class));
        }
        unregisterReceiver(timeReceiver);
    }


    @Override
    public void onReady() {
        // Camera parameter choices are routed to this activity, which picks the focus mode in
        // onFocusModeSelected.
        mShortVideoRecorder.setCameraParamSelectListener(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, "相机准备就绪", Toast.LENGTH_SHORT).show();
                // Starting the service only once the camera is ready means watermark broadcasts
                // arrive only after mWatermarkSetting and the recorder exist.
                TakeVideoActivity.this.startService(new Intent(mActivity, TimerService.class));//启动计时的service
            }
        });
        // The zoom buttons index into this list; zoomIndex 0 is its first entry.
        zoomList = mShortVideoRecorder.getZooms();
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                // Top-left corner that would centre the indicator on the tap: a 100 px wide
                // indicator tapped at x = 300 gives 250.
                mFocusIndicatorX = (int) event.getX() - mFocusIndicator.getWidth() / 2;
                mFocusIndicatorY = (int) event.getY() - mFocusIndicator.getHeight() / 2;
                // The focus area has the indicator's width and height, around the tapped point.
                mShortVideoRecorder.manualFocus(mFocusIndicator.getWidth(), mFocusIndicator.getHeight(), (int) event.getX(), (int) event.getY());

                return false;
            }
        });
        // Returning true consumes every touch on the preview, so gestures reach only the detector.
        glsurfaceview.setOnTouchListener((v, event) -> {
            mGestureDetector.onTouchEvent(event);
            return true;
        });

    }

    @Override
    public void onError(int code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, "相机报错：" + code, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDurationTooShort() {
    }

    @Override
    public void onRecordStarted() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, "开始录像", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRecordStopped() {
    }

    @Override
    public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {
    }

    @Override
    public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {
    }

    @Override
    public void onRecordCompleted() {
    }

    @Override
    public void onSectionRecording(long l, long l1, int i) {
    }

    /**
     * Distance between the first two pointers; the event must carry at least two, or getX(1)
     * throws. Fingers at (0, 0) and (3, 4) give 5.
     */
    private static float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        float spacing = (float) Math.sqrt(x * x + y * y);
        Log.e("Camera", "getFingerSpacing ，计算距离 = " + spacing);
        return spacing;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public int[] onPreviewFpsSelected(List<int[]> list) {
        return new int[0];
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }

    @Override
    public String onFocusModeSelected(List<String> list) {
        // Takes the second mode offered, or the first when only one is offered.
        return list.get(list.size() > 1 ? 1 : 0);
    }


    @Override
    public void onGranted(List<String> premissionList) {
        // Built in this order because initRecorder passes the glsurfaceview found by initView to
        // prepare.
        if (premissionList.contains(Manifest.permission.CAMERA)) {
            setContentView(R.layout.activity_take_video);
            initView();
            initRecorder("test");

        }
        // With storage permission, FileUtils.mkdir prepares the app's directories.
        if (premissionList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            FileUtils.mkdir(mActivity);
        }
    }

    @Override
    public void onDenied(List<String> premissionList) {

    }

    private PLWatermarkSetting mWatermarkSetting;

    /**
     * Builds the recorder with the back camera at a 4:3, 720p preview, 720p hardware video
     * encoding at 1024 × 1000 bits per second and 25 fps, and hardware audio encoding. On Android
     * 10 and later it creates a Downloads entry named dirname under BASE_PATH, resolves it to a
     * file path and makes that the output file. It then prepares the recorder on glsurfaceview;
     * readiness arrives later in onReady.
     */
    private void initRecorder(String videoSavePath) {
        mShortVideoRecorder = new PLShortVideoRecorder();
        mShortVideoRecorder.setRecordStateListener(this);
        // 参数配置类
        PLCameraSetting cameraSetting = new PLCameraSetting();
        cameraSetting.setCameraId(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK);
        cameraSetting.setCameraPreviewSizeRatio(PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_4_3);
        cameraSetting.setCameraPreviewSizeLevel(PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P);
        PLMicrophoneSetting microphoneSetting = new PLMicrophoneSetting();
        PLVideoEncodeSetting videoEncodeSetting = new PLVideoEncodeSetting(this);
        videoEncodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_2);
        videoEncodeSetting.setEncodingBitrate(1024 * 1000);//此处可以设置视频质量大小
        videoEncodeSetting.setEncodingFps(25);
        videoEncodeSetting.setHWCodecEnabled(true);
        PLAudioEncodeSetting audioEncodeSetting = new PLAudioEncodeSetting();
        audioEncodeSetting.setHWCodecEnabled(true);
        recordSetting = new PLRecordSetting();
        recordSetting.setMaxRecordDuration(1500000);
        ContentValues values;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 创建新文件
            values = new ContentValues();
            values.put(MediaStore.Downloads.DISPLAY_NAME, dirname); // 文件名
            values.put(MediaStore.Downloads.RELATIVE_PATH, BASE_PATH); // 文件路径
            ContentResolver resolver = getContentResolver();
            uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // 获取文件的URI
                    try {
                        Uri uris = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                        // This insert runs only when the one above failed, so a single entry
                        // is created.
                        if (uri == null) {
                            uri = resolver.insert(uris, values);
                        }

                        // 保存文件并写入数据
                        if (uri != null) {
                            try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                                if (outputStream != null) {
                                    outputStream.write("Hello World".getBytes());
                                }
                            }

                            // 更新 IS_PENDING 标志为 0，表示文件写入完成
                            values.clear();
                            // Clearing IS_PENDING makes the new entry visible to other apps.
                            values.put(MediaStore.Downloads.IS_PENDING, 0);
                            resolver.update(uri, values, null, null);

                            Log.d("TAG", "文件已创建: " + uri.toString());
                        }

                    } catch (IOException e) {
                        Log.e("TAG", "文件创建失败: " + e.getMessage());
                    }
                }
            }
        }
        // Sections are cached in the app root directory until concatSections joins them into
        // videoPath.
        recordSetting.setVideoCacheDir(FileUtils.getRootPath(mActivity));
        // The recorder takes a filesystem path, not a content URI, so the entry's DATA column is
        // read and used as the output file.
        videoPath = getRealPathFromURI(uri);
        recordSetting.setVideoFilepath(videoPath);
        mShortVideoRecorder.prepare(glsurfaceview, cameraSetting, microphoneSetting, videoEncodeSetting, audioEncodeSetting, null, recordSetting);
        // Created empty here; TimeReceiver sets its bitmap and position on each time broadcast.
        mWatermarkSetting = new PLWatermarkSetting();
    }


    /**
     * Reads the DATA column of the first row the URI returns; gives null when the query returns no
     * cursor.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            cursor.close();
            return path;
        }
        return null;
    }

    private void initView() {
        glsurfaceview = findViewById(R.id.glsurfaceview);

        mProgressBar = findViewById(R.id.take_photo_progress);
        mProgressBar.setMax(mRecordMaxTime);

        startBtn = findViewById(R.id.take_photo_startBtn);
        startBtn.setOnClickListener(this);
        fangda = findViewById(R.id.fangda);
        fangda.setOnClickListener(this);
        suoxiao = findViewById(R.id.suoxiao);
        suoxiao.setOnClickListener(this);
        mFocusIndicator = findViewById(R.id.focus_indicator);

    }


    /**
     * Creates BASE_PATH as a directory if it is missing, and names a file by appending dirname
     * directly, so the file lands inside the directory only when BASE_PATH ends with a separator.
     */
    private void createRecordDir() {
        final File sampleDir = new File(BASE_PATH);
        if (!sampleDir.exists()) {
            sampleDir.mkdirs();
        }

        try {
            mVecordFile = new File(BASE_PATH + dirname);
            Log.d("Path:", mVecordFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bounds x to the range min to max: clamp(15, 0, 10) is 10 and clamp(-3, 0, 10) is 0.
     */
    private static int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }

    /**
     * 接收服务发送的广播，从而获取服务中的时间并设置到水印中
     */
    public class TimeReceiver extends BroadcastReceiver {
        /**
         * Each broadcast rebuilds the watermark from its "time" extra plus companyAddress at text
         * size 25 and passes it to the recorder, so the stamped text follows every broadcast from
         * the service.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.lty.recorddemo.service.timer")) {
                Bitmap bitmap = fromText(25, intent.getStringExtra("time") + " " + companyAddress);
                mWatermarkSetting.setPosition(0.15f, 0.05f);
                mWatermarkSetting.setBitmap(bitmap);
                mShortVideoRecorder.setWatermark(mWatermarkSetting);
            }
        }
    }
}
