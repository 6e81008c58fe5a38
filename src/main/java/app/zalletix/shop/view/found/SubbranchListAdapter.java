/*
 * Fills each row of a store list with a thumbnail, a name, an address, an optional activity label
 * and an optional distance. convert hands each item to bindView, which looks up the five row views
 * by id and writes the bean's values into them. The showDistance flag, true by default, decides
 * whether the distance view is filled or hidden.
 */
package app.zalletix.shop.view.found;

import android.support.annotation.LayoutRes;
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
import com.sylarix.androidframe.common.text.TextFormatUtils;

/**
 * 门店列表适配器
 */

public class SubbranchListAdapter extends BaseQuickAdapter<SubbranchInfoBean,BaseViewHolder> {

    /**是否显示距离信息*/
    private boolean showDistance = true;

    /**
     * The flag is read on every bind, so rows already bound keep their state until they are bound
     * again. Set it before the data for a uniform list.
     */
    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    /**
     * The layout must contain all five ids that bindView reads.
     */
    public SubbranchListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SubbranchInfoBean mainObj) {
        // convert only delegates, so a subclass can change how rows are filled by overriding
        // bindView.
        bindView(helper,mainObj);
    }

    protected void bindView(BaseViewHolder helper,SubbranchInfoBean mainObj) {

        ImageView subbranchImage = helper.getView(R.id.iv_subbranch_image);
        TextView subbranchName = helper.getView(R.id.tv_subbranch_name);
        TextView subbranchAddress = helper.getView(R.id.tv_subbranch_address);
        TextView subbranchDistance = helper.getView(R.id.tv_subbranch_distance);
        TextView subbranchActivity = helper.getView(R.id.tv_subbranch_activity);

        String[] picArray = mainObj.getPicUrl();
        // Only the first picture is shown, as a thumbnail URL with size 300 and a placeholder
        // image. A null or empty array starts no load.
        if(picArray!=null&&picArray.length>0){
            String ImageURL  = ImageUrl.thumbnailUrl(App.getInstance(), picArray[0], 300);
            ImageLoader.getInstance().loadWithPlaceholder(ImageURL, R.drawable.empty_image_shop, subbranchImage);
        }

        // The label depends only on whether a sale activity object exists, not on its contents.
        if(mainObj.getSaleActivity()!=null){
            subbranchActivity.setVisibility(View.VISIBLE);
        }else {
            subbranchActivity.setVisibility(View.GONE);
        }

        subbranchName.setText(mainObj.getStoreName());
        subbranchAddress.setText(mainObj.getAddress());

        //是否显示距离，距离格式化
        if(showDistance){
            // TextFormatUtils.formatDistance turns the raw distance into display text.
            subbranchDistance.setText(TextFormatUtils.formatDistance(mainObj.getDistance()));
            subbranchDistance.setVisibility(View.VISIBLE);
        }else {
            subbranchDistance.setVisibility(View.GONE);
        }
    }
}
