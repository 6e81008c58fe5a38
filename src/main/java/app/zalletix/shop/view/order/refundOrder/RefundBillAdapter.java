/*
 * Shows one refund bill as a list of typed rows. Each OrderBean entry becomes a head, goods or
 * foot row according to its item type, and every bind hands the adapter's mode to the view holder
 * before picking which holder method fills the row.
 */
package app.zalletix.shop.view.order.refundOrder;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.OrderBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

/**
 * 退款详情
 */
public class RefundBillAdapter extends BaseMultiItemQuickAdapter<OrderBean, RefundBillViewHolder> {


    /**
     * The constructor always overwrites this default, and bindItem copies it into each holder.
     */
    private int mode = 8;

    @Override
    protected void convert(RefundBillViewHolder helper, OrderBean item) {
        bindItem(helper, item);
    }

    /**
     * @param mode   展示界面切换
     */
    public RefundBillAdapter(List<OrderBean> orders, int mode) {
        super(orders);
        this.mode = mode;
        addItemType(1, R.layout.item_order_bill_head);
        addItemType(2, R.layout.item_order_goods);
        addItemType(3, R.layout.item_order_bill_foot);
    }


    /**
     * 绑定订单信息
     */
    protected void bindItem(RefundBillViewHolder billHolder, OrderBean orders) {

        // This is set on every bind because holders are reused across rows and across item types.
        billHolder.setMode(mode);
        switch (billHolder.getItemViewType()) {
            case 1:
                //单头
                billHolder.bindHead(orders);
                break;
            case 2:
                //商品
                billHolder.bindGoods(orders);
                break;
            case 3:
                //单尾
                billHolder.bindFoot(orders);
                break;
            default:
                break;
        }
    }


}
