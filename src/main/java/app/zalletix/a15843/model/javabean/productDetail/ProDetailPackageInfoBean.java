/*
 * Groups the goods sold together as a package, with an int count and the saved amount as a string.
 * It is read-only, so every value comes from the source data.
 */
package app.zalletix.a15843.model.javabean.productDetail;

import app.zalletix.a15843.model.javabean.GoodsBean;
import java.io.Serializable;
import java.util.List;

public class ProDetailPackageInfoBean implements Serializable {
	private List<GoodsBean> packageItemList;
	private int packageNum;
	private String saveAmount;

	public List<GoodsBean> getPackageItemList() {
		return packageItemList;
	}

	public int getPackageNum() {
		return packageNum;
	}

	public String getSaveAmount() {
		return saveAmount;
	}
}
