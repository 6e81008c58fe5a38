/*
 * Binds branch stores for selection, showing each store's name, address and formatted distance.
 * The adapter starts with an empty list, so rows appear only after data is supplied later.
 */
package app.zalletix.view.storeService;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.TextFormatUtils;

import java.util.ArrayList;

/**
 * 功    能：适用门店列表
 */

public class StoreSelectAdapter extends BaseQuickAdapter<SubbranchInfoBean,BaseViewHolder> {

    public StoreSelectAdapter() {
        super(R.layout.item_voucher_apply_store, new ArrayList<SubbranchInfoBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, SubbranchInfoBean item) {
        bindStore(helper,item);
    }

    protected void bindStore(BaseViewHolder helper,SubbranchInfoBean data){
        helper.setText(R.id.tv_storeName,data.getStoreName())
                .setText(R.id.tv_address,data.getAddress());

        // TextFormatUtils.formatDistance turns the raw distance value into display text.
        helper.setText(R.id.tv_distance, TextFormatUtils.formatDistance(data.getDistance()));
    }

}
