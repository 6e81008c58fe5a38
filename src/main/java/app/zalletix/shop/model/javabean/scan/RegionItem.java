/*
 * One region choice: a code and its display name.
 */
package app.zalletix.shop.model.javabean.scan;

import java.io.Serializable;

public class RegionItem implements Serializable {
	private String regionCode;
	private String regionName;

	public String getRegionCode() {
		return regionCode;
	}

	public String getRegionName() {
		return regionName;
	}
}
