package app.zalletix.shop.model.javabean.group;

import java.io.Serializable;

/**
 * A group member shown as text and picture, with a colonel flag; every field is read-only.
 */
public class CustomerModel implements Serializable {
	private String content;
	private String picUrl;
	private boolean colonel;

	public String getContent() {
		return content;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public boolean isColonel() {
		return colonel;
	}
}
