/*
 * Shows a gift product's price block: the member price (single or a low–high range) with its
 * integer part enlarged, a struck-through regular price when it differs, the sold count, and a
 * hint naming the current user's guider alias. The view starts hidden, and setUIData makes it
 * visible once a ProDetailBean arrives. setPriceText fills in the member price, and
 * updatePriceVisibility decides whether the regular price and the original-price row appear.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;

public class GiftProDetailPriceView extends FrameLayout {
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
    @Bind(R.id.ll_origional_price)
    LinearLayout llOrigionalPrice;
    @Bind(R.id.tv_conscribe_hint)
    TextView tvConscribeHint;

    private Context context;

    public GiftProDetailPriceView(Context context) {
        this(context, null);
    }

    public GiftProDetailPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftProDetailPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context =context;
        inflate(context, R.layout.layout_gift_pro_detail_price,this);
        ButterKnife.bind(this,this);
        setVisibility(GONE);
    }



    public void setUIData(ProDetailBean bean) {
        if (bean == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The paint flags are overwritten rather than added to, leaving tvPrice's paint with only
        // strike-through and anti-aliasing.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        tvSaleNum.setVisibility(View.VISIBLE);
        // Reads SessionManager.currentUser, so a user must be in the session when this runs.
        tvConscribeHint.setText(String.format("购买成功即可升级成为%s",SessionManager.currentUser.getGuiderAlias()));
        if (!StringUtil.isEmpty(bean.getMemberPrice())) {
            setPriceText(bean.getMemberPrice());
            updatePriceVisibility(bean, bean.getMemberPrice());
        }
        else {
            // With no member price the label shows "¥0.00" and updatePriceVisibility is skipped,
            // so tvPrice and the original-price row keep their earlier state.
            setPriceText("0.00");
        }
        tvSaleNum.setText(String.format("已售: %s 件",bean.getSaleNum() + ""));
    }

    private void setPriceText(String memberPrice) {
        if (StringUtil.isEmpty(memberPrice)) {
            return;
        }
        // A "~" marks a range: "99.00~199.00" becomes "¥99.00" and " - ¥199.00"; only the first
        // two parts of the split are used.
        if (memberPrice.contains("~")) {
            tvMemberPriceHigh.setVisibility(VISIBLE);
            String lowPrice = "¥" + memberPrice.split("~")[0];
            String highPrice = " - ¥" + memberPrice.split("~")[1];
            // The 24dp size span runs from just after "¥" to just after the first ".", so in
            // "¥99.00" it covers "99.". The high text starts at 4 to skip " - ¥", so in " -
            // ¥199.00" the span covers "199.".
            tvMemberPriceLow.setText(SpanUtil.setSizeSpan(new SpannableStringBuilder(lowPrice), DimensionUtil.dpToPx(context, 24), 1, lowPrice.indexOf(".") + 1));
            tvMemberPriceHigh.setText(SpanUtil.setSizeSpan(new SpannableStringBuilder(highPrice), DimensionUtil.dpToPx(context, 24), 4, highPrice.indexOf(".") + 1));

        } else {
            tvMemberPriceHigh.setVisibility(GONE);
            String lowPrice = "¥" + memberPrice;
            tvMemberPriceLow.setText(SpanUtil.setSizeSpan(new SpannableStringBuilder(lowPrice), DimensionUtil.dpToPx(context, 24), 1, lowPrice.indexOf(".") + 1));
        }
    }

    /**
     * Runs only for a non-empty member price. An empty regular price hides tvPrice and leaves
     * llOrigionalPrice as it was. A price equal to the member price is also hidden; any other is
     * shown, with a range "50~80" displayed as "¥50 - ¥80".
     */
    private void updatePriceVisibility(ProDetailBean productDetailMode, String memberPrice) {
        if (StringUtil.isEmpty(productDetailMode.getPrice())){
            tvPrice.setVisibility(View.GONE);
        }else {
            boolean equals = StringUtil.isEqual(memberPrice, productDetailMode.getPrice());
            if (equals) {
                tvPrice.setVisibility(View.GONE);
            }
            else {
                tvPrice.setVisibility(View.VISIBLE);
                if (productDetailMode.getPrice().contains("~")) {
                    String[] split = productDetailMode.getPrice().split("~");
                    StringUtil.setText(tvPrice, "¥" + split[0] + " - ¥" + split[1]);
                }
                else {
                    StringUtil.setText(tvPrice, "¥" + productDetailMode.getPrice());
                }
            }

            // The regular price is non-empty here, so tvPrice is gone only when it equals the
            // member price; the row is then hidden only if the market price is also empty.
            llOrigionalPrice.setVisibility(!(tvPrice.getVisibility() == View.GONE && StringUtil.isEmpty(productDetailMode.getMarketPrice()))
                    ? View.VISIBLE
                    : View.GONE);

        }

    }
}
