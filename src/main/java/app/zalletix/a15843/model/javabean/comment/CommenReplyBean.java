/*
 * Read-only reply record tied to a dynamic (id, title, picture URL), with the reply's content and
 * time, the customer's name, and the guider's name and logo. All values are strings, replyTime
 * included, so ordering or formatting by time needs parsing first.
 */
package app.zalletix.a15843.model.javabean.comment;

import java.io.Serializable;

public class CommenReplyBean implements Serializable {
	private String customerName;
	private String dynamicId;
	private String dynamicTitle;
	private String guiderLogo;
	private String guiderName;
	private String picUrl;
	private String replyContent;
	private String replyTime;

	public String getCustomerName() {
		return customerName;
	}

	public String getDynamicId() {
		return dynamicId;
	}

	public String getDynamicTitle() {
		return dynamicTitle;
	}

	public String getGuiderLogo() {
		return guiderLogo;
	}

	public String getGuiderName() {
		return guiderName;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public String getReplyTime() {
		return replyTime;
	}
}
