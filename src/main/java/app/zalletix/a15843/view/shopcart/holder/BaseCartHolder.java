/*
 * Common base for shopping-cart list holders, joining BaseViewHolder view lookup and click
 * registration to the typed ViewBinder bind contract.
 */
package app.zalletix.a15843.view.shopcart.holder;

import android.view.View;

import app.zalletix.a15843.model.javabean.shopcart.ShopCartBaseBean;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseCartHolder<L extends ShopCartBaseBean> extends BaseViewHolder implements ViewBinder<L>{

    public BaseCartHolder(View view) {
        super(view);
    }
}
