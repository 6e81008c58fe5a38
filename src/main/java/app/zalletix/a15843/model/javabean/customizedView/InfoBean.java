/*
 * Describes an information module: its id, title, icon, style, type code and item total, with one
 * InfoItemBean per entry. It is read-only through getters.
 */
package app.zalletix.a15843.model.javabean.customizedView;

import java.io.Serializable;
import java.util.List;

public class InfoBean implements Serializable {
	/**
	 * A separate count, not the size of modularDataList; it can be larger when only part of the
	 * items were loaded.
	 */
	private int itemTotal;
	private List<InfoItemBean> modularDataList;
	private String modularIcon;
	private String modularId;
	private String modularStyle;
	private String modularTitle;
	private int modularType;

	public int getItemTotal() {
		return itemTotal;
	}

	public List<InfoItemBean> getModularDataList() {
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
