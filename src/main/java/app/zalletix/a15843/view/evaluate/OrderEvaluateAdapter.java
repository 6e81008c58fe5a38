/*
 * Fills each row of an order-evaluation list with the item's picture, title and SKU. It switches
 * the row's controls by the list type chosen at construction: 0 for items awaiting evaluation,
 * anything else for evaluated items.
 */
package app.zalletix.a15843.view.evaluate;

import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.evaluate.OrderEvaluateBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.IntParser;

/**
 * 描述：待评价，已评价
 */

public class OrderEvaluateAdapter extends BaseQuickAdapter {

    private int type;


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Items must be OrderEvaluateBean, since each is cast before filling.
        fillItem(baseViewHolder, (OrderEvaluateBean) o);
    }

    public OrderEvaluateAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.type = type;
    }

    protected void fillItem(BaseViewHolder holder, OrderEvaluateBean bean) {
        if (bean != null) {
            ImageLoader.getInstance().loadWithPlaceholder(
                    bean.getPicPath(), R.drawable.list_loading_goods2, (ImageView) holder.getView(R.id.iv_goods));
            holder.setText(R.id.tv_msg, bean.getTitle());
            holder.setText(R.id.tv_sku, bean.getSku());
            // In setGone, true shows a view and false hides it, so type 0 shows only the evaluate
            // button.
            if (type == 0) {
                holder.setGone(R.id.rl_aleadlyEvaluate, false);
                holder.setGone(R.id.btn_to_evaluate, true);
                holder.setGone(R.id.tv_mark, false);
            } else {
                holder.setGone(R.id.rl_aleadlyEvaluate, true);
                holder.setGone(R.id.btn_to_evaluate, false);
                // The points text appears only when the parsed point count is positive; for
                // example, 5 gives 已获得5积分.
                if (IntParser.parseInt(bean.getPointNum()) > 0) {
                    holder.setGone(R.id.tv_mark, true);
                    holder.setText(R.id.tv_mark, "已获得" + bean.getPointNum() + "积分");
                } else {
                    holder.setGone(R.id.tv_mark, false);
                }
            }
        }
        // Child clicks are registered even for a null bean, so the adapter's child-click listener
        // still receives taps on these views.
        holder.addOnClickListener(R.id.rl_goods);
        holder.addOnClickListener(R.id.btn_public_order);
        holder.addOnClickListener(R.id.btn_to_evaluate);
    }

}
