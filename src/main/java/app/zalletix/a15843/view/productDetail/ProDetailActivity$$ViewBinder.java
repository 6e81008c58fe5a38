/*
 * Binds the product-detail activity's layout views to fields of the target activity and wires its
 * click handlers, following the ButterKnife ViewBinder contract. bind looks up each view by
 * resource id in source through the Finder, casts it to the field's declared type and assigns it.
 * For clickable views it also installs a DebouncingOnClickListener that forwards to the target's
 * onClick or onViewClicked. unbind later nulls the same field references so the activity stops
 * holding its views. bind must run after the layout is inflated, since every lookup here is a
 * required lookup.
 */
package app.zalletix.a15843.view.productDetail;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over T so the same binder also serves subclasses of ProDetailActivity. It writes the
 * target's fields directly from this package, so those fields must not be private.
 */
public class ProDetailActivity$$ViewBinder<T extends ProDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in the order written. The first view missing from source makes
   * findRequiredView throw with the quoted description in its message, so every field after it
   * stays unassigned. target is final because each anonymous listener below captures it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused holder for the latest looked-up view; each lookup overwrites it before the matching
    // cast or listener call reads it.
    View view;
    // The description string only feeds the error message. It names the field, and for clickable
    // views the method as well, so a failing lookup points at the binding that asked for it.
    view = finder.findRequiredView(source, R.id.pro_detail_price_view, "field 'proDetailPriceView'");
    // castView casts to the field's declared type, inferred from the assignment target. A layout
    // element of another class therefore fails here during binding rather than at first use in the
    // activity.
    target.proDetailPriceView = finder.castView(view, R.id.pro_detail_price_view, "field 'proDetailPriceView'");
    view = finder.findRequiredView(source, R.id.pro_detail_title_info_view, "field 'proDetailTitleInfoView'");
    target.proDetailTitleInfoView = finder.castView(view, R.id.pro_detail_title_info_view, "field 'proDetailTitleInfoView'");
    view = finder.findRequiredView(source, R.id.pro_detail_count_down_view, "field 'proDetailCountDownView'");
    target.proDetailCountDownView = finder.castView(view, R.id.pro_detail_count_down_view, "field 'proDetailCountDownView'");
    view = finder.findRequiredView(source, R.id.pro_detail_promotion_info_view, "field 'proDetailPromotionInfoView'");
    target.proDetailPromotionInfoView = finder.castView(view, R.id.pro_detail_promotion_info_view, "field 'proDetailPromotionInfoView'");
    view = finder.findRequiredView(source, R.id.pro_detail_group_info_view, "field 'proDetailGroupInfoView'");
    target.proDetailGroupInfoView = finder.castView(view, R.id.pro_detail_group_info_view, "field 'proDetailGroupInfoView'");
    view = finder.findRequiredView(source, R.id.pro_detail_brand_info_view, "field 'proDetailBrandInfoView'");
    target.proDetailBrandInfoView = finder.castView(view, R.id.pro_detail_brand_info_view, "field 'proDetailBrandInfoView'");
    view = finder.findRequiredView(source, R.id.pro_detail_live_info_view, "field 'proDetailLiveInfoView'");
    target.proDetailLiveInfoView = finder.castView(view, R.id.pro_detail_live_info_view, "field 'proDetailLiveInfoView'");
    view = finder.findRequiredView(source, R.id.pro_detail_evaluate_info_view, "field 'proDetailEvaluateInfoView'");
    target.proDetailEvaluateInfoView = finder.castView(view, R.id.pro_detail_evaluate_info_view, "field 'proDetailEvaluateInfoView'");
    view = finder.findRequiredView(source, R.id.pro_detail_shop_info_view, "field 'proDetailShopInfoView'");
    target.proDetailShopInfoView = finder.castView(view, R.id.pro_detail_shop_info_view, "field 'proDetailShopInfoView'");
    view = finder.findRequiredView(source, R.id.pro_detail_delivery_mode_view, "field 'proDetailDeliveryModeView'");
    target.proDetailDeliveryModeView = finder.castView(view, R.id.pro_detail_delivery_mode_view, "field 'proDetailDeliveryModeView'");
    view = finder.findRequiredView(source, R.id.guider_alias_tv, "field 'guiderAliasTv'");
    target.guiderAliasTv = finder.castView(view, R.id.guider_alias_tv, "field 'guiderAliasTv'");
    view = finder.findRequiredView(source, R.id.product_detail_im_notice_tv, "field 'productDetailImNoticeTv'");
    target.productDetailImNoticeTv = finder.castView(view, R.id.product_detail_im_notice_tv, "field 'productDetailImNoticeTv'");
    // This view serves both as a field and as a click source, so the description names both. The
    // listener is attached to the same view instance that was just cast into collectRl.
    view = finder.findRequiredView(source, R.id.collect_rl, "field 'collectRl' and method 'onClick'");
    target.collectRl = finder.castView(view, R.id.collect_rl, "field 'collectRl'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener calls doClick only for the first click until it re-enables
        // itself on a later main-thread pass, so a quick double tap reaches the target once.
        @Override
        public void doClick(View p0) {
          // All views wired to onClick share this single handler, so the target's onClick has to
          // tell them apart by the clicked view passed in as p0.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.collect_tv, "field 'collectTv'");
    target.collectTv = finder.castView(view, R.id.collect_tv, "field 'collectTv'");
    view = finder.findRequiredView(source, R.id.cart_rl, "field 'cartRl' and method 'onClick'");
    target.cartRl = finder.castView(view, R.id.cart_rl, "field 'cartRl'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cart_proCount, "field 'tvCartProCount'");
    target.tvCartProCount = finder.castView(view, R.id.tv_cart_proCount, "field 'tvCartProCount'");
    // Same pattern as the collect and cart views: the field is assigned first, then the click
    // listener goes on that same view.
    view = finder.findRequiredView(source, R.id.sell_out_btn, "field 'sellOutBtn' and method 'onClick'");
    target.sellOutBtn = finder.castView(view, R.id.sell_out_btn, "field 'sellOutBtn'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buy_now_btn, "field 'buyNowBtn' and method 'onClick'");
    target.buyNowBtn = finder.castView(view, R.id.buy_now_btn, "field 'buyNowBtn'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_cart_btn, "field 'addCartBtn' and method 'onClick'");
    target.addCartBtn = finder.castView(view, R.id.add_cart_btn, "field 'addCartBtn'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onClick'");
    target.buyBtn = finder.castView(view, R.id.buy_btn, "field 'buyBtn'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_cart_buy_ll, "field 'addCartBuyLl'");
    target.addCartBuyLl = finder.castView(view, R.id.add_cart_buy_ll, "field 'addCartBuyLl'");
    view = finder.findRequiredView(source, R.id.group_buy_ll, "field 'groupBuyLl'");
    target.groupBuyLl = finder.castView(view, R.id.group_buy_ll, "field 'groupBuyLl'");
    // Field names here must match the target's declarations exactly, capitalisation included,
    // since a mismatch is a compile error in this binder.
    view = finder.findRequiredView(source, R.id.price_discuss_iv, "field 'PriceDiscussIv'");
    target.PriceDiscussIv = finder.castView(view, R.id.price_discuss_iv, "field 'PriceDiscussIv'");
    view = finder.findRequiredView(source, R.id.price_discuss_tv1, "field 'priceDisCussTv'");
    target.priceDisCussTv = finder.castView(view, R.id.price_discuss_tv1, "field 'priceDisCussTv'");
    view = finder.findRequiredView(source, R.id.price_discuss_ll, "field 'priceDiscussLl' and method 'onClick'");
    target.priceDiscussLl = finder.castView(view, R.id.price_discuss_ll, "field 'priceDiscussLl'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Plain field binding with no listener; the target must handle this view's interaction itself.
    view = finder.findRequiredView(source, R.id.pro_detail_img_vp, "field 'proDetailImgVp'");
    target.proDetailImgVp = finder.castView(view, R.id.pro_detail_img_vp, "field 'proDetailImgVp'");
    view = finder.findRequiredView(source, R.id.pro_img_page_tv, "field 'proImgPageTv'");
    target.proImgPageTv = finder.castView(view, R.id.pro_img_page_tv, "field 'proImgPageTv'");
    view = finder.findRequiredView(source, R.id.group_buy_now_btn, "field 'groupBuyNowBtn' and method 'onClick'");
    target.groupBuyNowBtn = finder.castView(view, R.id.group_buy_now_btn, "field 'groupBuyNowBtn'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.open_group_btn, "field 'openGroupBtn' and method 'onClick'");
    target.openGroupBtn = finder.castView(view, R.id.open_group_btn, "field 'openGroupBtn'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
    target.detailErrorInfoTv = finder.castView(view, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
    view = finder.findRequiredView(source, R.id.pro_empty_ll, "field 'proEmptyLl'");
    target.proEmptyLl = finder.castView(view, R.id.pro_empty_ll, "field 'proEmptyLl'");
    view = finder.findRequiredView(source, R.id.pro_detail_banner_rl, "field 'proDetailBannerRl'");
    target.proDetailBannerRl = finder.castView(view, R.id.pro_detail_banner_rl, "field 'proDetailBannerRl'");
    view = finder.findRequiredView(source, R.id.pro_detail_web_view, "field 'proDetailWebView'");
    target.proDetailWebView = finder.castView(view, R.id.pro_detail_web_view, "field 'proDetailWebView'");
    view = finder.findRequiredView(source, R.id.sdl_pro, "field 'sdlPro'");
    target.sdlPro = finder.castView(view, R.id.sdl_pro, "field 'sdlPro'");
    view = finder.findRequiredView(source, R.id.pro_detail_footer_ll, "field 'proDetailFooterLl'");
    target.proDetailFooterLl = finder.castView(view, R.id.pro_detail_footer_ll, "field 'proDetailFooterLl'");
    view = finder.findRequiredView(source, R.id.meal_view, "field 'mealView'");
    target.mealView = finder.castView(view, R.id.meal_view, "field 'mealView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The share icon routes to onViewClicked instead of onClick, so its clicks never reach the
    // handler shared by the buttons above.
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rlTitle, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.tv_detail_stock_hint, "field 'tvDetailStockHint'");
    target.tvDetailStockHint = finder.castView(view, R.id.tv_detail_stock_hint, "field 'tvDetailStockHint'");
    // Bound as a field and also sent to the shared onClick, like the other action buttons.
    view = finder.findRequiredView(source, R.id.btn_catering, "field 'btnCatering' and method 'onClick'");
    target.btnCatering = finder.castView(view, R.id.btn_catering, "field 'btnCatering'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // This lookup and the next four cover the video area. The inline video view, the floating
    // container, its texture group, texture view and media controller each get their own field, so
    // the target can show or hide them separately.
    view = finder.findRequiredView(source, R.id.id_video_pro_detail, "field 'proDetailVideoView'");
    target.proDetailVideoView = finder.castView(view, R.id.id_video_pro_detail, "field 'proDetailVideoView'");
    view = finder.findRequiredView(source, R.id.rlyt_float_video, "field 'mFloatVideoRlyt'");
    target.mFloatVideoRlyt = finder.castView(view, R.id.rlyt_float_video, "field 'mFloatVideoRlyt'");
    view = finder.findRequiredView(source, R.id.video_texture_group, "field 'mFloatVideoTextureGroup'");
    target.mFloatVideoTextureGroup = finder.castView(view, R.id.video_texture_group, "field 'mFloatVideoTextureGroup'");
    view = finder.findRequiredView(source, R.id.video_texture_view, "field 'mFloatPLVideoTextureView'");
    target.mFloatPLVideoTextureView = finder.castView(view, R.id.video_texture_view, "field 'mFloatPLVideoTextureView'");
    view = finder.findRequiredView(source, R.id.media_controller, "field 'mFloatPortraitMC'");
    target.mFloatPortraitMC = finder.castView(view, R.id.media_controller, "field 'mFloatPortraitMC'");
    view = finder.findRequiredView(source, R.id.pro_detail_coupon_view, "field 'proDetailCouponView'");
    target.proDetailCouponView = finder.castView(view, R.id.pro_detail_coupon_view, "field 'proDetailCouponView'");
    view = finder.findRequiredView(source, R.id.pro_detail_label_info_view, "field 'proDetailLabelInfoView'");
    target.proDetailLabelInfoView = finder.castView(view, R.id.pro_detail_label_info_view, "field 'proDetailLabelInfoView'");
    view = finder.findRequiredView(source, R.id.pro_detail_service_tip_view, "field 'proDetailServiceTipView'");
    target.proDetailServiceTipView = finder.castView(view, R.id.pro_detail_service_tip_view, "field 'proDetailServiceTipView'");
    view = finder.findRequiredView(source, R.id.ll_pro_detail, "field 'llProDetail'");
    target.llProDetail = finder.castView(view, R.id.ll_pro_detail, "field 'llProDetail'");
    // viewEmpty is stored without castView because its field accepts the View exactly as returned,
    // so no cast is applied and none can fail.
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = view;
    view = finder.findRequiredView(source, R.id.pro_detail_recommend_view, "field 'proDetailRecommendView'");
    target.proDetailRecommendView = finder.castView(view, R.id.pro_detail_recommend_view, "field 'proDetailRecommendView'");
    view = finder.findRequiredView(source, R.id.cart_tv, "field 'mTvShopCart'");
    target.mTvShopCart = finder.castView(view, R.id.cart_tv, "field 'mTvShopCart'");
    // The remaining three views only get click handlers and no field. The description therefore
    // names only the method, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.contact_guider_rl, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_video_close, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Like the share icon, this button goes to onViewClicked, so both share-related views end in
    // the same handler.
    view = finder.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears exactly the fields that bind assigned, so the activity drops its view references after
   * teardown. The click listeners set in bind stay on the views. A field added to bind without a
   * matching line here would keep its view referenced.
   */
  @Override
  public void unbind(T target) {
    // Order mirrors bind, which makes it easy to pair each binding with its reset line.
    target.proDetailPriceView = null;
    target.proDetailTitleInfoView = null;
    target.proDetailCountDownView = null;
    target.proDetailPromotionInfoView = null;
    target.proDetailGroupInfoView = null;
    target.proDetailBrandInfoView = null;
    target.proDetailLiveInfoView = null;
    target.proDetailEvaluateInfoView = null;
    target.proDetailShopInfoView = null;
    target.proDetailDeliveryModeView = null;
    target.guiderAliasTv = null;
    target.productDetailImNoticeTv = null;
    target.collectRl = null;
    target.collectTv = null;
    target.cartRl = null;
    target.tvCartProCount = null;
    target.sellOutBtn = null;
    target.buyNowBtn = null;
    target.addCartBtn = null;
    target.buyBtn = null;
    target.addCartBuyLl = null;
    target.groupBuyLl = null;
    target.PriceDiscussIv = null;
    target.priceDisCussTv = null;
    target.priceDiscussLl = null;
    target.proDetailImgVp = null;
    target.proImgPageTv = null;
    target.groupBuyNowBtn = null;
    target.openGroupBtn = null;
    target.detailErrorInfoTv = null;
    target.proEmptyLl = null;
    target.proDetailBannerRl = null;
    target.proDetailWebView = null;
    target.sdlPro = null;
    target.proDetailFooterLl = null;
    target.mealView = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.rlTitle = null;
    target.tvDetailStockHint = null;
    target.btnCatering = null;
    target.proDetailVideoView = null;
    target.mFloatVideoRlyt = null;
    target.mFloatVideoTextureGroup = null;
    target.mFloatPLVideoTextureView = null;
    target.mFloatPortraitMC = null;
    target.proDetailCouponView = null;
    target.proDetailLabelInfoView = null;
    target.proDetailServiceTipView = null;
    target.llProDetail = null;
    // Cleared like the cast fields even though it was assigned without castView.
    target.viewEmpty = null;
    target.proDetailRecommendView = null;
    target.mTvShopCart = null;
  }
}
