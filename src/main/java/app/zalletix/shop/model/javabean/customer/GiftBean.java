package app.zalletix.shop.model.javabean.customer;

import java.io.Serializable;

/**
 * Gift entry with picture, summary, title and an int type; every field is read-only.
 */
public class GiftBean implements Serializable {
	private String picUrl;
	private String summary;
	private String title;
	private int type;

	public String getPicUrl() {
		return picUrl;
	}

	public String getSummary() {
		return summary;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}
}
