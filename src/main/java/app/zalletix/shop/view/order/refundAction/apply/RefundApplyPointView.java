/*
 * Shows the points a refund gives back, read from a RefundAccountBean, and hides itself when the
 * count is zero or below.
 */
package app.zalletix.shop.view.order.refundAction.apply;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;

/**
 * 申请退款/退货时退还积分的提示
 */
public class RefundApplyPointView extends LinearLayout {
    TextView refundPointTv;

    private Context context;

    public RefundApplyPointView(Context context) {
        this(context, null);
    }

    public RefundApplyPointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundApplyPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.view_refund_apply_point, this);
        refundPointTv = (TextView) findViewById(R.id.refund_point_tv);
    }

    /**
     * Does nothing; this view holds no listeners or child views that need releasing.
     */
    public void unbind() {
    }

    /**
     * refundAccountBean must not be null. The view is hidden when no points are returned.
     */
    public void setData(RefundAccountBean refundAccountBean) {
        float pointNum = refundAccountBean.getPointNum();
        if (pointNum <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // The float count is truncated toward zero for display, so 12.9 points shows as 12.
            refundPointTv.setText("退还积分：" + (int) pointNum);
        }
    }
}
