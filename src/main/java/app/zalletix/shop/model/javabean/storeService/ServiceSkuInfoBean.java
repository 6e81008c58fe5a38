/*
 * Carries a service's SKU choices as arrays of ProSkuItemInfoBean, ProPpathIdMapBean and
 * ProSkuPropsBean, plus its title, summary and picture.
 */
package app.zalletix.shop.model.javabean.storeService;

import app.zalletix.a15843.model.javabean.productDetail.ProPpathIdMapBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuItemInfoBean;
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

	/** 测试数据：没有规格的服务 */
	public ServiceSkuInfoBean createTest() {
		// Zero-length arrays let readers loop or read length without a null check; title, summary
		// and picUrl keep their current values.
		itemInfoList = new ProSkuItemInfoBean[0];
		ppathIdMap = new ProPpathIdMapBean[0];
		skuProps = new ProSkuPropsBean[0];
		return this;
	}
}
