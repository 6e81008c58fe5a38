/*
 * Three-level address tree: a list of provinces, each with a code, a name and a list of cities,
 * and each city with a code, a name and sort letters. Provinces are read-only here; only the city
 * entries have setters. The nested classes are static and Serializable, so the whole tree
 * serializes along with its root.
 */
package app.zalletix.a15843.model.javabean.address;

import java.io.Serializable;
import java.util.List;

public class CityListBean implements Serializable {
	private List<ProvinceEntity> provinceList;

	public List<ProvinceEntity> getProvinceList() {
		return provinceList;
	}

	public static class ProvinceEntity implements Serializable {
		private List<CityEntity> cityList;
		private String provinceCode;
		private String provinceName;

		public List<CityEntity> getCityList() {
			return cityList;
		}

		public String getProvinceCode() {
			return provinceCode;
		}

		public String getProvinceName() {
			return provinceName;
		}

		/**
		 * CitySelectEvent carries a single instance of this type on its own, without its province.
		 */
		public static class CityEntity implements Serializable {
			private String cityCode;
			private String cityName;
			private String sortLetters;

			public String getCityCode() {
				return cityCode;
			}

			public void setCityCode(String cityCode) {
				this.cityCode = cityCode;
			}

			public String getCityName() {
				return cityName;
			}

			public void setCityName(String cityName) {
				this.cityName = cityName;
			}

			/**
			 * sortLetters is stored as given; nothing here derives it from cityName.
			 */
			public String getSortLetters() {
				return sortLetters;
			}

			public void setSortLetters(String sortLetters) {
				this.sortLetters = sortLetters;
			}
		}
	}
}
