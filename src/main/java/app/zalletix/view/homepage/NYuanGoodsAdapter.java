/*
 * Binds n-yuan optional goods into a two-column list. convert casts each item to
 * NYuanOptionalItemBean, and bindGoods fills the spacer, picture, title, price block, discount,
 * trade-type, status and video badges. Each cell holds two alternative price layouts. The
 * addCarStyle flag picks which one is visible and which set of views bindPriceLabels fills. One
 * AddCartDialog is created per adapter and returned by getProductWidget, and taps on the
 * add-to-cart area reach the host as item-child clicks.
 */
package app.zalletix.view.homepage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.shop.model.javabean.homepage.NYuanOptionalListBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.GoodsTagManager;
import app.zalletix.a15843.view.customizedView.DiscountView;
import app.zalletix.a15843.view.productDetail.widget.AddCartDialog;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;

public class NYuanGoodsAdapter extends BaseQuickAdapter {

    private Context context;

    private AddCartDialog productWidget;

    public NYuanGoodsAdapter(Context context, String viewTag) {
        super(R.layout.item_n_yuan_optional_goods_view);
        this.context = context;
        // Built once per adapter with the view tag and the fixed argument "2", and shared by all
        // cells.
        productWidget = new AddCartDialog(context, viewTag, "2");
    }

    public AddCartDialog getProductWidget() {
        return productWidget;
    }

    /**
     * Read on every bind, so setAddCarStyle takes effect only for cells bound afterwards; cells
     * already on screen keep their layout until they are rebound.
     */
    private boolean addCarStyle = false;

    public void setAddCarStyle(boolean addCarStyle) {
        this.addCarStyle = addCarStyle;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The unchecked cast requires every data item to be an NYuanOptionalItemBean.
        NYuanOptionalListBean.NYuanOptionalItemBean goods = (NYuanOptionalListBean.NYuanOptionalItemBean) item;

        bindGoods(helper, goods);
    }

    /**
     * Two-decimal format shared by all binds; bindPriceLabels relies on its two-digit tail to size
     * the decimals.
     */
    DecimalFormat priceFormat = new DecimalFormat("0.00");

