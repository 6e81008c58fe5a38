/*
 * Holds one mutable refresh flag, false until setRefresh(true) is called.
 */
package app.zalletix.a15843.model.event;

public class RefreshOrderEvent {
	private boolean refresh;

	public boolean isRefresh() {
		return refresh;
	}

	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}
}
