package app.zalletix.a15843.sdk.IM;

/**
 * EventBus 事件: 客服/导购未读消息数有变化, 订阅的页面重新读取未读数
 */
public class IMConfig {
}
