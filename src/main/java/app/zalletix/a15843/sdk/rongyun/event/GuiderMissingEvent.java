package app.zalletix.a15843.sdk.rongyun.event;

/**
 * 导购信息不存在(已离职或被删除)时发出，会话页收到后提示用户
 */
public class GuiderMissingEvent {
}
