/*
 * Binds each usage record to a list row with its title, a labelled trade number, its time and its
 * remaining count.
 */
package app.zalletix.shop.view.storeService.mycard.myoncecard;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.UsageRecordBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 计次卡 使用记录适配器
 */
public class UsageRecordAdapter extends BaseQuickAdapter {

    public UsageRecordAdapter() {
        super(R.layout.item_usage_record_list, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (UsageRecordBean.AcountConsumptionBean) item);
    }

    protected void bindItem(BaseViewHolder helper, UsageRecordBean.AcountConsumptionBean item) {
        // Values are set as returned, with no empty checks. A null trade number shows as the label
        // followed by null, because of string concatenation.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_no, "交易号: " + item.getTradeNo())
                .setText(R.id.tv_date, item.getTime())
                .setText(R.id.tv_rest, item.getTimes());
    }
}
