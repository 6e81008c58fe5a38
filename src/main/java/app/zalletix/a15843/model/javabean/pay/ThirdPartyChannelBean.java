package app.zalletix.a15843.model.javabean.pay;

import java.io.Serializable;

public class ThirdPartyChannelBean implements Serializable {
	private int icon;
	private int payMethod;
	private String picUrl;
	private String title;

	public int getIcon() {
		return icon;
	}

	public int getPayMethod() {
		return payMethod;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getTitle() {
		return title;
	}
}
