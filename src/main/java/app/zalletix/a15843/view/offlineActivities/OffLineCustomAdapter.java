/*
 * Binds each OffLineCustomBean row in a BaseQuickAdapter list: a circular avatar loaded from the
 * logo URL, the customer name and a time string.
 */
package app.zalletix.a15843.view.offlineActivities;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.offlineActivities.OffLineCustomBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

//线下活动的顾客头像
public class OffLineCustomAdapter extends BaseQuickAdapter<OffLineCustomBean, BaseViewHolder> {
    public OffLineCustomAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OffLineCustomBean item) {
        bindCustomer(helper, item);
    }

    /**
     * The row layout given to the constructor must contain head_img, name_tv and time_tv. The
     * method is protected, so a subclass can override it while convert keeps calling it.
     */
    protected void bindCustomer(BaseViewHolder helper, OffLineCustomBean item) {
        ImageLoader.getInstance().loadCircle(item.getLogoUrl(), (ImageView) helper.getView(R.id.head_img));
        helper.setText(R.id.name_tv, item.getCustomerName());
        helper.setText(R.id.time_tv, item.getTime());
    }
}
