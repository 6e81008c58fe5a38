/*
 * Binds each GiftBean into a row of the layout passed to the constructor. The row shows the gift's
 * picture, with a placeholder while it loads, and the gift's title.
 */
package app.zalletix.a15843.view.customer;

import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.customer.GiftBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

/**
 * 功 能：礼包Adapter
 */
public class GiftAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {

    public GiftAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBean item) {
        bindGift(helper,item);
    }



    /**
     * 礼品信息显示
     */
    protected void bindGift(BaseViewHolder holder, GiftBean bean) {
        // The layout must contain item_upgrade_gift_iv and item_upgrade_gift_title_tv. The
        // placeholder drawable is shown until the image at getPicUrl arrives.
        ImageView giftImg =  holder.getView(R.id.item_upgrade_gift_iv);
        ImageLoader.getInstance().loadWithPlaceholder(bean.getPicUrl(),R.drawable.list_loading_goods2,giftImg);

        holder.setText(R.id.item_upgrade_gift_title_tv,bean.getTitle());
    }

}
