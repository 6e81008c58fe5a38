/*
 * Evaluation summary made of a list of ProEvaluationBean entries, a tips string and a total count.
 */
package app.zalletix.a15843.model.javabean.productDetail;

import app.zalletix.a15843.model.javabean.evaluate.ProEvaluationBean;
import java.io.Serializable;
import java.util.List;

public class ProEvaluationInfoBean implements Serializable {
	private List<ProEvaluationBean> evaluationList;
	private String evaluationTips;
	/**
	 * The total is its own int, not derived from evaluationList's size, and need not match it.
	 */
	private int evaluationTotal;

	public List<ProEvaluationBean> getEvaluationList() {
		return evaluationList;
	}

	public String getEvaluationTips() {
		return evaluationTips;
	}

	public int getEvaluationTotal() {
		return evaluationTotal;
	}
}
