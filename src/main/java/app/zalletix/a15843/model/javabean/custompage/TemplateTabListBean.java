package app.zalletix.a15843.model.javabean.custompage;

import java.io.Serializable;
import java.util.List;

public class TemplateTabListBean implements Serializable {
	private List<?> templateTabList;

	public List<?> getTemplateTabList() {
		return templateTabList;
	}
}
