/*
 * Binds each GoodsBean row of the quick-delivery product list. Each bind loads the picture and
 * sets the status badge, the title, the price and the quantity controls. BaseQuickAdapter calls
 * convert for every item, and convert hands the work to convertGoods. Because list rows are
 * reused, convertGoods sets every view's visibility, colour and image again on each bind. The
 * cart, remove and add images are registered as child click targets, so the adapter's child-click
 * listener receives their taps.
 */
package app.zalletix.a15843.view.product.productSearch.speedinessprefecture;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.shop.utils.PriceFormatUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;

public class SpeedinessAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    /**
     * Used only to resolve colours and drawables through ContextCompat.
     */
    private Context context;

    /**
     * layoutId is the row layout, and convertGoods looks up its ids, such as goods_iv, status_iv,
     * price_tv, num_edit_ll and shopcart_iv.
     */
    public SpeedinessAdapter(Context context, @LayoutRes int layoutId) {
        super(layoutId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsBean item) {
        convertGoods(baseViewHolder, item);
    }

    protected void convertGoods(BaseViewHolder baseViewHolder, GoodsBean data) {
        ImageView imageView = baseViewHolder.getView(R.id.goods_iv);
        ImageLoader.getInstance().loadWithPlaceholder(data.getPicUrl(), R.drawable.ic_goods_default, imageView);
        ImageView statusImage = baseViewHolder.getView(R.id.status_iv);
        // Status 1 shows the ic_yixiajia badge and status 2 shows the ic_sale_out badge. Any other
        // value hides the badge.
        if(data.getItemStatus() == 1) {
            statusImage.setImageResource(R.drawable.ic_yixiajia);
            statusImage.setVisibility(View.VISIBLE);
        } else if(data.getItemStatus() == 2) {
            statusImage.setImageResource(R.drawable.ic_sale_out);
            statusImage.setVisibility(View.VISIBLE);
        } else {
            statusImage.setVisibility(View.GONE);
        }

        baseViewHolder.setText(R.id.name_tv, data.getTitle());

        TextView priceTextView = baseViewHolder.getView(R.id.price_tv);
        TextView rawPriceTextView = baseViewHolder.getView(R.id.raw_price_tv);
        double priceValue;
        // A positive member price becomes the main price and the regular price is shown struck
        // through. For example, memberPrice 8.5 and price 10 show 8.5, with 10 crossed out. Zero
        // or a negative member price falls back to the regular price.
        if(data.getMemberPrice() > 0) {
            priceValue = data.getMemberPrice();
            rawPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            rawPriceTextView.setText(PriceFormatUtils.formatPriceValue(data.getPrice(), true));
        }
        else {
            priceValue = data.getPrice();
        }

        priceTextView.setText(PriceFormatUtils.formatPriceWithSize(priceValue,11,14));
        // The main colour is reset on every bind because the sold-out branch below turns it grey,
        // and a reused row would otherwise stay grey.
        priceTextView.setTextColor(ContextCompat.getColor(context,R.color.main_color));


        baseViewHolder.setText(R.id.num_tv, Integer.toString(data.getItemNum()));

        TextView descriptionTextView = baseViewHolder.getView(R.id.description_tv);
        LinearLayout numEditorLayout = baseViewHolder.getView(R.id.num_edit_ll);
        ImageView addShopcartImageView = baseViewHolder.getView(R.id.shopcart_iv);

        ImageView numRemoveImageView = baseViewHolder.getView(R.id.num_remove_iv);
        ImageView numAddImageView = baseViewHolder.getView(R.id.num_add_iv);

		/*是否普通商品*/
        if(StringUtils.isEmpty(data.getMemberPriceLabel()))
        {
            // An empty memberPriceLabel means the row shows normal prices and purchase controls. A
            // non-empty label replaces the price text and hides all purchase controls in the else
            // branch.
            rawPriceTextView.setVisibility(View.VISIBLE);
            priceTextView.setVisibility(View.VISIBLE);

            // The checks run in this order: sold out (2), then delisted (1), then presale. Each of
            // these three hides the quantity editor and the cart button and shows a description
            // text instead. Only the sold-out case also greys the price.
            if(data.getItemStatus() == 2) {
                numEditorLayout.setVisibility(View.GONE);
                addShopcartImageView.setVisibility(View.GONE);
                descriptionTextView.setVisibility(View.VISIBLE);
                descriptionTextView.setTextColor(ContextCompat.getColor(context,R.color.light_text_color));
                priceTextView.setTextColor(ContextCompat.getColor(context, R.color.light_text_color));
                descriptionTextView.setText("卖光啦");
            } else if(data.getItemStatus() == 1) {
                numEditorLayout.setVisibility(View.GONE);
                addShopcartImageView.setVisibility(View.GONE);
                descriptionTextView.setVisibility(View.VISIBLE);
                descriptionTextView.setTextColor(ContextCompat.getColor(context,R.color.light_text_color));
                descriptionTextView.setText("已下架");
            } else if(data.isPreSale()) {
                numEditorLayout.setVisibility(View.GONE);
                addShopcartImageView.setVisibility(View.GONE);
                descriptionTextView.setVisibility(View.VISIBLE);
                descriptionTextView.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                descriptionTextView.setText("预售中");
            } else {
                // Only a buyable item reaches this branch. A quantity of 0 shows the add-to-cart
                // icon, and any other quantity shows the minus/plus stepper.
                descriptionTextView.setVisibility(View.GONE);
                if (data.getItemNum() == 0) {
                    numEditorLayout.setVisibility(View.GONE);
                    addShopcartImageView.setVisibility(View.VISIBLE);
                } else {
                    numEditorLayout.setVisibility(View.VISIBLE);
                    addShopcartImageView.setVisibility(View.GONE);

                    // The minus button is greyed for items with SKUs, and red otherwise for a
                    // positive count.
                    if (data.isHasSku() || data.getItemNum()<=0){
                        numRemoveImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_num_remove_gray));
                    }else{
                        numRemoveImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_num_remove_red));
                    }
                    // The plus button turns grey once the quantity reaches stock. For example,
                    // itemNum 5 with storeCount 5 gives grey, and itemNum 4 gives red.
                    if (data.getItemNum() >= data.getStoreCount()) {
                        numAddImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_num_add_gray));
                    } else {
                        numAddImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_num_add_red));
                    }
                }
            }
            // Exact double comparison: struck price shows only when a member price is set and
            // the two prices differ.
            if(data.getMemberPrice() <= 0 || data.getMemberPrice()==data.getPrice()){
                rawPriceTextView.setVisibility(View.GONE);
            }else{
                rawPriceTextView.setVisibility(View.VISIBLE);
            }
        }else{
            // The label text overwrites the formatted price set above, and the struck price,
            // stepper, cart icon and description are all hidden.
            priceTextView.setText(data.getMemberPriceLabel());
            priceTextView.setTextColor(ContextCompat.getColor(context, R.color.main_color));
            rawPriceTextView.setVisibility(View.GONE);
            numEditorLayout.setVisibility(View.GONE);
            addShopcartImageView.setVisibility(View.GONE);
            priceTextView.setVisibility(View.VISIBLE);
            descriptionTextView.setVisibility(View.GONE);
        }
        // These child click ids are registered on every bind, including labelled rows where the
        // views are hidden.
        baseViewHolder.addOnClickListener(R.id.shopcart_iv);
        baseViewHolder.addOnClickListener(R.id.num_remove_iv);
        baseViewHolder.addOnClickListener(R.id.num_add_iv);
    }

}
