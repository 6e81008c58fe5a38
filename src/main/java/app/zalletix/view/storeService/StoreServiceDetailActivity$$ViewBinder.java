/*
 * Looks up every view that StoreServiceDetailActivity declares with @Bind, casts it to the field's
 * type and stores it on the target, then attaches click forwarding for the ids handled by
 * onViewClicked. Every lookup goes through findRequiredView, so the layout must contain each
 * listed id. If an id is absent, ButterKnife raises an error whose text includes the description
 * string passed along, which names the field or method involved. Seven views get a
 * DebouncingOnClickListener that hands the view to the one target.onViewClicked, which switches on
 * the view id. bind must run after the activity's content view is set. unbind clears the same
 * fields to null, so none of them may be used after it.
 */
package app.zalletix.view.storeService;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.sdk.IM.IMUnReadView;
import app.zalletix.a15843.view.productDetail.MultiLineTextView;
import app.zalletix.a15843.view.productDetail.TouchWebView;
import app.zalletix.a15843.view.productDetail.widget.SlideDetailsLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound T lets bind write the activity's package-private view fields directly, with no
 * reflection.
 */
public class StoreServiceDetailActivity$$ViewBinder<T extends StoreServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it holds the raw View until castView narrows it to
        // the field's declared type.
        View view;
        view = finder.findRequiredView(source, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
        // castView casts to the type of the field being assigned, such as TextView here. If the
        // layout holds a different view type under this id, the cast fails and the error carries
        // the same description.
        target.detailErrorInfoTv = finder.castView(view, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
        view = finder.findRequiredView(source, R.id.pro_empty_ll, "field 'proEmptyLl'");
        target.proEmptyLl = finder.castView(view, R.id.pro_empty_ll, "field 'proEmptyLl'");
        view = finder.findRequiredView(source, R.id.pro_detail_img_vp, "field 'proDetailImgVp'");
        // The ViewPager bound here is the image banner; the activity attaches its page listener
        // and adapter later, in setupImageBanner and bindImages.
        target.proDetailImgVp = finder.castView(view, R.id.pro_detail_img_vp, "field 'proDetailImgVp'");
        view = finder.findRequiredView(source, R.id.pro_img_page_tv, "field 'proImgPageTv'");
        target.proImgPageTv = finder.castView(view, R.id.pro_img_page_tv, "field 'proImgPageTv'");
        view = finder.findRequiredView(source, R.id.pro_detail_banner_rl, "field 'proDetailBannerRl'");
        target.proDetailBannerRl = finder.castView(view, R.id.pro_detail_banner_rl, "field 'proDetailBannerRl'");
        view = finder.findRequiredView(source, R.id.service_detail_title_tv, "field 'serviceDetailTitleTv'");
        target.serviceDetailTitleTv = finder.castView(view, R.id.service_detail_title_tv, "field 'serviceDetailTitleTv'");
        view = finder.findRequiredView(source, R.id.service_detail_summary_tv, "field 'serviceDetailSummaryTv'");
        target.serviceDetailSummaryTv = finder.castView(view, R.id.service_detail_summary_tv, "field 'serviceDetailSummaryTv'");
        view = finder.findRequiredView(source, R.id.service_detail_price_tv, "field 'serviceDetailPriceTv'");
        target.serviceDetailPriceTv = finder.castView(view, R.id.service_detail_price_tv, "field 'serviceDetailPriceTv'");
        view = finder.findRequiredView(source, R.id.service_detail_sell_num_tv, "field 'serviceDetailSellNumTv'");
        target.serviceDetailSellNumTv = finder.castView(view, R.id.service_detail_sell_num_tv, "field 'serviceDetailSellNumTv'");
        view = finder.findRequiredView(source, R.id.pro_label_multi_line_view, "field 'proLabelMultiLineView'");
        target.proLabelMultiLineView = finder.castView(view, R.id.pro_label_multi_line_view, "field 'proLabelMultiLineView'");
        view = finder.findRequiredView(source, R.id.service_detail_shop_name_tv, "field 'serviceDetailShopNameTv'");
        target.serviceDetailShopNameTv = finder.castView(view, R.id.service_detail_shop_name_tv, "field 'serviceDetailShopNameTv'");
        view = finder.findRequiredView(source, R.id.service_detail_shop_address_tv, "field 'serviceDetailShopAddressTv'");
        target.serviceDetailShopAddressTv = finder.castView(view, R.id.service_detail_shop_address_tv, "field 'serviceDetailShopAddressTv'");
        view = finder.findRequiredView(source, R.id.service_detail_location_tv, "field 'serviceDetailLocationTv'");
        target.serviceDetailLocationTv = finder.castView(view, R.id.service_detail_location_tv, "field 'serviceDetailLocationTv'");
        view = finder.findRequiredView(source, R.id.service_detail_explain_ry, "field 'recyclerView'");
        // The field is called recyclerView while its id is service_detail_explain_ry; the
        // description string always uses the field name, not the id.
        target.recyclerView = finder.castView(view, R.id.service_detail_explain_ry, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.pro_detail_scroll_view, "field 'proDetailScrollView'");
        target.proDetailScrollView = finder.castView(view, R.id.pro_detail_scroll_view, "field 'proDetailScrollView'");
        view = finder.findRequiredView(source, R.id.pro_detail_web_view, "field 'proDetailWebView'");
        target.proDetailWebView = finder.castView(view, R.id.pro_detail_web_view, "field 'proDetailWebView'");
        view = finder.findRequiredView(source, R.id.guider_alias_tv, "field 'guiderAliasTv'");
        target.guiderAliasTv = finder.castView(view, R.id.guider_alias_tv, "field 'guiderAliasTv'");
        // The description names both the field and the click method, so a missing id is reported
        // against both uses.
        view = finder.findRequiredView(source, R.id.contact_guider_rl, "field 'contactGuiderRl' and method 'onViewClicked'");
        target.contactGuiderRl = finder.castView(view, R.id.contact_guider_rl, "field 'contactGuiderRl'");
        // ButterKnife's DebouncingOnClickListener drops a second click that arrives while the
        // first is still being handled. This keeps a quick double tap from running the action
        // twice, for example opening two chat screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the final target and passes the clicked view itself, so
                // onViewClicked can tell the seven sources apart by view.getId().
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.collect_tv, "field 'collectTv'");
        target.collectTv = finder.castView(view, R.id.collect_tv, "field 'collectTv'");
        view = finder.findRequiredView(source, R.id.collect_rl, "field 'collectRl' and method 'onViewClicked'");
        target.collectRl = finder.castView(view, R.id.collect_rl, "field 'collectRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onViewClicked'");
        target.buyBtn = finder.castView(view, R.id.buy_btn, "field 'buyBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.add_cart_buy_ll, "field 'addCartBuyLl'");
        target.addCartBuyLl = finder.castView(view, R.id.add_cart_buy_ll, "field 'addCartBuyLl'");
        view = finder.findRequiredView(source, R.id.pro_detail_footer_ll, "field 'proDetailFooterLl'");
        target.proDetailFooterLl = finder.castView(view, R.id.pro_detail_footer_ll, "field 'proDetailFooterLl'");
        view = finder.findRequiredView(source, R.id.activity_pro_detail_new, "field 'activityProDetailNew'");
        target.activityProDetailNew = finder.castView(view, R.id.activity_pro_detail_new, "field 'activityProDetailNew'");
        view = finder.findRequiredView(source, R.id.product_detail_im_notice_tv, "field 'productDetailImNoticeTv'");
        target.productDetailImNoticeTv = finder.castView(view, R.id.product_detail_im_notice_tv, "field 'productDetailImNoticeTv'");
        view = finder.findRequiredView(source, R.id.service_detail_telephone_line, "field 'serviceDetailTelephoneLine'");
        target.serviceDetailTelephoneLine = finder.castView(view, R.id.service_detail_telephone_line, "field 'serviceDetailTelephoneLine'");
        view = finder.findRequiredView(source, R.id.service_detail_telephone, "field 'serviceDetailTelephone' and method 'onViewClicked'");
        target.serviceDetailTelephone = finder.castView(view, R.id.service_detail_telephone, "field 'serviceDetailTelephone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.service_detail_label_ll, "field 'serviceDetailLabelLl' and method 'onViewClicked'");
        target.serviceDetailLabelLl = finder.castView(view, R.id.service_detail_label_ll, "field 'serviceDetailLabelLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.service_detail_shuoming, "field 'serviceDetailShuoming'");
        target.serviceDetailShuoming = finder.castView(view, R.id.service_detail_shuoming, "field 'serviceDetailShuoming'");
        view = finder.findRequiredView(source, R.id.service_detail_shuoming_line, "field 'serviceDetailShuomingLine'");
        // This field and line are declared as plain View, so the found view is assigned without
        // castView.
        target.serviceDetailShuomingLine = view;
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
        view = finder.findRequiredView(source, R.id.service_shuoming_view, "field 'serviceShuomingView'");
        target.serviceShuomingView = finder.castView(view, R.id.service_shuoming_view, "field 'serviceShuomingView'");
        view = finder.findRequiredView(source, R.id.tv_rmb, "field 'tvRmb'");
        target.tvRmb = finder.castView(view, R.id.tv_rmb, "field 'tvRmb'");
        view = finder.findRequiredView(source, R.id.service_location_ll, "field 'serviceLocationLl' and method 'onViewClicked'");
        target.serviceLocationLl = finder.castView(view, R.id.service_location_ll, "field 'serviceLocationLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sdl_service, "field 'sdlService'");
        target.sdlService = finder.castView(view, R.id.sdl_service, "field 'sdlService'");
        view = finder.findRequiredView(source, R.id.tv_productdetail, "field 'tvProductdetail'");
        target.tvProductdetail = finder.castView(view, R.id.tv_productdetail, "field 'tvProductdetail'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view = finder.findRequiredView(source, R.id.toolbar_right_layout, "field 'toolbarRightLayout'");
        target.toolbarRightLayout = finder.castView(view, R.id.toolbar_right_layout, "field 'toolbarRightLayout'");
        view = finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rlTitle, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.tv_total_store_num, "field 'mTotalStoreNum'");
        target.mTotalStoreNum = finder.castView(view, R.id.tv_total_store_num, "field 'mTotalStoreNum'");
        view = finder.findRequiredView(source, R.id.ll_service_store, "field 'llServiceStore'");
        target.llServiceStore = finder.castView(view, R.id.ll_service_store, "field 'llServiceStore'");
        view = finder.findRequiredView(source, R.id.ll_store_service_detail, "field 'llStoreServiceDetail'");
        target.llStoreServiceDetail = finder.castView(view, R.id.ll_store_service_detail, "field 'llStoreServiceDetail'");
        // This id has only a click method and no field, so nothing is cast or stored. unbind has
        // no matching line to clear.
        view = finder.findRequiredView(source, R.id.tv_to_store_list, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls each stored field in the order bind set them. The click listeners attached in bind are
     * not removed here, so they stay on the views and still point at the target.
     */
    @Override
    public void unbind(T target) {
        // After these assignments the activity's own null checks, for example on
        // productDetailImNoticeTv in the unread-count callbacks, are what keep late callbacks from
        // touching a cleared field.
        target.detailErrorInfoTv = null;
        target.proEmptyLl = null;
        target.proDetailImgVp = null;
        target.proImgPageTv = null;
        target.proDetailBannerRl = null;
        target.serviceDetailTitleTv = null;
        target.serviceDetailSummaryTv = null;
        target.serviceDetailPriceTv = null;
        target.serviceDetailSellNumTv = null;
        target.proLabelMultiLineView = null;
        target.serviceDetailShopNameTv = null;
        target.serviceDetailShopAddressTv = null;
        target.serviceDetailLocationTv = null;
        target.recyclerView = null;
        target.proDetailScrollView = null;
        target.proDetailWebView = null;
        target.guiderAliasTv = null;
        target.contactGuiderRl = null;
        target.collectTv = null;
        target.collectRl = null;
        target.buyBtn = null;
        target.addCartBuyLl = null;
        target.proDetailFooterLl = null;
        target.activityProDetailNew = null;
        target.productDetailImNoticeTv = null;
        target.serviceDetailTelephoneLine = null;
        target.serviceDetailTelephone = null;
        target.serviceDetailLabelLl = null;
        target.serviceDetailShuoming = null;
        target.serviceDetailShuomingLine = null;
        target.line = null;
        target.serviceShuomingView = null;
        target.tvRmb = null;
        target.serviceLocationLl = null;
        target.sdlService = null;
        target.tvProductdetail = null;
        target.tvTitle = null;
        target.ivShare = null;
        target.toolbarRightLayout = null;
        target.rlTitle = null;
        target.mTotalStoreNum = null;
        target.llServiceStore = null;
        target.llStoreServiceDetail = null;
    }
}
