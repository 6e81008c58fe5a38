/*
 * Persistable record of an address string tied to a product id and a region code. Extending
 * LitePal's DataSupport lets instances be saved to and queried from the local SQLite database
 * through LitePal's calls.
 */
package app.zalletix.a15843.model.javabean.productDetail;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

public class NextDayAddressBean extends DataSupport implements Serializable {
	private String address;
	private String proId;
	private String regionCode;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getProId() {
		return proId;
	}

	public void setProId(String proId) {
		this.proId = proId;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}
}
