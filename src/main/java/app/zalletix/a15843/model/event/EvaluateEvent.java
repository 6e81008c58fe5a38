/*
 * Pairs a code string, read by getCode, with a data string set by setData.
 */
package app.zalletix.a15843.model.event;

public class EvaluateEvent {
	private String code;
	private String data;

	public String getCode() {
		return code;
	}

	public void setData(String data) {
		this.data = data;
	}
}
