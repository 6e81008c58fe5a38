/*
 * Holds one praise entry's logo string, readable through its getter only.
 */
package app.zalletix.a15843.model.javabean.guiderTalking;

import java.io.Serializable;

public class DynamicDetailPraiseBean implements Serializable {
	private String praiseLogo;

	public String getPraiseLogo() {
		return praiseLogo;
	}
}
