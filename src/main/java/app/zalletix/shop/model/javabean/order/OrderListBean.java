/*
 * Turns a page of orders into a flat row list. For each order in orderList, expandMore emits a
 * header row from cloneHead, one item row per goods entry from cloneListItem, and a footer row
 * from cloneFoot. The row kind is carried in multiItemType as 1, 2 or 3. Header and item rows are
 * new OrderBean objects holding only the fields those rows use, while the footer is the original
 * order object. total and returnOrRefundTotal are stored alongside and play no part in the
 * expansion.
 */
package app.zalletix.shop.model.javabean.order;

import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.customView.adapter.GoodsCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderListBean extends GoodsCategoryAdapter<OrderBean> {
	private ArrayList<OrderBean> orderList;
	private int total;
	private String  returnOrRefundTotal;

	public ArrayList<OrderBean> getOrderList() {
		return orderList;
	}

	public void setOrderList(ArrayList<OrderBean> orderList) {
		this.orderList = orderList;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getReturnOrRefundTotal() {
		return IntParser.parseInt(returnOrRefundTotal);
	}

	public void setReturnOrRefundTotal(String returnOrRefundTotal) {
		this.returnOrRefundTotal = returnOrRefundTotal;
	}

	@Override
	public List<OrderBean> expandMore() {
		List<OrderBean> moreList  = new ArrayList<>();
		for (int i = 0; i < orderList.size(); i++) {
			OrderBean orderBean = orderList.get(i);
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
    public OrderBean cloneHead(OrderBean bean) {
        OrderBean b = new OrderBean();
        b.setOrderStatus(String.valueOf(bean.getOrderStatus()));
        b.setTmallShopName(bean.getTmallShopName());
        b.setStoreName(bean.getStoreName());
        b.setSendTime(bean.getSendTime());
        b.setIsGroupOrder(bean.getIsGroupOrder());
        b.setIsScanPurchaseOrder(bean.getIsScanPurchaseOrder());
		b.setTid(bean.getTid());
		b.setStatus(bean.getStatus());
        b.setGoodsId(bean.getGoodsId());
        b.setMoneyId(bean.getMoneyId());
        b.setDeliveryType(""+bean.getDeliveryType());
        b.setQuickDeliveryStatus(""+bean.getQuickDeliveryStatus());
        b.setQuickDeliveryStatusLabel(bean.getQuickDeliveryStatusLabel());
        b.setIsCateringOrder(bean.getIsCateringOrder());
        b.setRefundStatus(""+bean.getRefundStatus());
        b.setReturnGoodsStatus(""+bean.getReturnGoodsStatus());
        b.setCityDeliveryStatusTips(bean.getCityDeliveryStatusTips());
        b.setMultiItemType(1);
        return b;
    }

    @Override
    public OrderBean cloneListItem(OrderBean bean, int position) {
        OrderBean b = new OrderBean();
        b.setMultiItemType(2);
        OrderGoodsBean[] items = new OrderGoodsBean[1];
        items[0] = bean.getItemList()[position];
        b.setItemList(items);
        b.setIsIntegralOrder(String.valueOf(bean.getIsIntegralOrder()));
        b.setSendTime(bean.getSendTime());
        b.setOrderExplain(bean.getOrderExplain());
        b.setTid(bean.getTid());
        b.setGoodsId(bean.getGoodsId());
        b.setMoneyId(bean.getMoneyId());
        b.setIsGiftOrder(bean.isGiftOrder() ? "1" : "0");
	    b.setIsCardOrder(bean.isCardOrder()? "1" : "0");
        b.setIsCateringOrder(bean.getIsCateringOrder());
        b.setIsGiftCouponExchangeOrder(bean.isGiftCouponExchangeOrder()? "1" : "0");
        // With 3 goods, only position 2 sets lastGoodsInList. The other item rows never set it.
        if(position == bean.getItemList().length -1)
			b.setLastGoodsInList(true);
		return b;
	}


    @Override
    public OrderBean cloneFoot(OrderBean bean) {
        bean.setMultiItemType(3);
        return bean;
    }
}
