/*
 * Describes one tab of a template: picture width, name, picture URL and template id. Only tabName
 * and templateId have setters; the others are read-only.
 */
package app.zalletix.a15843.model.javabean.custompage;

import java.io.Serializable;

public class TabListBean implements Serializable {
	private String picWidth;
	private String tabName;
	private String tabPicUrl;
	private String templateId;

	public String getPicWidth() {
		return picWidth;
	}

	public String getTabName() {
		return tabName;
	}

	public void setTabName(String tabName) {
		this.tabName = tabName;
	}

	public String getTabPicUrl() {
		return tabPicUrl;
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}
}
