/*
 * Lists third-party payment channels. Each row shows an icon, a title and a selected or unselected
 * mark, found by comparing the channel's payMethod with selectedPayMethod. The icon is loaded from
 * picUrl through ImageLoader when it is set, and otherwise comes from the local resource getIcon.
 * setSelectedPayMethod only stores the value, so it suits a default chosen before rows are drawn,
 * while selectPayMethod also redraws all rows when the choice changes.
 */
package app.zalletix.a15843.view.pay;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.pay.ThirdPartyChannelBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

public class ThirdPartyChannelAdapter extends BaseQuickAdapter<ThirdPartyChannelBean, BaseViewHolder> {

    /**
     * Starts at 0 as an int field, so a channel whose payMethod is 0 shows as selected until
     * another method is set.
     */
    private int selectedPayMethod;

    public ThirdPartyChannelAdapter(@Nullable List<ThirdPartyChannelBean> data) {
        super(R.layout.item_pay_third_party, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThirdPartyChannelBean item) {
        convertChannel(helper, item);
    }

    protected void convertChannel(BaseViewHolder helper, ThirdPartyChannelBean item) {
        final ImageView iconIv = helper.getView(R.id.icon_iv);
        // An empty picUrl falls back to the bundled icon resource rather than a network load.
        if (StringUtil.isEmpty(item.getPicUrl())) {
            iconIv.setImageResource(item.getIcon());
        } else {
            ImageLoader.getInstance().loadImage(item.getPicUrl(), iconIv);
        }
        helper.setText(R.id.title_tv, item.getTitle());
        helper.setImageResource(R.id.select_iv, item.getPayMethod() == selectedPayMethod ? R.drawable.ic_shopping_cart_selected : R.drawable.ic_shopping_cart_unselected);
        // The divider's visibility depends on position: row 0 is treated differently from every
        // later row.
        helper.setGone(R.id.divide_v, helper.getAdapterPosition() != 0 ? true : false);
    }

    /**
     * 设置默认支付方式
     *
     * @param payMethod
     */
    public void setSelectedPayMethod(int payMethod) {
        this.selectedPayMethod = payMethod;
    }

    public void selectPayMethod(int payMethod) {
        // Choosing the method that is already selected skips the full redraw.
        if (selectedPayMethod != payMethod) {
            this.selectedPayMethod = payMethod;
            notifyDataSetChanged();
        }
    }

    public int getSelectedPayMethod() {
        return selectedPayMethod;
    }
}
