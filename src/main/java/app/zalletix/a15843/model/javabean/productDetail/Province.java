package app.zalletix.a15843.model.javabean.productDetail;

import java.io.Serializable;

public class Province implements Serializable {
	private String provinceCode;
	private String provinceId;

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}
}
