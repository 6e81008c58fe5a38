/*
 * Renders a list of delivery-type options as item_delivery_type rows, one per
 * DeliveryTypeItemBean. Each row is drawn by a ShoppingCartDeliveryTypeView that shows the
 * option's name and checked state. The list starts empty and gets its data later through the base
 * adapter's data methods.
 */
package app.zalletix.a15843.view.shopcart.delivery;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.shopcart.DeliveryTypeItemBean;
import app.zalletix.shop.view.customView.ShoppingCartDeliveryTypeView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Project: zalletix
 * Package: app.zalletix.a15843.view.shopcart.delivery
 *
 * 配送方式列表适配器
 */
public class DeliveryTypeAdapter extends BaseQuickAdapter<DeliveryTypeItemBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, DeliveryTypeItemBean o) {
        bindDeliveryType(helper, (DeliveryTypeItemBean) o);
    }

    public DeliveryTypeAdapter() {
        // Starts from a fresh empty list, so no caller's list is touched until data is set.
        super(R.layout.item_delivery_type, new ArrayList<DeliveryTypeItemBean>());
    }

    /**
     * 绑定配送方式
     */
    protected void bindDeliveryType(BaseViewHolder helper, DeliveryTypeItemBean item) {
        // The checked state comes only from the bean, so changing the selection means updating the
        // beans and refreshing the adapter.
        ShoppingCartDeliveryTypeView deliveryTypeView = helper.getView(R.id.delivery_type_view);
        deliveryTypeView.setText(item.getDeliveryTypeName());
        deliveryTypeView.setCheck(item.isCheck());
    }
}
