/*
 * Summary of an order's evaluations: counts, point values and switches, all as strings, plus the
 * list of OrderEvaluateBean rows. Nothing in the class writes a field.
 */
package app.zalletix.a15843.model.javabean.evaluate;

import java.io.Serializable;
import java.util.List;

public class OrderEvaluateList implements Serializable {
	private String alreadyEvaluationItemNum;
	private String commentPointNum;
	private String isEnabledEvaluation;
	private String isOpenPicComment;
	private List<OrderEvaluateBean> itemOrderEvaluationList; // typed, so the rows parse as beans
	private String picCommentPointNum;
	private String total;

	public String getAlreadyEvaluationItemNum() {
		return alreadyEvaluationItemNum;
	}

	public String getCommentPointNum() {
		return commentPointNum;
	}

	public String getIsEnabledEvaluation() {
		return isEnabledEvaluation;
	}

	public String getIsOpenPicComment() {
		return isOpenPicComment;
	}

	/**
	 * Returns the list the field holds, not a copy. Under the raw List type, its elements come
	 * back as Object, and callers cast them to OrderEvaluateBean.
	 */
	public List getItemOrderEvaluationList() {
		return itemOrderEvaluationList;
	}

	public String getPicCommentPointNum() {
		return picCommentPointNum;
	}

	public String getTotal() {
		return total;
	}
}
