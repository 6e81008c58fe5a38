package app.zalletix.shop.model.javabean.customer;

import java.io.Serializable;

/**
 * One privilege entry with discount text, picture, summary, title and a String array of detail
 * lines; every field is read-only.
 */
public class CurrentPrivilegeBean implements Serializable {
	private String discount;
	private String picUrl;
	private String[] privilegeDetailList;
	private String summary;
	private String title;

	public String getDiscount() {
		return discount;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String[] getPrivilegeDetailList() {
		return privilegeDetailList;
	}

	public String getSummary() {
		return summary;
	}

	public String getTitle() {
		return title;
	}
}
