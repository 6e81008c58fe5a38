package com.sylarix.rongcloud.c;

/**
 * 融云连接成功(EventBus粘性事件)：收到后刷新未读消息数
 */
public class ContentPlaceholder {
}
