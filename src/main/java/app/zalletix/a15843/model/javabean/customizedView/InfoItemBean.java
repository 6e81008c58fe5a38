/*
 * One information entry: title, summary, picture, timing and status text, type fields, a video
 * flag and an id, plus small InfoGoodsBean entries that each hold only a picture URL. Every field
 * is read-only and kept as text, so flags such as isHasVideo need comparing as strings.
 */
package app.zalletix.a15843.model.javabean.customizedView;

import java.io.Serializable;
import java.util.List;

public class InfoItemBean implements Serializable {
	private String activeStatus;
	private String created;
	private String endTime;
	private String infoType;
	private String isHasVideo;
	private List<InfoGoodsBean> itemList;
	private String itemWikipediaId;
	private String picUrl;
	/**
	 * Start and end times are plain text; nothing here orders or compares them.
	 */
	private String startTime;
	private String summary;
	private String title;
	private String type;

	public String getActiveStatus() {
		return activeStatus;
	}

	public String getCreated() {
		return created;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getInfoType() {
		return infoType;
	}

	public String getIsHasVideo() {
		return isHasVideo;
	}

	public List<InfoGoodsBean> getItemList() {
		return itemList;
	}

	public String getItemWikipediaId() {
		return itemWikipediaId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getSummary() {
		return summary;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	/**
	 * Holds only a picture URL for each linked goods item.
	 */
	public static class InfoGoodsBean implements Serializable {
		private String picUrl;

		public String getPicUrl() {
			return picUrl;
		}
	}
}
