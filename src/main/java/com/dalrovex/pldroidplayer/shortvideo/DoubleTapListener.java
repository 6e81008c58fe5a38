package com.dalrovex.pldroidplayer.shortvideo;

/**
 * Two taps within 500 ms on a ShortVideoView that is not a short video.
 */
public interface DoubleTapListener {
    /**
     * Fires once per tap pair and carries no tap position.
     */
    void onDoubleTap();
}
