/*
 * Connects a ProDetailPriceUI to the views of its inflated layout and later lets go of them. bind
 * looks up each layout id in the source through the ButterKnife Finder, casts the view to the
 * field's declared type and stores it on the target. Three of those views also get click listeners
 * that forward to the target's onViewClick, where the view id decides the action. unbind sets the
 * same fields back to null. The fields, ids and click wiring must stay in step with the @Bind and
 * @OnClick annotations in ProDetailPriceUI, because nothing here reads those annotations.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter T lets the same binder fill any subclass of ProDetailPriceUI. Every field it
 * writes is declared there with package access, which is why this class sits in the same package.
 */
public class ProDetailPriceUI$$ViewBinder<T extends ProDetailPriceUI> implements ButterKnife.ViewBinder<T> {
    /**
     * Reached through ButterKnife.bind in the ProDetailPriceUI constructor, after the layout is
     * inflated; source is the object searched for ids, here the view itself. Each lookup uses
     * findRequiredView, so an id missing from the layout stops binding with an exception whose
     * message includes the quoted description.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each castView must directly follow the
        // findRequiredView whose result it reads.
        View view;
        view = finder.findRequiredView(source, R.id.tv_level_name, "field 'tvLevelName'");
        target.tvLevelName = finder.castView(view, R.id.tv_level_name, "field 'tvLevelName'");
        // The description names both the field and onViewClick, so an error for a missing view
        // also says that its click binding is lost.
        view = finder.findRequiredView(source, R.id.tv_svip_label, "field 'tvSvipLabel' and method 'onViewClick'");
        target.tvSvipLabel = finder.castView(view, R.id.tv_svip_label, "field 'tvSvipLabel'");
        // DebouncingOnClickListener is the ButterKnife listener that ignores a click arriving
        // while an earlier debounced click is still pending, so a quick double tap does not open
        // the store page or dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final so the anonymous listener can capture it; the clicked view is
                // passed on so its id can choose the branch in onViewClick.
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_svip_label, "field 'llSvipLabel'");
        target.llSvipLabel = finder.castView(view, R.id.ll_svip_label, "field 'llSvipLabel'");
        view = finder.findRequiredView(source, R.id.iv_svip_label, "field 'ivSvipLabel'");
        target.ivSvipLabel = finder.castView(view, R.id.iv_svip_label, "field 'ivSvipLabel'");
        view = finder.findRequiredView(source, R.id.iv_svip_ad_label, "field 'ivSvipAdLabel'");
        target.ivSvipAdLabel = finder.castView(view, R.id.iv_svip_ad_label, "field 'ivSvipAdLabel'");
        view = finder.findRequiredView(source, R.id.tv_svip_ad_label, "field 'tvSvipAdLabel'");
        target.tvSvipAdLabel = finder.castView(view, R.id.tv_svip_ad_label, "field 'tvSvipAdLabel'");
        view = finder.findRequiredView(source, R.id.tv_member_price_low, "field 'tvMemberPriceLow'");
        target.tvMemberPriceLow = finder.castView(view, R.id.tv_member_price_low, "field 'tvMemberPriceLow'");
        view = finder.findRequiredView(source, R.id.tv_member_price_high, "field 'tvMemberPriceHigh'");
        target.tvMemberPriceHigh = finder.castView(view, R.id.tv_member_price_high, "field 'tvMemberPriceHigh'");
        view = finder.findRequiredView(source, R.id.tv_sale_num, "field 'tvSaleNum'");
        target.tvSaleNum = finder.castView(view, R.id.tv_sale_num, "field 'tvSaleNum'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_market_price, "field 'tvMarketPrice'");
        target.tvMarketPrice = finder.castView(view, R.id.tv_market_price, "field 'tvMarketPrice'");
        view = finder.findRequiredView(source, R.id.tv_group_tips_info, "field 'tvGroupTipsInfo'");
        target.tvGroupTipsInfo = finder.castView(view, R.id.tv_group_tips_info, "field 'tvGroupTipsInfo'");
        view = finder.findRequiredView(source, R.id.tv_super_member_hint, "field 'tvSuperMemberHint'");
        target.tvSuperMemberHint = finder.castView(view, R.id.tv_super_member_hint, "field 'tvSuperMemberHint'");
        view = finder.findRequiredView(source, R.id.ll_super_member_price, "field 'llSuperMemberPrice'");
        target.llSuperMemberPrice = finder.castView(view, R.id.ll_super_member_price, "field 'llSuperMemberPrice'");
        // The whole super member row is clickable, not just its label, and it shares onViewClick
        // with tvSvipLabel, so both lead to the same action.
        view = finder.findRequiredView(source, R.id.ll_super_member, "field 'llSuperMember' and method 'onViewClick'");
        target.llSuperMember = finder.castView(view, R.id.ll_super_member, "field 'llSuperMember'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_vip_price_low, "field 'tvVipPriceLow'");
        target.tvVipPriceLow = finder.castView(view, R.id.tv_vip_price_low, "field 'tvVipPriceLow'");
        view = finder.findRequiredView(source, R.id.tv_vip_price_high, "field 'tvVipPriceHigh'");
        target.tvVipPriceHigh = finder.castView(view, R.id.tv_vip_price_high, "field 'tvVipPriceHigh'");
        view = finder.findRequiredView(source, R.id.ll_price, "field 'llPrice'");
        target.llPrice = finder.castView(view, R.id.ll_price, "field 'llPrice'");
        view = finder.findRequiredView(source, R.id.tv_discuss_sale_num, "field 'tvDiscussSaleNum'");
        target.tvDiscussSaleNum = finder.castView(view, R.id.tv_discuss_sale_num, "field 'tvDiscussSaleNum'");
        view = finder.findRequiredView(source, R.id.ll_price_discuss, "field 'llPriceDiscuss'");
        target.llPriceDiscuss = finder.castView(view, R.id.ll_price_discuss, "field 'llPriceDiscuss'");
        view = finder.findRequiredView(source, R.id.tv_new_group_num, "field 'tvNewGroupNum'");
        target.tvNewGroupNum = finder.castView(view, R.id.tv_new_group_num, "field 'tvNewGroupNum'");
        view = finder.findRequiredView(source, R.id.ll_origional_price, "field 'llOrigionalPrice'");
        target.llOrigionalPrice = finder.castView(view, R.id.ll_origional_price, "field 'llOrigionalPrice'");
        view = finder.findRequiredView(source, R.id.view_detail_price_devide, "field 'viewDetailPriceDevide'");
        // The divider field is declared as a plain View, so it needs no cast and accepts any view
        // type under this id.
        target.viewDetailPriceDevide = view;
        view = finder.findRequiredView(source, R.id.tv_sale_group_num, "field 'tvSaleGroupNum'");
        target.tvSaleGroupNum = finder.castView(view, R.id.tv_sale_group_num, "field 'tvSaleGroupNum'");
        // The income hint is the third clickable view; in onViewClick its id leads to the
        // explanatory dialog instead of the store page.
        view = finder.findRequiredView(source, R.id.tv_income_hint, "field 'tvIncomeHint' and method 'onViewClick'");
        target.tvIncomeHint = finder.castView(view, R.id.tv_income_hint, "field 'tvIncomeHint'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_income_price, "field 'tvIncomePrice'");
        target.tvIncomePrice = finder.castView(view, R.id.tv_income_price, "field 'tvIncomePrice'");
        view = finder.findRequiredView(source, R.id.tv_income_percent, "field 'tvIncomePercent'");
        target.tvIncomePercent = finder.castView(view, R.id.tv_income_percent, "field 'tvIncomePercent'");
        view = finder.findRequiredView(source, R.id.rl_income, "field 'rlIncome'");
        target.rlIncome = finder.castView(view, R.id.rl_income, "field 'rlIncome'");
        view = finder.findRequiredView(source, R.id.ll_member_price, "field 'llMemberPrice'");
        target.llMemberPrice = finder.castView(view, R.id.ll_member_price, "field 'llMemberPrice'");
        view = finder.findRequiredView(source, R.id.tv_income_close, "field 'tvIncomeClose'");
        target.tvIncomeClose = finder.castView(view, R.id.tv_income_close, "field 'tvIncomeClose'");
        // btnShare gets no listener here because @OnClick does not list btn_share; in
        // ProDetailPriceUI only its text is set.
        view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
        target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
        view = finder.findRequiredView(source, R.id.tv_income_hint2, "field 'tvIncomeHint2'");
        target.tvIncomeHint2 = finder.castView(view, R.id.tv_income_hint2, "field 'tvIncomeHint2'");
    }

    /**
     * Clears every view reference set in bind so the target no longer holds the view tree;
     * listeners already attached to the views are not removed. bindPrice must not run after this,
     * since it dereferences these fields.
     */
    @Override
    public void unbind(T target) {
        target.tvLevelName = null;
        target.tvSvipLabel = null;
        target.llSvipLabel = null;
        target.ivSvipLabel = null;
        target.ivSvipAdLabel = null;
        target.tvSvipAdLabel = null;
        target.tvMemberPriceLow = null;
        target.tvMemberPriceHigh = null;
        target.tvSaleNum = null;
        target.tvPrice = null;
        target.tvMarketPrice = null;
        target.tvGroupTipsInfo = null;
        target.tvSuperMemberHint = null;
        target.llSuperMemberPrice = null;
        target.llSuperMember = null;
        target.tvVipPriceLow = null;
        target.tvVipPriceHigh = null;
        target.llPrice = null;
        target.tvDiscussSaleNum = null;
        target.llPriceDiscuss = null;
        target.tvNewGroupNum = null;
        target.llOrigionalPrice = null;
        target.viewDetailPriceDevide = null;
        target.tvSaleGroupNum = null;
        target.tvIncomeHint = null;
        target.tvIncomePrice = null;
        target.tvIncomePercent = null;
        target.rlIncome = null;
        target.llMemberPrice = null;
        target.tvIncomeClose = null;
        target.btnShare = null;
        target.tvIncomeHint2 = null;
    }
}
