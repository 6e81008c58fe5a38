/*
 * Lists the gifts attached to a cart item, scaling each gift's quantity by a multiplier tied to
 * the item count. setGifts stores the multiplier and replaces the data. bindGift then builds each
 * row's title and "X n" quantity, and shows the gift-type label on the first row only.
 */
package app.zalletix.a15843.view.shopcart.view;

import android.support.annotation.Nullable;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartGiftBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.number.IntParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Project: zalletix
 * Package: app.zalletix.a15843.view.shopcart.view
 *
 * 购物车商品相关赠品
 */
public class ShopCartGiftAdapter extends BaseQuickAdapter {

    /**
     * 相关赠品基于商品数量的缩放，默认为1
     */
    private int multiplier;

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        bindGift(helper, (ShopCartGiftBean) o);
    }

    public ShopCartGiftAdapter() {
        super(R.layout.item_shop_cart_normal_goods_gift, new ArrayList());
    }

    /**
     * 设置数据
     */
    public void setGifts(@Nullable List<ShopCartGiftBean> data, int multiplier) {
        // A multiplier of 0 becomes 1, so quantities never show as zero from an unset scale.
        // Negative values are kept as given.
        this.multiplier = multiplier != 0 ? multiplier : 1;
        super.setNewData(data);
    }

    /**
     * 绑定赠品
     */
    protected void bindGift(BaseViewHolder helper, ShopCartGiftBean item) {
        // Only the row at layout position 0 shows the type label, so it heads the whole gift list.
        // Quantity example: num "3" with multiplier 2 shows "X 6".
        helper.setVisible(R.id.goods_gift_type_tv, helper.getLayoutPosition() == 0)
                .setText(R.id.goods_gift_title_tv, item.getTitle())
                .setText(R.id.goods_gift_num_tv, "X "+(IntParser.toInt(item.getNum())*multiplier));
    }
}
