/*
 * Binds each view field of IntegralExchangeProDetailActivity to its view in the layout, and clears
 * those fields again. bind looks up every id in source through the finder and casts the view to
 * the field's declared type. unbind sets the same sixteen fields back to null. The field list
 * mirrors the activity's @Bind fields, so a field added to one side needs a matching entry in both
 * methods here.
 */
package app.zalletix.shop.view.integral;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

/**
 * T may be the activity or a subclass. The fields are package-private and assigned directly, so
 * this binder has to stay in the activity's package.
 */
public class IntegralExchangeProDetailActivity$$ViewBinder<T extends IntegralExchangeProDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of lines finds the view and then casts
        // it into its field.
        View view;
        // findRequiredView fails, naming the given description, when the id is absent from source.
        // Every view here is therefore mandatory in the layout and none is optional.
        view = finder.findRequiredView(source, R.id.pic_iv, "field 'mPicIv'");
        // castView converts to the field's type, so a layout widget of the wrong class fails
        // during bind rather than at first use.
        target.mPicIv = finder.castView(view, R.id.pic_iv, "field 'mPicIv'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.remain_num_tv, "field 'mRemainNumTv'");
        target.mRemainNumTv = finder.castView(view, R.id.remain_num_tv, "field 'mRemainNumTv'");
        view = finder.findRequiredView(source, R.id.exchange_integral_num_tv, "field 'mExchangeIntegralNumTv'");
        target.mExchangeIntegralNumTv = finder.castView(view, R.id.exchange_integral_num_tv, "field 'mExchangeIntegralNumTv'");
        view = finder.findRequiredView(source, R.id.use_limit_time_tv, "field 'mUseLimitTimeTv'");
        target.mUseLimitTimeTv = finder.castView(view, R.id.use_limit_time_tv, "field 'mUseLimitTimeTv'");
        view = finder.findRequiredView(source, R.id.use_rang_tv, "field 'mUseRangTv'");
        target.mUseRangTv = finder.castView(view, R.id.use_rang_tv, "field 'mUseRangTv'");
        view = finder.findRequiredView(source, R.id.use_limit_rang_tv, "field 'mUseLimitRangTv'");
        target.mUseLimitRangTv = finder.castView(view, R.id.use_limit_rang_tv, "field 'mUseLimitRangTv'");
        view = finder.findRequiredView(source, R.id.exchange_tv, "field 'mExchangeTv'");
        target.mExchangeTv = finder.castView(view, R.id.exchange_tv, "field 'mExchangeTv'");
        view = finder.findRequiredView(source, R.id.use_condition_tv, "field 'mUseConditionTv'");
        target.mUseConditionTv = finder.castView(view, R.id.use_condition_tv, "field 'mUseConditionTv'");
        view = finder.findRequiredView(source, R.id.delivery_condition_ll, "field 'mDeliveryConditionLl'");
        target.mDeliveryConditionLl = finder.castView(view, R.id.delivery_condition_ll, "field 'mDeliveryConditionLl'");
        view = finder.findRequiredView(source, R.id.use_limit_rang_ll, "field 'mUseLimitRangLl'");
        target.mUseLimitRangLl = finder.castView(view, R.id.use_limit_rang_ll, "field 'mUseLimitRangLl'");
        view = finder.findRequiredView(source, R.id.delivery_condition_tv, "field 'mDeliveryConditionTv'");
        target.mDeliveryConditionTv = finder.castView(view, R.id.delivery_condition_tv, "field 'mDeliveryConditionTv'");
        view = finder.findRequiredView(source, R.id.use_condition_ll, "field 'mUseConditionLl'");
        target.mUseConditionLl = finder.castView(view, R.id.use_condition_ll, "field 'mUseConditionLl'");
        view = finder.findRequiredView(source, R.id.apply_shop_tv, "field 'mApplyShopTv'");
        target.mApplyShopTv = finder.castView(view, R.id.apply_shop_tv, "field 'mApplyShopTv'");
        // The toolbar is bound like the other views, so a layout without this id fails during bind
        // before the activity can style it.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        // The description uses the field name exactly as declared, without the m prefix, so an
        // error names exchangeIntegralLimitNum.
        view = finder.findRequiredView(source, R.id.exchange_integral_limit_num, "field 'exchangeIntegralLimitNum'");
        target.exchangeIntegralLimitNum = finder.castView(view, R.id.exchange_integral_limit_num, "field 'exchangeIntegralLimitNum'");
    }

    /**
     * Nulling every bound field drops the activity's references to its views. After this call, any
     * read of these fields from the activity gets null.
     */
    @Override public void unbind(T target) {
        target.mPicIv = null;
        target.mTitleTv = null;
        target.mRemainNumTv = null;
        target.mExchangeIntegralNumTv = null;
        target.mUseLimitTimeTv = null;
        target.mUseRangTv = null;
        target.mUseLimitRangTv = null;
        target.mExchangeTv = null;
        target.mUseConditionTv = null;
        target.mDeliveryConditionLl = null;
        target.mUseLimitRangLl = null;
        target.mDeliveryConditionTv = null;
        target.mUseConditionLl = null;
        target.mApplyShopTv = null;
        target.mToolbar = null;
        target.exchangeIntegralLimitNum = null;
    }
}
