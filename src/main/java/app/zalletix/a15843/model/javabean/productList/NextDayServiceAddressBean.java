package app.zalletix.a15843.model.javabean.productList;

import java.io.Serializable;

public class NextDayServiceAddressBean implements Serializable {
	private String cityList;

	public String getCityList() {
		return cityList;
	}

	public static class CityAddress implements Serializable {

		public static class RegionDate implements Serializable {
		}
	}
}
