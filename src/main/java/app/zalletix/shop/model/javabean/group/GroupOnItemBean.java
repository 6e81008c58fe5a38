package app.zalletix.shop.model.javabean.group;

import java.io.Serializable;
import java.util.List;

/**
 * One group-buy order: detail id, group and detail status, member count and price, its goods,
 * order id and store names. All fields are read-only strings except the goods list.
 */
public class GroupOnItemBean implements Serializable {
	private String groupDetailId;
	private String groupDetailStatus;
	private String groupNum;
	private String groupPrice;
	private String groupStatus;
	/**
	 * The name is spelled groupStauts, and its getter matches that spelling.
	 */
	private String groupStautsLabel;
	/**
	 * The goods in this order, one GroupOnGoodBean for each.
	 */
	private List<GroupOnGoodBean> itemList;
	private String orderId;
	private String storeName;
	private String tmallShopName;

	public String getGroupDetailId() {
		return groupDetailId;
	}

	public String getGroupDetailStatus() {
		return groupDetailStatus;
	}

	public String getGroupNum() {
		return groupNum;
	}

	public String getGroupPrice() {
		return groupPrice;
	}

	public String getGroupStatus() {
		return groupStatus;
	}

	public String getGroupStautsLabel() {
		return groupStautsLabel;
	}

	public List<GroupOnGoodBean> getItemList() {
		return itemList;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getTmallShopName() {
		return tmallShopName;
	}
}
