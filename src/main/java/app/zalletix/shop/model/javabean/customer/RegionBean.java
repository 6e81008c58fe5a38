package app.zalletix.shop.model.javabean.customer;

import java.io.Serializable;

/**
 * Region with code, id and name, all read-only.
 */
public class RegionBean implements Serializable {
	private String regionCode;
	private String regionId;
	private String regionName;

	public String getRegionCode() {
		return regionCode;
	}

	public String getRegionId() {
		return regionId;
	}

	public String getRegionName() {
		return regionName;
	}
}
