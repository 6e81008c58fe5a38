/*
 * Flattens storeOrderList into header, item and footer rows for offline orders, tagged 1, 2 and 3
 * in multiItemType. Unlike the online list, all three rows are new OrderOffLineBean objects. Each
 * carries recordId plus only the fields its row shows. Header and footer also carry the order's
 * first goods entry when one exists.
 */
package app.zalletix.shop.model.javabean.order;

import com.sylarix.androidframe.customView.adapter.GoodsCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderOffLineListBean extends GoodsCategoryAdapter<OrderOffLineBean> {
	private ArrayList<OrderOffLineBean> storeOrderList;
	private int total;

	public ArrayList<OrderOffLineBean> getStoreOrderList() {
		return storeOrderList;
	}

	public void setStoreOrderList(ArrayList<OrderOffLineBean> storeOrderList) {
		this.storeOrderList = storeOrderList;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	@Override
	public List<OrderOffLineBean> expandMore() {
		List<OrderOffLineBean> moreList  = new ArrayList<>();
		for (int i = 0; i < storeOrderList.size(); i++) {
			OrderOffLineBean orderBean = storeOrderList.get(i);
			moreList.add(cloneHead(orderBean));

            if (orderBean.getItemList() != null) {
                for (int j = 0; j < orderBean.getItemList().length; j++) {
                    moreList.add(cloneListItem(orderBean, j));
                }
            }

            moreList.add(cloneFoot(orderBean));
        }
        return moreList;
	}

	@Override
	public OrderOffLineBean cloneHead(OrderOffLineBean bean) {
		OrderOffLineBean b = new OrderOffLineBean();
		b.setStoreName(bean.getStoreName());
		b.setTime(bean.getTime());
		//展示订单列表第一个商品
		if(bean.getItemList() != null && bean.getItemList().length > 0){
			OrderOffLineGoodsBean items[] = new OrderOffLineGoodsBean[1];
			items[0] = bean.getItemList()[0];
			b.setItemList(items);
		}
		b.setRecordId(bean.getRecordId());
		b.setMultiItemType(1);
		return b;
	}

	@Override
	public OrderOffLineBean cloneListItem(OrderOffLineBean bean, int position) {
		OrderOffLineBean b = new OrderOffLineBean();
		OrderOffLineGoodsBean items[] = new OrderOffLineGoodsBean[1];
		items[0] = bean.getItemList()[position];
		b.setItemList(items);
		b.setRecordId(bean.getRecordId());
		b.setMultiItemType(2);
		return b;
	}

	@Override
	public OrderOffLineBean cloneFoot(OrderOffLineBean bean) {
		OrderOffLineBean b = new OrderOffLineBean();
		// The amount is parsed to double and written back with String.valueOf, so "12.50" is
		// stored as "12.5" in the footer. getConsumpMoneyText still prints "12.50".
		b.setConsumpMoney(String.valueOf(bean.getConsumpMoney()));
		//展示订单列表第一个商品
		if(bean.getItemList() != null && bean.getItemList().length > 0){
			OrderOffLineGoodsBean items[] = new OrderOffLineGoodsBean[1];
			items[0] = bean.getItemList()[0];
			b.setItemList(items);
		}
		b.setRecordId(bean.getRecordId());
		b.setMultiItemType(3);
		return b;
	}

}
