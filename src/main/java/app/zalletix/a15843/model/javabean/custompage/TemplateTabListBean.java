/*
 * Wraps the list of TabListBean tabs; null unless filled from outside.
 */
package app.zalletix.a15843.model.javabean.custompage;

import java.io.Serializable;
import java.util.List;

public class TemplateTabListBean implements Serializable {
	private List<TabListBean> templateTabList;

	public List<TabListBean> getTemplateTabList() {
		return templateTabList;
	}
}
