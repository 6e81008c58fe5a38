/*
 * Binds each AvailableGoodsBean to one row of the disable-goods dialog item layout. Each row shows
 * the title, the SKU text, the item's invalid-cart tip and the quantity, plus a 60dp thumbnail
 * loaded through ImageLoader with a loading placeholder.
 */
package app.zalletix.a15843.view.shopcart.adapter;

import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.AvailableGoodsBean;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;

import java.util.List;

public class DisableGoodsAdapter extends BaseQuickAdapter<AvailableGoodsBean, BaseViewHolder> {
    private int imageSize;

    public DisableGoodsAdapter(List<AvailableGoodsBean> data) {
        super(R.layout.dialog_shopping_cart_disable_goods_item, data);
        // Converted from dp to pixels once here and reused as the requested size for every row's
        // thumbnail URL.
        this.imageSize = SizeUtils.dp2px(60f);
    }

    @Override
    protected void convert(BaseViewHolder helper, AvailableGoodsBean item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder holder, AvailableGoodsBean item) {
        holder.setText(R.id.goods_title_tv, item.getTitle());
        holder.setText(R.id.goods_sku_tv, item.getSkuProperty());
        holder.setText(R.id.status_tips_tv, item.getInvalidCartTypeTips());
        // The quantity is shown with an X prefix, so an item number of 3 reads X3.
        holder.setText(R.id.goods_num_tv, "X" + item.getItemNum());
        String url = ImageUrl.thumbnailUrl(mContext, item.getPicUrl(), imageSize);
        ImageLoader.getInstance().loadWithPlaceholder(url, R.drawable.list_loading_goods2, ((ImageView) holder.getView(R.id.goods_pic_iv)));
    }
}
