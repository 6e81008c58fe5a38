// Stand-in for the PLDroidPlayer SDK (com.pili.pldroid.player), not the SDK: only what the app calls.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
    int MEDIA_INFO_LOOP_DONE = 8088;

    void onInfo(int what, int extra);
}
