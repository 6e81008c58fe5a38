/*
 * One past points exchange: creation time, exchange code, method, status and type codes, picture,
 * points spent and title.
 */
package app.zalletix.shop.model.javabean.integral;

import java.io.Serializable;

public class ExchageRecordBean implements Serializable {
	private String created;
	private String exchageCode;
	/**
	 * The method, status and type codes are ints while pointNum is a String, so each needs
	 * different handling.
	 */
	private int exchageMethod;
	private int exchageStatus;
	private int exchangeType;
	private String picUrl;
	private String pointNum;
	private String title;

	public String getCreated() {
		return created;
	}

	public String getExchageCode() {
		return exchageCode;
	}

	public int getExchageMethod() {
		return exchageMethod;
	}

	public int getExchageStatus() {
		return exchageStatus;
	}

	public int getExchangeType() {
		return exchangeType;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getPointNum() {
		return pointNum;
	}

	public String getTitle() {
		return title;
	}
}
