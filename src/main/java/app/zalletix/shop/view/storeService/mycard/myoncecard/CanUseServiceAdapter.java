/*
 * Binds each service a once-card can be used for into an item_verify_result row, showing its
 * picture, name and times.
 */
package app.zalletix.shop.view.storeService.mycard.myoncecard;

import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.MyOnceCardDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;

public class CanUseServiceAdapter extends BaseQuickAdapter {
    public CanUseServiceAdapter() {
        // Starts with an empty list, so nothing shows until data is supplied.
        super(R.layout.item_verify_result, new ArrayList());
    }

    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        // Every item must be a CardCanUseServiceBean; any other type throws ClassCastException
        // here.
        bindServiceItem(helper, (MyOnceCardDetailBean.CardCanUseServiceBean) item);
    }

    protected void bindServiceItem(final BaseViewHolder helper, final MyOnceCardDetailBean.CardCanUseServiceBean info) {

        ImageLoader.getInstance().loadWithPlaceholder(info.getPicUrl(), R.drawable.list_nopic, (ImageView) helper.getView(R.id.iv_goods));
        // An empty name falls back to the label 服务, and times that are empty or contain "null"
        // leave the count blank.
        helper.setText(R.id.tv_title, StringUtil.isNotEmpty(info.getServiceName()) ? info.getServiceName() : "服务")
                .setText(R.id.tv_num, StringUtil.isNotEmpty(info.getTimes()) && !info.getTimes().contains("null") ? info.getTimes() : "");
    }
}
