/*
 * Binds the goods list, cart button and spacer of a LiveShowGoodsView and routes cart-button
 * clicks to onViewClicked; unbind nulls the three fields.
 */
package app.zalletix.a15843.view.liveShow.realtime;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowGoodsView$$ViewBinder<T extends LiveShowGoodsView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mGoodsRv = finder.castView(finder.findRequiredView(source, R.id.goods_rv, "field 'mGoodsRv'"), R.id.goods_rv, "field 'mGoodsRv'");
        View view;
        // The cart button is looked up once and used both for its field and for the click
        // listener, so its description names both.
        view = finder.findRequiredView(source, R.id.go_shopping_cart_btn, "field 'mGoShoppingCartBtn' and method 'onViewClicked'");
        target.mGoShoppingCartBtn = finder.castView(view, R.id.go_shopping_cart_btn, "field 'mGoShoppingCartBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mSpaceView = finder.castView(finder.findRequiredView(source, R.id.space_view, "field 'mSpaceView'"), R.id.space_view, "field 'mSpaceView'");
    }

    @Override
    public void unbind(T target) {
        target.mGoodsRv = null;
        // The click listener stays attached to the button after the field is cleared.
        target.mGoShoppingCartBtn = null;
        target.mSpaceView = null;
    }
}
