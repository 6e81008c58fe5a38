package app.zalletix.shop.model.javabean.customer;

import java.io.Serializable;
import java.util.List;

/**
 * This is the top-level customer.ProvinceBean with codes and ids. Its cityList holds
 * customer.CityBean, unlike AreaBean's nested ProvinceBean.
 */
public class ProvinceBean implements Serializable {
	private List<CityBean> cityList;
	private String provinceCode;
	private String provinceId;
	private String provinceName;

	public List<CityBean> getCityList() {
		return cityList;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}
}
