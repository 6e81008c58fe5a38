/*
 * Player lifecycle hooks. VideoMaxLayout implements them and passes only onPause and onStop on to
 * playback.
 */
package app.zalletix.a15843.view.video;

/**
 * 视频播放控制
 */

public interface VideoControl {

    void onPlayerReset();

    void onPlayerIdle();

    void onPrepared();

    void showEmptyState();

    void onStop();

    void onPause();
}
