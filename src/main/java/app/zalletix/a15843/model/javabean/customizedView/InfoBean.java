package app.zalletix.a15843.model.javabean.customizedView;

import java.io.Serializable;
import java.util.List;

public class InfoBean implements Serializable {
	private String itemTotal;
	private List<?> modularDataList;
	private String modularIcon;
	private String modularId;
	private String modularStyle;
	private String modularTitle;
	private int modularType;

	public String getItemTotal() {
		return itemTotal;
	}

	public List<?> getModularDataList() {
		return modularDataList;
	}

	public String getModularIcon() {
		return modularIcon;
	}

	public String getModularId() {
		return modularId;
	}

	public String getModularStyle() {
		return modularStyle;
	}

	public String getModularTitle() {
		return modularTitle;
	}

	public int getModularType() {
		return modularType;
	}
}
