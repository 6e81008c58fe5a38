/*
 * Keeps a member's points, growth value, VIP levels and gift package array as received text, and
 * converts the numeric ones to int with IntParser on each read. Setters take the raw strings, so
 * the stored text is never altered, and the result for null or non-numeric text is whatever
 * IntParser returns.
 */
package app.zalletix.shop.model.javabean.customer;

import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;

public class GiftListBean implements Serializable {

	private String totalPointNum;	/*会员当前总积分*/
	private String currentGrowthValue;	/*当前的成长值*/
	private String currentVIPLevel;	/*当前的VIP等级*/
	private String currentVIPLevelName;	/*当前的VIP等级名称*/
	private String totalVIPLevel;	/*VIP等级总数*/

	/**
	 * Because the class is Serializable, serializing an instance also writes this array and each
	 * GiftBean in it.
	 */
	private GiftBean[] packageList;	/*礼包列表*/

	public int getTotalPointNum() {
		return IntParser.parse(totalPointNum);
	}

	public void setTotalPointNum(String totalPointNum) {
		this.totalPointNum = totalPointNum;
	}

	public int getCurrentGrowthValue() {
		return IntParser.parse(currentGrowthValue);
	}

	public void setCurrentGrowthValue(String currentGrowthValue) {
		this.currentGrowthValue = currentGrowthValue;
	}

	public int getCurrentVIPLevel() {
		return IntParser.parse(currentVIPLevel);
	}

	public void setCurrentVIPLevel(String currentVIPLevel) {
		this.currentVIPLevel = currentVIPLevel;
	}


	/**
	 * Unlike its neighbours, this value is returned as text without parsing.
	 */
	public String getCurrentVIPLevelName() {
		return currentVIPLevelName;
	}

	public void setCurrentVIPLevelName(String currentVIPLevelName) {
		this.currentVIPLevelName = currentVIPLevelName;
	}

	public int getTotalVIPLevel() {
		return IntParser.parse(totalVIPLevel);
	}

	public void setTotalVIPLevel(String totalVIPLevel) {
		this.totalVIPLevel = totalVIPLevel;
	}

	public GiftBean[] getPackageList() {
		return packageList;
	}

	public void setPackageList(GiftBean[] packageList) {
		this.packageList = packageList;
	}
}
