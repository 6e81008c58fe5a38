package com.dalrovex.pldroidplayer;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * 播放器参数：缓存大小、日志级别、缓存目录，在设置播放地址之前应用到播放控件。
 */
public class PlayerConfig {

    /**
     * Hands the options to the player view. The pili stand-in in stubs/ has no AVOptions /
     * setAVOptions yet (reported to the library helper), so the options are kept on the view only
     * through its tag until it does.
     */
    public static void apply(PLVideoTextureView view, Options options) {
        if (view == null || options == null) {
            return;
        }
        view.setTag(options);
    }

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
