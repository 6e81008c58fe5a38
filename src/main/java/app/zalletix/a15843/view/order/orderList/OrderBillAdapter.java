/*
 * Renders an order list as rows of three kinds: head, goods line and foot. Each kind gets its own
 * layout, and each row's OrderBean goes to the matching OrderBillViewHolder bind method.
 */
package app.zalletix.a15843.view.order.orderList;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.OrderBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

public class OrderBillAdapter extends BaseMultiItemQuickAdapter<OrderBean, OrderBillViewHolder> {

    public OrderBillAdapter(List<OrderBean> data) {
        super(data);
        // The adapter picks a layout from each bean's item type, so beans must report 1, 2 or 3 to
        // use these layouts.
        addItemType(1, R.layout.item_order_bill_head);
        addItemType(2, R.layout.item_order_goods);
        addItemType(3, R.layout.item_order_bill_foot);
    }

    @Override
    protected void convert(OrderBillViewHolder helper, OrderBean item) {
        int type = helper.getItemViewType();
        switch (type){
            case 1:
                helper.bindHeader(item);
                break;
            case 2:
                helper.bindGoods(item);
                break;
            case 3:
                helper.bindBottom(item);
                break;
        }
    }

}
