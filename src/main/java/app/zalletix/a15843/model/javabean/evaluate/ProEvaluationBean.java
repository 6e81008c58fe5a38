/*
 * One product review with reviewer logo, name and member labels, content, time, picture URLs and
 * replies, all read-only. It also has a firstIn flag that callers can set.
 */
package app.zalletix.a15843.model.javabean.evaluate;

import app.zalletix.a15843.model.javabean.ReplyBean;

import java.io.Serializable;

public class ProEvaluationBean implements Serializable {
	private String customerLogo;
	private String customerName;
	private String evaluationContent;
	private String evaluationTime;
	private String[] picUrlList;
	private ReplyBean[] replyList;
	private String sku;
	private String svipLabel;
	private String vipLevel;
	/**
	 * The only writable field; it starts false and does not depend on any other field here.
	 */
	private boolean firstIn;

	public String getCustomerLogo() {
		return customerLogo;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getEvaluationContent() {
		return evaluationContent;
	}

	public String getEvaluationTime() {
		return evaluationTime;
	}

	/**
	 * Returns the array itself, so writes to its elements change this bean; it is null when no
	 * value was filled in.
	 */
	public String[] getPicUrlList() {
		return picUrlList;
	}

	public ReplyBean[] getReplyList() {
		return replyList;
	}

	public String getSku() {
		return sku;
	}

	public String getSvipLabel() {
		return svipLabel;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public boolean isFirstIn() {
		return firstIn;
	}

	public void setFirstIn(boolean firstIn) {
		this.firstIn = firstIn;
	}
}
