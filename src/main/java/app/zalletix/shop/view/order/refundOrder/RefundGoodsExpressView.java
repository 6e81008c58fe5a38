/*
 * Shows the return-shipping part of a goods refund: the courier and tracking number, or a prompt
 * to enter them, plus the address the goods go back to. The view starts hidden. setOrderData
 * stores the order and asks the hosting activity to load express data, and setExpressInfo fills
 * and shows the view. Both act only when the activity reports return status 1 and
 * isNotEatOrPackCatering. Taps either open RefundModifyExpressInfoActivity with the stored order
 * and express data, or copy the tracking number to the clipboard.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.ExpressInfoBean;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.a15843.view.order.refundAction.RefundModifyExpressInfoActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;

public class RefundGoodsExpressView extends LinearLayout {

    @Bind(R.id.express_name_tv)
    TextView mExpressNameTv;
    @Bind(R.id.express_number_tv)
    TextView mExpressNumberTv;
    @Bind(R.id.express_info_cl)
    ConstraintLayout mExpressInfoCl;

    @Bind(R.id.no_address_tv)
    TextView mNoAddressTv;
    @Bind(R.id.receiver_name_tv)
    TextView mReceiverNameTv;
    @Bind(R.id.receiver_phone_tv)
    TextView mReceiverPhoneTv;
    @Bind(R.id.receiver_address_tv)
    TextView mReceiverAddressTv;
    @Bind(R.id.receiver_remark_tv)
    TextView mReceiverRemarkTv;
    @Bind(R.id.receiver_info_rl)
    RelativeLayout mReceiverInfoRl;

    @Bind(R.id.write_logistics_ll)
    LinearLayout mWriteLogisticsLl;

    /**
     * Host screen. Its return-status and order-type checks decide whether this view is shown at
     * all.
     */
    private RefundGoodsOrderDetailsActivity activity;
    /**
     * Stored by setOrderData and only passed on as an extra. It stays null if the status check
     * failed.
     */
    private OrderBean orderBean;
    /**
     * Last value given to setExpressInfo after its check passed, possibly null. Both click actions
     * use it.
     */
    private ExpressInfoBean expressInfo;

    public RefundGoodsExpressView(Context context) {
        this(context, null);
    }

    public RefundGoodsExpressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundGoodsExpressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (RefundGoodsOrderDetailsActivity) context;
        inflate(context, R.layout.view_refund_goods_express, this);
        ButterKnife.bind(this);
        // Hidden until setExpressInfo passes its status check, so nothing shows before express
        // data arrives.
        setVisibility(GONE);
    }

    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    public void setOrderData(OrderBean orderBean) {
        // Even when the check passes, the view stays hidden here. It is shown only once
        // setExpressInfo runs.
        if (activity.getReturnGoodsStatus() == 1 && activity.isNotEatOrPackCatering()) {
            this.orderBean = orderBean;
            activity.loadExpressInfo();
        } else {
            setVisibility(GONE);
        }
    }

    public void setExpressInfo(ExpressInfoBean expressInfoBean) {
        if (activity.getReturnGoodsStatus() == 1 && activity.isNotEatOrPackCatering()) {
            setVisibility(VISIBLE);
            this.expressInfo = expressInfoBean;
            // Tracking details need both a number and a courier name. If either is missing, or the
            // bean is null, the entry prompt shows instead.
            if (expressInfoBean != null && !StringUtil.isEmpty(expressInfoBean.getExpressNo())
                    && !StringUtil.isEmpty(expressInfoBean.getExpressName())) {
                mExpressInfoCl.setVisibility(VISIBLE);
                mWriteLogisticsLl.setVisibility(GONE);
                setLabeledSpan(mExpressNameTv, expressInfoBean.getExpressName(),
                        "退货快递：", com.sylarix.androidframe.utils.ResourceUtil.getColor(R.color.dark_text_color));
                setLabeledSpan(mExpressNumberTv, expressInfoBean.getExpressNo(),
                        "快递单号：", com.sylarix.androidframe.utils.ResourceUtil.getColor(R.color.dark_text_color));
            } else {
                mExpressInfoCl.setVisibility(GONE);
                mWriteLogisticsLl.setVisibility(VISIBLE);
            }

            // The receiver block depends only on the address. With a null bean or an empty
            // address, the no-address text shows even when a name and phone exist.
            if (expressInfoBean == null || StringUtil.isEmpty(expressInfoBean.getReceiverAddress())) {
                mReceiverInfoRl.setVisibility(GONE);
                mNoAddressTv.setVisibility(VISIBLE);
            } else {
                mReceiverInfoRl.setVisibility(VISIBLE);
                mNoAddressTv.setVisibility(GONE);

                StringUtil.setText(mReceiverNameTv, expressInfoBean.getReceiverName());
                StringUtil.setText(mReceiverPhoneTv, expressInfoBean.getReceiverMobile());
                StringUtil.setText(mReceiverAddressTv, expressInfoBean.getReceiverAddress());
                // An empty remark hides its line instead of showing the bare prefix.
                if (StringUtil.isEmpty(expressInfoBean.getReceiverRemark())) {
                    mReceiverRemarkTv.setVisibility(GONE);
                } else {
                    mReceiverRemarkTv.setVisibility(VISIBLE);
                    mReceiverRemarkTv.setText("退货说明：" + expressInfoBean.getReceiverRemark());
                }
            }
        } else {
            setVisibility(GONE);
        }
    }

    private void setLabeledSpan(TextView labeledTv, String text, String label, int color) {
        if (!StringUtil.isEmpty(text)) {
            // label followed by the value, the value drawn in the given color
            labeledTv.setText(new SpanUtils().append(label).append(text).setForegroundColor(color).create());
        } else {
            // An empty value still overwrites any earlier text, leaving the label alone.
            labeledTv.setText(label);
        }
    }

    @OnClick({R.id.modify_express_tv, R.id.write_logistics_btn, R.id.copy_tv})
    public void onViewClicked(View view) {
        // Both edit ids open the same screen. Whether express data already exists only changes
        // which of the two buttons was visible.
        switch (view.getId()) {
            case R.id.modify_express_tv:
            case R.id.write_logistics_btn:
                Intent intent = new Intent(activity, RefundModifyExpressInfoActivity.class);
                intent.putExtra("model_order", orderBean);
                intent.putExtra("expressInfoBean", expressInfo);
                // Extras use the keys model_order and expressInfoBean. Either value may be null if
                // setOrderData or setExpressInfo did not pass the status check.
                activity.startActivityAndFinish(intent, false);
                break;
            case R.id.copy_tv:
                // Copies only when a tracking number exists. Otherwise the tap does nothing and
                // shows no toast.
                if (expressInfo != null && !StringUtil.isEmpty(expressInfo.getExpressNo())) {
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("expressNo", expressInfo.getExpressNo()));
                    ToastUtils.show(activity, "复制单号成功");
                }
                break;
        }
    }
}
