/*
 * Read-only third-level category id and name; with no setters, neither field can be changed
 * through this class.
 */
package app.zalletix.a15843.model.javabean.productList;

import java.io.Serializable;

public class ThirdCategoryBean implements Serializable {
	private String thirdLevelId;
	private String thirdLevelName;

	public String getThirdLevelId() {
		return thirdLevelId;
	}

	public String getThirdLevelName() {
		return thirdLevelName;
	}
}
