/*
 * Binds each tracking entry to one timeline row, setting a status icon, the entry's description
 * and its time. The icon depends only on the row's adapter position, so the first row looks
 * different from all later rows.
 */
package app.zalletix.shop.view.order.orderExpress;

import android.support.annotation.Nullable;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.LogisticInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

public class LogisticsAdapter extends BaseQuickAdapter<LogisticInfoBean.LogisticList,BaseViewHolder> {

    public LogisticsAdapter(@Nullable List<LogisticInfoBean.LogisticList> data) {
        super(R.layout.layout_logistics_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticInfoBean.LogisticList item) {
        bindLogisticItem(helper,item);
    }

    protected void bindLogisticItem(BaseViewHolder helper, LogisticInfoBean.LogisticList item){
        // Position 0 gets ic_time_axis and every other position gets img_state1. For example, a
        // three-entry list shows ic_time_axis on row 0 and img_state1 on rows 1 and 2.
        helper.setImageResource(R.id.logistics_status_iv,helper.getAdapterPosition() == 0 ? R.drawable.ic_time_axis :R.drawable.img_state1);
        StringUtil.setText((TextView) helper.getView(R.id.logistics_des_tv),item.getExpressInfo());
        StringUtil.setText((TextView) helper.getView(R.id.logistics_time_tv),item.getExpressTime());
    }
}
