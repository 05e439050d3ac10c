/*
 * Process-wide eager singleton and Observable. It owns one MediaPlayer, created along with the
 * instance, and a volatile player state that starts at IDLE and is visible across threads.
 */
package core_lib.project_module;

import android.media.MediaPlayer;

import java.util.Observable;

/**
 * 视频帖子正在播放管理类
 */

public class VideoPostsPlaying extends Observable {

    private static final VideoPostsPlaying singleton = new VideoPostsPlaying();
    public static VideoPostsPlaying getInstance() {
        return singleton;
    }
    private VideoPostsPlaying(){};




    /**
     * 核心播放器
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * 播放器状态
     */
    private volatile VideoPlayerState state = VideoPlayerState.IDLE;


    /**
     * 播放状态
     */
    public enum VideoPlayerState {
        IDLE,       //无控制状态
        PREPARING,  //前期准备状态
        PLAYING,    //播放状态
        PAUSE   //停止状态
    }
}
