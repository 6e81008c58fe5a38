/*
 * Lists a cart item's promotion tiers, one item_shop_cart_promotion row each, showing the tier
 * title and a selected-mark icon. It starts without data, which is supplied later through
 * setNewData. PromotionDialog uses it to render the rows and read the tapped tier.
 */
package app.zalletix.a15843.view.shopcart.view;

import android.support.annotation.Nullable;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartGoodsPromotionBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Project: zalletix
 * Package: app.zalletix.a15843.view.shopcart.view
 *
 * 商品阶梯价列表适配器
 */
public class ShopCartPromotionAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        bindPromotion(helper, (ShopCartGoodsPromotionBean) o);
    }

    public ShopCartPromotionAdapter() {
        // No initial list is passed, so the base adapter's default data holds until setNewData is
        // called.
        super(R.layout.item_shop_cart_promotion);
    }

    @Override
    public void setNewData(@Nullable List data) {
        super.setNewData(data);
    }

    /**
     * 绑定阶梯价到view上
     */
    protected void bindPromotion(BaseViewHolder helper, ShopCartGoodsPromotionBean item) {
        // The selected icon follows each bean's isSelected flag, so at most what the beans mark is
        // shown as chosen.
        helper.setText(R.id.promotion_title_tv, item.getPromotionGradeTitle())
                .setVisible(R.id.promotion_selected_iv, item.getIsSelected());
    }
}
