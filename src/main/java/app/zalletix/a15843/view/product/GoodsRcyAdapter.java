/*
 * Shows a list of GoodsBean items as recycler rows, each with an image, title, price block, status
 * badge, trade-type tag, video icon and discount view. Callers set flags such as shop mode, title
 * display, add-cart style, list type and store id, and they feed data through addGoods and
 * clearGoods. onBindViewHolder reads those flags on every bind, so a changed flag only reaches
 * rows bound afterwards. Each bind stores the row position as a view tag. The holder's click reads
 * that tag back to find the item, then either opens the product detail or adds the item to the
 * cart through the one shared AddCartDialog.
 */
package app.zalletix.a15843.view.product;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.shop.utils.GoodsTagManager;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.view.customizedView.DiscountView;
import app.zalletix.a15843.view.productDetail.widget.AddCartDialog;
import app.zalletix.a15843.view.productList.ProductListCallback;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taobao.accs.ACCSManager;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.api.LogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsRcyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "GoodsRcyAdapter";
    private Context context;
    private List<GoodsBean> goodsList = new ArrayList<>();
    /**
     * Only the value 5 is checked: during bind it turns on the title and image-scaling step, the
     * same as shop mode or showTitle.
     */
    private int listType = 0;
    private ProductListCallback listener;
    private boolean isShopMode = false;
    private boolean isSelectMode = false;
    private boolean showTitle = false;
    private boolean addCarStyle = false;
    /**
     * Always two decimals, so 12.5 formats as "12.50". bindPrice relies on those two trailing
     * digits when it shrinks the fraction.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    // Reads the tapped item but does nothing with it
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.tag_position);
            GoodsBean bbGood = goodsList.get(position);
        }
    };
    /**
     * Created once in the constructor and shared by every row's add-to-cart tap.
     */
    private AddCartDialog addCartHelper;
    /**
     * Passed to the detail page in shop or show-title mode, in place of the item's own store id.
     */
    private int storeId;

    public GoodsRcyAdapter(Context context, int storeId) {
        this.context = context;
        this.storeId = storeId;
        addCartHelper = new AddCartDialog(context, "0", "0");
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setAddCarStyle(boolean addCarStyle) {
        this.addCarStyle = addCarStyle;
    }

    /**
     * removeAll then addAll moves items equal to the incoming ones to the end instead of
     * duplicating them. For example, [A,B] plus [B,C] becomes [A] and then [A,B,C]. A null list
     * adds nothing but still refreshes the view.
     */
    public void addGoods(List<GoodsBean> bbGoodsBeen) {
        if (bbGoodsBeen != null) {
            goodsList.removeAll(bbGoodsBeen);
            goodsList.addAll(bbGoodsBeen);
        }
        notifyDataSetChanged();
    }

    public void setShopMode(boolean shopMode) {
        isShopMode = shopMode;
    }

    public void clearGoods() {
        if (goodsList != null) {
            goodsList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsViewHolder(parent, viewType);
    }


    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setListener(ProductListCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * viewType is ignored, so every row inflates item_goods_rcy. attachToRoot is false because the
     * RecyclerView attaches the row itself.
     */
    public GoodsViewHolder createGoodsViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_rcy, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GoodsBean bbGood = goodsList.get(position);
        GoodsViewHolder parentHolder = (GoodsViewHolder) viewHolder;
        String picUrl = bbGood.getPicUrl();
        LogUtil.debug("trace", "picUrl=" + picUrl);
        // The raw URL is swapped for a thumbnail URL built with the size 400 before loading. The
        // default goods drawable shows until it arrives.
        picUrl = ImageUrl.thumbnailUrl(App.getInstance(), picUrl, 400);
        LogUtil.debug("trace", "picUrl2=" + picUrl);
        ImageLoader.getInstance().loadWithPlaceholder(
                picUrl,
                R.drawable.ic_goods_default, parentHolder.goodsIv);

        double memberPrice = bbGood.getMemberPrice();
        double price = bbGood.getPrice();
        // addCarStyle chooses which of the two price layouts is visible and hides the other with
        // GONE. The matching set of text views then gets the price.
        if (addCarStyle) {
            parentHolder.notAddCarStyleLayout.setVisibility(View.GONE);
            parentHolder.addCarStyleLayout.setVisibility(View.VISIBLE);
            // setFlags replaces all paint flags, leaving only strike-through and anti-aliasing on
            // the old price. This is redone on every bind.
            parentHolder.oldPriceTv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            bindPrice(parentHolder.rmbTv1, parentHolder.priceTv1, parentHolder.oldPriceTv1, parentHolder.svipLableTv1, memberPrice, price,
                    bbGood.getMemberPriceLabel(), bbGood.getSvipLabel());
            // The cart icon only shows when there is no member price label. It is red for status 0
            // and not pre-sale, otherwise gray. With a label it is INVISIBLE, which keeps its
            // space in the layout.
            if (StringUtil.isEmpty(bbGood.getMemberPriceLabel())) {
                parentHolder.addCarIv.setVisibility(View.VISIBLE);
                if (bbGood.getItemStatus() == 0 && bbGood.getIsPreSale() == 0) {
                    parentHolder.addCarIv.setImageResource(R.drawable.ic_shopping_car_red);
                } else {
                    parentHolder.addCarIv.setImageResource(R.drawable.ic_shopping_car_gray);
                }
            } else {
                parentHolder.addCarIv.setVisibility(View.INVISIBLE);
            }
        } else {

            parentHolder.addCarStyleLayout.setVisibility(View.GONE);
            parentHolder.notAddCarStyleLayout.setVisibility(View.VISIBLE);
            parentHolder.oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            bindPrice(parentHolder.rmbTv, parentHolder.priceTv, parentHolder.oldPriceTv, parentHolder.svipLableTv, memberPrice, price,
                    bbGood.getMemberPriceLabel(), bbGood.getSvipLabel());
        }
        // The title and FIT_XY scaling are only applied in shop mode, in show-title mode, or when
        // listType is 5.
        if (isShopMode || showTitle || listType == 5) {
            fitGoodsImage(bbGood, parentHolder);
            if (1 == bbGood.getIsPreSale()) {
                // The bracketed prefix is four characters long, so the range 0 to 4 colors exactly
                // that prefix and not the title.
                highlightText(parentHolder.titleTv, "[预售]" + bbGood.getTitle(), 0, 4);
            } else {
                StringUtil.setText(parentHolder.titleTv, bbGood.getTitle());
            }
        }
        // Status 1 and status 2 each get their own badge image. Any other status hides the badge
        // but keeps its space.
        if (bbGood.getItemStatus() == 1) {//下架
            parentHolder.goodsStateIv.setVisibility(View.VISIBLE);
            parentHolder.goodsStateIv.setImageResource(R.drawable.ic_yixiajia);
        } else if (bbGood.getItemStatus() == 2) {//售完
            parentHolder.goodsStateIv.setVisibility(View.VISIBLE);
            parentHolder.goodsStateIv.setImageResource(R.drawable.ic_sale_out);
        } else {
            parentHolder.goodsStateIv.setVisibility(View.INVISIBLE);
        }
        // The video icon needs all three: a sufficient live account, a non-empty icon URL, and
        // status 0.
        if (AppCache.isLiveAccountSufficient() && !StringUtil.isEmpty(bbGood.getVideoIconUrl()) && bbGood.getItemStatus() == 0) {
            parentHolder.mIvVideoIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadWithPlaceholder(bbGood.getVideoIconUrl(), R.drawable.ic_goods_video_default, parentHolder.mIvVideoIcon);
        } else {
            parentHolder.mIvVideoIcon.setVisibility(View.GONE);
        }

        parentHolder.dv.setDiscount(bbGood.getDiscount(), bbGood.getReducePriceLabel());

        // Trade type 1 uses the bonded icon and type 2 uses the direct-mail icon, each only when
        // its URL is non-empty. The icon size is applied to the layout params before the image
        // loads.
        String bondedIcon = GoodsTagManager.getInstance().getBondedIcon();
        String directMailIcon = GoodsTagManager.getInstance().getDirectMailIcon();
        if (1 == bbGood.getItemTradeType() && !StringUtil.isEmpty(bondedIcon)) {
            parentHolder.tagIv.setVisibility(View.VISIBLE);
            GoodsTagManager.getInstance().applyBondedIconSize(parentHolder.tagIv.getLayoutParams());
            ImageLoader.getInstance().loadWithPlaceholder(bondedIcon, -1, parentHolder.tagIv);

        } else if (2 == bbGood.getItemTradeType() && !StringUtil.isEmpty(directMailIcon)) {
            parentHolder.tagIv.setVisibility(View.VISIBLE);
            GoodsTagManager.getInstance().applyDirectMailIconSize(parentHolder.tagIv.getLayoutParams());
            ImageLoader.getInstance().loadWithPlaceholder(directMailIcon, -1, parentHolder.tagIv);
        } else {
            parentHolder.tagIv.setVisibility(View.GONE);
        }

        // Both clickable views get the current position on every bind. This keeps a recycled
        // holder pointing at its present item when click reads the tag.
        parentHolder.goodsRl.setTag(R.id.tag_position, position);
        parentHolder.addCarLayout.setTag(R.id.tag_position, position);
    }

    /**
     * An inner class, so click can read the adapter's goodsList, context, flags and storeId.
     * ButterKnife.bind in the constructor fills the annotated fields through the generated binder.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {//普通商品布局
        @Bind(R.id.item_goods_iv)
        ImageView goodsIv;
        @Bind(R.id.item_goods_title_tv)
        TextView titleTv;
        @Bind(R.id.goods_state)
        ImageView goodsStateIv;
        @Bind(R.id.discount_view)
        DiscountView dv;
        @Bind(R.id.item_national_tag)
        ImageView tagIv;
        @Bind(R.id.item_goods_rl)
        RelativeLayout goodsRl;
        @Bind(R.id.llyt_not_add_car_style)
        RelativeLayout notAddCarStyleLayout;
        @Bind(R.id.item_goods_price_tv)
        TextView priceTv;
        @Bind(R.id.item_goods_old_price_tv)
        TextView oldPriceTv;
        @Bind(R.id.tv_rmb)
        TextView rmbTv;
        @Bind(R.id.tv_vip_level)
        ImageView svipLableTv;

        @Bind(R.id.rlyt_style_has_add_car)
        RelativeLayout addCarStyleLayout;//有加入购物车样式的图层
        @Bind(R.id.item_goods_price_tv_1)
        TextView priceTv1;
        @Bind(R.id.item_goods_old_price_tv_1)
        TextView oldPriceTv1;
        @Bind(R.id.tv_rmb_1)
        TextView rmbTv1;
        @Bind(R.id.tv_vip_level_1)
        ImageView svipLableTv1;
        @Bind(R.id.llyt_add_car)
        LinearLayout addCarLayout;
        @Bind(R.id.iv_add_car)
        ImageView addCarIv;

        @Bind(R.id.brandrefecture_goods_video_iv)
        ImageView mIvVideoIcon;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.llyt_add_car, R.id.item_goods_rl})
        public void click(View v) {
            // The position comes from the tag set in onBindViewHolder, not from the holder's
            // adapter position.
            int position = (int) v.getTag(R.id.tag_position);
            GoodsBean bbGood = goodsList.get(position);
            switch (v.getId()) {
                case R.id.item_goods_rl:
                    if (bbGood != null && !StringUtil.isEmpty(bbGood.getLocalItemId())) {
                        // Shop or show-title mode passes the adapter's storeId. Otherwise an item
                        // storeId of 0 opens the detail without a store, and any other value
                        // passes the item's own store.
                        if (isShopMode || showTitle) {
                            IntentNavigator.openProductDetail(context, bbGood.getLocalItemId(), String.valueOf(storeId));
                        } else if (bbGood.getStoreId() == 0) {
                            IntentNavigator.openProductDetail(context, bbGood.getLocalItemId());
                        } else {
                            IntentNavigator.openProductDetail(context, bbGood.getLocalItemId(), String.valueOf(bbGood.getStoreId()));
                        }
                    }
                    break;
                case R.id.llyt_add_car:
                    // Like the cart icon, adding to the cart only works without a member price
                    // label. When there is a label, the tap does nothing.
                    if (StringUtil.isEmpty(bbGood.getMemberPriceLabel())) {
                        if ((bbGood.getIsPreSale() == 0) && (bbGood.getItemStatus() == 0)) {
                            // The activity passed to addToCart is ACCSManager.mContext cast to
                            // Activity, not this adapter's context.
                            addCartHelper.addToCart((Activity) ACCSManager.mContext, v, bbGood.getLocalItemId() + "");
                        } else if (bbGood.getItemStatus() != 0) {
                            ToastUtils.showToast(context, "商品库存不足");
                        } else {
                            ToastUtils.showToast(context, "预售商品暂无法加入购物车");
                        }
                    }

                    break;
            }
        }
    }


    /**
     * Ignores the item and always sets FIT_XY scaling on the goods image.
     */
    private void fitGoodsImage(GoodsBean bbGoods, GoodsViewHolder viewHolder) {
        viewHolder.goodsIv.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    // Shows the member price with the original price struck through, or the label in place of the price
    private void bindPrice( TextView rmbTv, TextView tvPrice, TextView oldPriceTv, ImageView svip, double memberPrice, double price, String memberPriceLabel, String svipLabel){

        // Without a member price label, the currency mark and a number are shown. With one, the
        // label text replaces the price.
        if (StringUtil.isEmpty(memberPriceLabel)){
            rmbTv.setVisibility(View.VISIBLE);


            // A non-empty svip label shows the svip icon and turns the currency mark and price
            // dark gray instead of red.
            if (StringUtil.isEmpty(svipLabel)) {
                svip.setVisibility(View.GONE);
                rmbTv.setTextColor(Color.parseColor("#ff5252"));
                tvPrice.setTextColor(Color.parseColor("#ff5252"));
            } else {
                svip.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(GoodsTagManager.getInstance().getSvipIcon(), svip);

                rmbTv.setTextColor(Color.parseColor("#333333"));
                tvPrice.setTextColor(Color.parseColor("#333333"));
            }



            // For memberPrice 9.9, priceStr is "9.90", start 2 and end 4. So only the two decimal
            // digits "90" are drawn at 10sp.
            if (memberPrice > 0) {
                String priceStr = priceFormat.format(memberPrice);
                float sl = 10;
                int start = priceStr.length() - 2;
                int end = priceStr.length();

                tvPrice.setText(SpanUtil.setSizeSpan(new SpannableStringBuilder(priceStr), DimensionUtil.sp2px(context, sl), start, end));

                // The old price text is set only when the prices differ, and it is shown only when
                // the member price is lower. If memberPrice is higher, the text is set but hidden.
                if (memberPrice != price) {
                    oldPriceTv.setText("¥" + priceFormat.format(price));
                }
                if (memberPrice < price) {

                    oldPriceTv.setVisibility(View.VISIBLE);

                } else {
                    oldPriceTv.setVisibility(View.GONE);

                }
            } else {
                // If memberPrice is zero or less, the plain price is shown with no size span. The
                // old price text is cleared here, but its visibility is left unchanged.
                tvPrice.setText(priceFormat.format(price));
                oldPriceTv.setText("");

            }
        }else{
            // The label path hides the currency mark and the svip icon and shows the label in red.
            rmbTv.setVisibility(View.GONE);
            svip.setVisibility(View.GONE);

            tvPrice.setText(memberPriceLabel);
            tvPrice.setTextColor(Color.parseColor("#ff5252"));
            oldPriceTv.setVisibility(View.GONE);
        }
    }

    /**
     * Colors characters start to end-1 with an inclusive-exclusive span, so start and end must lie
     * within text.
     */
    private void highlightText(TextView textView, String text, int start, int end) {
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF5252"));
        ss.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        // 设置TextView可点击
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


}
