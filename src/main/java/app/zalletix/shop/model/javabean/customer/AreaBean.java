package app.zalletix.shop.model.javabean.customer;

import java.io.Serializable;
import java.util.List;

/**
 * Nested area tree: a list of provinces, each with a list of cities. Inside this class
 * ProvinceBean and CityBean refer to the nested classes, not to the classes of the same names in
 * this package.
 */
public class AreaBean implements Serializable {
	private List<ProvinceBean> areaList;

	public List<ProvinceBean> getAreaList() {
		return areaList;
	}

	public static class ProvinceBean implements Serializable {
		private String provinceName;
		/**
		 * Only the province check flag has a setter; the city and region check flags are read-only
		 * here.
		 */
		private boolean check;
		/**
		 * Resolves to ProvinceBean.CityBean, the nested class, which has no region list.
		 */
		private List<CityBean> cityList;

		public String getProvinceName() {
			return provinceName;
		}

		public boolean isCheck() {
			return check;
		}

		public void setCheck(boolean check) {
			this.check = check;
		}

		public List<CityBean> getCityList() {
			return cityList;
		}

		public static class CityBean implements Serializable {
			private String cityName;
			private String phoneAreaCode;
			private boolean check;

			public String getCityName() {
				return cityName;
			}

			public String getPhoneAreaCode() {
				return phoneAreaCode;
			}

			public boolean isCheck() {
				return check;
			}

			public static class RegionBean implements Serializable {
				private String regionName;
				private boolean check;

				public String getRegionName() {
					return regionName;
				}

				public boolean isCheck() {
					return check;
				}
			}
		}
	}
}
