/*
 * Connects each view field of ShopCartFragment to its view in the layout, and later disconnects
 * them. bind looks up every view by its resource id in the given source, casts it to the field's
 * declared type and stores it on the target. unbind sets the same sixteen fields back to null.
 * bind must run after the layout exists and before the fragment touches any of these fields. Once
 * unbind has run, every field reads null until bind runs again.
 */
package app.zalletix.view.shopcart;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter accepts the fragment class or any subclass, so a subclass instance gets the
 * same fields filled.
 */
public class ShopCartFragment$$ViewBinder<T extends ShopCartFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup here is required. A view absent from the source makes findRequiredView fail
     * instead of leaving a null field. The quoted field text is passed along, so the failure names
     * the field that could not be filled. castView then checks the found view against the field's
     * declared type and reports a mismatch with the same id and field text.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mToolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mRightTextCtv = (AppCompatCheckedTextView) finder.castView((View) finder.findRequiredView(source, R.id.right_text_ctv, "field 'mRightTextCtv'"), R.id.right_text_ctv, "field 'mRightTextCtv'");
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mCartListRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.cart_list_rv, "field 'mCartListRv'"), R.id.cart_list_rv, "field 'mCartListRv'");
        target.mShowRefreshTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.show_refresh_tv, "field 'mShowRefreshTv'"), R.id.show_refresh_tv, "field 'mShowRefreshTv'");
        target.mFreeDeliveryFeeTipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.free_delivery_fee_tips_tv, "field 'mFreeDeliveryFeeTipsTv'"), R.id.free_delivery_fee_tips_tv, "field 'mFreeDeliveryFeeTipsTv'");
        target.mFullCheckLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.full_check_layout, "field 'mFullCheckLayout'"), R.id.full_check_layout, "field 'mFullCheckLayout'");
        target.mFullCheckCb = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.full_check_cb, "field 'mFullCheckCb'"), R.id.full_check_cb, "field 'mFullCheckCb'");
        target.mSettleBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.settle_btn, "field 'mSettleBtn'"), R.id.settle_btn, "field 'mSettleBtn'");
        target.mTotalAmountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_amount_tv, "field 'mTotalAmountTv'"), R.id.total_amount_tv, "field 'mTotalAmountTv'");
        target.mSaveAmountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.save_amount_tv, "field 'mSaveAmountTv'"), R.id.save_amount_tv, "field 'mSaveAmountTv'");
        target.mTotalAmountTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_amount_title_tv, "field 'mTotalAmountTitleTv'"), R.id.total_amount_title_tv, "field 'mTotalAmountTitleTv'");
        target.mSaveAmountTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.save_amount_title_tv, "field 'mSaveAmountTitleTv'"), R.id.save_amount_title_tv, "field 'mSaveAmountTitleTv'");
        target.mFooterSettleCl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.footer_settle_cl, "field 'mFooterSettleCl'"), R.id.footer_settle_cl, "field 'mFooterSettleCl'");
        target.mScrollTopIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.scroll_top_iv, "field 'mScrollTopIv'"), R.id.scroll_top_iv, "field 'mScrollTopIv'");
    }

    /**
     * Clears exactly the sixteen fields that bind filled, so the fragment stops holding the views
     * of a layout that is going away.
     */
    @Override
    public void unbind(T target) {
        target.mToolbarTitle = null;
        target.mRightTextCtv = null;
        target.mToolbar = null;
        target.mRefreshLayout = null;
        target.mCartListRv = null;
        target.mShowRefreshTv = null;
        target.mFreeDeliveryFeeTipsTv = null;
        target.mFullCheckLayout = null;
        target.mFullCheckCb = null;
        target.mSettleBtn = null;
        target.mTotalAmountTv = null;
        target.mSaveAmountTv = null;
        target.mTotalAmountTitleTv = null;
        target.mSaveAmountTitleTv = null;
        target.mFooterSettleCl = null;
        target.mScrollTopIv = null;
    }
}
