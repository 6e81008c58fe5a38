package app.zalletix.shop.model.javabean.customer;

import java.io.Serializable;

/**
 * The customer's privilege summary: current level and name, growth value and point total, the
 * privileges now held as CurrentPrivilegeBean, and an AllPrivilegeBean for every level. All fields
 * are read-only.
 */
public class CustomerPrivilegeBean implements Serializable {
	/**
	 * Each element carries its own privilege array as well.
	 */
	private AllPrivilegeBean[] allPrivilegeList;
	private int currentGrowthValue;
	private CurrentPrivilegeBean[] currentPrivilegeList;
	private int currentVIPLevel;
	private String currentVIPLevelName;
	private int totalPointNum;

	public AllPrivilegeBean[] getAllPrivilegeList() {
		return allPrivilegeList;
	}

	public int getCurrentGrowthValue() {
		return currentGrowthValue;
	}

	public CurrentPrivilegeBean[] getCurrentPrivilegeList() {
		return currentPrivilegeList;
	}

	public int getCurrentVIPLevel() {
		return currentVIPLevel;
	}

	public String getCurrentVIPLevelName() {
		return currentVIPLevelName;
	}

	public int getTotalPointNum() {
		return totalPointNum;
	}
}
