/*
 * Copies thirteen views from an inflated layout into the @Bind fields of a
 * DiscountPackageActivity, and clears them again. bind looks up each id as a required view and
 * casts it to the field's declared type, so the fields are filled before the activity uses them.
 * unbind sets the same thirteen fields back to null so the activity no longer holds the views.
 */
package app.zalletix.a15843.view.discountpackage;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.view.customView.EditNumEditText;

import butterknife.ButterKnife;

/**
 * Generic over T so the same binder also serves subclasses of the activity. The fields it writes
 * have no access modifier, so this class has to sit in the activity's package to reach them.
 */
public class DiscountPackageActivity$$ViewBinder<T extends DiscountPackageActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup passes a description such as field 'mToolbar' for the finder's failure message.
     * findRequiredView treats a missing id as an error instead of returning null, so a layout
     * lacking any of these ids fails here rather than later inside the activity.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // castView checks the found view against the cast type, so a layout that gives
        // toolbar_title a view that is not a TextView fails at this point.
        target.mToolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarRightIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'mToolbarRightIv'"), R.id.toolbar_right_iv, "field 'mToolbarRightIv'");
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mEmptyViewTextTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.empty_view_text_tv, "field 'mEmptyViewTextTv'"), R.id.empty_view_text_tv, "field 'mEmptyViewTextTv'");
        target.mDiscountPackageEmptyView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.discount_package_empty_view, "field 'mDiscountPackageEmptyView'"), R.id.discount_package_empty_view, "field 'mDiscountPackageEmptyView'");
        target.mTabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
        target.mTotalAmountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_amount_tv, "field 'mTotalAmountTv'"), R.id.total_amount_tv, "field 'mTotalAmountTv'");
        target.mSaveAmountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.save_amount_tv, "field 'mSaveAmountTv'"), R.id.save_amount_tv, "field 'mSaveAmountTv'");
        target.mGoodsNumEet = (EditNumEditText) finder.castView((View) finder.findRequiredView(source, R.id.goods_num_eet, "field 'mGoodsNumEet'"), R.id.goods_num_eet, "field 'mGoodsNumEet'");
        target.mBuyBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.buy_btn, "field 'mBuyBtn'"), R.id.buy_btn, "field 'mBuyBtn'");
        target.mContentLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'"), R.id.content_layout, "field 'mContentLayout'");
        target.mDiscountBottomLl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.discount_bottom_ll, "field 'mDiscountBottomLl'"), R.id.discount_bottom_ll, "field 'mDiscountBottomLl'");
    }

    /**
     * Nulls the fields in the same order that bind set them. After this call the activity must not
     * touch any of these views until bind runs again.
     */
    @Override
    public void unbind(T target) {

        target.mToolbarTitle = null;
        target.mToolbarRightIv = null;
        target.mToolbar = null;
        target.mEmptyViewTextTv = null;
        target.mDiscountPackageEmptyView = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mTotalAmountTv = null;
        target.mSaveAmountTv = null;
        target.mGoodsNumEet = null;
        target.mBuyBtn = null;
        target.mContentLayout = null;
        target.mDiscountBottomLl = null;
    }
}
