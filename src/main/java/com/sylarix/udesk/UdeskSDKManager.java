package com.sylarix.udesk;

import java.util.List;

/**
 * udesk 会话配置的持有者 (商品选择回调).
 * Stand-in: no Udesk SDK in this build; the config only carries the callback a chat screen registers.
 */
public class UdeskSDKManager {

    private static UdeskSDKManager instance;

    private final UdeskConfig udeskConfig = new UdeskConfig();

    public static synchronized UdeskSDKManager getInstance() {
        if (instance == null) {
            instance = new UdeskSDKManager();
        }
        return instance;
    }

    public UdeskConfig getUdeskConfig() {
        return udeskConfig;
    }

    public static class UdeskConfig {
        /** 会话页选择商品后的回调 */
        public UdeskProductSelectCallBack udeskProductSelectCallBack;
    }

    public interface UdeskProductSelectCallBack {
        void selectGoods(List<String> goods);
    }
}
