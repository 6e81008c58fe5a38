/*
 * Describes live-tab state as six flags set through chained setters that return this. Only
 * refreshLive, refreshNotice, showLive and showNotice have getters; refreshLive and refreshNotice
 * have no setters of their own and change together through setRefresh. playing and tabVisible are
 * written but not read back in this class.
 */
package app.zalletix.a15843.model.event;

public class LiveTabEvent {
	private boolean refreshLive;
	private boolean refreshNotice;
	private boolean showLive;
	private boolean showNotice;
	private boolean playing;
	private boolean tabVisible;

	public boolean isRefreshLive() {
		return refreshLive;
	}

	public boolean isRefreshNotice() {
		return refreshNotice;
	}

	public boolean isShowLive() {
		return showLive;
	}

	public LiveTabEvent setShowLive(boolean showLive) {
		this.showLive = showLive;
		return this;
	}

	public boolean isShowNotice() {
		return showNotice;
	}

	public LiveTabEvent setShowNotice(boolean showNotice) {
		this.showNotice = showNotice;
		return this;
	}

	public LiveTabEvent setPlaying(boolean playing) {
		this.playing = playing;
		return this;
	}

	public LiveTabEvent setTabVisible(boolean tabVisible) {
		this.tabVisible = tabVisible;
		return this;
	}

	/** 直播和预告两个列表都刷新 */
	public LiveTabEvent setRefresh(boolean refresh) {
		this.refreshLive = refresh;
		this.refreshNotice = refresh;
		return this;
	}
}
