/*
 * Binds each GoodsBean of a goods list into one row. A row holds a picture with a status badge,
 * the title, a price split into three font sizes, an optional struck-through original price and
 * member icon, and a bottom-right area. That area shows a status text, a cart icon or a plus-minus
 * editor. Which of these is visible depends, in order, on the member price label, the item status,
 * pre-sale, the cart count and the stock. convert hands every row to bindItem, which ends by
 * registering the three cart controls as child clicks for whoever handles the adapter's item-child
 * events.
 */
package app.zalletix.a15843.view.product.productMenu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.shop.utils.GoodsTagManager;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

public class GoodsItemAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    private Context context;
    /**
     * Always yields two decimals, which the price split in bindItem relies on to cut off the last
     * two digits.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    public GoodsItemAdapter(Context context, @Nullable List<GoodsBean> data) {
        super(R.layout.item_take_away_goods_new, data);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder helper, GoodsBean goodsBean) {
        ImageView goodsImageIv = (ImageView) helper.getView(R.id.goods_iv);
        ImageLoader.getInstance().loadWithPlaceholder(goodsBean.getPicUrl(), R.drawable.ic_goods_default, goodsImageIv);
        //设置图片右上角文字状态显示
        ImageView statusIv = (ImageView) helper.getView(R.id.status_iv);
        // Status 1 and 2 each get their own badge; any other status hides it, which also clears a
        // badge left on a reused row.
        if (goodsBean.getItemStatus() == 1) {
            statusIv.setImageResource(R.drawable.ic_yixiajia);
            statusIv.setVisibility(View.VISIBLE);
        } else if (goodsBean.getItemStatus() == 2) {
            statusIv.setImageResource(R.drawable.ic_sale_out);
            statusIv.setVisibility(View.VISIBLE);
        } else {
            statusIv.setVisibility(View.GONE);
        }
        helper.setText(R.id.name_tv, goodsBean.getTitle());

        /*--------------------------------------价格区域--------------------------------------*/
        TextView priceTv = (TextView) helper.getView(R.id.price_tv);
        TextView rawPriceTv = (TextView) helper.getView(R.id.raw_price_tv);
        //svip标签
        ImageView vipIv = helper.getView(R.id.vip_label_iv);
        String priceStr;
        // With a member price above zero, the big price is the member price and the original
        // price, unformatted, becomes the struck-through text; setFlags replaces all paint flags
        // with strike-through plus anti-aliasing.
        if (goodsBean.getMemberPrice() > 0) {
            //SVIP会员价显示时
            priceStr = priceFormat.format(goodsBean.getMemberPrice());
            String rawPriceStr = "¥" + goodsBean.getPrice();
            rawPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            rawPriceTv.setText(rawPriceStr);
        } else {
            //SVIP会员价不显示时
            priceStr = priceFormat.format(goodsBean.getPrice());
        }
        // Traced for 12.5: priceStr is "12.50", so "¥" is 11dp, "12." is 14dp and "50" is 11dp.
        priceTv.setText(new SpanUtils()
                .append("¥").setFontSize(11, true)
                .append(priceStr.substring(0, priceStr.length() - 2)).setFontSize(14, true)
                .append(priceStr.substring(priceStr.length() - 2)).setFontSize(11, true)
                .create());

        // An SVIP label shows the shared SVIP icon and turns the price dark; without one the price
        // is red.
        if (StringUtil.isEmpty(goodsBean.getSvipLabel())) {
            vipIv.setVisibility(View.GONE);
            priceTv.setTextColor(Color.parseColor("#ff5252"));
        } else {
            vipIv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(GoodsTagManager.getInstance().getSvipIcon(), vipIv);
            priceTv.setTextColor(Color.parseColor("#333333"));
        }
        // Appending "" passes a CharSequence; an int would be taken as a string resource id.
        helper.setText(R.id.num_tv, goodsBean.getItemNum() + "");
        /*--------------------------------------右下角图标区域--------------------------------------*/
        //预售
        TextView descriptionTv = (TextView) helper.getView(R.id.description_tv);
        //编辑数量
        LinearLayout numEditLl = (LinearLayout) helper.getView(R.id.num_edit_ll);
        //加入购物车
        ImageView shopCartIv = (ImageView) helper.getView(R.id.shopcart_iv);
        //减
        ImageView numRemoveIv = (ImageView) helper.getView(R.id.num_remove_iv);
        //加
        ImageView numAddIv = (ImageView) helper.getView(R.id.num_add_iv);

        //根据会员价标签是否为空显示
        if (StringUtil.isEmpty(goodsBean.getMemberPriceLabel())) {
            rawPriceTv.setVisibility(View.VISIBLE);
            priceTv.setVisibility(View.VISIBLE);
            vipIv.setVisibility(StringUtil.isEmpty(goodsBean.getSvipLabel()) ? View.GONE : View.VISIBLE);

            //1.商品售罄或下架状态
            if (goodsBean.getItemStatus() == 2) {

                numEditLl.setVisibility(View.GONE);
                shopCartIv.setVisibility(View.GONE);
                descriptionTv.setVisibility(View.VISIBLE);
                descriptionTv.setTextColor(ContextCompat.getColor(context, R.color.light_text_color));
                descriptionTv.setText("卖光啦");
            } else if (goodsBean.getItemStatus() == 1) {
                numEditLl.setVisibility(View.GONE);
                shopCartIv.setVisibility(View.GONE);
                descriptionTv.setVisibility(View.VISIBLE);
                descriptionTv.setTextColor(ContextCompat.getColor(context, R.color.light_text_color));
                descriptionTv.setText("已下架");
            }
            //2.预售
            else if (goodsBean.isPreSale()) {
                numEditLl.setVisibility(View.GONE);
                shopCartIv.setVisibility(View.GONE);
                descriptionTv.setVisibility(View.VISIBLE);
                descriptionTv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                descriptionTv.setText("预售中");
            }
            //3.正常现售显示
            else {

                descriptionTv.setVisibility(View.GONE);
                //加入购物车
                if (goodsBean.getItemNum() == 0) {
                    numEditLl.setVisibility(View.GONE);
                    shopCartIv.setVisibility(View.VISIBLE);
                }
                //编辑数量
                else {
                    numEditLl.setVisibility(View.VISIBLE);
                    shopCartIv.setVisibility(View.GONE);
                    //减数量
                    if (!goodsBean.isHasSku() && goodsBean.getItemNum() > 0) {
                        numRemoveIv.setImageResource(R.drawable.ic_num_remove_red);
                    }else {
                        numRemoveIv.setImageResource(R.drawable.ic_num_remove_gray);
                    }
                    //加数量
                    if (goodsBean.getItemNum() >= goodsBean.getStoreCount()) {
                        numAddIv.setImageResource(R.drawable.ic_num_add_gray);
                    } else {
                        numAddIv.setImageResource(R.drawable.ic_num_add_red);
                    }
                }
            }

            //会员价=原价时原价隐藏
            if (goodsBean.getMemberPrice() <= 0 || goodsBean.getMemberPrice() == goodsBean.getPrice()) {
                rawPriceTv.setVisibility(View.GONE);
            } else {
                rawPriceTv.setVisibility(View.VISIBLE);
            }
        }
        //有会员价标签时隐藏价格与购物车按钮
        else {
            priceTv.setText(goodsBean.getMemberPriceLabel());
            priceTv.setTextColor(Color.parseColor("#ff5252"));
            rawPriceTv.setVisibility(View.GONE);
            numEditLl.setVisibility(View.GONE);
            shopCartIv.setVisibility(View.GONE);
            priceTv.setVisibility(View.GONE);
            vipIv.setVisibility(View.GONE);
        }

        // A discount label hides the member icon, whatever the branches above decided.
        if (!StringUtil.isEmpty(goodsBean.getDiscountLabel())) {
            vipIv.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.shopcart_iv);
        helper.addOnClickListener(R.id.num_remove_iv);
        helper.addOnClickListener(R.id.num_add_iv);
    }

    /**
     * BaseQuickAdapter calls this for each row; all binding is in bindItem.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsBean goodsBean) {
        bindItem(baseViewHolder, goodsBean);
    }
}
