/*
 * A product found by scanning: id, title, picture, member price and status, all Strings.
 * localItemId is the only field with a setter.
 */
package app.zalletix.shop.model.javabean.scan;

import java.io.Serializable;

public class GoodsItem implements Serializable {
	private String itemStatus;
	private String localItemId;
	private String memberPrice;
	private String picUrl;
	private String title;

	public String getItemStatus() {
		return itemStatus;
	}

	public String getLocalItemId() {
		return localItemId;
	}

	public void setLocalItemId(String localItemId) {
		this.localItemId = localItemId;
	}

	public String getMemberPrice() {
		return memberPrice;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getTitle() {
		return title;
	}
}
