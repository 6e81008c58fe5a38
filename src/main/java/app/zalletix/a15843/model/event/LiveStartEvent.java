package app.zalletix.a15843.model.event;

public class LiveStartEvent {
	private boolean started;

	public void setStarted(boolean started) {
		this.started = started;
	}
}