    protected void bindGoods(final BaseViewHolder holder, NYuanOptionalListBean.NYuanOptionalItemBean goods) {
        View viewTop=holder.getView(R.id.view_top);
        // Adapter positions include the header view, so the top spacer covers only the first row
        // of two goods. That is positions 1 and 2 with a header, or 0 and 1 without one.
        if(getHeaderLayoutCount()>0){
            viewTop.setVisibility(holder.getAdapterPosition()<3?View.VISIBLE:View.GONE);
        }else{
            viewTop.setVisibility(holder.getAdapterPosition()<2?View.VISIBLE:View.GONE);
        }
        //商品
        ImageView ivGoodsImg = holder.getView(R.id.goods_pic);

        // Loads a 400-wide thumbnail with the default goods drawable as placeholder. The context
        // here comes from App.getInstance() rather than from the adapter's context.
        String url = ImageUrl.thumbnailUrl(App.getInstance(), goods.getPicUrl(), 400);
        ImageLoader.getInstance().loadWithPlaceholder(url, R.drawable.ic_goods_default, ivGoodsImg);

        int screenWidth= DimensionUtil.getScreenWidth(context);
        // Width is half the screen and height is 10dp less. For example, a 1080px screen where
        // 10dp is 30px gives 540 by 510. The params are set after the load is requested.
        holder.getView(R.id.goods_pic).setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/2,screenWidth/2-DimensionUtil.dpToPx(context, 10.0F)));

        holder.setText(R.id.tv_title, goods.getTitle());

        double memberPrice = goods.getMemberPrice();
        double price = goods.getPrice();

        TextView tvOldTip = holder.getView(R.id.item_goods_old_price_tv);
        TextView tvOldTip_1 = holder.getView(R.id.item_goods_old_price_tv_1);

        TextView tvMemPrice = holder.getView(R.id.item_goods_price_tv);
        TextView tvMemPrice_1 = holder.getView(R.id.item_goods_price_tv_1);

        TextView tvRmb = holder.getView(R.id.tv_rmb);
        TextView tvRmb_1 = holder.getView(R.id.tv_rmb_1);

        ImageView tvVipLevel_1 = holder.getView(R.id.tv_vip_level_1);
        ImageView tvVipLevel = holder.getView(R.id.tv_vip_level);

        ImageView ivAddCar =holder.getView(R.id.iv_add_car);
        // With addCarStyle, the cart-icon layout is shown and the "_1" views get the prices;
        // otherwise the plain layout and its views do. Both branches set both containers, so a
        // recycled cell switches cleanly.
        if (addCarStyle) {
            holder.getView(R.id.llyt_not_add_car_style).setVisibility(View.GONE);
            holder.getView(R.id.rlyt_style_has_add_car).setVisibility(View.VISIBLE);
            //原价
            tvOldTip_1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            bindPriceLabels(tvRmb_1,tvMemPrice_1, tvOldTip_1,tvVipLevel_1,memberPrice,price,goods.getMemberPriceLabel(),goods.getSvipLabel());
            // The cart icon appears only without a member price label. It uses ic_cart_new only
            // when status is 0 and the goods is not pre-sale, and ic_cart_new_ otherwise. With a
            // label, the icon is made invisible but keeps its space.
            if(StringUtil.isEmpty(goods.getMemberPriceLabel())) {
                ivAddCar.setVisibility(View.VISIBLE);
                if (goods.getItemStatus() == 0 && goods.getIsPreSale() == 0) {
                    ivAddCar.setImageResource(R.drawable.ic_cart_new);
                } else {
                    ivAddCar.setImageResource(R.drawable.ic_cart_new_);
                }
            }else{
                ivAddCar.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.getView(R.id.rlyt_style_has_add_car).setVisibility(View.GONE);
            holder.getView(R.id.llyt_not_add_car_style).setVisibility(View.VISIBLE);
            //原价
            tvOldTip.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            bindPriceLabels(tvRmb,tvMemPrice, tvOldTip,tvVipLevel,memberPrice,price,goods.getMemberPriceLabel(),goods.getSvipLabel());
        }

        DiscountView tvDiscount = holder.getView(R.id.discount_view);
        tvDiscount.setDiscount(goods.getDiscount(),goods.getReducePriceLabel());

        //保税或者直邮
        ImageView ivGoodsAttr = holder.getView(R.id.iv_goods_attribute);
        if (!StringUtil.isEmpty(goods.getItemTradeType() + "")) {
            String urlBonded = GoodsTagManager.getInstance().getBondedIcon();
            String urlDirectMail = GoodsTagManager.getInstance().getDirectMailIcon();
            // Type 1 needs a non-empty bonded URL and type 2 a non-empty direct-mail URL before
            // the badge is shown and sized. Any other case hides it.
            if (goods.getItemTradeType() == 1 && !StringUtil.isEmpty(urlBonded)) {
                ivGoodsAttr.setVisibility(View.VISIBLE);
                GoodsTagManager.getInstance().applyBondedIconSize(ivGoodsAttr.getLayoutParams());
                ImageLoader.getInstance().loadWithPlaceholder(urlBonded, -1, ivGoodsAttr);
            } else if (goods.getItemTradeType() == 2&&!StringUtil.isEmpty(urlDirectMail)) {
                ivGoodsAttr.setVisibility(View.VISIBLE);
                GoodsTagManager.getInstance().applyDirectMailIconSize(ivGoodsAttr.getLayoutParams());
                ImageLoader.getInstance().loadWithPlaceholder(urlDirectMail, -1, ivGoodsAttr);

            } else {
                ivGoodsAttr.setVisibility(View.GONE);
            }
        }
        //上下架商品
        ImageView ivGoodsState = holder.getView(R.id.iv_goods_state);
        int statue = goods.getItemStatus();
        if (!StringUtil.isEmpty(statue + "")) {
            // Only status 2 shows the state overlay here; every other value, including 1, leaves
            // it invisible.
            if (statue == 2) {//删除和下架
                ivGoodsState.setVisibility(View.VISIBLE);
            } else {
                ivGoodsState.setVisibility(View.INVISIBLE);
            }
        }
        //视频角标
        if (AppCache.isLiveAccountSufficient() && StringUtil.isNotEmpty(goods.getVideoIconUrl())) {
            holder.setVisible(R.id.iv_goods_video, true);
            ImageLoader.getInstance().loadWithPlaceholder(goods.getVideoIconUrl(), R.drawable.ic_goods_video_default, (ImageView) holder.getView(R.id.iv_goods_video));
        } else {
            holder.setVisible(R.id.iv_goods_video, false);
        }

        // Taps on the add-to-cart area reach the adapter's item-child click listener.
        holder.addOnClickListener(R.id.llyt_add_car);
    }

    /**
     * Without a member price label, the currency sign is shown. Price colours are red with no SVIP
     * label, or dark grey with the SVIP icon when there is one. A positive member price gets small
     * decimals, and the original price is struck through and shown only when higher. With a label,
     * the label replaces the price in red, and the original price is made invisible but keeps its
     * space.
     */
    private void bindPriceLabels(TextView tvRmb,TextView tvMemeberPrice, TextView tvPrice, ImageView ivSvipLevel, double memberPrice, double price, String memberPriceLabel, String svipLabel) {
        if (StringUtil.isEmpty(memberPriceLabel)) {
            tvRmb.setVisibility(View.VISIBLE);
            if(StringUtil.isEmpty(svipLabel)){
                ivSvipLevel.setVisibility(View.GONE);
                tvRmb.setTextColor(Color.parseColor("#ff5252"));
                tvMemeberPrice.setTextColor(Color.parseColor("#ff5252"));
            } else{
                ivSvipLevel.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(GoodsTagManager.getInstance().getSvipIcon(),ivSvipLevel);
                tvRmb.setTextColor(Color.parseColor("#333333"));
                tvMemeberPrice.setTextColor(Color.parseColor("#333333"));
            }
            if (0 < memberPrice) {
                String priceText = "" + priceFormat.format(memberPrice);
                // The span covers the two decimals. For example, "8.80" has length 4, so
                // characters 2 to 4 get the 10dp size.
                tvMemeberPrice.setText(SpannableUtil.applySizeSpan(new SpannableStringBuilder(priceFormat.format(memberPrice)), DimensionUtil.dpToPx(context, 10.0F)
                        , priceText.length() - 2, priceText.length()));

                // Member 8.80 with price 10.00 shows "¥10.00". Member 10.00 with price 8.00 sets
                // the text but hides it. Equal prices leave the old text and hide it.
                if (memberPrice != price) {
                    tvPrice.setText("¥" + priceFormat.format(price));
                }
                if (memberPrice < price) {
                    tvPrice.setVisibility(View.VISIBLE);
                } else {
                    tvPrice.setVisibility(View.GONE);
                }
            } else {
                // A zero or negative member price shows the plain price and clears the
                // original-price text; the original price's visibility is left as it was.
                tvMemeberPrice.setText(priceFormat.format(price));
                tvPrice.setText("");
            }
        } else {
            tvRmb.setVisibility(View.GONE);
            ivSvipLevel.setVisibility(View.GONE);
            tvMemeberPrice.setText(memberPriceLabel);
            tvMemeberPrice.setTextColor(Color.parseColor("#ff5252"));
            tvPrice.setVisibility(View.INVISIBLE);
        }
    }
}
