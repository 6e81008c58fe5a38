/*
 * Lists card items in a BaseQuickAdapter. Each item gets a rounded thumbnail, a status badge, and
 * a price whose integer part is drawn larger than the currency sign, the point and the decimals.
 * Once a card bean is set, the item count comes from the bean's total plus an optional footer
 * instead of from the adapter's own data list.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.javabean.customizedView.OnceCardBean;
import app.zalletix.shop.utils.PriceFormatUtils;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;

public class OnceCardAdapter extends BaseQuickAdapter {
    /**
     * Font size of the price's integer part; the sign, the point and the decimals use the smaller
     * size below.
     */
    private static final int largeTextSize = 13;
    private static final int smallTextSize = 10;
    private OnceCardBean cardBean;
    private boolean hasFooter = false;

    public OnceCardAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public void setCardBean(OnceCardBean cardBean) {
        this.cardBean = cardBean;
    }

    @Override
    public int getItemCount() {
        // With a bean set, itemTotal 4 and a footer give 5 rows, and without the footer 4; with no
        // bean set, the base adapter's count is used.
        return cardBean != null ? cardBean.getItemTotal() + (hasFooter ? 1 : 0) : super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be an OnceCardBean.ModularDataListBean, or this cast throws
        // ClassCastException.
        convertCard(helper, (OnceCardBean.ModularDataListBean) item);
    }

    protected void convertCard(BaseViewHolder helper, OnceCardBean.ModularDataListBean item) {
        // An empty picture URL skips the load; otherwise a thumbnail requested at 300 is drawn
        // with corner radius 5 on all corners and ic_default_pro_bg as the placeholder.
        if (!StringUtil.isEmpty(item.getPicUrl())) {
            String url = ImageUrl.thumbnailUrl(App.getInstance(), item.getPicUrl(), 300);
            ImageLoader.getInstance().loadBorderRoundedImage(url, 5, R.drawable.ic_default_pro_bg, RoundedCornersTransformation.CornerType.ALL, (ImageView) helper.getView(R.id.item_mycard_card_iv));
        }

        ImageView stateIv = (ImageView) helper.getView(R.id.item_mycard_card_state);
        // Status 1 and status 2 show two different badge drawables; any other status hides the
        // badge, so a recycled row does not keep the previous item's badge.
        if (item.getStatus() == 1) {
            stateIv.setVisibility(View.VISIBLE);
            stateIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_yixiajia));
        } else if (item.getStatus() == 2) {
            stateIv.setVisibility(View.VISIBLE);
            stateIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_sale_out));
        } else {
            stateIv.setVisibility(View.GONE);
        }

        String priceStr = PriceFormatUtils.formatPlainPrice(item.getMemberPrice());
        // Splits on a literal dot (escaped for regex). The formatted price is expected to contain
        // one, so the array has a part after it. "12.50" becomes ["12","50"] and is drawn as ¥ at
        // 10, 12 at 13, then . and 50 at 10.
        String[] priceStrArr = priceStr.split("\\.");
        helper.setText(R.id.item_mycard_card_title_tv, item.getTitle()
        ).setText(R.id.item_mycard_card_price_tv, new SpanUtils()
                .append("¥"
                ).setFontSize(smallTextSize, true
                ).append(priceStrArr[0]
                ).setFontSize(largeTextSize, true
                ).append(".").setFontSize(smallTextSize, true
                ).append(priceStrArr[1]
                ).setFontSize(smallTextSize, true
                ).create());
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }
}
