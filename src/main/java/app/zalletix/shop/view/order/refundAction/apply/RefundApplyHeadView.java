/*
 * Shows the top of a refund or return application: the reason row, the expected refund amount, an
 * optional points tip and an expandable list of the refunded goods and gifts. bindOrder sets the
 * labels and locks the reason row for group orders, and setData supplies the selectable reasons.
 * setRefundMoney, setIntegralTips and showReturnMoney fill in the amounts. Clicking the reason row
 * opens a single-choice picker, and the chosen text becomes what getRefundReason and getReasonId
 * read back. setData must run before the first click, because the picker copies the reason list
 * when it is first built.
 */
package app.zalletix.shop.view.order.refundAction.apply;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.OrderGoodsBean;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;
import app.zalletix.shop.model.javabean.order.RefundCauseBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.customView.LabelSpan;
import com.sylarix.androidframe.customView.picker.SinglePickerDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RefundApplyHeadView extends LinearLayout {
    @Bind(R.id.head_notice_ll)
    LinearLayout headNoticeLl;
    @Bind(R.id.refund_reason_des_tv)
    TextView refundReasonDesTv;
    @Bind(R.id.refund_reason_tv)
    TextView refundReasonTv;
    @Bind(R.id.ic_choose_refund)
    ImageView icChooseRefund;
    @Bind(R.id.refund_reason_ll)
    LinearLayout refundReasonLl;
    @Bind(R.id.return_money_des_tv)
    TextView returnMoneyDesTv;
    @Bind(R.id.return_money_detail_tv)
    TextView returnMoneyDetailTv;
    @Bind(R.id.return_money_title_ll)
    LinearLayout returnMoneyTitleLl;
    @Bind(R.id.retutn_money_border_view)
    View retutnMoneyBorderView;
    @Bind(R.id.return_goods_rv)
    RecyclerView returnGoodsRv;
    @Bind(R.id.return_money_ll)
    LinearLayout returnMoneyLl;
    @Bind(R.id.refund_money_des_tv)
    TextView refundMoneyDesTv;
    @Bind(R.id.refund_money_tv)
    TextView refundMoneyTv;
    @Bind(R.id.refund_money_ll)
    LinearLayout refundMoneyLl;
    @Bind(R.id.refund_integral_tv)
    TextView refundIntegralTv;

    /**
     * Host activity, obtained by casting the constructor's context. showReasonPicker reads the
     * current refund type and order from it.
     */
    private RefundOrderApplyNewActivity activity;
    /**
     * Formats amounts with exactly two decimals, e.g. 3.5 becomes "3.50" and 12 becomes "12.00".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");
    /**
     * Maps reason id to display text and is filled by setData. getReasonId searches it by value to
     * turn the chosen text back into an id.
     */
    private SparseArray<String> reasonIdMap = new SparseArray<>();
    /**
     * Display texts in the order setData received them. This list is what the picker shows.
     */
    private List<String> reasonNames = new ArrayList<>();
    private boolean groupFailed;//是否为拼团失败
    /**
     * Created on the first open and then reused, so its title, list and preselection are fixed at
     * that first open.
     */
    private SinglePickerDialog reasonPicker;
    /**
     * The adapter and its footer are created together on the first showReturnMoney call and reused
     * afterwards. The footer holds the total line and the points line.
     */
    private GoodsAdapter goodsAdapter;
    private View footerView;

    public RefundApplyHeadView(Context context) {
        this(context, null);
    }

    public RefundApplyHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundApplyHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast requires the view to be created with RefundOrderApplyNewActivity as its
        // context. Any other context throws ClassCastException here.
        activity = (RefundOrderApplyNewActivity) context;
        inflate(context, R.layout.view_refund_apply_head, this);
        // Binding must follow inflate, because every bound id is required to exist among the
        // inflated children.
        ButterKnife.bind(this);
    }

    /**
     * After this call all bound fields are null, so no other method here may run.
     */
    public void unbindViews(){
        ButterKnife.unbind(this);
    }

    /**
     * 获取退款原因
     */
    public String getRefundReason() {
        // Returns whatever the reason row shows, which may still be a prompt set by bindOrder
        // rather than a chosen reason.
        return refundReasonTv.getText().toString();
    }

    /**
     * 获取退款原因id
     */
    public int getReasonId() {
        // Stays -1 when the text is empty or matches no reason, which includes the case where the
        // row still shows a prompt.
        int reasonId = -1;
        String reason = getRefundReason();
        if (!StringUtil.isEmpty(reason)) {
            // This is a linear scan by value, and the first key whose text equals the shown reason
            // wins. For example, with {5 → "Wrong size"} and the row showing "Wrong size", it
            // returns 5.
            for (int i = 0; i < reasonIdMap.size(); i++) {
                int key = reasonIdMap.keyAt(i);
                String reasonStr = reasonIdMap.valueAt(i);
                if (reason.equals(reasonStr)) {
                    return key;
                }
            }
        }
        return reasonId;
    }

    /**
     * 绑定订单数据
     */
    public void bindOrder(OrderBean orderBean, int type) {
        // A null order leaves every label and the icon as they were.
        if (orderBean == null) {
            return;
        }
        // Stored so that onViewClicked can refuse to open the reason picker for a group order that
        // is being refunded.
        groupFailed = RefundApplyUtils.isGroupOrderRefunding(orderBean);
        // True only when the goods id converts to a number above zero. It decides whether
        // refund-money types get the label with a colon.
        boolean isOpenVipItem = orderBean != null && IntParser.toInt(orderBean.getGoodsId()) > 0;

        // Type 4 is checked before the refund-money test. When neither branch matches, the label
        // keeps the text from the layout.
        if (type == 4) {
            refundMoneyDesTv.setText("预计退款金额");
        } else if (RefundApplyUtils.isRefundMoneyType(type) && isOpenVipItem) {
            refundMoneyDesTv.setText("预计退款金额：");
        }

        // Sets the reason label and a prompt. For a refund-money order cancelled by a pay-account
        // failure, the prompt is skipped, and the branch below fills in the text.
        if (RefundApplyUtils.isReturnGoodsType(type)) {
            refundReasonDesTv.setText("退货原因：");
            refundReasonTv.setText("请选择退货原因");
        } else if (RefundApplyUtils.isRefundMoneyType(type)) {
            refundReasonDesTv.setText("退款原因：");
            if (orderBean == null || orderBean.isOrderCancleByPayAccountFail()) {
            } else {
                refundReasonTv.setText("请选择退款原因");
            }
        }

        // Stored reasons replace the prompt: type 2 shows the back reason, and type 3 or an order
        // cancelled by a pay-account failure shows the refund reason.
        if (orderBean != null) {
            if (type == 2) {
                StringUtil.setText(refundReasonTv, orderBean.getBackReason());
            } else if (type == 3 || (orderBean.isOrderCancleByPayAccountFail())) {
                StringUtil.setText(refundReasonTv, orderBean.getRefundReason());
            }
        }

        //是否禁用退拼团订单
        boolean disableBackGroupOrder = orderBean != null && orderBean.getGroupDetailId() > 0 && orderBean.getRefundStatus() == 3 && !orderBean.isEnabledReturnBack();

        //拼团退款失败,不允许选择退款
        if (orderBean != null && (orderBean.isOrderCancleByPayAccountFail() || disableBackGroupOrder)) {
            // An order cancelled by a pay-account failure, or a group order with refund status 3
            // that does not allow returns, makes the amount row unclickable and hides the choose
            // arrow.
            refundMoneyLl.setClickable(false);
            icChooseRefund.setVisibility(GONE);
        } else {
            icChooseRefund.setVisibility(VISIBLE);
        }

        //拼团失败默认已退款
        if (RefundApplyUtils.isGroupOrderRefunding(orderBean)) {
            // This block runs after the one above, so the arrow's final visibility depends only on
            // whether the group order is being refunded. In that case the reason text is also
            // replaced by the fixed notice.
            refundMoneyLl.setClickable(false);
            icChooseRefund.setVisibility(GONE);
            refundReasonTv.setText("拼团人数不足，已支付金额退款");
        } else {
            icChooseRefund.setVisibility(VISIBLE);
        }
    }

    /**
     * Entries add to those from earlier calls. A repeated reasonId replaces its map entry, but its
     * text is appended to reasonNames again. An empty list changes nothing.
     */
    public void setData(List<RefundCauseBean> refundCausList) {
        if (!CollectionUtils.isEmpty(refundCausList)) {
            for (RefundCauseBean refundCauseBean : refundCausList) {
                reasonIdMap.put(refundCauseBean.getReasonId(), refundCauseBean.getReasonRemark());
                reasonNames.add(refundCauseBean.getReasonRemark());
            }
        }
    }

    public void setRefundMoney(OrderBean orderBean, RefundAccountBean refundAccountBean, int type) {
        // A non-null order takes precedence and shows its refund money as the order holds it,
        // without two-decimal formatting. Otherwise the account bean supplies the amount: refund
        // money for type 2 and return money for other types, so 8 shows as "¥8.00". When both are
        // null, the text is left unchanged.
        if (orderBean != null) {
            refundMoneyTv.setText("¥" + orderBean.getRefundMoney());
        } else if (refundAccountBean != null) {
            String refundMoney;
            if (type == 2) {
                refundMoney = "¥" + moneyFormat.format(refundAccountBean.getRefundMoney());
            } else {
                refundMoney = "¥" + moneyFormat.format(refundAccountBean.getReturnMoney());
            }
            refundMoneyTv.setText(refundMoney);
        }
    }

    /**
     * refundAccountBean must not be null. The tip shows only when the type is not a return-goods
     * type and the bean has tip text. Otherwise the line is hidden.
     */
    public void setIntegralTips(int type, RefundAccountBean refundAccountBean) {
        //退货不退积分;
        if (!RefundApplyUtils.isReturnGoodsType(type)
                && !StringUtil.isEmpty(refundAccountBean.getIntegralTips())) {
            refundIntegralTv.setVisibility(VISIBLE);
            refundIntegralTv.setText(refundAccountBean.getIntegralTips());
        } else {
            refundIntegralTv.setVisibility(GONE);
        }
    }

    /**
     * 显示预计退款金额及退款商品列表
     */
    public void showReturnMoney(RefundAccountBean refundAccountBean, OrderBean orderBean) {
        // Swaps the single amount row for the expandable return block. Both beans must be
        // non-null, because both are read without checks.
        refundMoneyLl.setVisibility(GONE);
        returnMoneyLl.setVisibility(VISIBLE);

        String expectReturnMoney = "预计退款金额：¥" + moneyFormat.format(refundAccountBean.getReturnMoney());
        // The prefix "预计退款金额：" is seven characters long, so index 7 is the ¥ sign. The colored
        // range therefore covers the currency sign and the amount, e.g. "¥12.50".
        returnMoneyDesTv.setText(SpannableUtil.colorRange(expectReturnMoney, getResources().getColor(R.color.main_color), 7, expectReturnMoney.length()));

        // The layout manager, adapter and footer are attached on the first call only. Later calls
        // just replace the data.
        if (goodsAdapter == null) {
            returnGoodsRv.setLayoutManager(new LinearLayoutManager(activity));
            goodsAdapter = new GoodsAdapter(null);
            returnGoodsRv.setAdapter(goodsAdapter);

            //底部预估总价布局
            footerView = LayoutInflater.from(activity).inflate(R.layout.head_refund_order_apply_goods, null);
            goodsAdapter.setFooterView(footerView);
        }

        // Replaces the rows with the refunded items. Gifts are appended after them, so gifts
        // always come last in the list.
        goodsAdapter.setNewData(refundAccountBean.getItemList());

        ArrayList<OrderGoodsBean> giftList = refundAccountBean.getReturnGiftItemList();
        //赠品列表
        if (!CollectionUtils.isEmpty(giftList)) {
            // Tagging the gift beans in place makes bindGoods draw the label and price them at
            // ¥0.00.
            for (OrderGoodsBean gift : giftList) {
                gift.setGiftLabel("赠品");
            }
            goodsAdapter.addData(giftList);
        }

        // footerView is non-null here, because it is created in the same block as goodsAdapter.
        TextView totalTv = (TextView) footerView.findViewById(R.id.head_refund_order_apply_goods_money_tv);
        TextView integralTv = (TextView) footerView.findViewById(R.id.head_refund_order_apply_goods_integral_tv);

        String priceStr = "预计退款总额：¥" + moneyFormat.format(refundAccountBean.getReturnMoney());
        // This uses the same seven-character prefix as above, so coloring from index 7 starts at
        // the ¥ sign.
        totalTv.setText(SpannableUtil.colorFrom(priceStr, getResources().getColor(R.color.main_color), 7));
        // The points tip comes from the order, not the account bean, and is wrapped in parentheses
        // when present.
        if (!StringUtil.isEmpty(orderBean.getIntegralReduceAmountTips())) {
            integralTv.setText("(" + orderBean.getIntegralReduceAmountTips() + ")");
            integralTv.setVisibility(VISIBLE);
        } else {
            integralTv.setVisibility(GONE);
        }
    }

    /**
     * Binds each OrderGoodsBean to one item_refund_order_apply_goods row. convert passes the row
     * holder and the bean to bindGoods.
     */
    private class GoodsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {

        public GoodsAdapter(@Nullable List<OrderGoodsBean> data) {
            super(R.layout.item_refund_order_apply_goods, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderGoodsBean item) {
            bindGoods(helper, item);
        }

        protected void bindGoods(BaseViewHolder holder, OrderGoodsBean bean) {
            TextView nameTv = (TextView) holder.getView(R.id.item_refund_order_apply_goods_name_tv);
            TextView goodsNumTv = (TextView) holder.getView(R.id.item_refund_order_apply_goods_num_tv);
            TextView moneyTv = (TextView) holder.getView(R.id.item_refund_order_apply_goods_money_tv);
            ImageView goodsPicIv = (ImageView) holder.getView(R.id.item_refund_order_apply_goods_pic_iv);
            ImageLoader.getInstance().loadWithPlaceholder(bean.getPicPath(), R.drawable.list_loading_goods2, goodsPicIv);

            //名称前是否加入标签
            String label = bean.getGiftLabel();
            if (StringUtil.isEmpty(label)) {
                StringUtil.setText(nameTv, bean.getTitle());
            } else {
                // The label is put directly in front of the title, and the outlined label span
                // covers only the label's characters. For the gift label, that is indices 0 and 1.
                SpannableString span = new SpannableString(label + bean.getTitle());
                LabelSpan backgroundColorSpan = new LabelSpan(ContextCompat.getColor(mContext,R.color.main_color)
                        , ContextCompat.getColor(mContext, R.color.white), 12, 2);
                backgroundColorSpan.setStyle(Paint.Style.STROKE);
                backgroundColorSpan.setStrokeWidth(2);

                span.setSpan(backgroundColorSpan, 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                nameTv.setText(span);
            }

            goodsNumTv.setText("数量：" + bean.getNum());
            // A negative refund money hides the amount with INVISIBLE, which keeps the row's
            // space. Zero or more shows it.
            if (bean.getRefundMoney() >= 0) {
                moneyTv.setVisibility(VISIBLE);

                SpanUtils spanUtils = new SpanUtils();
                spanUtils.append("退款金额：");
                // Items without a label show their own formatted refund money. Labelled items,
                // which are the gifts here, always show ¥0.00 whatever their bean holds.
                if (StringUtil.isEmpty(label)) {
                    spanUtils.append("¥" + moneyFormat.format(bean.getRefundMoney()))
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.main_color));
                } else {
                    //赠品退款金额为0
                    spanUtils.append("¥0.00")
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.main_color));
                }
                moneyTv.setText(spanUtils.create());
            } else {
                moneyTv.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * The binder forwards clicks on both ids to this method with the clicked view, and the switch
     * picks the action by id.
     */
    @OnClick({R.id.refund_reason_ll, R.id.return_money_title_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The groupFailed flag set by bindOrder blocks the picker for a group order being
            // refunded, since that row already shows a fixed reason.
            case R.id.refund_reason_ll:
                //是否为拼团失败
                if (groupFailed) return;

                showReasonPicker();
                break;
            case R.id.return_money_title_ll:
                //切换退货详情
                if (returnGoodsRv.getVisibility() == VISIBLE) {
                    // The list's visibility is the toggle state: a visible list collapses, and any
                    // other state expands it. The arrow, the label text and the border line follow
                    // it.
                    returnGoodsRv.setVisibility(GONE);
                    returnMoneyDetailTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                    returnMoneyDetailTv.setText("详情");
                    retutnMoneyBorderView.setVisibility(GONE);
                } else {
                    returnGoodsRv.setVisibility(VISIBLE);
                    returnMoneyDetailTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                    returnMoneyDetailTv.setText("收起");
                    retutnMoneyBorderView.setVisibility(VISIBLE);
                }

                break;
        }
    }

    /**
     * 展示退款原因弹窗
     */
    private void showReasonPicker() {
        // Does nothing until setData has supplied at least one reason.
        if (CollectionUtils.isEmpty(reasonNames) || reasonIdMap.size() <= 0) return;

        int type = activity.getRefundType();
        OrderBean orderBean = activity.getOrder();

        String title;
        // The title is worked out on every call, but it is applied only when the picker is first
        // built.
        if (RefundApplyUtils.isReturnGoodsType(type)) {
            title = "请选择退货原因";
        } else {
            title = "请选择退款原因";
        }

        if (reasonPicker == null) {
            reasonPicker = new SinglePickerDialog(activity);
            reasonPicker.getTitleView().setText(title);
            reasonPicker.getConfirmButton().setTextColor(getResources().getColor(R.color.main_color));
            reasonPicker.setData(reasonNames);
            // Selecting an entry writes its text into the reason row, and getReasonId later maps
            // that text back to an id.
            reasonPicker.setOnSelectListener(new SinglePickerDialog.OnSelectListener() {
                @Override
                public void onSelect(String selectedText) {
                    refundReasonTv.setText(selectedText);
                }
            });

            //设置默认选中的原因
            if ((type == 3 || type == 2) && orderBean != null) {
                // For types 2 and 3 with an order, preselects the order's back reason by its
                // position among the map values. When there is no match, the picker keeps its
                // default.
                int selected = reasonIdMap.indexOfValue(orderBean.getBackReason());
                if (selected != -1) {
                    reasonPicker.getPickerView().setSelected(selected);
                }
            }
        }
        reasonPicker.show();
    }


}
