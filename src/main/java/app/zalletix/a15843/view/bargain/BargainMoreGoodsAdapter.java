/*
 * Binds each other-bargain goods item into one row of the given layout in a single pass, with
 * nothing kept between rows. The picture loads through ImageLoader with a loading placeholder,
 * each text is built by joining a label with its value, and the original price view gets a
 * strike-through paint.
 */
package app.zalletix.a15843.view.bargain;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.bargain.BargainListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

/**
 * Other bargain goods under the bargain detail: picture, title, bargain price, original price
 * (struck out) and the number of people who took part.
 */
public class BargainMoreGoodsAdapter extends BaseQuickAdapter<BargainListBean.BargainListBeanItem, BaseViewHolder> {

    public BargainMoreGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainListBean.BargainListBeanItem item) {
        ImageView goodsIv = helper.getView(R.id.more_goods_iv);
        ImageLoader.getInstance().loadWithPlaceholder(item.getPicUrl(), R.drawable.list_loading_goods2, goodsIv);
        // Labels are prepended as they come from the bean. For example, the label 底价 with the
        // bottom price 9.9 shows 底价¥9.9.
        helper.setText(R.id.more_goods_title_tv, item.getTitle())
                .setText(R.id.more_goods_price_tv, item.getBottomPriceLabel() + "¥" + item.getBottomPrice())
                .setText(R.id.more_goods_original_price_tv, "¥" + item.getPrice())
                .setText(R.id.more_goods_num_tv, item.getSurplusItemNumLabel() + item.getSurplusItemNum())
                .setText(R.id.more_goods_button_tv, item.getButtonText());
        TextView originalPriceTv = helper.getView(R.id.more_goods_original_price_tv);
        // setFlags replaces every paint flag at once, so anti-alias has to be set together with
        // strike-through. It is set on every bind because a reused row view passes through convert
        // again.
        originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
