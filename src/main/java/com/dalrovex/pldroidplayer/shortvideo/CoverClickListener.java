package com.dalrovex.pldroidplayer.shortvideo;

/**
 * Cover image of ShortVideoView tapped.
 */
public interface CoverClickListener {
    /**
     * Takes no arguments, so one listener cannot tell views apart.
     */
    void onCoverClick();
}
