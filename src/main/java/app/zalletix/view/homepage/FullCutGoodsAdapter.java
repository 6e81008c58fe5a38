/*
 * Binds each GoodsBean into one cell of the full-cut goods grid. convert casts the item and hands
 * it to bindGoods, which sets margins from the cell's position, then fills the picture, title,
 * pre-sale state, trade-type, status and video badges. It passes the price block to
 * bindPriceLabels. Most branches set both the shown and the hidden state of their views, because
 * recycled cells would otherwise keep an earlier goods' state. One AddCartDialog is built per
 * adapter and returned by getProductWidget, and the buy button is registered as a child click for
 * the host to handle.
 */
package app.zalletix.view.homepage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.GoodsTagManager;
import app.zalletix.a15843.view.customizedView.DiscountView;
import app.zalletix.a15843.view.productDetail.widget.AddCartDialog;
import app.zalletix.a15843.util.BorderStyler;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;

public class FullCutGoodsAdapter extends BaseQuickAdapter {

    private Context context;

    /**
     * Built once in the constructor with the view tag and the fixed argument "1", and shared by
     * all cells instead of being created per bind.
     */
    private AddCartDialog productWidget;

    public FullCutGoodsAdapter(Context context, String viewTag) {
        super(R.layout.item_fullcut_goods_view);
        this.context = context;
        productWidget = new AddCartDialog(context, viewTag, "1");
    }

    public AddCartDialog getProductWidget() {
        return productWidget;
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The unchecked cast means the adapter's data must hold only GoodsBean instances; any
        // other item throws ClassCastException here.
        bindGoods(helper, (GoodsBean) item);
    }

    /**
     * Formats every price with exactly two decimals, e.g. 9.9 becomes "9.90"; bindPriceLabels
     * relies on that fixed two-character tail when sizing the decimals.
     */
    DecimalFormat priceFormat = new DecimalFormat("0.00");

    protected void bindGoods(BaseViewHolder holder, GoodsBean goods) {
        //商品
        LinearLayout llytItem = holder.getView(R.id.llyt_full_cut);
        // The cast assumes the cell sits in a RecyclerView laid out by a GridLayoutManager; other
        // layout params would throw ClassCastException.
        GridLayoutManager.LayoutParams llParams = (GridLayoutManager.LayoutParams) llytItem.getLayoutParams();
        // Subtracting the header count makes position count goods only. Positions 0 and 1 form the
        // first row of the two-column grid and get a 12dp top margin; later rows get none.
        int position = holder.getAdapterPosition()-getHeaderLayoutCount();
        if (position != 0 && position != 1) {
            llParams.topMargin = DimensionUtil.dpToPx(context, 0.0F);
        }else{
            llParams.topMargin = DimensionUtil.dpToPx(context, 12.0F);
        }
        // Even positions are the left column and odd positions the right, so the outer edge gets
        // 8dp and the inner edge 4dp. For example, position 3 gets left 4dp and right 8dp.
        if (position % 2 == 0) {
            llParams.leftMargin = DimensionUtil.dpToPx(context, 8.0F);
            llParams.rightMargin = DimensionUtil.dpToPx(context, 4.0F);
        } else {
            llParams.leftMargin = DimensionUtil.dpToPx(context, 4.0F);
            llParams.rightMargin = DimensionUtil.dpToPx(context, 8.0F);
        }
        llParams.bottomMargin = DimensionUtil.dpToPx(context, 12.0F);
        llytItem.setLayoutParams(llParams);

        ImageView ivGoodImg = holder.getView(R.id.goods_pic);

        TextView tvGoodsName = holder.getView(R.id.title);
        TextView tvMemPrice = holder.getView(R.id.member_price);

        TextView tvPrice = holder.getView(R.id.price_tv);

        ImageView ivGoodsAttr = holder.getView(R.id.goods_attribute);//保税或者直邮
        ImageView ivGoodStatue = holder.getView(R.id.goods_state);
        TextView tvPreSale = holder.getView(R.id.is_pre_sale);//预售
        Button btnAddCart = holder.getView(R.id.btn_buynow);
        ImageView tvVipLevel = holder.getView(R.id.tv_vip_level);
        TextView tvRmb = holder.getView(R.id.tv_rmb);

        if (!StringUtil.isEmpty(goods.getPicUrl())) {
            // Two columns share the screen width minus 30dp, and the picture is square. For
            // example, a 1080px screen where 30dp is 90px gives a 495 by 495 image.
            int with = (DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(context, 30.0F))/2;
            ivGoodImg.setLayoutParams(new RelativeLayout.LayoutParams(with, with));

            // When the picture URL is empty the image view is reset to the loading placeholder, so
            // a recycled cell does not keep the previous goods' picture.
            String url = ImageUrl.thumbnailUrl(context, goods.getPicUrl(), 400);
            // Requests a 400-wide thumbnail URL and shows the loading drawable until it arrives.
            ImageLoader.getInstance().loadWithPlaceholder(url, R.drawable.list_loading_goods2, ivGoodImg);
        } else {
            ivGoodImg.setImageResource(R.drawable.list_loading_goods2);
        }

        DiscountView ivDiscount = holder.getView(R.id.discount_view);
        ivDiscount.setDiscount(goods.getDiscount(), goods.getReducePriceLabel());

        if (!StringUtil.isEmpty(goods.getTitle())) {
            // Pre-sale titles are pushed right by two full-width spaces, and the same flag shows
            // the pre-sale tag below.
            if (1 == goods.getIsPreSale()) {
                tvGoodsName.setText("　　" + goods.getTitle());
            } else {
                tvGoodsName.setText(goods.getTitle());
            }
        }
        if (!StringUtil.isEmpty(goods.getIsPreSale() + "")) {
            if (1 == goods.getIsPreSale()) {//预售商品
                // Pre-sale goods get a buy-now caption; other goods get "add to" followed by the
                // cart alias from AppCache.
                btnAddCart.setText("立即购买");
                tvPreSale.setVisibility(View.VISIBLE);
            } else {//普通商品
                btnAddCart.setText("加入" + AppCache.getCartAlias(context));
                tvPreSale.setVisibility(View.GONE);
            }
        }

        // setFlags replaces all paint flags, so only strike-through and anti-aliasing remain on
        // the original-price text.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        bindPriceLabels(tvRmb,tvMemPrice, tvPrice,tvVipLevel,goods.getMemberPrice(),goods.getPrice(),goods.getMemberPriceLabel(),goods.getSvipLabel(),btnAddCart);

        if (!StringUtil.isEmpty(goods.getItemTradeType() + "")) {
            String urlBonded = GoodsTagManager.getInstance().getBondedIcon();
            String urlDirectMail = GoodsTagManager.getInstance().getDirectMailIcon();
            // Trade type 1 shows the bonded icon and type 2 the direct-mail icon, each sized by
            // GoodsTagManager before loading with a -1 placeholder. Any other value hides the
            // badge.
            if (goods.getItemTradeType() == 1) {
                ivGoodsAttr.setVisibility(View.VISIBLE);
                GoodsTagManager.getInstance().applyBondedIconSize(ivGoodsAttr.getLayoutParams());
                ImageLoader.getInstance().loadWithPlaceholder(urlBonded, -1, ivGoodsAttr);
            } else if (goods.getItemTradeType() == 2) {
                ivGoodsAttr.setVisibility(View.VISIBLE);
                GoodsTagManager.getInstance().applyDirectMailIconSize(ivGoodsAttr.getLayoutParams());
                ImageLoader.getInstance().loadWithPlaceholder(urlDirectMail, -1, ivGoodsAttr);
            } else {
                ivGoodsAttr.setVisibility(View.GONE);
            }
        }

        int statue = goods.getItemStatus();
        if (!StringUtil.isEmpty(statue + "")) {
            // Status 1 or 2 shows the state overlay and makes the button unclickable with a light
            // border. Any other status restores clickability and the primary border, which a
            // recycled cell needs.
            if (statue == 2 || statue == 1) {//删除和下架
                ivGoodStatue.setVisibility(View.VISIBLE);
                BorderStyler.getInstance().applyLightTextBorder(btnAddCart);
                btnAddCart.setClickable(false);
            } else {
                ivGoodStatue.setVisibility(View.INVISIBLE);
                btnAddCart.setClickable(true);
                BorderStyler.getInstance().applyPrimaryBorder(btnAddCart);
            }
        }
        //视频角标
        if (AppCache.isLiveAccountSufficient() && StringUtil.isNotEmpty(goods.getVideoIconUrl())) {
            // The video badge needs both the AppCache check and a non-empty icon URL; otherwise it
            // is hidden.
            holder.setVisible(R.id.iv_goods_video, true);
            ImageLoader.getInstance().loadWithPlaceholder(goods.getVideoIconUrl(), R.drawable.ic_goods_video_default, (ImageView) holder.getView(R.id.iv_goods_video));
        } else {
            holder.setVisible(R.id.iv_goods_video, false);
        }

        // Taps on the buy button go to the adapter's item-child click listener, not to the item
        // click listener.
        holder.addOnClickListener(R.id.btn_buynow);
    }

