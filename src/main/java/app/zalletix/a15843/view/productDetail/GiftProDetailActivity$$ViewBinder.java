/*
 * Binds the product detail activity's layout views to its fields and wires four click handlers,
 * then clears the same fields on unbind. bind looks up each id with findRequiredView, casts the
 * view to the field's type and stores it on the target. Four of the views also get a
 * DebouncingOnClickListener that forwards to the target's onViewClicked or onClick. unbind must
 * run after bind and nulls the same 27 fields, but leaves the click listeners on the views.
 */
package app.zalletix.a15843.view.productDetail;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The generic bound lets this binder serve the activity or any subclass of it. It writes to the
 * target's fields directly, so those fields cannot be private.
 */
public class GiftProDetailActivity$$ViewBinder<T extends GiftProDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup, so each castView or setOnClickListener call
        // acts on the view found just before it.
        View view;
        // findRequiredView fails bind at once when the id is not in the inflated layout. The
        // quoted text names what the view was needed for, so the failure message points at the
        // field.
        view = finder.findRequiredView(source, R.id.pro_empty_ll, "field 'proEmptyLl'");
        // castView checks the found view against the field's declared type, here LinearLayout, and
        // reports the same field name if the types do not match.
        target.proEmptyLl = finder.castView(view, R.id.pro_empty_ll, "field 'proEmptyLl'");
        view = finder.findRequiredView(source, R.id.pro_detail_img_vp, "field 'proDetailImgVp'");
        target.proDetailImgVp = finder.castView(view, R.id.pro_detail_img_vp, "field 'proDetailImgVp'");
        view = finder.findRequiredView(source, R.id.pro_img_page_tv, "field 'proImgPageTv'");
        target.proImgPageTv = finder.castView(view, R.id.pro_img_page_tv, "field 'proImgPageTv'");
        view = finder.findRequiredView(source, R.id.id_video_pro_detail, "field 'idVideoProDetail'");
        target.idVideoProDetail = finder.castView(view, R.id.id_video_pro_detail, "field 'idVideoProDetail'");
        view = finder.findRequiredView(source, R.id.pro_detail_banner_rl, "field 'proDetailBannerRl'");
        target.proDetailBannerRl = finder.castView(view, R.id.pro_detail_banner_rl, "field 'proDetailBannerRl'");
        view = finder.findRequiredView(source, R.id.pro_detail_price_view, "field 'proDetailPriceView'");
        target.proDetailPriceView = finder.castView(view, R.id.pro_detail_price_view, "field 'proDetailPriceView'");
        view = finder.findRequiredView(source, R.id.pro_detail_title_info_view, "field 'proDetailTitleInfoView'");
        target.proDetailTitleInfoView = finder.castView(view, R.id.pro_detail_title_info_view, "field 'proDetailTitleInfoView'");
        view = finder.findRequiredView(source, R.id.pro_detail_label_info_view, "field 'proDetailLabelInfoView'");
        target.proDetailLabelInfoView = finder.castView(view, R.id.pro_detail_label_info_view, "field 'proDetailLabelInfoView'");
        view = finder.findRequiredView(source, R.id.pro_detail_delivery_mode_view, "field 'proDetailDeliveryModeView'");
        target.proDetailDeliveryModeView = finder.castView(view, R.id.pro_detail_delivery_mode_view, "field 'proDetailDeliveryModeView'");
        view = finder.findRequiredView(source, R.id.pro_detail_service_tip_view, "field 'proDetailServiceTipView'");
        target.proDetailServiceTipView = finder.castView(view, R.id.pro_detail_service_tip_view, "field 'proDetailServiceTipView'");
        view = finder.findRequiredView(source, R.id.pro_detail_evaluate_info_view, "field 'proDetailEvaluateInfoView'");
        target.proDetailEvaluateInfoView = finder.castView(view, R.id.pro_detail_evaluate_info_view, "field 'proDetailEvaluateInfoView'");
        view = finder.findRequiredView(source, R.id.pro_detail_web_view, "field 'proDetailWebView'");
        target.proDetailWebView = finder.castView(view, R.id.pro_detail_web_view, "field 'proDetailWebView'");
        view = finder.findRequiredView(source, R.id.ll_pro_detail, "field 'llProDetail'");
        target.llProDetail = finder.castView(view, R.id.ll_pro_detail, "field 'llProDetail'");
        view = finder.findRequiredView(source, R.id.sdl_pro, "field 'sdlPro'");
        target.sdlPro = finder.castView(view, R.id.sdl_pro, "field 'sdlPro'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The description names both the field and the method because this one view is stored and
        // also gets a click listener.
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        // ButterKnife's debouncing listener ignores a second click that arrives before the main
        // thread re-enables clicks, so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rlTitle, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.video_texture_view, "field 'videoTextureView'");
        target.videoTextureView = finder.castView(view, R.id.video_texture_view, "field 'videoTextureView'");
        view = finder.findRequiredView(source, R.id.video_texture_group, "field 'videoTextureGroup'");
        target.videoTextureGroup = finder.castView(view, R.id.video_texture_group, "field 'videoTextureGroup'");
        view = finder.findRequiredView(source, R.id.media_controller, "field 'mediaController'");
        target.mediaController = finder.castView(view, R.id.media_controller, "field 'mediaController'");
        view = finder.findRequiredView(source, R.id.rlyt_float_video, "field 'rlytFloatVideo'");
        target.rlytFloatVideo = finder.castView(view, R.id.rlyt_float_video, "field 'rlytFloatVideo'");
        view = finder.findRequiredView(source, R.id.guider_alias_tv, "field 'guiderAliasTv'");
        target.guiderAliasTv = finder.castView(view, R.id.guider_alias_tv, "field 'guiderAliasTv'");
        view = finder.findRequiredView(source, R.id.product_detail_im_notice_tv, "field 'productDetailImNoticeTv'");
        target.productDetailImNoticeTv = finder.castView(view, R.id.product_detail_im_notice_tv, "field 'productDetailImNoticeTv'");
        // The buy button is both a field and a click source. Its clicks go to onClick, which tells
        // the views apart by id.
        view = finder.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onClick'");
        target.buyBtn = finder.castView(view, R.id.buy_btn, "field 'buyBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.pro_detail_footer_ll, "field 'proDetailFooterLl'");
        target.proDetailFooterLl = finder.castView(view, R.id.pro_detail_footer_ll, "field 'proDetailFooterLl'");
        // The field is a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
        target.viewEmpty = view;
        view = finder.findRequiredView(source, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
        target.detailErrorInfoTv = finder.castView(view, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
        // This view is bound only for its click. No field holds it, so onClick can only identify
        // it through view.getId().
        view = finder.findRequiredView(source, R.id.contact_guider_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The floating video's close icon also routes to onClick. Like the contact row, it has no
        // field.
        view = finder.findRequiredView(source, R.id.iv_video_close, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * The fields are cleared in the same order they were bound. The two views that are bound only
     * for clicks have no field to clear.
     */
    @Override
    public void unbind(T target) {
        // After this runs, the activity's view fields are null. Any callback that reads them later
        // has to check for null first.
        target.proEmptyLl = null;
        target.proDetailImgVp = null;
        target.proImgPageTv = null;
        target.idVideoProDetail = null;
        target.proDetailBannerRl = null;
        target.proDetailPriceView = null;
        target.proDetailTitleInfoView = null;
        target.proDetailLabelInfoView = null;
        target.proDetailDeliveryModeView = null;
        target.proDetailServiceTipView = null;
        target.proDetailEvaluateInfoView = null;
        target.proDetailWebView = null;
        target.llProDetail = null;
        target.sdlPro = null;
        target.tvTitle = null;
        target.ivShare = null;
        target.rlTitle = null;
        target.videoTextureView = null;
        target.videoTextureGroup = null;
        target.mediaController = null;
        target.rlytFloatVideo = null;
        target.guiderAliasTv = null;
        target.productDetailImNoticeTv = null;
        target.buyBtn = null;
        target.proDetailFooterLl = null;
        target.viewEmpty = null;
        target.detailErrorInfoTv = null;
    }
}
