/*
 * Shows the points-return tip of a refund. setData hides the whole view when the account bean has
 * no tip text and otherwise shows that text. The constructor inflates the layout and binds the
 * field, and unbindViews clears it, after which setData must not be called.
 */
package app.zalletix.shop.view.order.refundAction.apply;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtil;

public class RefundApplyIntegralView extends LinearLayout {
    @Bind(R.id.integral_return_tv)
    TextView integralReturnTv;

    private Context context;

    public RefundApplyIntegralView(Context context) {
        this(context, null);
    }

    public RefundApplyIntegralView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundApplyIntegralView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.view_refund_apply_integral, this);
        ButterKnife.bind(this);
    }

    public void unbindViews(){
        ButterKnife.unbind(this);
    }

    /**
     * refundAccountBean must be non-null. The visibility of the whole view follows the tip, not
     * just the text's, so an empty tip removes the view from the layout.
     */
    public void setData(RefundAccountBean refundAccountBean) {
        if (StringUtil.isEmpty(refundAccountBean.getReturnIntegralTips())) {
            setVisibility(GONE);
        }else {
            setVisibility(VISIBLE);
            integralReturnTv.setText(refundAccountBean.getReturnIntegralTips());
        }
    }
}
