/*
 * Binds service-code rows in a booking detail list. A row with a code shows the code grouped with
 * spaces and an optional coloured status badge; a row with a named waiter shows the name and,
 * optionally, a round avatar; a row with a waiter but no code gets a numbered booking title
 * instead. showHead switches avatar display and loading for every row bound after it changes.
 */
package app.zalletix.view.storeService;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.ServiceCodeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

/**
 * 功    能：服务码列表适配器
 */

public class ServiceCodeAdapter extends BaseQuickAdapter<ServiceCodeBean, BaseViewHolder> {

    /**
     * Controls whether the waiter avatar is shown and loaded; it starts as true.
     */
    boolean showHead = true;

    public ServiceCodeAdapter() {
        super(R.layout.item_mineservice_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceCodeBean item) {
        convertServiceCode(helper, item);
    }

    public void setShowHead(boolean showHead) {
        this.showHead = showHead;
    }

    @Override
    public void setNewData(@Nullable List<ServiceCodeBean> data) {
        super.setNewData(data);
    }

    @NonNull
    @Override
    public List<ServiceCodeBean> getData() {
        return super.getData();
    }



    /**
     * The code layout, the status card and the waiter block are each set for both outcomes of
     * their checks, because row views are recycled and would otherwise keep an earlier item's
     * state.
     */
    protected void convertServiceCode(BaseViewHolder helper, ServiceCodeBean item) {

        if (!StringUtil.isEmpty(item.getServiceCode())) {
            helper.setGone(R.id.code_layout, true)
                    .setGone(R.id.service_title, false)
                    .setText(R.id.code_tv, formatServiceCode(item.getServiceCode()));

            item.getStatus();

            CardView cardView = helper.getView(R.id.use_status_cv);
            if (!StringUtil.isEmpty(item.getStatusTitle())) {
                cardView.setVisibility(View.VISIBLE);
                helper.setText(R.id.use_status_tv, item.getStatusTitle());
                if (!StringUtil.isEmpty(item.getTextColor())) {
                    // Color.parseColor accepts text such as "#RRGGBB" and throws
                    // IllegalArgumentException for text it cannot read, so both colour fields must
                    // hold valid colour strings.
                    helper.setTextColor(R.id.use_status_tv, Color.parseColor(item.getTextColor()));
                }
                if (!StringUtil.isEmpty(item.getBackgroundColor())) {
                    cardView.setCardBackgroundColor(Color.parseColor(item.getBackgroundColor()));
                }
            } else {
                cardView.setVisibility(View.GONE);
            }

        } else {
            helper.setGone(R.id.code_layout, false);
        }

        if (StringUtil.isEmpty(item.getServicePersonName())) {
            helper.setGone(R.id.waiter_ll, false);
        } else {
            helper.setGone(R.id.waiter_ll, true);
            helper.setText(R.id.waiter_name_tv, item.getServicePersonName());
            helper.setVisible(R.id.waiter_head_iv, showHead);
            if (showHead) {
                ImageView iv = helper.getView(R.id.waiter_head_iv);
                ImageLoader.getInstance().loadCircleWithPlaceholder(
                        item.getPicUrl(), R.drawable.img_default_customer,
                        iv);
            }
        }

        if (StringUtil.isEmpty(item.getServiceCode()) && !StringUtil.isEmpty(item.getServicePersonName())) {
            // The number is the adapter position plus one, so adapter position 2 reads 3.
            helper.setGone(R.id.service_title, true)
                    .setText(R.id.service_title, "预约" + String.valueOf(helper.getAdapterPosition() + 1));
        }

        // The divider shows on every row except the one at the last layout position, counted
        // against getItemCount.
        helper.setGone(R.id.bottom_line, helper.getLayoutPosition() != getItemCount() - 1);
    }

    // 按 2-4-4-其余 分组，组间加空格
    private String formatServiceCode(String code) {
        // Codes shorter than ten characters come back unchanged. "1234567890123" becomes "12 3456
        // 7890 123", and a code of exactly ten characters ends with a trailing space.
        if (StringUtil.isEmpty(code) || code.length() < 10) {
            return code;
        }
        return formatCode(code.substring(0, 2))
                + formatCode(code.substring(2, 6))
                + formatCode(code.substring(6, 10))
                + code.substring(10, code.length());
    }

    private String formatCode(String code) {
        return code + " ";
    }
}
