/*
 * A linked product in a dynamic detail: id, picture URL, price and title, all strings with getters
 * only. The price is not parsed here.
 */
package app.zalletix.a15843.model.javabean.guiderTalking;

import java.io.Serializable;

public class DynamicDetailGoodsBean implements Serializable {
	private String localItemId;
	private String picUrl;
	private String price;
	private String title;

	public String getLocalItemId() {
		return localItemId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getPrice() {
		return price;
	}

	public String getTitle() {
		return title;
	}
}
