/*
 * Binds each card-content entry to a row of item_card_content_list: a picture with a default
 * placeholder, the service name, the times and a value line prefixed with "价值 ¥". The shop button
 * is registered as a child click, so taps on it go to the adapter's child-click listener and are
 * not handled here.
 */
package app.zalletix.shop.view.storeService.cardarea;

import android.content.Context;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.CardContentListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

public class CardContentAdapter extends BaseQuickAdapter<CardContentListBean.CardContentBean, BaseViewHolder> {

    private Context context;

    public CardContentAdapter(Context context) {
        super(R.layout.item_card_content_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardContentListBean.CardContentBean item) {
        bindCard(helper, item);
    }

    /**
     * convert delegates here, so a subclass can change the row binding by overriding this method.
     */
    protected void bindCard(BaseViewHolder holder, CardContentListBean.CardContentBean item) {
        ImageView imageView = holder.getView(R.id.iv_card);
        ImageLoader.getInstance().loadWithPlaceholder(item.getPicUrl(), R.drawable.ic_img_default, imageView);
        holder.setText(R.id.tv_card_title, item.getServiceName());
        holder.setText(R.id.tv_card_time, item.getTimes());
        holder.setText(R.id.tv_card_value, "价值 ¥" + item.getServiceValue());
        holder.addOnClickListener(R.id.tv_card_shop);
    }
}
