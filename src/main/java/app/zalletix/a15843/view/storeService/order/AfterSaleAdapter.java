/*
 * Binds after-sale order rows to one of three row layouts, picked by each item's view type. The
 * constructor registers layout ids for types 1, 2 and 3, and the library inflates the layout that
 * matches each item's type. convert then sends the row to the matching OrderBillViewHolder bind
 * method.
 */
package app.zalletix.a15843.view.storeService.order;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.ServiceOrderListBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

public class AfterSaleAdapter extends BaseMultiItemQuickAdapter<ServiceOrderListBean.OrderItemBean, OrderBillViewHolder> {

    @Override
    protected void convert(OrderBillViewHolder helper, ServiceOrderListBean.OrderItemBean item) {
        // Delegates to convertItem so a subclass can override the per-type binding without
        // touching convert.
        convertItem(helper, item);
    }

    /**
     * Null data is accepted, as the after-sale screen passes null, and it starts as an empty list
     * until setNewData is called.
     */
    public AfterSaleAdapter(List<ServiceOrderListBean.OrderItemBean> data) {
        super(data);
        addItemType(1, R.layout.item_service_bill_head);
        addItemType(2, R.layout.item_service_goods);
        addItemType(3, R.layout.item_order_bill_foot);
    }

    protected void convertItem(OrderBillViewHolder helper, ServiceOrderListBean.OrderItemBean item) {
        // Any type other than 1 to 3 falls to default and binds nothing.
        switch (helper.getItemViewType()) {
            case 1: {
                helper.bindStore(item);
            }
            break;
            case 2: {
                helper.bindGoods(item);
            }
            break;
            case 3: {
                helper.bindRefund(item);
            }
            break;
            default:

                break;
        }
    }
}
