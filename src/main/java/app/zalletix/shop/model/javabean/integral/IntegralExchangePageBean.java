package app.zalletix.shop.model.javabean.integral;

import java.io.Serializable;

public class IntegralExchangePageBean implements Serializable {
	private String availableExchageList;
	private String availablePoint;
	private String bannerUrl;
	private String downLoadPointNum;
	private String evaluatePointNum;
	private String isDownLoadPointNum;
	private int isMaxDownLoad;
	private String isOpenEvaluateItem;
	private String isSigned;
	private String signPointNum;
	private int total;

	public String getAvailableExchageList() {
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

	public String getIsDownLoadPointNum() {
		return isDownLoadPointNum;
	}

	public int getIsMaxDownLoad() {
		return isMaxDownLoad;
	}

	public String getIsOpenEvaluateItem() {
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
