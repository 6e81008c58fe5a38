/*
 * Shows a single-choice list of refund reasons with a free-text remark. initViews inflates the
 * layout and binds the two fields. setData rebuilds one tappable row per reason, and selectReason
 * marks the tapped row and records its id for getReasonId. initViews must run before setData or
 * getRemark, because the fields stay null until they are bound; unbindViews sets them back to
 * null.
 */
package app.zalletix.shop.view.storeService.refund;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.ServiceRefundInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;

/**
 * 退款原因视图
 */

public class RefundReasonView extends LinearLayout {

    @Bind(R.id.reason_list_llyt)
    LinearLayout reasonListLlyt;
    @Bind(R.id.reason_remark_et)
    EditText reasonRemarkEt;

    /**
     * Id of the selected reason, empty while none is selected.
     */
    private String mReasonId = "";

    /**
     * None of the constructors inflate anything; the owner must call initViews.
     */
    public RefundReasonView(Context context) {
        super(context);
    }

    public RefundReasonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefundReasonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initViews() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_service_refund_reason, this, true);
        ButterKnife.bind(this);
    }

    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    public String getReasonId() {
        return mReasonId;
    }

    public String getRemark() {
        return reasonRemarkEt.getText().toString();
    }

    /**
     * One row per reason; tapping a row selects it. A null or empty list hides the section.
     */
    public void setData(ServiceRefundInfoBean data) {
        // data must not be null. The old rows and choice are cleared before the empty check, so an
        // empty list also drops an earlier choice.
        final ArrayList<ServiceRefundInfoBean.ServiceRefundReasonBean> reasons = data.getReasonList();
        reasonListLlyt.removeAllViews();
        mReasonId = "";
        if (reasons == null || reasons.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Example: 44 dp at density 2.0 is 88 px. The int cast truncates any fraction.
        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        for (final ServiceRefundInfoBean.ServiceRefundReasonBean reason : reasons) {
            final TextView row = new TextView(getContext());
            row.setText(reason.getReasonName());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setTextColor(getResources().getColor(R.color.dark_text_color));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_not_selected, 0);
            // The reason id is stored on the row's tag and read back as a string when the row is
            // selected, so a null id becomes the text "null".
            row.setTag(reason.getReasonId());
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectReason(row);
                }
            });
            reasonListLlyt.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        }
    }

    private void selectReason(TextView selected) {
        // Every row is redrawn, so exactly one shows the selected icon. The cast assumes the
        // container holds only the TextViews added in setData.
        for (int i = 0; i < reasonListLlyt.getChildCount(); i++) {
            TextView row = (TextView) reasonListLlyt.getChildAt(i);
            row.setCompoundDrawablesWithIntrinsicBounds(0, 0, row == selected ? R.drawable.img_checkbox_select : R.drawable.img_not_selected, 0);
        }
        mReasonId = String.valueOf(selected.getTag());
    }
}
