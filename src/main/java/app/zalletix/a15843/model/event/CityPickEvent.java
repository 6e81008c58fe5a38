package app.zalletix.a15843.model.event;


public class CityPickEvent {
	private String cityCode;
	private String cityName;
	/**
	 * count has no plain setter; only setItemNum writes it.
	 */
	private String count;
	private String latitude;
	private String longitude;
	private String regionCode;
	/**
	 * Nothing in this class writes regionList or shopId, so they stay null unless filled from
	 * outside it.
	 */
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

	/**
	 * setType and setEventType both write type, so the last call wins.
	 */
	public CityPickEvent setType(int type) {
		this.type = type;
		return this;
	}

	public String getCityName() {
		return cityName;
	}

	public CityPickEvent setCityName(String cityName) {
		this.cityName = cityName;
		return this;
	}

	/** A picked city (type 6) travels as its phone area code in regionCode, the code ScanBuyActivity loads the regions of. */
	public CityPickEvent setPhoneAreaCode(String phoneAreaCode) {
		this.regionCode = phoneAreaCode;
		return this;
	}

	/**
	 * Scan-buy cart events (2 update quantity, 3 delete/clear) travel in the same fields ScanBuyActivity
	 * reads: the type in type, the cart item id(s) in cityCode, the quantity in count.
	 */
	public CityPickEvent setEventType(int eventType) {
		this.type = eventType;
		return this;
	}

	/**
	 * Overwrites cityCode, so one event carries either a city code or a cart item id, never both.
	 */
	public CityPickEvent setItemCartId(String itemCartId) {
		this.cityCode = itemCartId;
		return this;
	}

	/**
	 * Writes count, the same field getCount returns.
	 */
	public CityPickEvent setItemNum(String itemNum) {
		this.count = itemNum;
		return this;
	}
}