    /**
     * Without a member price label, the button and currency sign are shown. The price is coloured
     * red with no SVIP label, or dark grey with the SVIP icon loaded when there is one. With a
     * label, the label replaces the price in red. The original price, SVIP icon and currency sign
     * are then hidden, and the button is made invisible but keeps its space.
     */
    private void bindPriceLabels(TextView tvRmb ,TextView tvMemeberPrice, TextView tvPrice, ImageView ivSvipLevel, double memberPrice, double price, String memberPriceLabel, String svipLabel, Button btnAddCart) {
        if (StringUtil.isEmpty(memberPriceLabel)) {
            btnAddCart.setVisibility(View.VISIBLE);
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
            //价格不为空时候，设置原价
            if (0 < memberPrice) {
                String priceText = "" + priceFormat.format(memberPrice);
                // The size span covers the last two characters, which are the decimals. For
                // example, "12.50" has length 5, so characters 3 to 5 ("50") get the 10dp size.
                tvMemeberPrice.setText(SpannableUtil.applySizeSpan(new SpannableStringBuilder(priceFormat.format(memberPrice)), DimensionUtil.dpToPx(context, 10.0F)
                        , priceText.length() - 2, priceText.length()));

                // The original-price text is rewritten only when the two prices differ, and shown
                // only when the original is higher. Member 9.90 with price 12.00 shows "¥12.00"
                // struck through, while member 15.00 with price 12.00 hides it.
                if (memberPrice != price) {
                    tvPrice.setText("¥" + priceFormat.format(price));
                }
                if (memberPrice < price) {
                    tvPrice.setVisibility(View.VISIBLE);
                } else {
                    tvPrice.setVisibility(View.GONE);
                }
            } else {
                tvMemeberPrice.setText(priceFormat.format(price));
                tvPrice.setText("");
            }
        } else {
            tvRmb.setVisibility(View.GONE);
            ivSvipLevel.setVisibility(View.GONE);
            tvMemeberPrice.setText(memberPriceLabel);
            tvMemeberPrice.setTextColor(Color.parseColor("#ff5252"));
            tvPrice.setVisibility(View.GONE);
            btnAddCart.setVisibility(View.INVISIBLE);
        }
    }
}
