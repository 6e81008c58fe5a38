/*
 * Binds each wrapped bargain item to a list row and keeps a live countdown on rows that are in
 * progress. bindItem sets the texts, button style, row background, amount summary, image and
 * status icon from the item's status and button label. It also records every holder it binds,
 * together with the position that holder now shows. The fragment's timer lowers each item's
 * remaining milliseconds and then calls refreshCountdowns. That method rewrites only the hour,
 * minute, second and tenth fields of the recorded holders from the item data, with no full rebind.
 */
package app.zalletix.a15843.view.bargain.productlist;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.bargain.MyBargainItemWrapBean;
import app.zalletix.shop.model.javabean.bargain.MyBargainListBean;
import app.zalletix.shop.utils.PriceFormatUtils;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MyBargainListAdapter extends BaseQuickAdapter<MyBargainItemWrapBean, BargainProductViewHolder> {

    private static final int SPAN_TEXT_SIZE = 16;

    private static final long SECOND_MS = 1_000L;

    private static final long SECOND_UNIT_MS = 1_000L;

    private static final long MINUTE_MS = 60 * 1_000L;

    private static final long HOUR_MS = 60 * MINUTE_MS;

    /**
     * Holds every holder that has been bound at least once. The contains check keeps out
     * duplicates, and holders are never removed, so a recycled holder is redrawn for whatever
     * position it last stored.
     */
    private List<BargainProductViewHolder> countdownHolders = new ArrayList<>();

    @Override
    protected void convert(BargainProductViewHolder helper, MyBargainItemWrapBean item) {
        bindItem(helper, item);
    }

    MyBargainListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    protected void bindItem(BargainProductViewHolder helper, MyBargainItemWrapBean item) {
        MyBargainListBean.MyBargainItemBean bargainItem = item.getMyBargainItemBean();
        // Stores the position now so refreshCountdowns can find this row's item later. This is
        // needed because one holder is reused for different rows as the list scrolls.
        helper.setItemPosition(helper.getAdapterPosition());
        if (!countdownHolders.contains(helper)) {
            countdownHolders.add(helper);
        }
        helper.setText(R.id.item_my_bargin_list_store_title_tv, bargainItem.getStoreName())
                .setText(R.id.item_my_bargin_list_goods_title_tv, bargainItem.getTitle());
        String buttonText = bargainItem.getButtonText();
        long allMsc = item.getAllMsc();
        int status = bargainItem.getStatus();
        String bargainAmountLabel = bargainItem.getBargainAmountLabel();
        helper.setText(R.id.item_my_bargin_list_status_tv, bargainItem.getStatusLabel());
        // Status 1 rows show the countdown block and get their digits at bind time when time
        // remains. After that, the timer's refreshCountdowns keeps them current.
        if (status == 1) {
            helper.setVisible(R.id.item_my_bargin_countdown_ll, true);
            if (isCountingDown(allMsc)) {
                updateCountdownViews(helper, allMsc);
            }
        } else {
            helper.setVisible(R.id.item_my_bargin_countdown_ll, false);
        }
        // An empty label collapses the button and blanks its text. Any other label shows the
        // button with that text.
        if (StringUtil.isEmpty(buttonText)) {
            helper.setGone(R.id.item_my_bargin_list_submit_tv, false)
                    .setText(R.id.item_my_bargin_list_submit_tv, "");
        } else {
            helper.setVisible(R.id.item_my_bargin_list_submit_tv, true)
                    .setText(R.id.item_my_bargin_list_submit_tv, buttonText);
            // The invite and submit labels get white text on the red button. Any other non-empty
            // label gets main-color text on the white button.
            if (MyBargainListFragment.INVITE_BUTTON_LABEL.equals(buttonText)
                    || MyBargainListFragment.SUBMIT_BUTTON_LABEL.equals(buttonText)) {
                helper.setTextColor(R.id.item_my_bargin_list_submit_tv, Color.WHITE);
                helper.setBackgroundRes(R.id.item_my_bargin_list_submit_tv, R.drawable.bg_my_bargin_list_item_btn_red);
            } else {
                helper.setTextColor(R.id.item_my_bargin_list_submit_tv, ContextCompat.getColor(mContext, R.color.main_color));
                helper.setBackgroundRes(R.id.item_my_bargin_list_submit_tv, R.drawable.bg_my_bargin_list_item_btn_white);
            }
        }

        // Rows whose button reads the submit label get the gray container. Calling equals on the
        // constant gives false for a null label instead of throwing.
        if (MyBargainListFragment.SUBMIT_BUTTON_LABEL.equals(buttonText)) {
            helper.setBackgroundRes(R.id.item_my_bargin_list_container_cl, R.drawable.bg_item_my_bargin_list_container_gray);
        } else {
            helper.setBackgroundRes(R.id.item_my_bargin_list_container_cl, R.drawable.bg_item_my_bargin_list_container_default);
        }
        // Visibility follows the amount label. For status 1, though, the text below is built from
        // the bargained and remaining amounts rather than from the label.
        helper.setVisible(R.id.item_my_bargin_list_status_tip_tv, !StringUtil.isEmpty(bargainAmountLabel));
        if (status == 1) {
            // The tip reads 已砍, then the bargained amount, then 元，还差, then the remaining amount,
            // then 元. Both amounts use SPAN_TEXT_SIZE and the main color, and the words use the
            // normal text color. Each setter styles the segment appended just before it.
            helper.setText(R.id.item_my_bargin_list_status_tip_tv, new SpanUtils()
                    .append("已砍")
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.normal_text_color))
                    .append(bargainItem.getHasBargainAmount()).setFontSize(SPAN_TEXT_SIZE, true)
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.main_color))
                    .append("元，还差")
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.normal_text_color))
                    .append(bargainItem.getRestBargainAmount()).setFontSize(SPAN_TEXT_SIZE, true)
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.main_color))
                    .append("元")
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.normal_text_color))
                    .create());
        } else {
            // A null label is shown as empty text.
            bargainAmountLabel = StringUtil.isEmpty(bargainAmountLabel) ? "" : bargainAmountLabel;
            helper.setText(R.id.item_my_bargin_list_status_tip_tv, bargainAmountLabel);
        }
        ImageLoader.getInstance().loadImage(bargainItem.getPicUrl(),
                (ImageView) helper.getView(R.id.item_my_bargin_list_goods_icon_iv));
        // Only status 3 shows the failure icon. Every other status hides it, so a recycled row
        // never keeps a stale icon.
        if (status == 3) {
            helper.setVisible(R.id.item_my_bargin_list_status_iv, true)
                    .setImageDrawable(R.id.item_my_bargin_list_status_iv, ContextCompat.getDrawable(mContext, R.drawable.icon_bargin_fail));
        } else {
            helper.setVisible(R.id.item_my_bargin_list_status_iv, false);
        }
        // Registers the button so that taps reach the fragment's OnItemChildClickListener with the
        // row position.
        helper.addOnClickListener(R.id.item_my_bargin_list_submit_tv);
    }

    private boolean isCountingDown(long allMsc) {
        return allMsc > 0L;
    }

    /**
     * Splits the remaining milliseconds into hours, minutes, seconds and a tenths digit. For
     * example, 3,723,450 gives 3723450/3600000 = 1 hour, 123450/60000 = 2 minutes, 3450/1000 = 3
     * seconds and 450/100 = 4 tenths. Hours are not capped, so 30 hours left shows 30.
     */
    private void updateCountdownViews(BargainProductViewHolder helper, long allMsc) {
        helper.setText(R.id.tv_hour, PriceFormatUtils.formatTwoDigits(allMsc / HOUR_MS));
        helper.setText(R.id.tv_minute, PriceFormatUtils.formatTwoDigits((allMsc % HOUR_MS) / MINUTE_MS));
        helper.setText(R.id.tv_second, PriceFormatUtils.formatTwoDigits((allMsc % MINUTE_MS) / SECOND_UNIT_MS));
        helper.setText(R.id.tv_ms, (allMsc % SECOND_UNIT_MS) / (SECOND_UNIT_MS / 10) + "");
    }

    // 按每个 ViewHolder 记录的位置刷新其倒计时显示
    void refreshCountdowns() {
        // Reads the current data on every tick, so items appended by load more are picked up.
        List<MyBargainItemWrapBean> items = getData();
        if (!CollectionUtils.isEmpty(items)) {
            // A holder whose stored position is past the data end is skipped for this tick; the
            // holders listed after it are still updated.
            int start = countdownHolders.size();
            for (int i = 0; i < start; i++) {
                if (countdownHolders.get(i).getItemPosition() >= items.size()) {
                    continue;
                }
                updateCountdownViews(
                        countdownHolders.get(i),
                        items.get(countdownHolders.get(i).getItemPosition()).getAllMsc());
            }
        }
    }
}
