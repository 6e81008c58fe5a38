/*
 * Holds two template ids as read-only Strings, one for the home page and one for the found page.
 */
package app.zalletix.a15843.model.javabean.custompage;

import java.io.Serializable;

public class CustomerLayoutTypeBean implements Serializable {
	private String foundTemplateId;
	private String homeTemplateId;

	public String getFoundTemplateId() {
		return foundTemplateId;
	}

	public String getHomeTemplateId() {
		return homeTemplateId;
	}
}
