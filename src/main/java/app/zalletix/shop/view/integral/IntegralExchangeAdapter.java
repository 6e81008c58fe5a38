/*
 * Binds one exchangeable points item into a grid cell: its picture, title, point cost and
 * remaining stock. The picture's height is derived from the screen width before the image is
 * loaded. A constructor flag can turn off the remaining-stock text, and the sign-in page passes
 * true for it.
 */
package app.zalletix.shop.view.integral;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.integral.IntegralExchangeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;

public class IntegralExchangeAdapter extends BaseQuickAdapter<IntegralExchangeBean, BaseViewHolder> {

    //设置是否是每日签到商品隐藏"剩余"字样
    private boolean hideSurplusNum = false;

    public IntegralExchangeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public IntegralExchangeAdapter(int layoutResId, boolean isHide) {
        super(layoutResId);
        hideSurplusNum = isHide;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralExchangeBean item) {

        bindExchange(helper, item);
    }

    protected void bindExchange(BaseViewHolder helper, IntegralExchangeBean item) {
        //设置商品图片
        if (StringUtil.isNotEmpty(item.getPicUrl())) {
            ImageView imageView = helper.getView(R.id.integral_exchange_pic);
            // The height is half of the screen width minus 30, in raw pixels. For a 1080-pixel
            // screen that is (1080 - 30) / 2 = 525, and integer division drops any half pixel.
            int screenWidthPixel = (DimensionUtil.getScreenWidth(helper.itemView.getContext()) - 30) / 2;
            // The width fills the parent and the height takes the value above; a new params object
            // is built on every bind.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidthPixel);
            imageView.setLayoutParams(layoutParams);
            ImageLoader.getInstance().loadImage(item.getPicUrl(), imageView);
        }

        if (StringUtil.isNotEmpty(item.getTitle())) {
            helper.setText(R.id.integral_exchange_title, item.getTitle());
        }
        if (StringUtil.isNotEmpty(item.getExchagePointNum())) {
            helper.setText(R.id.integral_exchange_score, item.getExchagePointNum() + "积分");
        }
        if (StringUtil.isNotEmpty(item.getSurplusNum()) && !hideSurplusNum) {
            // A surplus of -1 is shown as unlimited text. Any other value is shown after the
            // remaining label exactly as the server sent it, not as the parsed number.
            if (IntParser.toInt(item.getSurplusNum()) == -1) {
                helper.setText(R.id.tv_amount_limit, "无限制");
            } else {
                helper.setText(R.id.tv_amount_limit, "剩余" + item.getSurplusNum());
            }
        }
    }
}
