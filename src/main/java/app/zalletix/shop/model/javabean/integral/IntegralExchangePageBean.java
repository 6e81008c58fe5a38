/*
 * Holds the points exchange page: available points, banner, sign state, points for downloading and
 * for evaluating, their flags, the available reward list and a total.
 */
package app.zalletix.shop.model.javabean.integral;

import java.io.Serializable;
import java.util.List;

public class IntegralExchangePageBean implements Serializable {
	private List<IntegralExchangeBean> availableExchageList;
	private String availablePoint;
	private String bannerUrl;
	private String downLoadPointNum;
	private String evaluatePointNum;
	/**
	 * isDownLoadPointNum, isMaxDownLoad and isOpenEvaluateItem are int flags while isSigned is a
	 * String, so each check must match its field's type.
	 */
	private int isDownLoadPointNum;
	private int isMaxDownLoad;
	private int isOpenEvaluateItem;
	private String isSigned;
	private String signPointNum;
	/**
	 * total is an int and is not computed from the size of availableExchageList.
	 */
	private int total;

	public List<IntegralExchangeBean> getAvailableExchageList() {
		return availableExchageList;
	}

	public String getAvailablePoint() {
		return availablePoint;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public String getDownLoadPointNum() {
		return downLoadPointNum;
	}

	public String getEvaluatePointNum() {
		return evaluatePointNum;
	}

	public int getIsDownLoadPointNum() {
		return isDownLoadPointNum;
	}

	public int getIsMaxDownLoad() {
		return isMaxDownLoad;
	}

	public int getIsOpenEvaluateItem() {
		return isOpenEvaluateItem;
	}

	public String getIsSigned() {
		return isSigned;
	}

	public String getSignPointNum() {
		return signPointNum;
	}

	public int getTotal() {
		return total;
	}
}
