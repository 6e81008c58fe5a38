/*
 * Carries one next-day service section: banner, title, tips and alias text, a delivery fee and
 * amount limits as strings, a business name and logo, a link type and value, a list of GoodsBean
 * items and a total count. It also keeps two parallel address sets, one in the nextDay fields and
 * one in the nextDayCustomer fields, plus four int flags. Name fields in both sets can be replaced
 * through setters. Region codes, flags and amounts are read-only.
 */
package app.zalletix.a15843.model.javabean.productList;

import app.zalletix.a15843.model.javabean.GoodsBean;
import java.io.Serializable;
import java.util.List;

public class NextDayServiceBean implements Serializable {
	private String advertisementType;
	private String businessLogo;
	private String businessName;
	private List<GoodsBean> itemList;
	/**
	 * linkId and linkValue are kept as plain strings beside advertisementType; no decoding happens
	 * here.
	 */
	private String linkId;
	private String linkValue;
	private String nextDayCityName;
	private String nextDayCustomerCityName;
	private String nextDayCustomerProvinceName;
	/**
	 * This code has no setter, so renaming the customer region through
	 * setNextDayCustomerRegionName leaves the code as loaded.
	 */
	private String nextDayCustomerRegionCode;
	private String nextDayCustomerRegionName;
	/**
	 * The fee and both amount limits are strings; compare them only after parsing.
	 */
	private String nextDayDeliveryFee;
	private String nextDayDeliveryTimeTips;
	/**
	 * The four nextDayIs flags are ints that default to 0 when absent; their values are not
	 * checked here.
	 */
	private int nextDayIsCustomerRange;
	private int nextDayIsRange;
	private int nextDayIsSetCustomerAddress;
	private int nextDayIsSetDefaultAddress;
	private String nextDayMaxFreeDeliveryAmount;
	private String nextDayMinDeliveryAmount;
	private String nextDayProvinceName;
	/**
	 * Same rule as the customer set: setNextDayRegionName does not update nextDayRegionCode.
	 */
	private String nextDayRegionCode;
	private String nextDayRegionName;
	/**
	 * The alias is settable, unlike the title, tips and banner beside it.
	 */
	private String nextDayServiceAlias;
	private String nextDayServiceBannerUrl;
	private String nextDayServiceTips;
	private String nextDayServiceTitle;
	/**
	 * total is stored separately and is not derived from itemList's size.
	 */
	private int total;

	public String getAdvertisementType() {
		return advertisementType;
	}

	public String getBusinessLogo() {
		return businessLogo;
	}

	public String getBusinessName() {
		return businessName;
	}

	public List<GoodsBean> getItemList() {
		return itemList;
	}

	public String getLinkId() {
		return linkId;
	}

	public String getLinkValue() {
		return linkValue;
	}

	public String getNextDayCityName() {
		return nextDayCityName;
	}

	public void setNextDayCityName(String nextDayCityName) {
		this.nextDayCityName = nextDayCityName;
	}

	public String getNextDayCustomerCityName() {
		return nextDayCustomerCityName;
	}

	public void setNextDayCustomerCityName(String nextDayCustomerCityName) {
		this.nextDayCustomerCityName = nextDayCustomerCityName;
	}

	public String getNextDayCustomerProvinceName() {
		return nextDayCustomerProvinceName;
	}

	public void setNextDayCustomerProvinceName(String nextDayCustomerProvinceName) {
		this.nextDayCustomerProvinceName = nextDayCustomerProvinceName;
	}

	public String getNextDayCustomerRegionCode() {
		return nextDayCustomerRegionCode;
	}

	public String getNextDayCustomerRegionName() {
		return nextDayCustomerRegionName;
	}

	public void setNextDayCustomerRegionName(String nextDayCustomerRegionName) {
		this.nextDayCustomerRegionName = nextDayCustomerRegionName;
	}

	public String getNextDayDeliveryFee() {
		return nextDayDeliveryFee;
	}

	public String getNextDayDeliveryTimeTips() {
		return nextDayDeliveryTimeTips;
	}

	public int getNextDayIsCustomerRange() {
		return nextDayIsCustomerRange;
	}

	public int getNextDayIsRange() {
		return nextDayIsRange;
	}

	public int getNextDayIsSetCustomerAddress() {
		return nextDayIsSetCustomerAddress;
	}

	public int getNextDayIsSetDefaultAddress() {
		return nextDayIsSetDefaultAddress;
	}

	public String getNextDayMaxFreeDeliveryAmount() {
		return nextDayMaxFreeDeliveryAmount;
	}

	public String getNextDayMinDeliveryAmount() {
		return nextDayMinDeliveryAmount;
	}

	public String getNextDayProvinceName() {
		return nextDayProvinceName;
	}

	public void setNextDayProvinceName(String nextDayProvinceName) {
		this.nextDayProvinceName = nextDayProvinceName;
	}

	public String getNextDayRegionCode() {
		return nextDayRegionCode;
	}

	public String getNextDayRegionName() {
		return nextDayRegionName;
	}

	public void setNextDayRegionName(String nextDayRegionName) {
		this.nextDayRegionName = nextDayRegionName;
	}

	public String getNextDayServiceAlias() {
		return nextDayServiceAlias;
	}

	public void setNextDayServiceAlias(String nextDayServiceAlias) {
		this.nextDayServiceAlias = nextDayServiceAlias;
	}

	public String getNextDayServiceBannerUrl() {
		return nextDayServiceBannerUrl;
	}

	public String getNextDayServiceTips() {
		return nextDayServiceTips;
	}

	public String getNextDayServiceTitle() {
		return nextDayServiceTitle;
	}

	public int getTotal() {
		return total;
	}
}
