/*
 * Binds each service a count card can be used for to a list row that shows the service name, the
 * remaining count and an optional out-of-sale notice.
 */
package app.zalletix.shop.view.storeService.mycard.myoncecard;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.MyOnceCardDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;

/**
 * 计次卡 详情适配器
 */
public class MyOnceCardDetailAdapter extends BaseQuickAdapter {

    public MyOnceCardDetailAdapter() {
        super(R.layout.item_my_once_card_detail_list, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MyOnceCardDetailBean.CardCanUseServiceBean) item);
    }

    protected void bindItem(BaseViewHolder helper, MyOnceCardDetailBean.CardCanUseServiceBean item) {
        // A missing name falls back to a generic label. A times string that is empty or contains
        // the text null shows as blank.
        helper.setText(R.id.tv_title, StringUtil.isNotEmpty(item.getServiceName()) ? item.getServiceName() : "服务")
                .setText(R.id.tv_rest, StringUtil.isNotEmpty(item.getTimes()) && !item.getTimes().contains("null") ? item.getTimes() : "");
        if (StringUtil.isNotEmpty(item.getOutSaleTips())) {
            // In this adapter library the setGone flag means visible, so true shows the notice
            // view and the else branch hides it when there is no tip.
            helper.setGone(R.id.tv_out_sale, true);
            helper.setText(R.id.tv_out_sale, item.getOutSaleTips());
        } else {
            helper.setGone(R.id.tv_out_sale, false);
        }
    }
}
