package app.zalletix.shop.model.javabean.customer;

import java.io.Serializable;
import java.util.List;

/**
 * City with code, id, name, phone area code and a list of its RegionBean entries, all read-only.
 * In this package RegionBean is the top-level class.
 */
public class CityBean implements Serializable {
	private String cityCode;
	private String cityId;
	private String cityName;
	private String phoneAreaCode;
	private List<RegionBean> regionList;

	public String getCityCode() {
		return cityCode;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public String getPhoneAreaCode() {
		return phoneAreaCode;
	}

	public List<RegionBean> getRegionList() {
		return regionList;
	}
}
