/*
 * Shows a refund's amount, points, reason, apply time and approval remark as labelled lines whose
 * values are coloured, all filled from one OrderBean. The constructors inflate the layout into the
 * view itself and bind the fields. setData then fills or hides each line, and unbindViews releases
 * the bindings.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.OrderBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.ResUtil;

public class RefundInfoView extends LinearLayout {

    @Bind(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @Bind(R.id.tv_refund_integral)
    TextView tvRefundIntegral;
    @Bind(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @Bind(R.id.activity_refund_order_detail_remark_des_tv)
    TextView backRemarkDesTv;
    @Bind(R.id.activity_refund_order_detail_remark_tv)
    TextView backRemarkTv;
    @Bind(R.id.tv_refund_apply_time)
    TextView tvRefundApplyTime;
    @Bind(R.id.integral_return_tv)
    TextView integralReturnTv;

    public RefundInfoView(Context context) {
        this(context, null);
    }

    public RefundInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must precede ButterKnife.bind, because the bind lookups search this view's own
     * children.
     */
    public RefundInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.view_refund_money_info, this);

        ButterKnife.bind(this);
    }

    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    public void setData(OrderBean data) {

        // Always shown; only the value part after the label gets the dark text colour.
        tvRefundMoney.setText(new SpanUtils().append("退款金额：").append("¥" + data.getRefundMoney())
                .setForegroundColor(ResUtil.getColor(R.color.dark_text_color)).create());

        // Deducted points appear only for counts above zero.
        if (data.getIntegralNum() > 0) {
            tvRefundIntegral.setVisibility(VISIBLE);
            tvRefundIntegral.setText(new SpanUtils().append("扣减积分：").append("" + data.getIntegralNum())
                    .setForegroundColor(ResUtil.getColor(R.color.dark_text_color)).create());
        } else {
            tvRefundIntegral.setVisibility(GONE);
        }

        // Example: "20" shows the line with 20 followed by the points suffix; an empty string or
        // one that parses to 0 hides it.
        if (!StringUtil.isEmpty(data.getReturnIntegralNum()) && IntParser.toInt(data.getReturnIntegralNum()) > 0) {
            integralReturnTv.setVisibility(VISIBLE);
            integralReturnTv.setText(new SpanUtils().append("退还积分：").append(data.getReturnIntegralNum() + "积分")
                    .setForegroundColor(ResUtil.getColor(R.color.dark_text_color)).create());
        } else {
            integralReturnTv.setVisibility(GONE);
        }

        // Reason and apply time are only written when non-empty; otherwise the line keeps whatever
        // text it already had.
        if (!StringUtil.isEmpty(data.getRefundReason())) {
            tvRefundReason.setText(new SpanUtils().append("退款原因：").append(data.getRefundReason())
                    .setForegroundColor(ResUtil.getColor(R.color.dark_text_color)).create());
        }

        if (!StringUtil.isEmpty(data.getApplyTime())) {
            tvRefundApplyTime.setText(new SpanUtils().append("申请时间：").append(data.getApplyTime())
                    .setForegroundColor(ResUtil.getColor(R.color.dark_text_color)).create());
        }

        //退款审批备注
        boolean flag = IntParser.toInt(data.getGoodsId()) <= 0 || IntParser.toInt(data.getMoneyId()) <= 0;
        // flag is true when either the goods id or the money id parses to 0 or less, e.g. goods id
        // "12" with money id "0"; the remark and its caption then show only if the remark text is
        // non-empty.
        if (flag && !StringUtil.isEmpty(data.getRefundRemark())) {
            backRemarkTv.setVisibility(VISIBLE);
            backRemarkDesTv.setVisibility(VISIBLE);
            backRemarkTv.setText(data.getRefundRemark());
        } else {
            backRemarkDesTv.setVisibility(GONE);
            backRemarkTv.setVisibility(GONE);
        }

    }

}
