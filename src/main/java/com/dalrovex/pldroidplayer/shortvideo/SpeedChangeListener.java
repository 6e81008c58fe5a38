package com.dalrovex.pldroidplayer.shortvideo;

/**
 * ShortVideoView entered (true) or left (false) the speeding state with the thick seek bar.
 */
public interface SpeedChangeListener {
    /**
     * Reports only the state as a boolean, with no speed value.
     */
    void onSpeedChanged(boolean speeding);
}
