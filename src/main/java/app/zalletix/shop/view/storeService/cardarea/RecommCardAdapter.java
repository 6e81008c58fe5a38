/*
 * Binds recommended-card beans into grid items: the card image with a placeholder, the title, a
 * status-driven overlay, and a member price whose last two characters are drawn smaller. Padding
 * depends on whether the adapter position is even or odd, so the layout expects two columns whose
 * items alternate left and right.
 */
package app.zalletix.shop.view.storeService.cardarea;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.RecommCardBean;
import app.zalletix.shop.view.customView.CustomScaleImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtil;

public class RecommCardAdapter extends BaseQuickAdapter<RecommCardBean, BaseViewHolder> {
    private Context context;

    public RecommCardAdapter(Context context) {
        super(R.layout.item_card_area_fragment);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommCardBean bean) {
        bindCard(holder, bean);
    }

    protected void bindCard(BaseViewHolder holder, RecommCardBean bean) {
        CustomScaleImageView ivCard = holder.getView(R.id.iv_card);
        TextView tvCardPrice = holder.getView(R.id.tv_card_price);
        LinearLayout llCard = holder.getView(R.id.ll_card);

        // two-column grid: wider outer padding on the left item, on the right item otherwise
        llCard.setPadding(holder.getAdapterPosition() % 2 == 0 ? DimensionUtil.dpToPx(context, 14) : DimensionUtil.dpToPx(context, 7),
                DimensionUtil.dpToPx(context, 11),
                holder.getAdapterPosition() % 2 == 0 ? DimensionUtil.dpToPx(context, 7) : DimensionUtil.dpToPx(context, 14),
                DimensionUtil.dpToPx(context, 17));

        // The placeholder drawable is shown while the image at the bean's URL loads.
        ImageLoader.getInstance().loadWithPlaceholder(bean.getPicUrl(), R.drawable.ic_img_default, ivCard);

        holder.setText(R.id.tv_card_title, bean.getTitle());

        // The overlay is visible only for status 1 or 2. Status 2 uses ic_sale_out and status 1
        // uses ic_yixiajia, while status 0 hides the overlay. The status string is parsed with
        // IntParser before each comparison.
        holder.setVisible(R.id.iv_sale_out, IntParser.parse(bean.getStatus()) == 1 || IntParser.parse(bean.getStatus()) == 2);
        holder.setImageResource(R.id.iv_sale_out, IntParser.parse(bean.getStatus()) == 2 ? R.drawable.ic_sale_out : R.drawable.ic_yixiajia);

        if (!StringUtil.isEmpty(bean.getMemberPrice())) {
            // Shrinks the last two characters to 10dp; for "99.00" that is "00". A price shorter
            // than two characters is shrunk whole.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(bean.getMemberPrice());
            tvCardPrice.setText(SpannableUtil.setTextSize(spannableStringBuilder, DimensionUtil.dpToPx(context, 10), Math.max(0, bean.getMemberPrice().length() - 2), bean.getMemberPrice().length()));

        } else {
            // Clearing the text stops a recycled row from showing the previous card's price.
            tvCardPrice.setText("");
        }


    }


}
