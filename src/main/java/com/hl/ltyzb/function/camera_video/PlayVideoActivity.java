/*
 * Plays one video file whose path arrives in the "playVideoPath" intent extra, with a
 * MediaController for playback controls and a back button that closes the screen. A loading dialog
 * appears when the view is built. It is dismissed one second after the player reports it is
 * prepared, or at once when it reports an error.
 */
package com.hl.ltyzb.function.camera_video;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;

import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.view.CustomerVideoView;
import com.hss01248.dialog.StyledDialog;

/**
 * 视频播放
 */
public class PlayVideoActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout titleBack;
    private CustomerVideoView playVideoView;
    private String playVideoPath;
    private MediaController mController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        // Read before initView, which hands this path to the video view; when the extra is absent
        // the path is null.
        playVideoPath = getIntent().getStringExtra("playVideoPath");
        initView();
    }

    private void initView() {
        // The loading dialog is dismissed from the prepared or error callback below, so it stays up
        // until the video has been prepared or has failed.
        StyledDialog.buildLoading("正在加载,请稍后……").show();
        playVideoView = findViewById(R.id.play_video_layout);
        titleBack = findViewById(R.id.title_back);
        titleBack.setOnClickListener(this);

        mController = new MediaController(this);
        playVideoView.setVideoPath(playVideoPath);
        playVideoView.setMediaController(mController);
        // The controller and the view are linked both ways: the view shows the controller, and the
        // controller sends play, pause and seek back to the view.
        mController.setMediaPlayer(playVideoView);
        playVideoView.requestFocus();
        playVideoView.start();
        playVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                StyledDialog.dismissLoading(PlayVideoActivity.this);
                return false;
            }
        });
        playVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Dismissal waits 1000 ms after preparation, so the loading dialog stays up one
                // more second after the player is ready.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        StyledDialog.dismissLoading(PlayVideoActivity.this);
                    }
                }, 1000);

            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_back) {
            finish();
        }
    }
}
