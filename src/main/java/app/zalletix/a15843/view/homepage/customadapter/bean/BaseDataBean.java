package app.zalletix.a15843.view.homepage.customadapter.bean;

import java.io.Serializable;

public class BaseDataBean implements Serializable {
	private String data;
	private int modularHeight;
	private String modularWidth;

	public String getData() {
		return data;
	}

	public int getModularHeight() {
		return modularHeight;
	}

	public String getModularWidth() {
		return modularWidth;
	}
}
