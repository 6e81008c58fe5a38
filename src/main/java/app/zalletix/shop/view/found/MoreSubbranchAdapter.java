/*
 * Binds SubbranchInfoBean store entries into item_more_subbranch rows for a BaseQuickAdapter. Each
 * row shows a 300-size thumbnail of the first picture, the store name and address, a sale-activity
 * tag when the store has one, and a formatted distance that setShowDistance can hide. convert
 * delegates to bindSubbranchItem, so a subclass can override that method to change the binding.
 */
package app.zalletix.shop.view.found;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.TextFormatUtils;

/**
 * 门店列表
 */
public class MoreSubbranchAdapter extends BaseQuickAdapter<SubbranchInfoBean,BaseViewHolder> {

  /**
   * Held by the adapter, but the thumbnail URL below is built with the App instance, not with this
   * context.
   */
  Context context;
  /**
   * On by default; when false the distance view is hidden entirely.
   */
  private boolean showDistance  = true;

    public MoreSubbranchAdapter(Context context) {
        super(R.layout.item_more_subbranch);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper,SubbranchInfoBean item) {
        bindSubbranchItem(helper,item);
    }

    /**
     * Only rows bound after the call reflect the new setting, because nothing is rebound here.
     */
    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    protected void bindSubbranchItem(BaseViewHolder helper,SubbranchInfoBean model) {
        ImageView imageView = helper.getView(R.id.iv_subbranch_image);
        TextView storeName = helper.getView(R.id.tv_subbranch_name);
        TextView address = helper.getView(R.id.tv_subbranch_address);
        TextView distance = helper.getView(R.id.tv_subbranch_distance);
        TextView isActivity =helper.getView(R.id.tv_subbranch_activity);
        String[] url = model.getPicUrl();
        // A null or empty picture array loads an empty URL, so only the placeholder is shown.
        if (url == null || url.length <= 0) {
            ImageLoader.getInstance().loadWithPlaceholder("", R.drawable.list_loading_goods2, imageView);
        } else {
            // Only the first picture is used, requested as a thumbnail of size 300.
            String imgUrl = ImageUrl.thumbnailUrl(App.getInstance(), url[0], 300);
            ImageLoader.getInstance().loadWithPlaceholder(imgUrl, R.drawable.list_loading_goods2, imageView);
        }

        // The tag's visibility depends only on whether the sale activity is non-null, not on its
        // content.
        if (model.getSaleActivity() != null)
            isActivity.setVisibility(View.VISIBLE);
        else
            isActivity.setVisibility(View.GONE);

        StringUtil.setText(storeName, model.getStoreName());
        StringUtil.setText(address, model.getAddress());
        if (showDistance) {
            // The distance text comes from TextFormatUtils.formatDistance, and the view is set
            // visible again in case a recycled row had hidden it.
            distance.setText(TextFormatUtils.formatDistance(model.getDistance()));
            distance.setVisibility(View.VISIBLE);
        } else {
            distance.setVisibility(View.GONE);
        }
    }

}
