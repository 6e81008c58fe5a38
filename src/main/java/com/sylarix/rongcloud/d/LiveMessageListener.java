package com.sylarix.rongcloud.d;

import com.sylarix.rongcloud.message.CustomizeLiveMsg;

/**
 * 直播室消息监听
 */
public interface LiveMessageListener {
    /**
     * @param isLandScape true：本端发送成功后的回显，false：收到的消息
     */
    void onMessageReceived(CustomizeLiveMsg message, boolean isLandScape);

    /**
     * 消息发送失败，重置输入
     */
    void onReset();
}
