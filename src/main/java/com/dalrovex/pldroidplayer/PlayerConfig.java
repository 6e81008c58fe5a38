/*
 * Copies a small builder-style Options object into a Pili AVOptions and hands that to a
 * PLVideoTextureView. Callers chain the Options setters and call apply before the play address is
 * set.
 */
package com.dalrovex.pldroidplayer;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * 播放器参数：缓存大小、日志级别、缓存目录，在设置播放地址之前应用到播放控件。
 */
public class PlayerConfig {

    /**
     * Hands the options to the player view as its AVOptions.
     */
    public static void apply(PLVideoTextureView view, Options options) {
        // A null view or null options leaves the view's current options as they are.
        if (view == null || options == null) {
            return;
        }
        AVOptions avOptions = new AVOptions();
        // maxCacheSize goes in unchanged under the max-cache-buffer-duration key, including its
        // default of -1.
        avOptions.setInteger(AVOptions.KEY_MAX_CACHE_BUFFER_DURATION, options.getMaxCacheSize());
        avOptions.setInteger(AVOptions.KEY_LOG_LEVEL, options.getLogLevel());
        // The cache directory key is written only when a directory is given; otherwise AVOptions
        // does not get that key at all.
        if (options.getCacheDir() != null) {
            avOptions.setString(AVOptions.KEY_CACHE_DIR, options.getCacheDir());
        }
        view.setAVOptions(avOptions);
    }

    /**
     * Mutable settings whose setters return this, so they chain, e.g. new
     * Options().setLogLevel(3).setCacheDir(dir).
     */
    public static class Options {
        /** 最大缓存大小，-1为不限制 */
        private int maxCacheSize = -1;
        /** 日志级别 */
        private int logLevel = 5;
        /** 缓存目录，为空时不缓存 */
        private String cacheDir;

        public Options setMaxCacheSize(int maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public Options setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Options setCacheDir(String cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public int getMaxCacheSize() {
            return maxCacheSize;
        }

        public int getLogLevel() {
            return logLevel;
        }

        public String getCacheDir() {
            return cacheDir;
        }
    }
}
