/*
 * Holds a code, an id and a name. Each setter returns this, so calls can be chained, for example
 * new Province().setProvinceId(id).setProvinceName(name).
 */
package app.zalletix.a15843.model.javabean.productDetail;

import com.sylarix.androidframe.customView.addressselector.CityItem;

import java.io.Serializable;

/**
 * 地址选择器里的一项；市、区也借用这三个字段（id、编码、名称）
 */
public class Province implements Serializable, CityItem {
	private String provinceCode;
	private String provinceId;
	private String provinceName;

	public String getProvinceCode() {
		return provinceCode;
	}

	public Province setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
		return this;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public Province setProvinceId(String provinceId) {
		this.provinceId = provinceId;
		return this;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public Province setProvinceName(String provinceName) {
		this.provinceName = provinceName;
		return this;
	}

	/**
	 * The CityItem display name is simply provinceName; the class has no separate city field.
	 */
	@Override
	public String getCityName() {
		return provinceName;
	}
}
