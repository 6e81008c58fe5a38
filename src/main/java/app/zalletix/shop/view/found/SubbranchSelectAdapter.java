/*
 * Binds SubbranchInfoBean stores into item_voucher_apply_store rows for a BaseQuickAdapter,
 * setting the store name, the address and an optional formatted distance. Through convert, every
 * row is bound by bindStoreItem in a single chained call on the view holder.
 */
package app.zalletix.shop.view.found;

import android.support.annotation.Nullable;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.TextFormatUtils;

import java.util.List;

public class SubbranchSelectAdapter extends BaseQuickAdapter<SubbranchInfoBean,BaseViewHolder> {

    /**
     * Off by default; when false the distance text is set to empty, and the view is not hidden.
     */
    private boolean showDistance = false;

    public void setShowDistance(boolean showDistance) {
        // Only rows bound after the call reflect the new setting, because nothing is rebound here.
        this.showDistance = showDistance;
    }

    public SubbranchSelectAdapter() {
        super(R.layout.item_voucher_apply_store);
    }

    @Override
    public void setNewData(@Nullable List<SubbranchInfoBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper,SubbranchInfoBean item) {
        bindStoreItem(helper,item);
    }

    protected void bindStoreItem(BaseViewHolder helper,SubbranchInfoBean model) {
        // The distance goes through TextFormatUtils.formatDistance only when enabled; the name and
        // address are set as given.
        helper.setText(R.id.tv_distance,showDistance ?  TextFormatUtils.formatDistance(model.getDistance()) : "" )
                .setText(R.id.tv_storeName,model.getStoreName())
                .setText(R.id.tv_address,model.getAddress());
    }

}
