/*
 * Holds a page of after-sale orders and flattens them into the row list a multi-type list expects:
 * a head row for each order, one row per goods item, then a foot row. expandMore drives the
 * flattening, calling cloneHead, cloneListItem and cloneFoot in that order for each order. The
 * rows are told apart by multiItemType 1, 2 and 3. The head and goods rows are new beans holding
 * copies of selected fields, while the foot row is the original order bean itself.
 */
package app.zalletix.shop.model.javabean.order;

import app.zalletix.shop.model.javabean.storeService.ServiceOrderListBean;

import com.sylarix.androidframe.customView.adapter.GoodsCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后订单列表
 */

public class AfterSaleOrderListBean extends GoodsCategoryAdapter<ServiceOrderListBean.OrderItemBean> {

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

    @Override
    public List<ServiceOrderListBean.OrderItemBean> expandMore() {
        List<ServiceOrderListBean.OrderItemBean> orderItemBeanList = new ArrayList<>();
        // Requires orderList to be non-null. For two orders, one with 3 goods and one whose
        // itemList is null, the result has 7 rows: head, 3 goods, foot, head, foot.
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
        ServiceOrderListBean.OrderItemBean head = new ServiceOrderListBean.OrderItemBean();
        head.setStoreName(orderItemBean.getStoreName());
        head.setTmallShopId(orderItemBean.getTmallShopId());
        head.setTmallShopName(orderItemBean.getTmallShopName());
        head.setCustomerId(orderItemBean.getCustomerId());
        // getOrderStatus is turned back into a string with String.valueOf because the setter takes
        // text.
        head.setOrderStatus(String.valueOf(orderItemBean.getOrderStatus()));
        head.setOrderStatusTips(orderItemBean.getOrderStatusTips());
        head.setPayment(orderItemBean.getPayment());
        head.setPaymentTitle(orderItemBean.getPaymentTitle());
        head.setOrderId(orderItemBean.getOrderId());
        head.setMoneyId(orderItemBean.getMoneyId());
        //支付按钮
        head.setPayButtonTitle(orderItemBean.getPayButtonTitle());
        head.setPayButtonTextColor(orderItemBean.getPayButtonTextColor());
        head.setPayButtonBackgroundColor(orderItemBean.getPayButtonBackgroundColor());

        // 1：头部
        head.setMultiItemType(1);
        return head;
    }

    @Override
    public ServiceOrderListBean.OrderItemBean cloneListItem(ServiceOrderListBean.OrderItemBean orderItemBean, int position) {
        // Each goods row holds a one-element itemList with the goods at position. It also gets
        // orderId and moneyId copied from the order, since the row carries nothing else from it.
        ServiceOrderListBean.OrderItemBean row = new ServiceOrderListBean.OrderItemBean();
        // 2：商品项
        row.setMultiItemType(2);
        List<ServiceOrderListBean.OrderItemBean.OrderContentBean> itemBeanList = new ArrayList<>();
        itemBeanList.add(orderItemBean.getItemList().get(position));
        row.setItemList(itemBeanList);
        row.setOrderId(orderItemBean.getOrderId());
        row.setMoneyId(orderItemBean.getMoneyId());
        // Flags only the final goods of the order; for example, position 2 of 3.
        if (position == orderItemBean.getItemList().size() - 1) {
            row.setLastGoodsInList(true);
        }
        return row;
    }

    @Override
    public ServiceOrderListBean.OrderItemBean cloneFoot(ServiceOrderListBean.OrderItemBean orderItemBean) {
        // 3：底部
        orderItemBean.setMultiItemType(3);
        // Returns the order bean itself after changing its type, so the foot row is the same
        // object held in orderList and an edit to one shows in the other. After expandMore, every
        // bean in orderList has type 3.
        return orderItemBean;
    }
}
