package app.zalletix.a15843.model.event;

import com.sylarix.androidframe.common.number.IntParser;

public class CityPickEvent {
	private String cityCode;
	private String count;
	private String latitude;
	private String longitude;
	private String regionCode;
	private String regionList;
	private String shopId;
	private int type;

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCount() {
		return count;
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

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getRegionList() {
		return regionList;
	}

	public String getShopId() {
		return shopId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Scan-buy cart events (2 update quantity, 3 delete/clear) travel in the same fields ScanBuyActivity
	 * reads: the type in type, the cart item id(s) in cityCode, the quantity in count.
	 */
	public CityPickEvent setEventType(int eventType) {
		this.type = eventType;
		return this;
	}

	public CityPickEvent setItemCartId(String itemCartId) {
		this.cityCode = itemCartId;
		return this;
	}

	public CityPickEvent setItemNum(String itemNum) {
		this.count = itemNum;
		return this;
	}
}
