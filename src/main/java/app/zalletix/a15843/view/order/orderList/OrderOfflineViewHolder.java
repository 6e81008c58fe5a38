/*
 * Fills the three offline-order row layouts from an OrderOffLineBean: the head shows store and
 * date, the centre shows the first goods item with its image, count and processing line, and the
 * foot shows the spend total. The generic head, center and foot methods cast their argument and
 * forward it to the typed methods, so callers must pass an OrderOffLineBean.
 */
package app.zalletix.a15843.view.order.orderList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.OrderOffLineBean;
import app.zalletix.shop.model.javabean.order.OrderOffLineGoodsBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.adapter.MultiItemBinder;

public class OrderOfflineViewHolder extends BaseViewHolder implements MultiItemBinder {

    public OrderOfflineViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindFoot(Object o) {
        bindPrice((OrderOffLineBean) o);
    }

    @Override
    public void bindCenter(Object o) {
        bindGoods((OrderOffLineBean) o);
    }

    @Override
    public void bindHead(Object o) {
        bindHeader((OrderOffLineBean) o);
    }

    public void bindHeader(OrderOffLineBean orderBean){
        setText(R.id.item_order_offline_store_tv, orderBean.getStoreName());
        setText(R.id.item_order_offline_date_tv, orderBean.getTimeShort());
    }

    public void bindGoods(OrderOffLineBean orderBean){
        ImageView picIv = getView(R.id.item_order_offline_goods_iv);
        // Only the first goods entry is shown, so the item list must hold at least one element.
        OrderOffLineGoodsBean goodsBean = orderBean.getItemList()[0];
        ImageLoader.getInstance().loadWithPlaceholder(goodsBean.getPicPath(200), R.drawable.list_loading_goods2, picIv);

        // 标题
        StringUtil.setText(getView(R.id.item_order_offline_goods_description_tv), goodsBean.getTitle());
        // sku
        StringUtil.setText(getView(R.id.item_order_offline_goods_sku_tv), goodsBean.getProductSKU());
        // 价格
        StringUtil.setText(getView(R.id.item_order_offline_goods_price_tv), goodsBean.getProductPriceText());
        // 数量
        TextView numTv =  getView(R.id.item_order_offline_goods_num_tv);
        String numStr = goodsBean.getItemNum();
        // A count that already carries a unit is shown as it is, e.g. "1.5kg" or "x2"; a bare
        // number gets the prefix, so "3" becomes "x3". The else branch clears text left over from
        // the row this holder showed before.
        if(!StringUtil.isEmpty(numStr)){
            if(numStr.contains("kg") || numStr.contains("x")){
                numTv.setText(numStr);
            }else{
                numTv.setText("x" + numStr);
            }

        } else {
            numTv.setText("");
        }
        // 加工费
        TextView processTv = getView(R.id.item_order_offline_goods_process_tv);
        String processStr = goodsBean.getProcessingFee();
        // The processing fee is preferred; when it is empty the processing item name is used, and
        // when both are empty the line is hidden.
        if(StringUtil.isEmpty(processStr)){
            processStr = goodsBean.getProcessingItemName();
        }
        if(StringUtil.isEmpty(processStr)){
            processTv.setVisibility(View.GONE);
        } else {
            processTv.setVisibility(View.VISIBLE);
            processTv.setText(processStr);
        }
    }

    public void bindPrice(OrderOffLineBean bean){
        TextView priceTv = getView(R.id.item_order_offline_price_tv);
        String price = "消费金额：¥" + bean.getConsumpMoneyText();
        // The prefix is six characters, so offset 5 is the ¥ sign and both span calls start there;
        // for an amount text "12.50" the range runs from 5 to 11.
        priceTv.setText(SpanUtil.styleRange(SpanUtil.colorFrom(price, "#ff6464", 5), 5, price.length()));
    }
}
