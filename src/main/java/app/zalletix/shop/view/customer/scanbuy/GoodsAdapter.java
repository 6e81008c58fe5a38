/*
 * Binds product rows from GoodsItem data: picture, member price, title and an add-to-cart icon,
 * whose taps go to the adapter's child-click listener.
 */
package app.zalletix.shop.view.customer.scanbuy;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.scan.GoodsItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter uses a raw type, so every data element must be a GoodsItem or this cast
        // fails.
        convertGoods(helper, (GoodsItem) item);
    }

    public GoodsAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    public void setNewData(@Nullable List data) {
        super.setNewData(data);
    }

    protected void convertGoods(BaseViewHolder helper, GoodsItem item) {
        // Missing picture, price or title is cleared rather than skipped, so a recycled row never
        // shows the previous product's values.
        if (StringUtil.isNotEmpty(item.getPicUrl())) {
            ImageLoader.getInstance().loadImage(item.getPicUrl(), (ImageView) helper.getView(R.id.pic_iv));
        } else {
            helper.setImageDrawable(R.id.pic_iv, null);
        }

        if (StringUtil.isNotEmpty(item.getMemberPrice())) {
            helper.setText(R.id.price_tv, "¥" + StringUtil.formatPrice(item.getMemberPrice()));
        } else {
            helper.setText(R.id.price_tv, "");
        }

        if (StringUtil.isNotEmpty(item.getTitle())) {
            helper.setText(R.id.title_tv, item.getTitle());
        } else {
            helper.setText(R.id.title_tv, "");
        }

        if (StringUtil.isNotEmpty(item.getItemStatus())) {
            // Status "1" gets the red cart icon and any other non-empty status gets the gray one.
            // An empty status leaves the icon as it was.
            helper.setBackgroundRes(R.id.add_cart_iv, "1".equals(item.getItemStatus()) ? R.drawable.ic_shopping_car_red : R.drawable.ic_shopping_car_gray);
        }

        // Registers the icon so its taps reach the adapter's OnItemChildClickListener rather than
        // the row click.
        helper.addOnClickListener(R.id.add_cart_iv);
    }
}
