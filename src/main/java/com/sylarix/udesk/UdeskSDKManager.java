// Stand-in for the Udesk customer-service SDK module (com.sylarix.udesk), not the SDK: no Udesk service is reachable
// from this build. It keeps the domain / appKey / appId it is given (where PreferenceHelper reads them), tells the
// user that customer service is unavailable when a chat is asked for, and counts the unread messages it holds (none
// arrive without the service).
package com.sylarix.udesk;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import udesk.core.UdeskConst;

/**
 * udesk 会话配置的持有者 (商品选择回调), 客服会话入口与未读消息数.
 */
public class UdeskSDKManager {

    private static UdeskSDKManager instance;

    /**
     * One config for the whole process; assigning its callback replaces the previous one.
     */
    private final UdeskConfig udeskConfig = new UdeskConfig();

    /** The customer-service messages held, each with the customer (sdkToken) it was sent to. */
    private final List<UdeskMessage> messages = new ArrayList<>();

    /**
     * Created lazily; synchronized so concurrent first calls get the same instance.
     */
    public static synchronized UdeskSDKManager getInstance() {
        if (instance == null) {
            instance = new UdeskSDKManager();
        }
        return instance;
    }

    public UdeskConfig getUdeskConfig() {
        return udeskConfig;
    }

    /** Keeps the udesk domain, appKey and appId. */
    public void initApiKey(Context context, String domain, String appKey, String appId) {
        // apply() writes to disk in the background, but readString sees the new values at once. A
        // null argument removes that key.
        PreferenceHelper.getPrefs(context).edit()
                .putString(UdeskConst.SharePreParams.Udesk_Domain, domain)
                .putString(UdeskConst.SharePreParams.Udesk_App_Key, appKey)
                .putString(UdeskConst.SharePreParams.Udesk_App_Id, appId)
                .apply();
    }

    /** Opens the customer's chat: no service here, so the user is told so; the customer's messages count as read. */
    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        // Every read and write of messages locks on the list itself.
        synchronized (messages) {
            for (UdeskMessage m : messages) {
                if (m.sdkToken.equals(sdkToken)) {
                    m.read = true;
                }
            }
        }
        // Toast.makeText needs a thread with a Looper, so call this from the main thread.
        Toast.makeText(context, "客服暂不可用", Toast.LENGTH_SHORT).show();
    }

    /** The customer's unread messages among those held. */
    public int getCurrentConnectUnReadMsgCount(Context context, String sdkToken) {
        // Zero when no held message matches sdkToken.
        int count = 0;
        synchronized (messages) {
            for (UdeskMessage m : messages) {
                if (m.sdkToken.equals(sdkToken) && !m.read) {
                    count++;
                }
            }
        }
        return count;
    }

    public static class UdeskConfig {
        /** 会话页选择商品后的回调 */
        public UdeskProductSelectCallBack udeskProductSelectCallBack;
    }

    public interface UdeskProductSelectCallBack {
        void selectGoods(List<String> goods);
    }

    private static class UdeskMessage {
        String sdkToken;
        boolean read;
    }
}
