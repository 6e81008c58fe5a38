package app.zalletix.a15843.model.javabean.customizedView;

import java.io.Serializable;
import java.util.List;

public class BrandStoreBean implements Serializable {
	private String isShowMore;
	private List<BrandStoreModular> modularDataList;
	private String modularIcon;
	private String modularStyle;
	private String modularTitle;
	private int modularType;

	public String getIsShowMore() {
		return isShowMore;
	}

	public List<BrandStoreModular> getModularDataList() {
		return modularDataList;
	}

	public String getModularIcon() {
		return modularIcon;
	}

	public String getModularStyle() {
		return modularStyle;
	}

	public String getModularTitle() {
		return modularTitle;
	}

	public int getModularType() {
		return modularType;
	}

	public static class BrandStoreModular implements Serializable {
	}
}
