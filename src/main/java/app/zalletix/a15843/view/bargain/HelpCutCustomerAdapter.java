/*
 * Binds each customer who helped cut the price into a row. The head picture loads as a circle with
 * a default placeholder, and the name, label, message and cut amount are set as text.
 */
package app.zalletix.a15843.view.bargain;

import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.bargain.BargainDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

/**
 * Customers who helped cut the price: head, name, their message and the amount they cut.
 */
public class HelpCutCustomerAdapter extends BaseQuickAdapter<BargainDetailBean.customerListBean, BaseViewHolder> {

    public HelpCutCustomerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainDetailBean.customerListBean item) {
        ImageView headIv = helper.getView(R.id.help_cut_head_iv);
        ImageLoader.getInstance().loadCircleWithPlaceholder(item.getPicUrl(), R.drawable.img_default_guider, headIv);
        helper.setText(R.id.help_cut_name_tv, item.getCustomerName())
                .setText(R.id.help_cut_label_tv, item.getBargainLabel())
                .setText(R.id.help_cut_content_tv, item.getContent())
                .setText(R.id.help_cut_amount_tv, "砍掉" + item.getBargainAmount() + "元");
    }
}
