/*
 * Wires the views of a card detail screen into the fields of a CardDetailActivity and routes three
 * clickable views to its onViewClick method, using ButterKnife. bind looks up each view by
 * resource id in the source it is given, casts it to the field's type and stores it on the target.
 * It also attaches debounced click listeners. unbind later clears the same fields, so bind must
 * run first and unbind only once the views are no longer needed.
 */
package app.zalletix.shop.view.storeService.cardarea;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound lets bind write straight into the activity's fields, so those fields cannot be
 * private.
 */
public class CardDetailActivity$$ViewBinder<T extends CardDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is missing from the source, and castView throws if the
        // view is not of the field's type. The quoted description is what the error message names.
        target.sdlCard = finder.castView((View) finder.findRequiredView(source, R.id.sdl_card, "field 'sdlCard'"), R.id.sdl_card, "field 'sdlCard'");
        target.cardDetailImgVp = finder.castView((View) finder.findRequiredView(source, R.id.card_detail_img_vp, "field 'cardDetailImgVp'"), R.id.card_detail_img_vp, "field 'cardDetailImgVp'");
        target.cardDetailInfoView = finder.castView((View) finder.findRequiredView(source, R.id.card_detail_info_view, "field 'cardDetailInfoView'"), R.id.card_detail_info_view, "field 'cardDetailInfoView'");
        target.cardDetailContentView = finder.castView((View) finder.findRequiredView(source, R.id.card_detail_content_view, "field 'cardDetailContentView'"), R.id.card_detail_content_view, "field 'cardDetailContentView'");
        target.cardDetailScrollView = finder.castView((View) finder.findRequiredView(source, R.id.card_detail_scroll_view, "field 'cardDetailScrollView'"), R.id.card_detail_scroll_view, "field 'cardDetailScrollView'");
        target.cardDetailWebView = finder.castView((View) finder.findRequiredView(source, R.id.card_detail_web_view, "field 'cardDetailWebView'"), R.id.card_detail_web_view, "field 'cardDetailWebView'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.rlTitle = finder.castView((View) finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'"), R.id.rlTitle, "field 'rlTitle'");
        target.detailErrorInfoTv = finder.castView((View) finder.findRequiredView(source, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'"), R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
        target.cardEmptyLl = finder.castView((View) finder.findRequiredView(source, R.id.card_empty_ll, "field 'cardEmptyLl'"), R.id.card_empty_ll, "field 'cardEmptyLl'");
        target.guiderAliasTv = finder.castView((View) finder.findRequiredView(source, R.id.guider_alias_tv, "field 'guiderAliasTv'"), R.id.guider_alias_tv, "field 'guiderAliasTv'");
        target.cardGuiderMessage = finder.castView((View) finder.findRequiredView(source, R.id.card_guider_message, "field 'cardGuiderMessage'"), R.id.card_guider_message, "field 'cardGuiderMessage'");
        // One local is reused for every view that gets a listener, because the listener must be
        // attached to the found view as well as stored.
        View view;
        // The description names both the field and the method, so a missing buy_btn reports both
        // uses.
        view = (View) finder.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onViewClick'");
        target.buyBtn = finder.castView(view, R.id.buy_btn, "field 'buyBtn'");
        // DebouncingOnClickListener drops a second click that arrives before the first one's event
        // cycle has finished, which guards against double purchases from a fast double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // buy_btn, contact_guider_rl and iv_share all call this one handler, which must
                // tell them apart by the clicked view's id.
                target.onViewClick(p0);
            }
        });
        target.cardDetailFooterLl = finder.castView((View) finder.findRequiredView(source, R.id.card_detail_footer_ll, "field 'cardDetailFooterLl'"), R.id.card_detail_footer_ll, "field 'cardDetailFooterLl'");
        target.proImgPageTv = finder.castView((View) finder.findRequiredView(source, R.id.pro_img_page_tv, "field 'proImgPageTv'"), R.id.pro_img_page_tv, "field 'proImgPageTv'");
        target.cardDetailBannerRl = finder.castView((View) finder.findRequiredView(source, R.id.card_detail_banner_rl, "field 'cardDetailBannerRl'"), R.id.card_detail_banner_rl, "field 'cardDetailBannerRl'");
        target.llCardDetail = finder.castView((View) finder.findRequiredView(source, R.id.ll_card_detail, "field 'llCardDetail'"), R.id.ll_card_detail, "field 'llCardDetail'");
        // This field is typed as plain View, so the found view is assigned without castView.
        target.viewEmtpy = (View) finder.findRequiredView(source, R.id.view_empty, "field 'viewEmtpy'");
        // contact_guider_rl is only looked up to receive a listener and is never stored in a
        // field.
        view = (View) finder.findRequiredView(source, R.id.contact_guider_rl, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // iv_share is likewise bound only for its click, not stored.
        view = (View) finder.findRequiredView(source, R.id.iv_share, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared here. The click listeners set in bind stay on their views, so
        // they can still reach the target while those views exist.
        target.sdlCard = null;
        target.cardDetailImgVp = null;
        target.cardDetailInfoView = null;
        target.cardDetailContentView = null;
        target.cardDetailScrollView = null;
        target.cardDetailWebView = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.detailErrorInfoTv = null;
        target.cardEmptyLl = null;
        target.guiderAliasTv = null;
        target.cardGuiderMessage = null;
        target.buyBtn = null;
        target.cardDetailFooterLl = null;
        target.proImgPageTv = null;
        target.cardDetailBannerRl = null;
        target.llCardDetail = null;
        target.viewEmtpy = null;
    }
}
