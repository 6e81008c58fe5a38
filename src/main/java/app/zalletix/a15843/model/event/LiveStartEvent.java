/*
 * Carries one started flag, set through a chained setter that returns this.
 */
package app.zalletix.a15843.model.event;

public class LiveStartEvent {
	private boolean started;

	public LiveStartEvent setStarted(boolean started) {
		this.started = started;
		return this;
	}
}
