/*
 * Binds nine view fields of PayVipSuccessActivity to views found in source. Two of them,
 * bottom_btn_ll and to_viparea_tv, are also wired to its onViewClicked through debouncing
 * listeners. Each id is fetched with findRequiredView and cast to its field's type. For the two
 * clickable views, one lookup fills the field and gets the listener. unbind sets all nine fields
 * back to null, while the listeners stay attached to their views.
 */
package app.zalletix.a15843.view.pay;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PayVipSuccessActivity$$ViewBinder<T extends PayVipSuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each lookup; each assignment is paired with the cast that stores it.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.base_ll, "field 'baseLl'");
        target.baseLl = finder.castView(view, R.id.base_ll, "field 'baseLl'");
        view = finder.findRequiredView(source, R.id.validity_date_tv, "field 'validityDateTv'");
        target.validityDateTv = finder.castView(view, R.id.validity_date_tv, "field 'validityDateTv'");
        view = finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'");
        target.tipsTv = finder.castView(view, R.id.tips_tv, "field 'tipsTv'");
        view = finder.findRequiredView(source, R.id.gift_rv, "field 'giftRv'");
        target.giftRv = finder.castView(view, R.id.gift_rv, "field 'giftRv'");
        view = finder.findRequiredView(source, R.id.gift_ll, "field 'giftLl'");
        target.giftLl = finder.castView(view, R.id.gift_ll, "field 'giftLl'");
        view = finder.findRequiredView(source, R.id.btn_text_tv, "field 'btnTextTv'");
        target.btnTextTv = finder.castView(view, R.id.btn_text_tv, "field 'btnTextTv'");
        // The description names both the field and the method, so ButterKnife's error for a
        // missing bottom_btn_ll mentions both uses.
        view = finder.findRequiredView(source, R.id.bottom_btn_ll, "field 'bottomBtnLl' and method 'onViewClicked'");
        target.bottomBtnLl = finder.castView(view, R.id.bottom_btn_ll, "field 'bottomBtnLl'");
        // view still holds bottom_btn_ll here, so the listener lands on it before view is
        // reassigned by the next lookup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.to_viparea_tv, "field 'toVipareaTv' and method 'onViewClicked'");
        target.toVipareaTv = finder.castView(view, R.id.to_viparea_tv, "field 'toVipareaTv'");
        // Same pattern for to_viparea_tv: the stored field and the listener share the single
        // lookup above.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The fields are cleared in the order they were bound.
        target.toolbar = null;
        target.baseLl = null;
        target.validityDateTv = null;
        target.tipsTv = null;
        target.giftRv = null;
        target.giftLl = null;
        target.btnTextTv = null;
        target.bottomBtnLl = null;
        target.toVipareaTv = null;
    }
}
