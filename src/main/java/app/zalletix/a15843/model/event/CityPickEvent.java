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
	private int eventType;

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

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}
}
