/*
 * Holds the data for choosing which goods to refund, grouped into packages. Every field stays a
 * raw string or list with no parsing, so multiPackage and isMultiPackage are not interpreted here
 * and callers decide what their values mean. infoJsonItemInfo and submitJsonItemInfo are carried
 * as plain strings, and the bean neither builds nor checks their contents.
 */
package app.zalletix.shop.model.javabean.order;

import java.io.Serializable;
import java.util.List;

public class RefundGoodsSelectionBean implements Serializable {

	private String multiPackage;
	private String multiPackageTips;
	private String isMultiPackage;
	/**
	 * The getter returns this list itself, so changes a caller makes to it show up in the bean.
	 */
	private List<MultiPackageBean> returnGoodsPackageList;
	private String infoJsonItemInfo;
	private String submitJsonItemInfo;

	public String getMultiPackageTips() {
		return multiPackageTips;
	}

	public String getInfoJsonItemInfo() {
		return infoJsonItemInfo;
	}

	public void setInfoJsonItemInfo(String infoJsonItemInfo) {
		this.infoJsonItemInfo = infoJsonItemInfo;
	}

	public String getSubmitJsonItemInfo() {
		return submitJsonItemInfo;
	}

	public void setSubmitJsonItemInfo(String submitJsonItemInfo) {
		this.submitJsonItemInfo = submitJsonItemInfo;
	}

	public void setMultiPackageTips(String multiPackageTips) {
		this.multiPackageTips = multiPackageTips;
	}

	public String getMultiPackage() {
		return multiPackage;
	}

	public void setMultiPackage(String multiPackage) {
		this.multiPackage = multiPackage;
	}

	public List<MultiPackageBean> getReturnGoodsPackageList() {
		return returnGoodsPackageList;
	}

	public void setReturnGoodsPackageList(List<MultiPackageBean> returnGoodsPackageList) {
		this.returnGoodsPackageList = returnGoodsPackageList;
	}

	public String getIsMultiPackage() {
		return isMultiPackage;
	}

	public void setIsMultiPackage(String isMultiPackage) {
		this.isMultiPackage = isMultiPackage;
	}
}
