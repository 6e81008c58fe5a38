/*
 * Forwards the network availability check to NetworkUtil, so a null context also gives false.
 */
package com.sylarix.androidframe.common.network;

import android.content.Context;

/**
 * 网络状态工具类，工作交给 NetworkUtil
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}
