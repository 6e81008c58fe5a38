package app.zalletix.shop.utils;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * 视频在移动网络下是否可以播放.
 * 用户在非 Wi-Fi 下点"继续播放"后 (allowMobileDataPlay) 视频可直接播放, 直到下一次 reset (切换页面/刷新/离开).
 */
public class AppUtil {

    /**
     * Static, so one consent covers every page in the process until reset(). It also survives a
     * switch to Wi-Fi and back.
     */
    private static boolean mobileDataPlayAllowed = false;

    /**
     * 用户已同意用移动流量播放
     */
    public static void allowMobileDataPlay() {
        mobileDataPlayAllowed = true;
    }

    /**
     * Wi-Fi 下, 或用户已同意用移动流量时可以直接播放
     */
    public static boolean isVideoPlayAllowed() {
        // Wi-Fi is checked live on every call. The flag alone is enough to allow mobile play.
        return NetworkUtils.isWifiConnected() || mobileDataPlayAllowed;
    }

    /**
     * 重新询问是否用移动流量播放
     */
    public static void reset() {
        mobileDataPlayAllowed = false;
    }
}
