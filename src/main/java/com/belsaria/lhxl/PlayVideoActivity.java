/*
 * Plays a bundled raw video full screen and blocks the back key. When playback completes it opens
 * LoginActivity and finishes. Playback starts only once the VideoView reports it is prepared.
 * onDestroy stops playback and then unbinds the view.
 */
package com.belsaria.lhxl;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belriria.core.utils.DebugLog;

import com.tools.AppLayerTools;

/**
 * 开机视频播放
 */
public class PlayVideoActivity extends ExAppCompatActivity {

    private final String TAG = getClass().getSimpleName();

    @Bind(R.id.activity_video_videoView)
    VideoView mVideoView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_play_video);
        ButterKnife.bind(this);

        // Hides the status bar so the video covers the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The raw resource is turned into a local path string, which is then parsed into the Uri
        // the VideoView plays.
        String URI = AppLayerTools.getLocalResourcePath(this, R.raw.first_open_app_video);
        DebugLog.e(TAG, URI);

        mVideoView.setVideoURI(Uri.parse(URI));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                DebugLog.e(TAG, "准备完毕，开始播放");
                // 开始播放
                mVideoView.start();
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                DebugLog.e(TAG, "播放完毕，跳转登录界面");
                // 跳转到登录界面
                Intent intent = new Intent(PlayVideoActivity.this, LoginActivity.class);
                PlayVideoActivity.this.startActivity(intent);
                // Finishing removes the video screen, so back from login does not replay it.
                PlayVideoActivity.this.finish();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                DebugLog.e(TAG, "播放出错");
                // Returning false leaves the error to the VideoView's default handling instead of
                // marking it handled.
                return false;
            }
        });
    }


    /**
     * An empty body without super stops back from leaving during the video.
     */
    @Override
    public void onBackPressed() {
        // 禁止返回键
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers a view that was never bound; stopPlayback runs before unbind nulls
        // the field.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        ButterKnife.unbind(this);
    }
}
