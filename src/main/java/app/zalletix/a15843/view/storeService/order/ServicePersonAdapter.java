/*
 * Binds a list of service person entries; each row is numbered by its position and shows the
 * entry's title and person name.
 */
package app.zalletix.a15843.view.storeService.order;

import android.support.annotation.LayoutRes;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.ServiceOrderCheckBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ServicePersonAdapter extends BaseQuickAdapter<ServiceOrderCheckBean.servicePersonListBean,BaseViewHolder> {


    public ServicePersonAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceOrderCheckBean.servicePersonListBean item) {

        bindPerson(helper,item);
    }

    protected void bindPerson(BaseViewHolder viewHolder,  ServiceOrderCheckBean.servicePersonListBean itemBean) {

        // The row label is the fixed prefix plus the 1-based adapter position, so the first row
        // ends in 1 and the third in 3.
        viewHolder.setText(R.id.service_title,"预约"+String.valueOf(viewHolder.getAdapterPosition()+1));
        viewHolder.setText(R.id.service_people_title,itemBean.getTitle());
        viewHolder.setText(R.id.service_people_name,itemBean.getServicePersonName());
    }

}
