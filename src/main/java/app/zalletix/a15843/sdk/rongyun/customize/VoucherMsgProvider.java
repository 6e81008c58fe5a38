/*
 * Shows a custom voucher chat message as a coupon card with a tip line, a styled amount, a name
 * and a usage-range note. The tip text and the card background depend on the coupon type. A tap
 * opens either the detail page of a received voucher or the coupon list. The hooks inherited from
 * BaseCustomizeMsgProvider cast to CustomizeVoucherMsg and this ViewHolder. inflateView stores all
 * six views in the holder before bindView fills them, so inflation has to come first.
 */
package app.zalletix.a15843.sdk.rongyun.customize;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import app.zalletix.a15843.view.coupon.NewCouponActivity;
import app.zalletix.a15843.view.coupon.VoucherDetailNewActivity;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.rongcloud.message.BaseCustomizeMsgProvider;
import com.sylarix.rongcloud.message.CustomizeVoucherMsg;
import com.sylarix.rongcloud.message.MsgViewHolder;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

@ProviderTag(messageContent = CustomizeVoucherMsg.class, showReadState = true)
public class VoucherMsgProvider extends BaseCustomizeMsgProvider {

    @LayoutRes
    private static final int layoutId = R.layout.item_customize_voucher_msg;

    @Override
    protected MsgViewHolder onCreateViewHolder() {
        return createHolder();
    }

    @Override
    protected View onCreateView(Context context, MsgViewHolder holder) {
        return inflateView(context, (ViewHolder) holder);
    }

    @Override
    protected void onBindView(View v, MsgViewHolder holder, MessageContent content, UIMessage message) {
        bindView(v, (ViewHolder) holder, (CustomizeVoucherMsg) content, message);
    }

    @Override
    public void onItemClick(View view, int i, MessageContent messageContent, UIMessage uiMessage) {
        handleItemClick(view, i, (CustomizeVoucherMsg) messageContent, uiMessage);
    }

    protected ViewHolder createHolder() {
        return new ViewHolder();
    }

    protected View inflateView(Context context, ViewHolder holder) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        // The outer LinearLayout is the root returned to the base provider, while the coupon
        // background is drawn on the inner RelativeLayout stored as bgLayout.
        holder.rootLayout = view.findViewById(R.id.item_customize_voucher_root_ll);
        holder.tipView = view.findViewById(R.id.item_customize_voucher_msg_tip_tv);
        holder.valueView = view.findViewById(R.id.item_customize_voucher_value_tv);
        holder.titleView = view.findViewById(R.id.item_customize_voucher_title_tv);
        holder.scopeView = view.findViewById(R.id.item_customize_voucher_scope_tv);
        holder.bgLayout = view.findViewById(R.id.item_customize_voucher_bg_rl);
        return view;
    }

    protected void bindView(View view, ViewHolder holder, CustomizeVoucherMsg msg, UIMessage message) {
        String couponValue = msg.getCouponValue();
        // An empty value hides the amount view. Visibility is set in both branches, so a reused
        // row that hid the amount for an earlier message shows it again.
        if (StringUtil.isEmpty(couponValue)) {
            holder.valueView.setVisibility(View.GONE);
        } else {
            holder.valueView.setVisibility(View.VISIBLE);
            holder.valueView.setText(buildPriceSpan(couponValue));
        }
        // The coupon type string is parsed to an int, and only the values 1 and 3 are handled. For
        // example, "1" picks the daijin tip and background, and "3" picks the youhui ones.
        int couponTypeValue = IntParser.parseInt(msg.getCouponType());
        boolean isDaijin = 1 == couponTypeValue;
        boolean isYouhui = 3 == couponTypeValue;
        // For any other type neither branch runs, so the tip text and the background stay as the
        // layout or an earlier bind left them.
        if (isDaijin) {
            holder.tipView.setText("送您一张代金券，快去看看吧~");
            holder.bgLayout.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.bg_customize_voucher_msg_daijin));
        } else if (isYouhui) {
            holder.tipView.setText("送您一张优惠券，快去看看吧~");
            holder.bgLayout.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.bg_customize_voucher_msg_youhui));
        }
        String couponName = msg.getCouponName();
        holder.titleView.setText(couponName);
        // The usage-range note is written through StringUtil.setText rather than by calling
        // setText on the view directly.
        StringUtil.setText(holder.scopeView, msg.getUseRangeTips());
    }

    public void handleItemClick(View view, int position, CustomizeVoucherMsg msg, UIMessage message) {
        String recordId = msg.getRecordId();
        String couponType = msg.getCouponType();
        // A non-empty record id opens VoucherDetailNewActivity with the coupon type and the record
        // id. Otherwise NewCouponActivity opens with only the coupon type. The extra keys
        // "CouponType" and "recordId" have to match what those activities read.
        if (!StringUtil.isEmpty(recordId)) {
            Intent intent = new Intent(view.getContext(), VoucherDetailNewActivity.class);
            intent.putExtra("CouponType", couponType);
            intent.putExtra("recordId", recordId);
            view.getContext().startActivity(intent);
        } else {
            Intent intent = new Intent(view.getContext(), NewCouponActivity.class);
            intent.putExtra("CouponType", couponType);
            view.getContext().startActivity(intent);
        }
    }

    /**
     * Builds the amount text with the yen sign at 12 and the number at 27, with the true flag
     * giving both sizes in dp. For example "50" becomes "¥50" with a small sign and a large
     * number.
     */
    private CharSequence buildPriceSpan(String price) {
        return new SpanUtils()
                .append("¥")
                .setFontSize(12, true)
                .append(price)
                .setFontSize(27, true)
                .create();
    }

    /**
     * Holds the six views looked up once in inflateView. bgLayout is separate from rootLayout so
     * that the background can change per coupon type.
     */
    protected static class ViewHolder implements MsgViewHolder {

        LinearLayout rootLayout;

        RelativeLayout bgLayout;

        TextView tipView;

        TextView valueView;

        TextView titleView;

        TextView scopeView;

        private ViewHolder() {
        }

        @Nullable
        @Override
        public View getRootView() {
            return rootLayout;
        }
    }

}
