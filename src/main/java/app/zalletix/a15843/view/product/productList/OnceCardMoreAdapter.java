/*
 * Adapts a list of card items into the big-card layout, showing each card's thumbnail, title,
 * member price and a status badge. The adapter starts with an empty list, and convert delegates
 * every row to bindCard, which is protected so a subclass can change the binding.
 */
package app.zalletix.a15843.view.product.productList;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.javabean.customizedView.OnceCardMoreBean;
import app.zalletix.shop.utils.PriceFormatUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.common.image.ImageUrl;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class OnceCardMoreAdapter extends BaseQuickAdapter<OnceCardMoreBean.ModularItemListBean,
    BaseViewHolder> {

  /**
   * The two text sizes passed to PriceFormatUtils.formatPriceWithSize, small then large.
   */
  private static final int LARGE_TEXT_SIZE = 13;
  private static final int SMALL_TEXT_SIZE = 10;

  DecimalFormat priceFormat = new DecimalFormat("0.00");

  @Override
  protected void convert(BaseViewHolder helper, OnceCardMoreBean.ModularItemListBean item) {
    bindCard(helper, item);
  }

  public OnceCardMoreAdapter() {
    super(R.layout.item_mycard_big, new ArrayList<OnceCardMoreBean.ModularItemListBean>());
  }

  protected void bindCard(BaseViewHolder view, OnceCardMoreBean.ModularItemListBean bean) {
    ImageView ivBG = view.getView(R.id.item_mycard_card_iv);
    ImageView ivCardState = view.getView(R.id.item_mycard_card_state);
    TextView tvName = view.getView(R.id.item_mycard_card_title_tv);
    TextView tvPrice = view.getView(R.id.item_mycard_card_price_tv);
    String url = bean.getPicUrl();
    // The picture URL is turned into a 400-size thumbnail URL before loading, then drawn with
    // corner radius 5 on all corners and the default goods drawable as placeholder.
    url = ImageUrl.thumbnailUrl(App.getInstance(), url, 400);
    ImageLoader.getInstance().loadBorderRoundedImage(url, 5, R.drawable.ic_goods_default,
        RoundedCornersTransformation.CornerType.ALL, ivBG);
    // Status 1 and status 2 each show their own badge drawable; any other status hides the badge,
    // which matters because a recycled row keeps the previous item's visibility.
    if (bean.getStatus() == 1) {
      ivCardState.setVisibility(View.VISIBLE);
      ivCardState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_yixiajia));
    } else if (bean.getStatus() == 2) {
      ivCardState.setVisibility(View.VISIBLE);
      ivCardState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_sale_out));
    } else {
      ivCardState.setVisibility(View.GONE);
    }
    tvName.setText(bean.getTitle());
    tvPrice.setText(
        PriceFormatUtils.formatPriceWithSize(bean.getMemberPrice(), SMALL_TEXT_SIZE, LARGE_TEXT_SIZE));
  }
}
