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

	public void setShowLive(boolean showLive) {
		this.showLive = showLive;
	}

	public boolean isShowNotice() {
		return showNotice;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public void setTabVisible(boolean tabVisible) {
		this.tabVisible = tabVisible;
	}
}
