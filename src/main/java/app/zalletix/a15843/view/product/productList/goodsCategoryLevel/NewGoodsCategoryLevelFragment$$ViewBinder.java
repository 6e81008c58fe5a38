/*
 * Binds the fragment's six layout views to its fields by id and clears them again. bind looks up
 * each view with findRequiredView, which fails on a missing id, then casts it to the field's type.
 * unbind sets the same six fields back to null.
 */
package app.zalletix.a15843.view.product.productList.goodsCategoryLevel;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class NewGoodsCategoryLevelFragment$$ViewBinder<T extends NewGoodsCategoryLevelFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup passes the field name as text so a missing view or wrong type gives an error
        // that names the field.
        target.mDlRoot = finder.castView((View) finder.findRequiredView(source, R.id.fragment_new_goods_category_level_fragment_root_dl, "field 'mDlRoot'"), R.id.fragment_new_goods_category_level_fragment_root_dl, "field 'mDlRoot'");
        target.mTlSort = finder.castView((View) finder.findRequiredView(source, R.id.new_goods_category_level_fragment_sort_tl, "field 'mTlSort'"), R.id.new_goods_category_level_fragment_sort_tl, "field 'mTlSort'");
        target.mSrlRefresh = finder.castView((View) finder.findRequiredView(source, R.id.new_goods_category_level_fragment_refresh_srl, "field 'mSrlRefresh'"), R.id.new_goods_category_level_fragment_refresh_srl, "field 'mSrlRefresh'");
        target.mRvGoodsShow = finder.castView((View) finder.findRequiredView(source, R.id.new_goods_category_level_fragment_main_show_rv, "field 'mRvGoodsShow'"), R.id.new_goods_category_level_fragment_main_show_rv, "field 'mRvGoodsShow'");
        target.mIvScrollTop = finder.castView((View) finder.findRequiredView(source, R.id.new_goods_category_level_fragment_scroll_top_iv, "field 'mIvScrollTop'"), R.id.new_goods_category_level_fragment_scroll_top_iv, "field 'mIvScrollTop'");
        target.mRlRightDrawerContainer = finder.castView((View) finder.findRequiredView(source, R.id.new_goods_category_level_fragment_right_drawer_rl, "field 'mRlRightDrawerContainer'"), R.id.new_goods_category_level_fragment_right_drawer_rl, "field 'mRlRightDrawerContainer'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the fragment from holding views after unbinding; using them
        // after this throws a NullPointerException.
        target.mDlRoot = null;
        target.mTlSort = null;
        target.mSrlRefresh = null;
        target.mRvGoodsShow = null;
        target.mIvScrollTop = null;
        target.mRlRightDrawerContainer = null;
    }
}
