package app.zalletix.a15843.model.event;

import com.sylarix.androidframe.common.number.IntParser;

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

	public double getLatitude() {
		return IntParser.parseDouble(latitude);
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return IntParser.parseDouble(longitude);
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
