package app.zalletix.a15843.model.javabean.productList;

import java.io.Serializable;

public class TempAddress implements Serializable {
	private String cityCode;
	private String cityName;
	private String provinceCode;
	private String provinceName;
	private String regionCode;
	private String regionName;

	public String getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public String getRegionName() {
		return regionName;
	}
}
