/*
 * One recommended product's id, title, image URL and member price. All are strings with getters
 * only, so absent values read as null.
 */
package app.zalletix.a15843.model.javabean.productDetail;

import java.io.Serializable;

public class ProDetailRecommendBean implements Serializable {
	private String memberPrice;
	private String picUrl;
	private String title;
	private String localItemId;

	public String getMemberPrice() {
		return memberPrice;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getLocalItemId() {
		return localItemId;
	}
}
