package app.zalletix.shop.model.javabean.customer;

import java.io.Serializable;

/**
 * Describes one privilege level: its number, name, picture, the consumption points and growth
 * value tied to it, an int isEnabledUpdate flag and the privileges that come with it. All of it is
 * read-only.
 */
public class AllPrivilegeBean implements Serializable {
	private int isEnabledUpdate;
	private String picUrl;
	/**
	 * Reuses CurrentPrivilegeBean for each privilege of this level, as an array that may be null
	 * if no list was given.
	 */
	private CurrentPrivilegeBean[] privilegeList;
	private int privilegeVIPLevel;
	private String privilegeVIPLevelName;
	private int reachConsumptionPoint;
	private int reachGrowthValue;

	public int getIsEnabledUpdate() {
		return isEnabledUpdate;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public CurrentPrivilegeBean[] getPrivilegeList() {
		return privilegeList;
	}

	public int getPrivilegeVIPLevel() {
		return privilegeVIPLevel;
	}

	public String getPrivilegeVIPLevelName() {
		return privilegeVIPLevelName;
	}

	public int getReachConsumptionPoint() {
		return reachConsumptionPoint;
	}

	public int getReachGrowthValue() {
		return reachGrowthValue;
	}
}
