package app.zalletix.a15843.model.event;

public class ShareEvent {
	private String title;

	public void setTitle(String title) {
		this.title = title;
	}
}
