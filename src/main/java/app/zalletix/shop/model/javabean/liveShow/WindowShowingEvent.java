package app.zalletix.shop.model.javabean.liveShow;

/**
 * 播放器界面显示 事件响应
 */

public class WindowShowingEvent {
}
