/*
 * Modal prompt about a user's group-buy order for one product, in one of four states.
 * showGroupState stores the product detail, group page URL and order JSON, sets the tip text and
 * buttons for the state, then shows the dialog. onClick later reads those stored values, so
 * showGroupState must run before any button tap. The pay button either closes and broadcasts a
 * product-detail refresh, or builds an order and opens payment. The second button opens the group
 * page.
 */
package app.zalletix.a15843.view.group;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.util.OrderBroadcasts;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.module.dialog.BaseDialog;
import com.sylarix.androidframe.common.number.IntParser;

/**
 * 拼团活动弹框
 *
 */
public class GroupOnDialog extends BaseDialog {

    private ImageView closeIv;
    private TextView tipsText;
    private Button payBtn, groupBtn;
    private Activity activity;
    /***
     * 0未支付 ，1活动已结束 ，2待成团， 3有进行中的待成团订单
     */
    private int groupState = 0;
    private ProDetailBean proDetail;
    /**
     * Order JSON string; onClick reads its "orderId" and "orderNo" keys when going to payment.
     */
    private String groupUrl, orderInfo;

    public GroupOnDialog(Activity activity) {
        this(activity, R.layout.dialog_pro_group);
    }

    public GroupOnDialog(Activity context, int layoutResId) {
        this(context, layoutResId, R.style.dialog_common);
    }

    public GroupOnDialog(Activity context, int layoutResId, int themeResId) {
        super(context, layoutResId, themeResId);
        activity = context;
        initDialog();
    }

    @Override
    public void initView() {
        super.initView();
        tipsText = (TextView) findViewById(R.id.dialog_group_tips_tv);
        payBtn = (Button) findViewById(R.id.dialog_group_toPay_btn);
        groupBtn = (Button) findViewById(R.id.dialog_group_toGroup_btn);
        closeIv = (ImageView) findViewById(R.id.dialog_group_close_iv);
        // All three views route to this dialog's onClick, which tells them apart by view id.
        closeIv.setOnClickListener(GroupOnDialog.this);
        payBtn.setOnClickListener(GroupOnDialog.this);
        groupBtn.setOnClickListener(GroupOnDialog.this);
    }

    public void showGroupState(ProDetailBean proDetail, int stateNo, String groupUrl, String orderInfo) {
        groupState = stateNo;
        this.proDetail = proDetail;
        this.groupUrl = groupUrl;
        this.orderInfo = orderInfo;
        // A value outside 0 to 3 keeps the texts and button visibility from the previous call and
        // still shows the dialog.
        switch (stateNo) {
            case 0://去支付
                tipsText.setText("您有一笔该活动订单未支付，是否立即前往支付？");
                payBtn.setText("去付款");
                groupBtn.setVisibility(View.GONE);
                break;
            case 1://活动已结束
                tipsText.setText("当前拼团活动已结束，为您刷新最新商品详情");
                payBtn.setText("知道了");
                groupBtn.setVisibility(View.GONE);
                break;
            case 2://待成团
                tipsText.setText("您有一笔该活动订单未支付，是否立即前往支付？");
                payBtn.setText("去付款");
                groupBtn.setVisibility(View.VISIBLE);
                break;
            case 3://有进行中的待成团订单
                tipsText.setText("你当前有一笔正在进行中的待成团订单");
                payBtn.setText("知道了");
                groupBtn.setVisibility(View.GONE);
                break;
        }
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_group_toPay_btn:
                // States 1 and 3 have nothing to pay, so the dialog closes and a refresh broadcast
                // reloads the product detail. Any other state, 0 and 2 included, goes to payment.
                if ((1 == groupState) || (3 == groupState)) {
                    dismiss();
                    OrderBroadcasts.sendRefreshProDetailInfo(activity);
                } else {
                    // The order JSON gives the order id and order number. The group fields come
                    // from the stored product detail, with its string id and group label parsed to
                    // integers.
                    JSONObject jsonObject = JSON.parseObject(orderInfo);
                    //传给支付页面
                    OrderBean mOrder = new OrderBean();
                    mOrder.setGroupActivityId(proDetail.getGroupActivityId());
                    mOrder.setGroupDetailId(IntParser.parseInt(proDetail.getGroupDetailId()));
                    mOrder.setTid(jsonObject.getString("orderId"));
                    mOrder.setTaobaoTradeId(jsonObject.getString("orderNo"));
                    mOrder.setGroupEndTime(proDetail.getGroupEndTime());
                    mOrder.setGroupStatus(IntParser.parseInt(proDetail.getGroupLabel()));//活动状态
                    IntentNavigator.openPayFromActivity(activity, mOrder);
                    dismiss();
                }
                break;
            case R.id.dialog_group_toGroup_btn:
                // Reachable only in state 2, the one state that shows this button; opens the
                // stored group URL as an H5 page.
                IntentNavigator.openH5PageFromActivity(activity, groupUrl);
                dismiss();
                break;
            case R.id.dialog_group_close_iv:
                dismiss();
                break;
        }
    }
}
