/*
 * Read-only holder for IM connection values: app id and key, the customer's IM key and token, and
 * a domain. All are strings with getters only.
 */
package app.zalletix.a15843.model.javabean;

import java.io.Serializable;

public class RongTokenBean implements Serializable {
	private String appId;
	private String appKey;
	private String customerIMKey;
	private String customerIMToken;
	private String domain;

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getCustomerIMKey() {
		return customerIMKey;
	}

	public String getCustomerIMToken() {
		return customerIMToken;
	}

	public String getDomain() {
		return domain;
	}
}
