/*
 * Uses the same three-row scheme as the online bill adapter, but for offline orders. Types 1, 2
 * and 3 map to the store head, goods centre and price foot layouts, and convert sends each
 * OrderOffLineBean to the holder method for its row.
 */
package app.zalletix.a15843.view.order.orderList;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.OrderOffLineBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

public class OrderOfflineAdapter extends BaseMultiItemQuickAdapter<OrderOffLineBean, OrderOfflineViewHolder> {

    @Override
    protected void convert(OrderOfflineViewHolder helper, OrderOffLineBean item) {
        int type = helper.getItemViewType();
        switch (type){
            // These case numbers must match the type ids registered in the constructor; any other
            // type binds nothing.
            case 1:
                helper.bindHeader(item);
                break;
            case 2:
                helper.bindGoods(item);
                break;
            case 3:
                helper.bindPrice(item);
                break;
        }
    }

    public OrderOfflineAdapter(List<OrderOffLineBean> data) {
        super(data);
        addItemType(1, R.layout.item_order_offline_head);
        addItemType(2, R.layout.item_order_offline_center);
        addItemType(3, R.layout.item_order_offline_foot);
    }
}
