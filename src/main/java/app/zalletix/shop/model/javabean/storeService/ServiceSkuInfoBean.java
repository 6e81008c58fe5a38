package app.zalletix.shop.model.javabean.storeService;

import app.zalletix.a15843.model.javabean.productDetail.ProSkuPropsBean;
import java.io.Serializable;

public class ServiceSkuInfoBean implements Serializable {
	private ProSkuItemInfoBean[] itemInfoList;
	private String picUrl;
	private ProPpathIdMapBean[] ppathIdMap;
	private ProSkuPropsBean[] skuProps;
	private String summary;
	private String title;

	public ProSkuItemInfoBean[] getItemInfoList() {
		return itemInfoList;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public ProPpathIdMapBean[] getPpathIdMap() {
		return ppathIdMap;
	}

	public ProSkuPropsBean[] getSkuProps() {
		return skuProps;
	}

	public String getSummary() {
		return summary;
	}

	public String getTitle() {
		return title;
	}

	public static class ProPpathIdMapBean implements Serializable {
	}

	public static class ProSkuItemInfoBean implements Serializable {
	}
}
