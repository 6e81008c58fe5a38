// Stand-in for the PLDroidPlayer SDK (com.pili.pldroid.player), not the SDK: only what the app calls.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    int ERROR_CODE_OPEN_FAILED = -2;
    int ERROR_CODE_IO_ERROR = -5;

    /** True when the error was handled. */
    boolean onError(int errorCode);
}
