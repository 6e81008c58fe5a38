/*
 * Lists cart goods in the exception item layout, starting from an empty list that callers fill
 * through the base adapter. Each row shows a 65dp thumbnail, an optional title, an optional
 * invalid-cart tip and a divider.
 */
package app.zalletix.a15843.view.shopcart.adapter;

import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartGoodsBean;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;

public class ExceptionGoodsAdapter extends BaseQuickAdapter<ShopCartGoodsBean, BaseViewHolder> {
    private int imageSize;

    public ExceptionGoodsAdapter() {
        super(R.layout.item_shop_cart_exception_goods, new ArrayList<>());
        imageSize = SizeUtils.dp2px(65f);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartGoodsBean item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder holder, ShopCartGoodsBean item) {
        String url = ImageUrl.thumbnailUrl(mContext, item.getPicUrl(), imageSize);
        ImageLoader.getInstance().loadWithPlaceholder(url, R.drawable.list_loading_goods2, ((ImageView) holder.getView(R.id.goods_pic_iv)));
        // Both text views are hidden first because rows are recycled. Each is shown again only
        // when its text is non-empty, so a blank title or tip leaves its view gone.
        holder.setGone(R.id.goods_invalid_tv, false).setGone(R.id.goods_title_tv, false);
        if (!StringUtil.isEmpty(item.getTitle())) {
            holder.setGone(R.id.goods_title_tv, true).setText(R.id.goods_title_tv, item.getTitle());
        }
        if (!StringUtil.isEmpty(item.getInvalidCartTypeTips())) {
            holder.setGone(R.id.goods_invalid_tv, true).setText(R.id.goods_invalid_tv, item.getInvalidCartTypeTips());
        }
        // The divider is visible on every row except layout position 0, so it only appears between
        // rows.
        holder.setGone(R.id.item_line, holder.getLayoutPosition() != 0);
    }
}
