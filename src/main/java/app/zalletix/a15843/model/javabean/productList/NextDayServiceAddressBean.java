/*
 * Three-level address tree: cityList holds CityAddress entries, each with its province and city
 * names and codes and a regionList of RegionDate name-code pairs.
 */
package app.zalletix.a15843.model.javabean.productList;

import java.io.Serializable;
import java.util.List;

public class NextDayServiceAddressBean implements Serializable {
	private List<CityAddress> cityList;

	public List<CityAddress> getCityList() {
		return cityList;
	}

	public static class CityAddress implements Serializable {
		/**
		 * Province name and code repeat on every CityAddress, so cities of one province are not
		 * grouped under a shared parent here.
		 */
		private String provinceName;
		private String provinceCode;
		private String cityName;
		private String cityCode;
		private List<RegionDate> regionList;

		public String getProvinceName() {
			return provinceName;
		}

		public String getProvinceCode() {
			return provinceCode;
		}

		public String getCityName() {
			return cityName;
		}

		public String getCityCode() {
			return cityCode;
		}

		public List<RegionDate> getRegionList() {
			return regionList;
		}

		/**
		 * Leaf entry of the tree. It is read-only, and both fields are null if absent.
		 */
		public static class RegionDate implements Serializable {
			private String regionName;
			private String regionCode;

			public String getRegionName() {
				return regionName;
			}

			public String getRegionCode() {
				return regionCode;
			}
		}
	}
}
