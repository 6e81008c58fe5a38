package app.zalletix.a15843.model.event;

public class BargainDetailRefreshEvent {
	private boolean needRefresh;
	private boolean refresh;

	public void setNeedRefresh(boolean needRefresh) {
		this.needRefresh = needRefresh;
	}

	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}
}
