/*
 * Holds the state of the sign-in page: whether today is signed and whether it is the first sign,
 * points for today and tomorrow, the streak values, top reward data, push tips flag, titles, this
 * month's and last month's SignMarksBean records and the rewards open for exchange. Every scalar,
 * flags included, is a String, so checks compare text and numeric use needs parsing;
 * Integer.parseInt turns "5" into 5 but throws NumberFormatException on null.
 */
package app.zalletix.shop.model.javabean.integral;

import java.io.Serializable;
import java.util.List;

public class CustomerSignPointList implements Serializable {
	/**
	 * alreadyContinueSignDay and continueSignDay are separate values; neither is derived from the
	 * other or from the record lists.
	 */
	private String alreadyContinueSignDay;
	private List<IntegralExchangeBean> availableExchageList;
	private String continueSignDate;
	private String continueSignDay;
	private String increasePointNum;
	private String isFirstSigned;
	private String isOpenSignPushTips;
	private String isSigned;
	private String isTop;
	/**
	 * Sign records are split into last month and this month; each list is filled on its own and
	 * may be null.
	 */
	private List<SignMarksBean> lastMonthSignRecordList;
	private String sendPointNum;
	/**
	 * serverDate and tomorrowServerDate both come as data, so no date arithmetic happens in this
	 * class.
	 */
	private String serverDate;
	private String signPointNum;
	private String signSubTitle;
	private String signTitle;
	private String signType;
	private List<SignMarksBean> thisMonthSignRecordList;
	private String tomorrowServerDate;
	private String tomorrowSignPointNum;
	/**
	 * topDate, topDay and topPointNum describe the top reward separately from the daily sign
	 * points.
	 */
	private String topDate;
	private String topDay;
	private String topPointNum;

	public String getAlreadyContinueSignDay() {
		return alreadyContinueSignDay;
	}

	public List<IntegralExchangeBean> getAvailableExchageList() {
		return availableExchageList;
	}

	public String getContinueSignDate() {
		return continueSignDate;
	}

	public String getContinueSignDay() {
		return continueSignDay;
	}

	public String getIncreasePointNum() {
		return increasePointNum;
	}

	public String getIsFirstSigned() {
		return isFirstSigned;
	}

	public String getIsOpenSignPushTips() {
		return isOpenSignPushTips;
	}

	public String getIsSigned() {
		return isSigned;
	}

	public String getIsTop() {
		return isTop;
	}

	public List<SignMarksBean> getLastMonthSignRecordList() {
		return lastMonthSignRecordList;
	}

	public String getSendPointNum() {
		return sendPointNum;
	}

	public String getServerDate() {
		return serverDate;
	}

	public String getSignPointNum() {
		return signPointNum;
	}

	public String getSignSubTitle() {
		return signSubTitle;
	}

	public String getSignTitle() {
		return signTitle;
	}

	public String getSignType() {
		return signType;
	}

	public List<SignMarksBean> getThisMonthSignRecordList() {
		return thisMonthSignRecordList;
	}

	public String getTomorrowServerDate() {
		return tomorrowServerDate;
	}

	public String getTomorrowSignPointNum() {
		return tomorrowSignPointNum;
	}

	public String getTopDate() {
		return topDate;
	}

	public String getTopDay() {
		return topDay;
	}

	public String getTopPointNum() {
		return topPointNum;
	}
}
