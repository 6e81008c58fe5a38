/*
 * Binds search-result cards: each row gets side padding by position, a picture, a title, a status
 * badge and a member price whose last two characters are drawn smaller. convert delegates to
 * bindCard, so a subclass can override the binding while the row layout stays item_card_search.
 */
package app.zalletix.a15843.view.product.productSearch;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.SearchCardBean;
import app.zalletix.shop.view.customView.CustomScaleImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.number.IntParser;

public class SearchCardAdapter extends BaseQuickAdapter<SearchCardBean.cardListBean, BaseViewHolder> {
    private Context context;
    /**
     * The context is kept for dp conversion and drawable lookup during binding.
     */
    public SearchCardAdapter(Context context) {
        super(R.layout.item_card_search);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCardBean.cardListBean item) {
        bindCard(helper,item);
    }

    protected void bindCard(BaseViewHolder helper, SearchCardBean.cardListBean item) {
        CustomScaleImageView mIvCard = (CustomScaleImageView) helper.getView(R.id.iv_card);
        ImageView mIvSaleOut = (ImageView) helper.getView(R.id.iv_sale_out);
        TextView mTvCardPrice = (TextView) helper.getView(R.id.tv_card_price);
        // In the padding below, position 0 gets 14dp left and 7dp right, and position 1 gets 7dp
        // left and 14dp right; top is always 11dp and bottom 17dp.
        LinearLayout mLlCard = (LinearLayout) helper.getView(R.id.ll_card);
        //根据位置设置左右边距，偶数位置左边距大，奇数位置右边距大
        mLlCard.setPadding(helper.getAdapterPosition()%2==0? DimensionUtil.dp2px(context,14):DimensionUtil.dp2px(context,7),
                DimensionUtil.dp2px(context,11),
                helper.getAdapterPosition()%2==0?DimensionUtil.dp2px(context,7):DimensionUtil.dp2px(context,14),
                DimensionUtil.dp2px(context,17));

        // ic_img_default stands in until the picture is loaded into the card view.
        ImageLoader.getInstance().loadWithPlaceholder(item.getPicUrl(), R.drawable.ic_img_default, mIvCard);
        helper.setText(R.id.tv_card_title, item.getTitle());

        if (!StringUtil.isEmpty(String.valueOf(item.getItemStatus()))) {
            // A parsed status of 1 shows the ic_yixiajia badge, 2 shows ic_sale_out, and any other
            // parsed value hides the badge.
            if (IntParser.parse(item.getItemStatus()) == 1) {
                mIvSaleOut.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_yixiajia));
                mIvSaleOut.setVisibility(View.VISIBLE);
            } else if (2 == IntParser.parse(item.getItemStatus())) {
                mIvSaleOut.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_sale_out));
                mIvSaleOut.setVisibility(View.VISIBLE);
            } else {
                mIvSaleOut.setVisibility(View.GONE);
            }
        }
        // The last two characters are resized to 10dp: for "12.50" the span runs from 3 to 5 and
        // covers "50", and Math.max keeps the start at 0 for a one-character price such as "9".
        if (!StringUtil.isEmpty( item.getMemberPrice())) {
            mTvCardPrice.setText(SpanUtil.setSizeSpan(
                    new SpannableStringBuilder(item.getMemberPrice()),
                    DimensionUtil.dp2px(context, 10), Math.max(0, item.getMemberPrice().length() - 2), item.getMemberPrice().length()));
        } else {
            // Clearing the text matters because holders are recycled and would otherwise keep the
            // previous card's price.
            mTvCardPrice.setText("");
        }
    }
}
