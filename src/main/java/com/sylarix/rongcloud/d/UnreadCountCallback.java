package com.sylarix.rongcloud.d;

/**
 * 未读消息数回调
 */
public interface UnreadCountCallback {
    void onUnreadCount(int unreadCount);
}
