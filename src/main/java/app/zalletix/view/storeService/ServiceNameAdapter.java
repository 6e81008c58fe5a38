/*
 * Binds a list of service-item names from a service order detail, one name per row in the
 * item_mineservice_detail_name layout. The setNewData and getData overrides only forward to
 * BaseQuickAdapter. convert hands each row to convertServiceName, which a subclass can override.
 */
package app.zalletix.view.storeService;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.ServiceOrderDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 功    能：服务项目列表适配器
 */

public class ServiceNameAdapter extends BaseQuickAdapter<ServiceOrderDetailBean.ServiceNameListBean, BaseViewHolder> {

    public ServiceNameAdapter() {
        super(R.layout.item_mineservice_detail_name);
    }

    @Override
    public void setNewData(@Nullable List<ServiceOrderDetailBean.ServiceNameListBean> data) {
        super.setNewData(data);
    }

    @NonNull
    @Override
    public List<ServiceOrderDetailBean.ServiceNameListBean> getData() {
        return super.getData();
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceOrderDetailBean.ServiceNameListBean item) {
        convertServiceName(helper, item);
    }

    /**
     * Sets only the name text; no other view in the row is changed here.
     */
    protected void convertServiceName(BaseViewHolder helper, ServiceOrderDetailBean.ServiceNameListBean item) {
        helper.setText(R.id.tv_service_name, item.getServiceName()
        );

    }
}
