/*
 * Holds one banner module: optional title and subtitle, a height, a spacing flag and the list of
 * BannerAdBean entries drawn inside it. Being Serializable, a whole module can be passed through
 * Java serialization with its list.
 */
package app.zalletix.shop.model.javabean.homepage;

import java.io.Serializable;
import java.util.List;

public class BannarAd implements Serializable {
	private int isShowSpace;
	private List<BannerAdBean> modularDateList;
	private int modularHeight;
	private String modularSubTitle;
	private String modularTitle;

	public int getIsShowSpace() {
		return isShowSpace;
	}

	public void setIsShowSpace(int isShowSpace) {
		this.isShowSpace = isShowSpace;
	}

	public List<BannerAdBean> getModularDateList() {
		return modularDateList;
	}

	public void setModularDateList(List<BannerAdBean> modularDateList) {
		this.modularDateList = modularDateList;
	}

	/**
	 * Read-only here: no setter is declared, so the height stays whatever the field already holds,
	 * or 0 when never filled.
	 */
	public int getModularHeight() {
		return modularHeight;
	}

	public String getModularSubTitle() {
		return modularSubTitle;
	}

	public void setModularSubTitle(String modularSubTitle) {
		this.modularSubTitle = modularSubTitle;
	}

	public String getModularTitle() {
		return modularTitle;
	}

	public void setModularTitle(String modularTitle) {
		this.modularTitle = modularTitle;
	}
}
