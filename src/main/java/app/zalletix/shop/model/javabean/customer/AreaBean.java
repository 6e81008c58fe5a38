package app.zalletix.shop.model.javabean.customer;

import java.io.Serializable;
import java.util.List;

public class AreaBean implements Serializable {
	private List<ProvinceBean> areaList;

	public List<ProvinceBean> getAreaList() {
		return areaList;
	}

	public static class ProvinceBean implements Serializable {

		public static class CityBean implements Serializable {
		}
	}
}
