package app.zalletix.shop.model.javabean.found;

import java.io.Serializable;

/**
 * Article link shown with an activity: title, URL and start and end times, all kept as read-only
 * strings.
 */
public class FoundActivityBean implements Serializable {
	private String endTime;
	private String itemWikipediaTitle;
	private String itemWikipediaUrl;
	private String startTime;

	public String getEndTime() {
		return endTime;
	}

	public String getItemWikipediaTitle() {
		return itemWikipediaTitle;
	}

	public String getItemWikipediaUrl() {
		return itemWikipediaUrl;
	}

	public String getStartTime() {
		return startTime;
	}
}
