package app.zalletix.shop.model.javabean.order;

import app.zalletix.shop.model.javabean.storeService.ServiceOrderListBean;

import com.sylarix.androidframe.customView.adapter.GoodsCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后订单列表
 */

public class AfterSaleOrderListBean extends GoodsCategoryAdapter<ServiceOrderListBean.OrderItemBean> {

    /**
     * total comes from the server and is independent of orderList.size().
     */
    private int total;
    private ArrayList<ServiceOrderListBean.OrderItemBean> orderList;

    public ArrayList<ServiceOrderListBean.OrderItemBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(ArrayList<ServiceOrderListBean.OrderItemBean> orderList) {
        this.orderList = orderList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Flattens each order into one head row, then one row per goods item, then one foot row. An
     * order with 2 items becomes 4 rows. orderList must be non-null here. An order whose itemList
     * is null still yields a head and a foot.
     */
    @Override
    public List<ServiceOrderListBean.OrderItemBean> expandMore() {
        List<ServiceOrderListBean.OrderItemBean> orderItemBeanList = new ArrayList<>();
        for (int i = 0; i < orderList.size(); i++) {
            ServiceOrderListBean.OrderItemBean orderItemBean = orderList.get(i);
            orderItemBeanList.add(cloneHead(orderItemBean));
            if (orderItemBean.getItemList() != null) {
                for (int j = 0; j < orderItemBean.getItemList().size(); j++) {
                    orderItemBeanList.add(cloneListItem(orderItemBean, j));
                }
            }
            orderItemBeanList.add(cloneFoot(orderItemBean));
        }
        return orderItemBeanList;
    }

    @Override
    public ServiceOrderListBean.OrderItemBean cloneHead(ServiceOrderListBean.OrderItemBean orderItemBean) {
        // The head is a new object holding only the order-level and pay-button fields. It carries
        // no goods list.
        ServiceOrderListBean.OrderItemBean orderItemBean1 = new ServiceOrderListBean.OrderItemBean();
        orderItemBean1.setStoreName(orderItemBean.getStoreName());
        orderItemBean1.setTmallShopId(orderItemBean.getTmallShopId());
        orderItemBean1.setTmallShopName(orderItemBean.getTmallShopName());
        orderItemBean1.setCustomerId(orderItemBean.getCustomerId());
        // The status is copied through String.valueOf because the getter returns a converted value
        // while the setter takes text.
        orderItemBean1.setOrderStatus(String.valueOf(orderItemBean.getOrderStatus()));
        orderItemBean1.setOrderStatusTips(orderItemBean.getOrderStatusTips());
        orderItemBean1.setPayment(orderItemBean.getPayment());
        orderItemBean1.setPaymentTitle(orderItemBean.getPaymentTitle());
        orderItemBean1.setOrderId(orderItemBean.getOrderId());
        orderItemBean1.setMoneyId(orderItemBean.getMoneyId());
        //支付按钮
        orderItemBean1.setPayButtonTitle(orderItemBean.getPayButtonTitle());
        orderItemBean1.setPayButtonTextColor(orderItemBean.getPayButtonTextColor());
        orderItemBean1.setPayButtonBackgroundColor(orderItemBean.getPayButtonBackgroundColor());

        // 1：头部
        orderItemBean1.setMultiItemType(1);
        return orderItemBean1;
    }

    @Override
    public ServiceOrderListBean.OrderItemBean cloneListItem(ServiceOrderListBean.OrderItemBean orderItemBean, int position) {
        // Each goods row is a new object wrapping a single-element list with the item at position.
        // It also keeps orderId and moneyId so a tap on the row can still find its order.
        ServiceOrderListBean.OrderItemBean orderItemBean1 = new ServiceOrderListBean.OrderItemBean();
        // 2：商品项
        orderItemBean1.setMultiItemType(2);
        List<ServiceOrderListBean.OrderItemBean.OrderContentBean> itemBeanList = new ArrayList<>();
        itemBeanList.add(orderItemBean.getItemList().get(position));
        orderItemBean1.setItemList(itemBeanList);
        orderItemBean1.setOrderId(orderItemBean.getOrderId());
        orderItemBean1.setMoneyId(orderItemBean.getMoneyId());
        // Only the last goods row of an order is marked, for example index 2 of 3 items.
        if (position == orderItemBean.getItemList().size() - 1) {
            orderItemBean1.setLastGoodsInList(true);
        }
        return orderItemBean1;
    }

    @Override
    public ServiceOrderListBean.OrderItemBean cloneFoot(ServiceOrderListBean.OrderItemBean orderItemBean) {
        // 3：底部
        orderItemBean.setMultiItemType(3);
        return orderItemBean;
    }
}
