/*
 * Binds each row of a selectable service code list: the code text, its amount with a ¥ prefix in
 * two price views, and a label, price and check icon that depend on the enabled value. convert
 * hands every row to bindItem, and clicks on the icon are reported as child clicks so the hosting
 * screen can toggle the selection.
 */
package app.zalletix.shop.view.storeService.refund;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.ServiceCodeListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.number.IntParser;

import java.util.ArrayList;

/**
 * 服务码列表适配器
 *
 */
public class ServiceCodeAdapter extends BaseQuickAdapter<ServiceCodeListBean.ServiceCodeBean, BaseViewHolder> {
    public ServiceCodeAdapter() {
        // Starts with an empty list; rows are supplied later through the adapter's data methods.
        super(R.layout.item_service_code_list, new ArrayList<ServiceCodeListBean.ServiceCodeBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceCodeListBean.ServiceCodeBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ServiceCodeListBean.ServiceCodeBean item) {
        helper.setText(R.id.tv_item_service_code_title, item.getServiceCode())
                .setText(R.id.tv_item_service_code_origin_price, "¥" + item.getServiceAmount())
                .setText(R.id.tv_item_service_code_price, "¥" + item.getServiceAmount())
                .setGone(R.id.tv_item_service_code_label, IntParser.parse(item.getIsEnabled())==0)
                .setGone(R.id.tv_item_service_code_price, IntParser.parse(item.getIsEnabled())!=0);
        // Only the value 1 shows the check state from isCheck; 0 and any other number, say 2, get
        // the ic_nopoint icon, even though 2 still sets the price's flag above.
        if (IntParser.parse(item.getIsEnabled())==1) {
            helper.setImageResource(R.id.iv_item_service_code, item.isCheck()?R.drawable.ic_accept:R.drawable.ic_unselected);
        } else {
            helper.setImageResource(R.id.iv_item_service_code, R.drawable.ic_nopoint);
        }
        // Registers the icon for BaseQuickAdapter's child-click callback, so a tap on it reaches
        // the item-child click listener with this row's position rather than counting as an item
        // click.
        helper.addOnClickListener(R.id.iv_item_service_code);
    }
}
