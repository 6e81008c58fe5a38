/*
 * Holder for the recommended-goods header row; bind is empty, so the row shows only what its
 * layout provides and nothing that depends on the bean.
 */
package app.zalletix.a15843.view.shopcart.holder;

import android.view.View;

import app.zalletix.a15843.model.javabean.shopcart.RecommHeadBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartTempBean;

import app.zalletix.view.shopcart.ShopCartView;

/**
 * 推荐商品标题栏
 */
public class RecommHeadHolder extends BaseCartHolder<RecommHeadBean> {

    public RecommHeadHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(RecommHeadBean recommHeadBean, ShopCartTempBean tempBean, ShopCartView shopCartView) {

    }
}
