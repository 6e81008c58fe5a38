/*
 * A page of product reviews held as an array, with two int totals: all reviews and those with
 * pictures. An unset total reads as 0.
 */
package app.zalletix.a15843.model.javabean.evaluate;

import java.io.Serializable;

public class ProEvalutionListBean implements Serializable {
	private ProEvaluationBean[] evaluationList;
	private int evaluationTotal;
	private int picEvaluationTotal;

	public ProEvaluationBean[] getEvaluationList() {
		return evaluationList;
	}

	public int getEvaluationTotal() {
		return evaluationTotal;
	}

	public int getPicEvaluationTotal() {
		return picEvaluationTotal;
	}
}
