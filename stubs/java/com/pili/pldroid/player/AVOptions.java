// Stand-in for the PLDroidPlayer SDK (com.pili.pldroid.player), not the SDK: only what the app calls.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

/**
 * Player options by key, handed to the player view before its video path is set. The stand-in view plays through
 * android.media.MediaPlayer and reads only what that player can honour (the log level); the cache options are kept
 * here as given.
 */
public class AVOptions {
    /** Upper limit of the buffered cache; -1 for none. */
    public static final String KEY_MAX_CACHE_BUFFER_DURATION = "max-cache-buffer-duration";
    /** 0 verbose, 1 debug, 2 info, 3 warning, 4 error, 5 no log. */
    public static final String KEY_LOG_LEVEL = "log-level";
    /** Folder the played file is cached in; none when not set. */
    public static final String KEY_CACHE_DIR = "cache-dir";

    private final Map<String, Object> values = new HashMap<>();

    public void setInteger(String key, int value) {
        values.put(key, value);
    }

    public void setString(String key, String value) {
        values.put(key, value);
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public int getInteger(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }
}
