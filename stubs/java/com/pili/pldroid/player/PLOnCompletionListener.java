// Stand-in for the PLDroidPlayer SDK (com.pili.pldroid.player), not the SDK: only what the app calls.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
