package com.sylarix.rongcloud.c;

/**
 * 离开会话页(EventBus事件)：收到后刷新未读消息数
 */
public class MessagePlaceholder {
}
