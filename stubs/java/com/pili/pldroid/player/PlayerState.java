// Stand-in for the PLDroidPlayer SDK (com.pili.pldroid.player), not the SDK: only what the app calls.
package com.pili.pldroid.player;

public enum PlayerState {
    IDLE, PREPARING, PREPARED, PLAYING, BUFFERING, PAUSED, COMPLETED, ERROR, DESTROYED
}
