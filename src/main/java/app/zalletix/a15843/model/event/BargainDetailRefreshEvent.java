/*
 * Carries one flag telling the bargain detail view whether to reload; setNeedRefresh returns this,
 * so creation and setting chain.
 */
package app.zalletix.a15843.model.event;

/**
 * 砍价详情需要重新加载 (分享成功、倒计时结束)
 */
public class BargainDetailRefreshEvent {
	private boolean needRefresh;

	public BargainDetailRefreshEvent setNeedRefresh(boolean needRefresh) {
		this.needRefresh = needRefresh;
		return this;
	}

	public boolean needRefresh() {
		return needRefresh;
	}
}
