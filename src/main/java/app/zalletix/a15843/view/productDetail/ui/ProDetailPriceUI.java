/*
 * Fills the price block of a product detail page: member and original prices, sale counts, the
 * super-VIP label or upsell row, and the commission figures. The view inflates its layout and
 * stays hidden until bindPrice receives a ProDetailBean. bindPrice then chooses between the normal
 * price row, used when the bean has no member price label, and the llPriceDiscuss row used
 * otherwise. It stores the bean in a field that the helper showOriginalPrice reads. Clicks on the
 * SVIP label, the upsell row and the income hint all go through onViewClick, which opens the store
 * page or a tip dialog that is built on first use.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.GoodsTagManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.dialog.CommonDialog;

/**
 * 商品详情--价格部分
 */

public class ProDetailPriceUI extends FrameLayout {

    @Bind(R.id.tv_level_name)
    TextView tvLevelName;
    @Bind(R.id.tv_svip_label)
    TextView tvSvipLabel;
    @Bind(R.id.ll_svip_label)
    LinearLayout llSvipLabel;
    @Bind(R.id.iv_svip_label)
    ImageView ivSvipLabel;
    @Bind(R.id.iv_svip_ad_label)
    ImageView ivSvipAdLabel;
    @Bind(R.id.tv_svip_ad_label)
    TextView tvSvipAdLabel;
    @Bind(R.id.tv_member_price_low)
    TextView tvMemberPriceLow;
    @Bind(R.id.tv_member_price_high)
    TextView tvMemberPriceHigh;
    @Bind(R.id.tv_sale_num)
    TextView tvSaleNum;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_market_price)
    TextView tvMarketPrice;
    @Bind(R.id.tv_group_tips_info)
    TextView tvGroupTipsInfo;
    @Bind(R.id.tv_super_member_hint)
    TextView tvSuperMemberHint;
    @Bind(R.id.ll_super_member_price)
    LinearLayout llSuperMemberPrice;
    @Bind(R.id.ll_super_member)
    LinearLayout llSuperMember;
    @Bind(R.id.tv_vip_price_low)
    TextView tvVipPriceLow;
    @Bind(R.id.tv_vip_price_high)
    TextView tvVipPriceHigh;
    @Bind(R.id.ll_price)
    LinearLayout llPrice;
    @Bind(R.id.tv_discuss_sale_num)
    TextView tvDiscussSaleNum;
    @Bind(R.id.ll_price_discuss)
    LinearLayout llPriceDiscuss;
    @Bind(R.id.tv_new_group_num)
    TextView tvNewGroupNum;
    @Bind(R.id.ll_origional_price)
    LinearLayout llOrigionalPrice;
    @Bind(R.id.view_detail_price_devide)
    View viewDetailPriceDevide;
    @Bind(R.id.tv_sale_group_num)
    TextView tvSaleGroupNum;
    @Bind(R.id.tv_income_hint)
    TextView tvIncomeHint;
    @Bind(R.id.tv_income_price)
    TextView tvIncomePrice;
    @Bind(R.id.tv_income_percent)
    TextView tvIncomePercent;
    @Bind(R.id.rl_income)
    RelativeLayout rlIncome;
    @Bind(R.id.ll_member_price)
    LinearLayout llMemberPrice;
    @Bind(R.id.tv_income_close)
    TextView tvIncomeClose;
    @Bind(R.id.btn_share)
    Button btnShare;
    @Bind(R.id.tv_income_hint2)
    TextView tvIncomeHint2;

    /**
     * The last bean passed to bindPrice. It must be assigned before showOriginalPrice runs,
     * because that helper reads the original and market price from this field instead of taking
     * them as arguments.
     */
    private ProDetailBean detailBean;
    /**
     * Created on the first click on the income hint and reused afterwards, so its text and
     * listener are set only once.
     */
    private CommonDialog tipDialog;
    /**
     * The context from the constructor, used for dp conversions, the dialog and navigation.
     */
    private Context context;

    public ProDetailPriceUI(Context context) {
        this(context, null);
    }

    public ProDetailPriceUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating into this view must come before binding, since binding searches the inflated
     * children. The view starts GONE so an empty price block is never shown before data arrives.
     */
    public ProDetailPriceUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflate(context, R.layout.pro_detail_price_view, this);
        ButterKnife.bind(this, this);
        setVisibility(GONE);
    }

    /**
     * memberType is read only to suppress the super-VIP upsell: a value that parses to 1 hides it.
     * A null bean hides the whole view and leaves the stored bean unchanged.
     */
    public void bindPrice(ProDetailBean detailBean, String memberType) {
        if (detailBean == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            this.detailBean = detailBean;
            // An empty member price label selects the normal layout; a non-empty one switches to
            // the simpler llPriceDiscuss row at the end of this method.
            if (StringUtil.isEmpty(detailBean.getMemberPriceLabel())) {
                // setFlags replaces every paint flag, so the original price is drawn struck
                // through and anti-aliased, and any other flag on tvPrice is cleared.
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // For a plain promotion (no group activity and not on pre-sale) the price row
                // shows only for an SVIP item that carries an SVIP label. Every other case shows
                // it here, though a group activity hides it again below.
                if (detailBean.getIsPromotion() == 1 && StringUtil.isEmpty(detailBean.getGroupActivityId()) && detailBean.getIsPreSale() == 0) {
                    llPrice.setVisibility((IntParser.toInt(detailBean.getIsSVIP()) == 1
                            && !StringUtil.isEmpty(detailBean.getSvipLabel()))
                            ? View.VISIBLE : View.GONE);
                } else {
                    llPrice.setVisibility(VISIBLE);
                }

                // No group activity id means the ordinary price row: the sale count and market
                // price are shown, the group count and divider are hidden, and prices use the dark
                // text colour for an SVIP member with a label or the main colour otherwise.
                if (StringUtil.isEmpty(detailBean.getGroupActivityId())) {
                    tvSaleNum.setVisibility(VISIBLE);
                    tvSaleGroupNum.setVisibility(GONE);
                    tvMarketPrice.setVisibility(VISIBLE);
                    viewDetailPriceDevide.setVisibility(GONE);
                    tvNewGroupNum.setVisibility(GONE);
                    tvMemberPriceLow.setTextColor((detailBean.isSVIPMember() && !StringUtil.isEmpty(detailBean.getSvipLabel()))
                            ? getResources().getColor(R.color.dark_text_color)
                            : getResources().getColor(R.color.main_color));
                    tvMemberPriceHigh.setTextColor((detailBean.isSVIPMember() && !StringUtil.isEmpty(detailBean.getSvipLabel()))
                            ? getResources().getColor(R.color.dark_text_color)
                            : getResources().getColor(R.color.main_color));
                    // The level name is hidden when the SVIP label is shown in its place, and also
                    // when the name is empty.
                    tvLevelName.setVisibility((detailBean.isSVIPMember() && !StringUtil.isEmpty(detailBean.getSvipLabel()))
                            ? View.GONE : StringUtil.isEmpty(detailBean.getLevelName()) ? View.GONE : View.VISIBLE);
                    StringUtil.setText(tvLevelName, detailBean.getLevelName());
                    // With no member price the row shows ¥0.00 and showOriginalPrice is skipped,
                    // so tvPrice and llOrigionalPrice keep whatever state an earlier bind left.
                    if (!StringUtil.isEmpty(detailBean.getMemberPrice())) {
                        showMemberPrice(detailBean.getMemberPrice());
                        showOriginalPrice(detailBean.getMemberPrice());
                    } else {
                        showMemberPrice("0.00");
                    }

                    if (detailBean.isSVIPMember() && !StringUtil.isEmpty(detailBean.getSvipLabel())) {
                        llSvipLabel.setVisibility(View.VISIBLE);
                        StringUtil.setText(tvSvipLabel, StringUtil.isEmpty(detailBean.getSvipLabel()) ? AppCache.getSvipLabel() : detailBean.getSvipLabel());
                        ImageLoader.getInstance().loadWithPlaceholder(GoodsTagManager.getInstance().getSvipIcon(), R.drawable.ic_vip, ivSvipLabel);
                    } else {
                        llSvipLabel.setVisibility(View.GONE);
                    }
                } else {
                    // With a group activity the price row is hidden, whatever visibility was
                    // chosen above.
                    llPrice.setVisibility(GONE);
                }
                // The commission mode controls the income area: 0 hides it; 1 shows the hint,
                // amount and percentage; 2 shows only tvIncomeClose. Any other value shows the
                // area with none of those children. Mode 1 also selects the first of the two
                // button labels set below.
                rlIncome.setVisibility((IntParser.toInt(detailBean.getCommissionShowMode()) == 0) ? View.GONE : View.VISIBLE);
                tvIncomeHint.setVisibility((IntParser.toInt(detailBean.getCommissionShowMode()) == 1) ? View.VISIBLE : View.GONE);
                tvIncomePrice.setVisibility((IntParser.toInt(detailBean.getCommissionShowMode()) == 1) ? View.VISIBLE : View.GONE);
                tvIncomePercent.setVisibility((IntParser.toInt(detailBean.getCommissionShowMode()) == 1) ? View.VISIBLE : View.GONE);
                tvIncomeClose.setVisibility((IntParser.toInt(detailBean.getCommissionShowMode()) == 2) ? View.VISIBLE : View.GONE);
                StringUtil.setText(tvIncomeClose, detailBean.getCommissionTips());
                if (!StringUtil.isEmpty(detailBean.getCommissionTips())) {
                    // A tip that contains the full-width bracket is split at it. For example,
                    // "¥5.00（10%）" gives "¥5.00" for the amount and "（10%）" for the percentage,
                    // with the bracket added back; only the first two pieces are used.
                    if (detailBean.getCommissionTips().contains("（")) {
                        String tip[] = detailBean.getCommissionTips().split("（");
                        StringUtil.setText(tvIncomePrice, tip[0]);
                        StringUtil.setText(tvIncomePercent, "（" + tip[1]);
                    } else {
                        StringUtil.setText(tvIncomePrice, detailBean.getCommissionTips());
                    }
                }
                StringUtil.setText(tvIncomeHint2, detailBean.getCommissionSubTips());
                btnShare.setText((IntParser.toInt(detailBean.getCommissionShowMode()) == 1) ? "分享赚" : "回到归属店");
                // The same sale count feeds the plain count and the two-line group count; which of
                // them is visible was decided in the branch above.
                tvSaleNum.setText(String.format("已售: %s 件", "" + detailBean.getSaleNum()));
                tvSaleGroupNum.setText(detailBean.getSaleNum() + "人\n已购");

                // The market price text is replaced only when a value is present, so an empty
                // value leaves the previous text in place.
                if (!StringUtil.isEmpty(detailBean.getMarketPrice())) {
                    StringUtil.setText(tvMarketPrice, "市场价：¥" + detailBean.getMarketPrice());
                }
                //超级vip信息
                if (!TextUtils.isEmpty(AppCache.getSvipUrl())
                        && !detailBean.isSVIPMember() && !StringUtil.isEmpty(detailBean.getSvipPrice())
                        && IntParser.toInt(memberType) != 1) {
                    // The upsell replaces the SVIP label row and the divider. It shows only when a
                    // store URL is cached, the viewer is not already an SVIP member, the bean has
                    // an SVIP price and memberType is not 1. Because it runs after the block
                    // above, it overrides the label and divider visibility set there.
                    llSvipLabel.setVisibility(View.GONE);
                    llSuperMember.setVisibility(View.VISIBLE);
                    viewDetailPriceDevide.setVisibility(GONE);
                    StringUtil.setText(tvSvipAdLabel, detailBean.getSvipLabel());
                    ImageLoader.getInstance().loadWithPlaceholder(GoodsTagManager.getInstance().getSvipIcon(), R.drawable.ic_vip, ivSvipAdLabel);
                    // A range such as "12.50~30.00" fills both views. The low part becomes
                    // "¥12.50~", and the 10dp span is passed the range 4 to 6, the digits after
                    // the point without the tilde. The high part "¥30.00" also gets 4 to 6.
                    if (detailBean.getSvipPrice().contains("~")) {
                        tvVipPriceHigh.setVisibility(View.VISIBLE);
                        String priceStart = "¥" + detailBean.getSvipPrice().split("~")[0] + "~";
                        String priceEnd = "¥" + detailBean.getSvipPrice().split("~")[1];
                        tvVipPriceLow.setText(SpanUtil.applyTextSize(new SpannableStringBuilder(priceStart),
                                DimensionUtil.dpToPx(context, 10.0F),
                                priceStart.indexOf(".") + 1, priceStart.length() - 1));
                        tvVipPriceHigh.setText(SpanUtil.applyTextSize(new SpannableStringBuilder(priceEnd),
                                DimensionUtil.dpToPx(context, 10.0F), priceEnd.indexOf(".") + 1, priceEnd.length()));
                    } else {
                        tvVipPriceHigh.setVisibility(View.GONE);
                        // A single price uses the same 10dp size over the range from just after
                        // the decimal point to the end of the string.
                        String price = "¥" + detailBean.getSvipPrice();
                        tvVipPriceLow.setText(SpanUtil.applyTextSize(new SpannableStringBuilder(price),
                                DimensionUtil.dpToPx(context, 10.0F), price.indexOf(".") + 1, price.length()));
                    }

                    tvSuperMemberHint.setVisibility(StringUtil.isEmpty(detailBean.getSvipSummary()) ? View.GONE : View.VISIBLE);
                    if (StringUtil.isEmpty(detailBean.getSvipSummary())) {
                        findViewById(R.id.ll_super_member_price).setPadding(DimensionUtil.dpToPx(context, 10.0F), DimensionUtil.dpToPx(context, 10.0F), 0, DimensionUtil.dpToPx(context, 10.0F));
                    } else {
                        findViewById(R.id.ll_super_member_price).setPadding(DimensionUtil.dpToPx(context, 10.0F), DimensionUtil.dpToPx(context, 10.0F), 0, DimensionUtil.dpToPx(context, 10.0F));
                    }
                    StringUtil.setText(tvSuperMemberHint, detailBean.getSvipSummary());
                } else {
                    // Without the upsell the divider is made visible, overriding the GONE set in
                    // the group-less branch above.
                    llSuperMember.setVisibility(View.GONE);
                    viewDetailPriceDevide.setVisibility(VISIBLE);
                }
            } else {
                // The member-price-label path shows only the llPriceDiscuss row with its own sale
                // count; views not named here keep the state they had before.
                llPrice.setVisibility(GONE);
                llSuperMember.setVisibility(GONE);
                llPriceDiscuss.setVisibility(VISIBLE);
                tvDiscussSaleNum.setText(String.format("已售%s件", "" + detailBean.getSaleNum()));
            }
        }
    }

    /**
     * Enlarges the integer part of the price to 24dp. For "12.50" the text is "¥12.50" and the
     * range 1 to 4 covers "12.". A range "12.50~30.00" puts "¥12.50" in the low view and " -
     * ¥30.00" in the high view, where the range 4 to 7 skips the prefix and covers "30.". An empty
     * price changes nothing.
     */
    private void showMemberPrice(String memberPrice) {
        if (!StringUtil.isEmpty(memberPrice)) {
            if (memberPrice.contains("~")) {
                tvMemberPriceHigh.setVisibility(View.VISIBLE);
                String priceStart = "¥" + memberPrice.split("~")[0];
                String priceEnd = " - ¥" + memberPrice.split("~")[1];
                tvMemberPriceLow.setText(SpanUtil.applyTextSize(new SpannableStringBuilder(priceStart),
                        DimensionUtil.dpToPx(context, 24.0F),
                        1, priceStart.indexOf(".") + 1));
                tvMemberPriceHigh.setText(SpanUtil.applyTextSize(new SpannableStringBuilder(priceEnd),
                        DimensionUtil.dpToPx(context, 24.0F), 4, priceEnd.indexOf(".") + 1));
            } else {
                tvMemberPriceHigh.setVisibility(View.GONE);
                String price = "¥" + memberPrice;
                tvMemberPriceLow.setText(SpanUtil.applyTextSize(new SpannableStringBuilder(price),
                        DimensionUtil.dpToPx(context, 24.0F),
                        1, price.indexOf(".") + 1));
            }
        }
    }

    /**
     * Shows the original price struck through only when it differs from the member price, as
     * compared by StringUtil.isEqual on the raw strings. A range is shown as "¥low - ¥high".
     */
    private void showOriginalPrice(String memberPrice) {
        // With no original price, tvPrice is hidden but llOrigionalPrice is not touched, unlike in
        // the branch below.
        if (StringUtil.isEmpty(detailBean.getPrice())) {
            tvPrice.setVisibility(GONE);

        } else {
            if (!StringUtil.isEqual(memberPrice, detailBean.getPrice())) {
                tvPrice.setVisibility(VISIBLE);
                if (detailBean.getPrice().contains("~")) {
                    String price[] = detailBean.getPrice().split("~");
                    StringUtil.setText(tvPrice, "¥" + price[0] + " - ¥" + price[1]);
                } else
                    StringUtil.setText(tvPrice, "¥" + detailBean.getPrice());
            } else {
                tvPrice.setVisibility(GONE);
            }
            // The original-price row is hidden only when the struck price is hidden and there is
            // also no market price, so a market price alone keeps the row visible.
            llOrigionalPrice.setVisibility((tvPrice.getVisibility() == GONE)
                    && StringUtil.isEmpty(detailBean.getMarketPrice()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * One handler serves the three views wired in the binder. The SVIP label and the upsell row do
     * nothing unless a store URL is cached.
     */
    @OnClick({R.id.tv_svip_label, R.id.tv_income_hint, R.id.ll_super_member})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_svip_label:
            case R.id.ll_super_member:
                if (!TextUtils.isEmpty(AppCache.getSvipUrl())) {
                    IntentNavigator.openStoreH5(context);
                }
                break;
            case R.id.tv_income_hint:
                showIncomeDialog();
                break;
        }
    }

    /**
     * Builds a dialog with a single button whose click only dismisses it; later calls show the
     * same instance again.
     */
    private void showIncomeDialog() {
        if (tipDialog == null) {
            tipDialog = new CommonDialog(context, 1);
            tipDialog.setConfirmText("我知道了");
            tipDialog.setContent("预计收益是根据您当前享受的最优价佣金比例计算，实际收益的计算会以订单最终成交金额为准");
            tipDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipDialog.dismiss();
                }
            });
        }
        tipDialog.show();
    }
}
