/*
 * The no-argument constructor leaves isRefresh false, and the public field can also be written
 * directly.
 */
package app.zalletix.a15843.model.event;

/**
 * 积分兑换成功后通知积分乐园刷新列表
 */
public class RefreshEvent {
    public boolean isRefresh;

    public RefreshEvent() {
    }

    public RefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
