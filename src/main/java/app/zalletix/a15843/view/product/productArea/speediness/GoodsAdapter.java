/*
 * Binds one GoodsBean per list row. convert casts the item and hands it to convertGoods, which
 * loads a thumbnail and sets the status badge, promotion tag, price pair and quantity controls.
 * The promotion-tag mode is read from AppCache once, in the constructor, and shared by every row.
 * The badge, tag, cart, stepper and description views get an explicit visibility in every branch,
 * so a recycled row does not keep the previous item's state. Taps on the cart, minus and plus
 * views go through the adapter's child-click mechanism.
 */
package app.zalletix.a15843.view.product.productArea.speediness;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.PriceFormatUtils;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtils;

public class GoodsAdapter extends BaseQuickAdapter {

    /**
     * Thumbnail size in pixels: 100dp is converted once, when the class loads, and sent to
     * ImageUrl.thumbnailUrl for every row.
     */
    private static final int imageSize = SizeUtils.dp2px(100.0F);
    private Context context;
    /**
     * Tag mode captured at construction. 1 shows the discount label, 2 shows the reduced-price
     * label, and any other value hides the tag. A later change in AppCache is not seen until a new
     * adapter is built.
     */
    private int priceMode;

    /**
     * The data list must hold only GoodsBean items; any other type throws ClassCastException here.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        convertGoods(baseViewHolder, (GoodsBean) o);
    }

    /**
     * The layout must contain every id that convertGoods looks up, such as goods_iv, price_tv and
     * num_edit_ll, because the views are used without null checks.
     */
    public GoodsAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
        priceMode = AppCache.getPromotionTagShowType(this.context);
    }

    protected void convertGoods(BaseViewHolder helper, GoodsBean item) {
        ImageView goodsImageView = helper.getView(R.id.goods_iv);

        ImageLoader.getInstance().loadWithPlaceholder(
                ImageUrl.thumbnailUrl(context, item.getPicUrl(), imageSize),
                R.drawable.ic_goods_default,
                goodsImageView);

        ImageView statusImageView = helper.getView(R.id.status_iv);
        // Status 1 shows ic_yixiajia and status 2 shows ic_sale_out. Any other value hides the
        // badge.
        if (item.getItemStatus() == 1) {
            statusImageView.setImageResource(R.drawable.ic_yixiajia);
            statusImageView.setVisibility(View.VISIBLE);
        } else if (item.getItemStatus() == 2) {
            statusImageView.setImageResource(R.drawable.ic_sale_out);
            statusImageView.setVisibility(View.VISIBLE);
        } else {
            statusImageView.setVisibility(View.GONE);
        }


        helper.setText(R.id.name_tv, item.getTitle());

        // The tag follows priceMode. For example, mode 2 with an empty reduce-price label falls to
        // the else and hides the tag, even if a discount label is present.
        TextView priceTipTextView = helper.getView(R.id.price_tip_tv);
        //商品标签
        if (priceMode==1 && !TextUtils.isEmpty(item.getDiscountLabel())){
            priceTipTextView.setVisibility(View.VISIBLE);
            priceTipTextView.setText(item.getDiscountLabel());
         }else if(priceMode==2 &&  !TextUtils.isEmpty(item.getReducePriceLabel())){

            priceTipTextView.setVisibility(View.VISIBLE);
            priceTipTextView.setText(item.getReducePriceLabel());
        }else {
            priceTipTextView.setVisibility(View.GONE);
        }


        //价格跟划线价格
        TextView priceTextView = helper.getView(R.id.price_tv);
        TextView rawPriceTextView = helper.getView(R.id.raw_price_tv);
        // The member price is shown when it is above 0, otherwise the list price. For memberPrice
        // 8.5 and price 10, price_tv shows 8.5 and raw_price_tv shows 10 with a strike-through.
        double price;
        if (item.getMemberPrice() > 0) {
            price = item.getMemberPrice();
            // setFlags replaces the paint's flags with strike-through plus anti-aliasing. The raw
            // price text is written only in this branch.
            rawPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            rawPriceTextView.setText(PriceFormatUtils.formatPriceValue(item.getPrice(), true));
        } else {
            price = item.getPrice();
        }

        priceTextView.setText(PriceFormatUtils.formatPriceWithSize(price, 11, 14));
        // The colour is reset on every bind because the status-2 branch below greys it, and a
        // recycled row would otherwise stay grey.
        priceTextView.setTextColor(ContextCompat.getColor(context,R.color.main_color));



        helper.setText(R.id.num_tv, Integer.toString(item.getItemNum()));

        TextView descTextView = helper.getView(R.id.description_tv);
        LinearLayout numLinearLayout = helper.getView(R.id.num_edit_ll);
        ImageView cartImageView = helper.getView(R.id.shopcart_iv);
        ImageView numRemoveImageView = helper.getView(R.id.num_remove_iv);
        ImageView numAddImageView = helper.getView(R.id.num_add_iv);
        // A non-empty member price label shows the prices and the per-status controls. An empty
        // label hides prices, stepper, cart and description together.
        if (StringUtils.isNotEmpty(item.getMemberPriceLabel())) {
            rawPriceTextView.setVisibility(View.VISIBLE);
            priceTextView.setVisibility(View.VISIBLE);

            // Order matters: status 2, then 1, then pre-sale. A status-1 item that is also
            // pre-sale shows "已下架", not "预售中".
            if (item.getItemStatus() == 2 ) {
                numLinearLayout.setVisibility(View.GONE);
                cartImageView.setVisibility(View.GONE);
                descTextView.setVisibility(View.GONE);
                priceTextView.setTextColor(ContextCompat.getColor(context,R.color.light_text_color));
            } else if (item.getItemStatus() == 1) {
                numLinearLayout.setVisibility(View.GONE);
                cartImageView.setVisibility(View.GONE);
                descTextView.setVisibility(View.VISIBLE);
                descTextView.setTextColor(ContextCompat.getColor(context,R.color.light_text_color));
                descTextView.setText("已下架");
            } else if (item.isPreSale()) {
                numLinearLayout.setVisibility(View.GONE);
                cartImageView.setVisibility(View.GONE);
                descTextView.setVisibility(View.VISIBLE);
                descTextView.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                descTextView.setText("预售中");
            } else {
                descTextView.setVisibility(View.GONE);
                // A count of 0 shows the cart icon; any other count shows the minus/plus stepper.
                if (item.getItemNum() == 0) {
                    numLinearLayout.setVisibility(View.GONE);
                    cartImageView.setVisibility(View.VISIBLE);
                } else {
                    numLinearLayout.setVisibility(View.VISIBLE);
                    cartImageView.setVisibility(View.GONE);
                    // Items with SKUs always get a grey minus icon. The <= 0 test only catches
                    // negative counts, since 0 was handled above.
                    if (item.isHasSku() || item.getItemNum() <= 0) {
                        numRemoveImageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_num_remove_gray));
                    } else {
                        numRemoveImageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_num_remove_red));
                    }

                    // The plus icon turns grey once the count reaches stock. itemNum 5 with
                    // storeCount 5 gives grey; itemNum 4 gives red.
                    if (item.getItemNum() >= item.getStoreCount()) {
                        numAddImageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_num_add_gray));
                    } else {
                        numAddImageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_num_add_red));
                    }
                }
            }

            // Exact double comparison; with no positive member price there is no raw price text
            // for this item, so the raw price is hidden.
            if (item.getMemberPrice() <= 0 || item.getMemberPrice() == item.getPrice()) {//没有划线价格，价格就是原价

                rawPriceTextView.setVisibility(View.GONE);
            }else {
                rawPriceTextView.setVisibility(View.VISIBLE);
            }

        } else {
            priceTextView.setText(item.getMemberPriceLabel());
            priceTextView.setTextColor(ContextCompat.getColor(context,R.color.main_color));

            rawPriceTextView.setVisibility(View.GONE);
            numLinearLayout.setVisibility(View.GONE);
            cartImageView.setVisibility(View.GONE);
            priceTextView.setVisibility(View.GONE);
            descTextView.setVisibility(View.GONE);
        }

        // Registers the cart, minus and plus views as child-click targets, so taps reach whatever
        // item-child click listener is set on the adapter.
        helper.addOnClickListener(R.id.shopcart_iv);
        helper.addOnClickListener(R.id.num_remove_iv);
        helper.addOnClickListener(R.id.num_add_iv);
    }
}
