/*
 * Looks up each view the bargain detail activity needs in the inflated layout and stores it in the
 * matching field of that activity, cast to the field's type. Six of the ids also get a debounced
 * click listener, and all six forward the click to the activity's single onViewClicked(View),
 * which tells them apart by id. bind runs once, during ButterKnife.bind(this) in the activity's
 * initPageViews, and must finish before any of those fields are used. unbind sets every stored
 * field back to null so later code sees null rather than a stale view.
 */
package app.zalletix.a15843.view.bargain.product;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

/**
 * Generic over T so the same binder also serves subclasses of the activity, because it only
 * touches fields and the click method that the activity declares.
 */
public class BarginProDetailActivity$$ViewBinder<T extends app.zalletix.a15843.view.bargain.product.BarginProDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair uses the same pattern: findRequiredView throws with the quoted description if
        // the id is missing from the layout, and castView throws with the same text if the view is
        // not of the field's type, so a layout mismatch fails at bind time instead of later as a
        // null or cast error.
        view = finder.findRequiredView(source, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
        target.detailErrorInfoTv = finder.castView(view, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
        view = finder.findRequiredView(source, R.id.bargin_empty_ll, "field 'barginEmptyLl'");
        target.barginEmptyLl = finder.castView(view, R.id.bargin_empty_ll, "field 'barginEmptyLl'");
        view = finder.findRequiredView(source, R.id.bargin_pro_detail_head_view, "field 'barginProDetailHeadView'");
        target.barginProDetailHeadView = finder.castView(view, R.id.bargin_pro_detail_head_view, "field 'barginProDetailHeadView'");
        view = finder.findRequiredView(source, R.id.bargin_pro_detail_info_view, "field 'barginProDetailInfoView'");
        target.barginProDetailInfoView = finder.castView(view, R.id.bargin_pro_detail_info_view, "field 'barginProDetailInfoView'");
        view = finder.findRequiredView(source, R.id.bargin_detail_evaluate_info_view, "field 'barginDetailEvaluateInfoView'");
        target.barginDetailEvaluateInfoView = finder.castView(view, R.id.bargin_detail_evaluate_info_view, "field 'barginDetailEvaluateInfoView'");
        view = finder.findRequiredView(source, R.id.bargin_detail_scroll_view, "field 'barginDetailScrollView'");
        target.barginDetailScrollView = finder.castView(view, R.id.bargin_detail_scroll_view, "field 'barginDetailScrollView'");
        view = finder.findRequiredView(source, R.id.bargin_pro_detail_web_view, "field 'barginProDetailWebView'");
        target.barginProDetailWebView = finder.castView(view, R.id.bargin_pro_detail_web_view, "field 'barginProDetailWebView'");
        view = finder.findRequiredView(source, R.id.sdl_bargin, "field 'sdlBargin'");
        target.sdlBargin = finder.castView(view, R.id.sdl_bargin, "field 'sdlBargin'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // Looks up the view once and uses it for both the field and the click listener; the
        // description names both so a missing id reports both uses.
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same method; the activity's switch on v.getId() picks
                // the action. DebouncingOnClickListener drops a second tap that arrives before the
                // first one's re-enable has run, so a double tap on the buy or share buttons
                // starts one action.
                target.onViewClicked(p0);
            }

        });

        // The field is declared as a Toolbar, so castView fails here if the layout puts a
        // different view type under this id.
        view = finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rlTitle, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.guider_alias_tv, "field 'guiderAliasTv'");
        target.guiderAliasTv = finder.castView(view, R.id.guider_alias_tv, "field 'guiderAliasTv'");
        view = finder.findRequiredView(source, R.id.bargin_guider_message, "field 'cardGuiderMessage'");
        target.cardGuiderMessage = finder.castView(view, R.id.bargin_guider_message, "field 'cardGuiderMessage'");
        view = finder.findRequiredView(source, R.id.contact_guider_rl, "field 'contactGuiderRl' and method 'onViewClicked'");
        target.contactGuiderRl = finder.castView(view, R.id.contact_guider_rl, "field 'contactGuiderRl'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });

        view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });

        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
        target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });

        view = finder.findRequiredView(source, R.id.bargin_detail_footer_ll, "field 'barginDetailFooterLl'");
        target.barginDetailFooterLl = finder.castView(view, R.id.bargin_detail_footer_ll, "field 'barginDetailFooterLl'");
        view = finder.findRequiredView(source, R.id.bargin_pro_detail_delivery_view, "field 'barginProDetailDeliveryView'");
        target.barginProDetailDeliveryView = finder.castView(view, R.id.bargin_pro_detail_delivery_view, "field 'barginProDetailDeliveryView'");
        view = finder.findRequiredView(source, R.id.bargin_detail_promotion_info_view, "field 'barginDetailPromotionInfoView'");
        target.barginDetailPromotionInfoView = finder.castView(view, R.id.bargin_detail_promotion_info_view, "field 'barginDetailPromotionInfoView'");
        view = finder.findRequiredView(source, R.id.tv_productdetail, "field 'tvProductdetail'");
        target.tvProductdetail = finder.castView(view, R.id.tv_productdetail, "field 'tvProductdetail'");
        view = finder.findRequiredView(source, R.id.controller_progress_bar, "field 'controllerProgressBar'");
        target.controllerProgressBar = finder.castView(view, R.id.controller_progress_bar, "field 'controllerProgressBar'");
        view = finder.findRequiredView(source, R.id.iv_video_close, "field 'ivVideoClose' and method 'onViewClicked'");
        target.ivVideoClose = finder.castView(view, R.id.iv_video_close, "field 'ivVideoClose'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });

        // The four floating video views are bound together; the activity later moves the player
        // view from the header into mFloatVideoTextureGroup and back.
        view = finder.findRequiredView(source, R.id.rlyt_float_video, "field 'mFloatVideoRlyt'");
        target.mFloatVideoRlyt = finder.castView(view, R.id.rlyt_float_video, "field 'mFloatVideoRlyt'");
        view = finder.findRequiredView(source, R.id.video_texture_group, "field 'mFloatVideoTextureGroup'");
        target.mFloatVideoTextureGroup = finder.castView(view, R.id.video_texture_group, "field 'mFloatVideoTextureGroup'");
        // Only the initial value: the activity replaces mFloatPLVideoTextureView with the header's
        // player when it first shows the floating video.
        view = finder.findRequiredView(source, R.id.video_texture_view, "field 'mFloatPLVideoTextureView'");
        target.mFloatPLVideoTextureView = finder.castView(view, R.id.video_texture_view, "field 'mFloatPLVideoTextureView'");
        view = finder.findRequiredView(source, R.id.media_controller, "field 'mFloatPortraitMC'");
        target.mFloatPortraitMC = finder.castView(view, R.id.media_controller, "field 'mFloatPortraitMC'");
        view = finder.findRequiredView(source, R.id.ll_bargin_pro_detail, "field 'llBarginProDetail'");
        target.llBarginProDetail = finder.castView(view, R.id.ll_bargin_pro_detail, "field 'llBarginProDetail'");
        view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
        // The field is a plain View, so no cast is needed and the found view is stored as it is.
        target.viewEmpty = view;
        // btn_share has no field; the binder only attaches its click listener, so the activity has
        // no reference to this button.
        view = finder.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });

    }

    @Override
    public void unbind(T target) {
        target.detailErrorInfoTv = null;
        target.barginEmptyLl = null;
        target.barginProDetailHeadView = null;
        target.barginProDetailInfoView = null;
        target.barginDetailEvaluateInfoView = null;
        target.barginDetailScrollView = null;
        target.barginProDetailWebView = null;
        target.sdlBargin = null;
        target.tvTitle = null;
        target.ivShare = null;
        target.rlTitle = null;
        target.guiderAliasTv = null;
        target.cardGuiderMessage = null;
        target.contactGuiderRl = null;
        target.btnLeft = null;
        target.btnRight = null;
        target.barginDetailFooterLl = null;
        target.barginProDetailDeliveryView = null;
        target.barginDetailPromotionInfoView = null;
        target.tvProductdetail = null;
        target.controllerProgressBar = null;
        target.ivVideoClose = null;
        target.mFloatVideoRlyt = null;
        target.mFloatVideoTextureGroup = null;
        target.mFloatPLVideoTextureView = null;
        target.mFloatPortraitMC = null;
        target.llBarginProDetail = null;
        target.viewEmpty = null;
    }

}
