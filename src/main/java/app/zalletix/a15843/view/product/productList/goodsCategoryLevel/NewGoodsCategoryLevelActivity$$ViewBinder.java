/*
 * Wires the five annotated view fields of NewGoodsCategoryLevelActivity to their layout views and
 * clears them again. bind looks up each id in the source through ButterKnife's Finder, which fails
 * with the given field description when a required view is missing. It then casts the view to the
 * field's type. unbind sets the same fields back to null, so the activity keeps no view references
 * afterwards.
 */
package app.zalletix.a15843.view.product.productList.goodsCategoryLevel;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.view.widgets.ShoppingCarView;

import butterknife.ButterKnife;

public class NewGoodsCategoryLevelActivity$$ViewBinder<T extends NewGoodsCategoryLevelActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.new_goods_category_level_tb, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.new_goods_category_level_tb, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvPageTitle'");
        target.mTvPageTitle = finder.castView(view, R.id.toolbar_title, "field 'mTvPageTitle'");
        view = finder.findRequiredView(source, R.id.new_goods_category_level_tl, "field 'mTlGoodsCategoryMain'");
        target.mTlGoodsCategoryMain = finder.castView(view, R.id.new_goods_category_level_tl, "field 'mTlGoodsCategoryMain'");
        view = finder.findRequiredView(source, R.id.new_goods_category_level_vp, "field 'mVpGoodsCategoryMain'");
        target.mVpGoodsCategoryMain = finder.castView(view, R.id.new_goods_category_level_vp, "field 'mVpGoodsCategoryMain'");
        view = finder.findRequiredView(source, R.id.new_goods_category_shop_cart_view, "field 'mShoppingCarView'");
        target.mShoppingCarView = finder.castView(view, R.id.new_goods_category_shop_cart_view, "field 'mShoppingCarView'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here, so a newly bound field has to be added to
        // both methods.
        target.mToolbar = null;
        target.mTvPageTitle = null;
        target.mTlGoodsCategoryMain = null;
        target.mVpGoodsCategoryMain = null;
        target.mShoppingCarView = null;
    }
}
