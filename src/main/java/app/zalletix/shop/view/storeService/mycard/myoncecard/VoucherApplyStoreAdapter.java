/*
 * Binds store entries to rows showing name, address and distance. The distance comes either from
 * the numeric distance formatted by TextFormatUtils or from the server's ready-made string,
 * depending on showDistance.
 */
package app.zalletix.shop.view.storeService.mycard.myoncecard;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.TextFormatUtils;

import java.util.ArrayList;

/**
 * 计次卡适用店铺列表适配器
 */
public class VoucherApplyStoreAdapter extends BaseQuickAdapter {

    /**
     * False by default, so rows use the ready-made distance string until setShowDistance(true) is
     * called.
     */
    private boolean showDistance = false;

    public VoucherApplyStoreAdapter() {
        super(R.layout.item_voucher_apply_store, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (SubbranchInfoBean) item);
    }

    /**
     * Affects only rows bound after the call. Rows already on screen keep their text until they
     * are bound again, for example after notifyDataSetChanged.
     */
    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    protected void bindItem(BaseViewHolder helper, SubbranchInfoBean item) {
        helper.setText(R.id.tv_storeName, item.getStoreName())
                .setText(R.id.tv_address, item.getAddress());
        if (showDistance) {
            helper.setText(R.id.tv_distance, TextFormatUtils.formatDistance(item.getDistance()));
        } else {
            helper.setText(R.id.tv_distance, item.getDistanceStr());
        }
    }
}
