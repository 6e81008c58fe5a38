/*
 * Carries one public refresh flag, set by the constructor and readable directly.
 */
package app.zalletix.a15843.model.event;

public class OrderListRefreshEvent {
	public boolean refresh;

	public OrderListRefreshEvent(boolean refresh) {
		this.refresh = refresh;
	}
}
