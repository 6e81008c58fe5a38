/*
 * Binds each GoodsBean to one goods-grid cell: thumbnail, title, price block, status and
 * trade-type badges, video icon and discount view. The setters only change fields that bindGoods
 * reads while binding, so a new mode shows only on cells bound after the change. bindGoods picks
 * one of two price layouts by memberPriceMode and fills it through bindPriceViews. bindPriceViews
 * shows either a member-price label, or a member price with the struck old price, or the plain
 * price. Clicks on the whole cell and on the add-cart area are registered as child clicks for the
 * adapter's item-child listener.
 */
package app.zalletix.a15843.view.product.productArea.brand;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.shop.utils.GoodsTagManager;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.view.customizedView.DiscountView;
import app.zalletix.a15843.view.productDetail.widget.AddCartDialog;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.SpanUtil;

import java.text.DecimalFormat;

public class BrandGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * Style code read in bindGoods; the value 5 makes every product image scale with FIT_XY.
     */
    private int displayStyle = 0;

    private Context context;
    private boolean fitImageMode = false;
    private boolean compactTitle = false;
    private boolean fitAllImages = false;
    private boolean memberPriceMode = false;
    /**
     * Built once in the constructor with two empty strings and handed out through getDetailWidget.
     * The adapter never shows it; callers open it, for example from the add-cart child click.
     */
    private AddCartDialog detailWidget;

    /**
     * Shared formatter for the member price and the old price in bindPriceViews.
     */
    private DecimalFormat priceFormat = new DecimalFormat("");

    public BrandGoodsAdapter(Context context) {
        super(R.layout.item_goods_rcy);
        this.context = context;
        detailWidget = new AddCartDialog(context, "", "");
    }

    public AddCartDialog getDetailWidget() {
        return detailWidget;
    }

    private int headerCount;

    public void setHeaderCount(int headerViewCount){
        headerCount = headerViewCount;
    }


    /**
     * 设置商品呈现样式
     * @param style  为 5 时图片按 FIT_XY 铺满显示
     */
    public void setDisplayStyle(int style) {

        this.displayStyle = style;
    }

    public void setFitImageMode(boolean fitMode) {
        fitImageMode = fitMode;
    }



    public void setMemberPriceMode(boolean isMember) {
        memberPriceMode = isMember;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        bindGoods(helper, item);
    }

    /**
     * Looks up every child view by id, then sets each one's visibility and content from the item.
     * The two price layouts are toggled so that exactly one of them is visible.
     */
    protected void bindGoods(BaseViewHolder helper, final GoodsBean item) {
        final ImageView ivProduct = helper.getView(R.id.item_goods_iv);
        final TextView tvTitle = helper.getView(R.id.item_goods_title_tv);
        final ImageView ivState = helper.getView(R.id.goods_state);
        final DiscountView discountView = helper.getView(R.id.discount_view);
        final ImageView ivIsNational = helper.getView(R.id.item_national_tag);
        final RelativeLayout rlyt = helper.getView(R.id.item_goods_rl);
        final RelativeLayout rlytStyleNotAddCar = helper.getView(R.id.llyt_not_add_car_style);
        final TextView tvPrice = helper.getView(R.id.item_goods_price_tv);
        final TextView tvOldPrice = helper.getView(R.id.item_goods_old_price_tv);
        final TextView tvRmb = helper.getView(R.id.tv_rmb);
        final ImageView ivVipLevel = helper.getView(R.id.tv_vip_level);

        final RelativeLayout  rlytStyleHasAddCar = helper.getView(R.id.rlyt_style_has_add_car);
        final TextView tvPrice_1 = helper.getView(R.id.item_goods_price_tv_1);
        final TextView tvOldPrice_1 = helper.getView(R.id.item_goods_old_price_tv_1);
        final TextView tvRmb_1 = helper.getView(R.id.tv_rmb_1);
        final ImageView ivVipLevel_1 = helper.getView(R.id.tv_vip_level_1);
        final LinearLayout llytAddCar = helper.getView(R.id.llyt_add_car);
        final ImageView ivAddCar = helper.getView(R.id.iv_add_car);

        final ImageView ivVedioIcon = helper.getView(R.id.brandrefecture_goods_video_iv);
        View topline = helper.getView(R.id.view_top);

        // Adapter positions count header rows, so the top divider shows on positions below 3 when
        // any header exists and below 2 otherwise.
        if (getHeaderLayoutCount() > 0) {
            topline.setVisibility(helper.getAdapterPosition() < 3 ? View.VISIBLE : View.GONE);

        } else {
            topline.setVisibility(helper.getAdapterPosition() < 2 ? View.VISIBLE : View.GONE);
        }
        final String itemUrl = item.getPicUrl();
        // Requests a 400-pixel thumbnail of the item picture. The default goods drawable covers
        // loading, error and a null URL.
        String picUrl  = ImageUrl.thumbnailUrl(App.getInstance(), itemUrl , 400) ;
        //加载图片
        Glide.with(context).load(picUrl).placeholder(R.drawable.ic_goods_default).error(R.drawable.ic_goods_default).fallback(R.drawable.ic_goods_default).centerCrop().dontAnimate().into(ivProduct);


        double mPrice,price;
        mPrice = item.getMemberPrice();
        price = item.getPrice();
        // Member mode swaps in the layout that has the add-cart button and binds prices into its
        // "_1" views. The other mode binds the same prices into the layout without a cart.
        if (memberPriceMode) {
            rlytStyleNotAddCar.setVisibility(View.GONE);
            rlytStyleHasAddCar.setVisibility(View.VISIBLE);
            // setFlags replaces all paint flags, so anti-aliasing is set again together with
            // strike-through.
            tvOldPrice_1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            bindPriceViews(tvRmb_1,tvPrice_1,tvOldPrice_1,ivVipLevel_1,mPrice,price,item.getMemberPriceLabel(),item.getSvipLabel());
            // The cart icon shows only when there is no member-price label. INVISIBLE keeps its
            // space in the layout.
            if(StringUtil.isEmpty(item.getMemberPriceLabel())){
                ivAddCar.setVisibility(View.VISIBLE);
                // The red cart is used only for status 0 that is not pre-sale. Any other status or
                // a pre-sale item gets the gray cart.
                if(item.getItemStatus() == 0 && item.getIsPreSale() == 0){
                    ivAddCar.setImageResource(R.drawable.ic_shopping_car_red);
                }else{
                    ivAddCar.setImageResource(R.drawable.ic_shopping_car_gray);
                }
            }else{
                ivAddCar.setVisibility(View.INVISIBLE);
            }
        } else {
            rlytStyleHasAddCar.setVisibility(View.GONE);
            rlytStyleNotAddCar.setVisibility(View.VISIBLE);
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            bindPriceViews(tvRmb,tvPrice,tvOldPrice,ivVipLevel,mPrice,price,item.getMemberPriceLabel(),item.getSvipLabel());
        }


        // Any one of the three flags switches to FIT_XY. When none holds, the scale type is left
        // unchanged.
        if (fitImageMode || fitAllImages || displayStyle == 5) {
            ivProduct.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // For pre-sale items the first four characters of the title are colored by
        // setHighlightText.
        if (1 == item.getIsPreSale()) {
            //预售商品
            setHighlightText(tvTitle, "" + item.getTitle(),0,4);
        } else{
            StringUtil.setText(tvTitle, item.getTitle());
        }
        //下架、售罄
        if (item.getItemStatus() == 1) {
            // Status 1 and status 2 each get their own overlay drawable.
            ivState.setVisibility(View.VISIBLE);
            ivState.setImageResource(R.drawable.ic_yixiajia);
        } else if (item.getItemStatus() == 2) {
            //售罄
            ivState.setVisibility(View.VISIBLE);
            ivState.setImageResource(R.drawable.ic_sale_out);
        } else {
            // Any other status hides the overlay but keeps its space.
            ivState.setVisibility(View.INVISIBLE);
        }


        //视频
        if(AppCache.isLiveAccountSufficient() && !StringUtil.isEmpty(item.getVideoIconUrl()) && item.getItemStatus()==0){
            // The video icon needs three things: the live-account check passes, the icon URL is
            // non-empty, and the status is 0.
            ivVedioIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadWithPlaceholder(item.getVideoIconUrl(), R.drawable.ic_goods_video_default, ivVedioIcon);
        }else{
            ivVedioIcon.setVisibility(View.GONE);
        }

        discountView.setDiscount(item.getDiscount(), item.getReducePriceLabel());
        final String bondedIcon = GoodsTagManager.getInstance().getBondedIcon();
        final String directMailIcon = GoodsTagManager.getInstance().getDirectMailIcon();
        // Trade type 1 shows the bonded badge and type 2 the direct-mail badge. Each badge's size
        // is applied to the view's layout params before it loads. A missing icon string, or any
        // other trade type, hides the badge.
        if (1 == item.getItemTradeType() && !StringUtil.isEmpty(bondedIcon)) {
            ivIsNational.setVisibility(View.VISIBLE);
            GoodsTagManager.getInstance().applyBondedIconSize(ivIsNational.getLayoutParams());
            ImageLoader.getInstance().loadWithPlaceholder(bondedIcon, -1, ivIsNational);
        } else if (2 == item.getItemTradeType() && !StringUtil.isEmpty(directMailIcon)) {
            ivIsNational.setVisibility(View.VISIBLE);
            GoodsTagManager.getInstance().applyDirectMailIconSize(ivIsNational.getLayoutParams());
            ImageLoader.getInstance().loadWithPlaceholder(directMailIcon, -1, ivIsNational);
        }else{
            ivIsNational.setVisibility(View.GONE);
        }
        // These ids are delivered to the adapter's item-child click listener, not to its item
        // click listener.
        helper.addOnClickListener(R.id.item_goods_rl);
        helper.addOnClickListener(R.id.llyt_add_car);

    }

    /**
     * Fills one price block. A non-empty member-price label wins over any number. Otherwise mPrice
     * decides whether a member price is shown, and the svip label only decides whether the vip
     * icon shows.
     */
    private void bindPriceViews(TextView tvRmb, TextView tvPrice, TextView tvOldPrice, ImageView ivVipLevel,double mPrice, double price, String mPriceLabel, String svipLabel) {
        if(StringUtil.isEmpty(mPriceLabel)){
            tvRmb.setVisibility(View.VISIBLE);
            if(StringUtil.isEmpty(svipLabel)){
                ivVipLevel.setVisibility(View.GONE);
                tvRmb.setTextColor(Color.parseColor(""));
                tvPrice.setTextColor(Color.parseColor(""));
            }else{
                ivVipLevel.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(GoodsTagManager.getInstance().getSvipIcon(), ivVipLevel);
                tvRmb.setTextColor(Color.parseColor(""));
                tvPrice.setTextColor(Color.parseColor(""));
            }

            // A positive member price becomes the main price. Its last two characters are shrunk
            // to 10dp.
            if (mPrice > 0) {
                String priceTxt = "" + priceFormat.format(mPrice);
                SpannableStringBuilder builder = new SpannableStringBuilder(priceTxt);
                tvPrice.setText(SpanUtil.setSizeSpan(builder,  DimensionUtil.dpToPx(context, 10), priceTxt.length() - 2, priceTxt.length()));

                // The old-price text is rewritten only when the two prices differ. When they are
                // equal, the stale text stays but is hidden by the check below.
                if(mPrice!=price){
                    String oldPriceTxt = "" + priceFormat.format(price);
                    tvOldPrice.setText(oldPriceTxt);
                }

                // The struck old price shows only when the member price is lower. For example,
                // mPrice 80 and price 100 show 80 as the main price and 100 struck; mPrice 120
                // with price 100 hides the 100.
                if (mPrice < price) {
                    tvOldPrice.setVisibility(View.VISIBLE);
                } else {
                    tvOldPrice.setVisibility(View.GONE);
                }
            } else {
                // With no positive member price, the regular price is shown and the old-price text
                // is cleared. Its visibility is left as it was.
                tvPrice.setText(priceFormat.format(price));
                tvOldPrice.setText("");
            }
        }else{
            // The label replaces the number, so the currency symbol, vip icon and old price are
            // all hidden.
            tvRmb.setVisibility(View.GONE);
            ivVipLevel.setVisibility(View.GONE);
            tvPrice.setText(mPriceLabel);
            tvPrice.setTextColor(Color.parseColor(""));
            tvOldPrice.setVisibility(View.GONE);
        }

    }

    //文字高亮
    private void setHighlightText(TextView view, String txt, int start, int end) {
        SpannableString mSpannableString = new SpannableString(txt);
        // Colors characters start to end-1 of txt. SPAN_MARK_MARK means text inserted at either
        // edge lands outside the span.
        mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("")), start, end, Spannable.SPAN_MARK_MARK);
        view.setText(mSpannableString);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }



}
