/*
 * Describes a chosen store with its city code, coordinates and name, plus a city phone code, a
 * switch flag and a store id. Coordinates are kept as strings, not numbers. cityPhoneCode,
 * needSwitch and storeId have setters only, and showTip has a getter but no setter, so isShowTip
 * returns false for any instance set up through this class.
 */
package app.zalletix.a15843.model.event;


public class StoreSelectEvent {
	private String cityCode;
	private String latitude;
	private String longitude;
	private String storeName;
	private boolean showTip;
	private String cityPhoneCode;
	private boolean needSwitch;
	private String storeId;

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public boolean isShowTip() {
		return showTip;
	}

	public void setCityPhoneCode(String cityPhoneCode) {
		this.cityPhoneCode = cityPhoneCode;
	}

	public void setNeedSwitch(boolean needSwitch) {
		this.needSwitch = needSwitch;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
}
