/*
 * Result of switching to an address: latitude and longitude as doubles, the matched store id and
 * name, a city phone code and a tip to show.
 */
package app.zalletix.shop.model.javabean.homepage;

import java.io.Serializable;

public class SwitchAddressBean implements Serializable {
	private String cityPhoneCode;
	private double latitude;
	private double longitude;
	private String storeId;
	private String storeName;
	private String switchStoreTips;

	public String getCityPhoneCode() {
		return cityPhoneCode;
	}

	/**
	 * An unset coordinate reads as 0.0, not null.
	 */
	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getStoreId() {
		return storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getSwitchStoreTips() {
		return switchStoreTips;
	}
}
