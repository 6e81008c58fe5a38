/*
 * Shows a bottom dialog listing coupons for one product, split into a claimable group and a
 * not-usable group, and lets the user claim a coupon in place. showCoupons flattens the two input
 * lists into one list of typed rows, with a header before each non-empty group, then sizes the
 * list and hands the rows to CouponAdapter. Binding a claimable row wires its button to
 * receiveCoupon. receiveCoupon sends the claim with the product id kept by showCoupons, writes the
 * returned claim count back into the same CashCouponBean, and redraws, so the row flips to the
 * claimed state once the limit is reached.
 */
package app.zalletix.a15843.view.productDetail;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.coupon.CashCouponBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailCouponBean;
import app.zalletix.a15843.api.EasySupportApi;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;
import com.sylarix.module.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CouponListDialog extends BaseDialog {

    /**
     * Row types for the adapter; each maps to its own layout in CouponAdapter's constructor, and
     * header rows carry no coupon data.
     */
    private static final int TYPE_AVAILABLE_HEADER = 1;
    private static final int TYPE_UNAVAILABLE_HEADER = 2;
    private static final int TYPE_AVAILABLE_COUPON = 3;
    private static final int TYPE_UNAVAILABLE_COUPON = 4;
    /**
     * Set by showCoupons and sent with each claim request from receiveCoupon.
     */
    private String productId;

    private String title;

    private RecyclerView couponRecyclerView;
    private LinearLayout contentLayout;
    private CouponAdapter couponAdapter;
    private TextView doneTextView;

    /**
     * Anchors the window to the bottom edge at full screen width with a content-wrapping height,
     * then binds views and runs the base dialog's init.
     */
    public CouponListDialog(Activity context, int style) {
        super(context, style);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Finds the list, content and done views and gives the list a vertical layout; showCoupons
     * relies on the list view found here, and the done button closes the dialog through onClick.
     */
    @Override
    public void initView() {
        super.initView();
        couponRecyclerView = ((RecyclerView) this.findViewById(R.id.pro_coupon_rv));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        couponRecyclerView.setLayoutManager(layoutManager);
        contentLayout = ((LinearLayout) this.findViewById(R.id.dialog_main_ll));
        doneTextView = ((TextView) this.findViewById(R.id.dialog_done_tv));
        doneTextView.setOnClickListener(this);
    }

    /**
     * Rebuilds the whole list from two coupon lists; a null or empty list adds neither rows nor
     * its header. A new adapter replaces any earlier one, so repeated calls do not append.
     */
    public void showCoupons(List<CashCouponBean> expectCoupons, List<CashCouponBean> inExpectCoupons, String productId) {
        this.productId = productId;
        List<ProDetailCouponBean> list = new ArrayList<>();
        // Available rows get couponAvailable 1, which is what lets bindCouponItem attach a claim
        // listener.
        if (expectCoupons != null && expectCoupons.size() != 0) {
            ProDetailCouponBean title = new ProDetailCouponBean();
            title.setCouponAvailable(1);
            title.setItemType(TYPE_AVAILABLE_HEADER);
            title.setList(null);
            list.add(title);
            for (CashCouponBean expectCoupon : expectCoupons) {
                ProDetailCouponBean bean = new ProDetailCouponBean();
                bean.setItemType(TYPE_AVAILABLE_COUPON);
                bean.setCouponAvailable(1);
                bean.setCashCouponBean(expectCoupon);
                list.add(bean);
            }
        }
        // Unavailable rows get couponAvailable 2; their header gets no flag set.
        if (inExpectCoupons != null && inExpectCoupons.size() != 0) {
            ProDetailCouponBean unavailableHeader = new ProDetailCouponBean();
            unavailableHeader.setItemType(TYPE_UNAVAILABLE_HEADER);
            list.add(unavailableHeader);
            for (CashCouponBean inExpectCoupon : inExpectCoupons) {
                ProDetailCouponBean bean = new ProDetailCouponBean();
                bean.setItemType(TYPE_UNAVAILABLE_COUPON);
                bean.setCouponAvailable(2);
                bean.setCashCouponBean(inExpectCoupon);
                list.add(bean);
            }
        }
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        ViewGroup.LayoutParams layoutParams = couponRecyclerView.getLayoutParams();
        layoutParams.width = width;
        // The row count includes headers. More than three rows take three fifths of the screen
        // height, otherwise half; the division comes first, so a 1920 px screen gives 1920 / 5 * 3
        // = 1152 px or 960 px.
        if (list.size() > 3) {
            layoutParams.height = height / 5 * 3;
        } else {
            layoutParams.height = height / 2;
        }

        couponRecyclerView.setLayoutParams(layoutParams);
        couponAdapter = new CouponAdapter(list);
        couponRecyclerView.setAdapter(couponAdapter);
    }

    /**
     * Claims one coupon for the signed-in customer. On success the server's alreadyReceiveNum
     * replaces the bean's count and the adapter redraws, which re-runs the limit check in
     * bindCouponItem; onFinish does nothing.
     */
    private void receiveCoupon(final CashCouponBean couponBean) {
        EasySupportApi.getInstance().submitItemCoupon(SessionManager.getCustomerId(), couponBean.getRecordId(), productId, new NetworkRequest(context, true, true) {

            @Override
            public void onSuccess(ApiResponse response) {
                try {
                    int alreadyReceiveNum = IntParser.parseInt(response.getResultString("alreadyReceiveNum"));
                    int receiveMaxNum = IntParser.parseInt(couponBean.getReceiveMaxNum());
                    // With no server message the toast reports the remaining count: a limit of 3
                    // with 1 already claimed shows 2 left, while reaching the limit shows the
                    // plain success text. A server message is shown as is instead.
                    if (StringUtil.isEmpty(response.getMessage())) {
                        ToastUtils.show(CouponListDialog.this.context, alreadyReceiveNum >= receiveMaxNum ? "领取成功!" : String.format("领取成功，还可领取%s张", "" + (receiveMaxNum - alreadyReceiveNum)));
                    } else {
                        ToastUtils.show(CouponListDialog.this.context, response.getMessage());
                    }
                    couponBean.setAlreadyReceiveNum(alreadyReceiveNum + "");
                    couponAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(CouponListDialog.this.context, "领取成功!");
                }
            }

            @Override
            public void onFinish(int requestStatusCode) {
            }

        });
    }

    /**
     * Handles the done button wired in initView by closing the dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Binds the flat row list by item type; header rows use their layouts as they are, since
     * bindCouponItem only fills the two coupon types.
     */
    private class CouponAdapter extends BaseMultiItemQuickAdapter<ProDetailCouponBean, BaseViewHolder> {

        private List<ProDetailCouponBean> couponList;

        CouponAdapter(List<ProDetailCouponBean> list) {
            super(list);
            addItemType(TYPE_AVAILABLE_HEADER, R.layout.type_available__header);
            addItemType(TYPE_UNAVAILABLE_HEADER, R.layout.type_in_available_header);
            addItemType(TYPE_AVAILABLE_COUPON, R.layout.item_pro_coupon);
            addItemType(TYPE_UNAVAILABLE_COUPON, R.layout.item_pro_in_coupon);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProDetailCouponBean item) {
            bindCouponItem(helper, item);
        }

        /**
         * Header rows fall through the switch untouched, which matters because their coupon bean
         * is never set.
         */
        protected void bindCouponItem(BaseViewHolder helper, ProDetailCouponBean item) {
            CashCouponBean bean = item.getCashCouponBean();
            switch (item.getItemType()) {
                case TYPE_AVAILABLE_COUPON:
                    // The amount is truncated to an int after the currency sign, so a value of
                    // 12.5 shows as ¥12 followed by a space.
                    StringBuilder value = new StringBuilder();
                    value.append("¥");
                    value.append((int) IntParser.parseDouble(0.0, bean.getCouponValue()) + " ");

                    TextView getCoupon = helper.getView(R.id.item_get_coupon_tv);
                    TextView terminalTips = helper.getView(R.id.coupon_use_terminal_tv);
                    TextView couponValue = helper.getView(R.id.coupon_value_tv);
                    TextView couponTime = helper.getView(R.id.coupon_time_tv);
                    RelativeLayout rlCouponBg = helper.getView(R.id.item_coupon_bg);

                    String addValue = "";
                    // Types 1 and 5 use the red background and text colour, and types 3 and 4 use
                    // the discount background in orange; type 5 also prepares a " + N" add-on
                    // amount for the value line.
                    if (bean.getCouponType() == 1) {
                        rlCouponBg.setBackgroundResource(R.drawable.ic_quan_red_bg);
                        couponValue.setTextColor(Color.parseColor("#FF5252"));
                        getCoupon.setTextColor(Color.parseColor("#FF5252"));
                    } else if (bean.getCouponType() == 3) {
                        couponValue.setTextColor(Color.parseColor("#FFa72d"));
                        getCoupon.setTextColor(Color.parseColor("#FFA72D"));
                        rlCouponBg.setBackgroundResource(R.drawable.img_pro_coupon_discount);
                    } else if (bean.getCouponType() == 4) {
                        couponValue.setTextColor(Color.parseColor("#FFa72d"));
                        getCoupon.setTextColor(Color.parseColor("#FFA72D"));
                        rlCouponBg.setBackgroundResource(R.drawable.img_pro_coupon_discount);
                    } else if (bean.getCouponType() == 5) {
                        couponValue.setTextColor(Color.parseColor("#FF5252"));
                        getCoupon.setTextColor(Color.parseColor("#FF5252"));
                        rlCouponBg.setBackgroundResource(R.drawable.ic_quan_red_bg);
                        addValue = " + " + (int)IntParser.parseDouble(0.0, bean.getAddCouponMoney());
                    }
                    terminalTips.setVisibility(View.VISIBLE);

                    terminalTips.setText(bean.getTitle());

                    // The add-on and subtitle are appended only when a subtitle exists, so a type
                    // 5 coupon without one shows no add-on here.
                    if (!StringUtil.isEmpty(bean.getSubTitle())) {
                        if (bean.getCouponType() == 5)
                            value.append(addValue);
                        value.append(bean.getSubTitle());
                    }
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(value);

                    // length counts the trailing subtitle and add-on, so the large bold span
                    // covers just the "¥N " prefix. For example, value 20, add-on 5 and a
                    // six-character subtitle give a 14-character string and a length of 10, so the
                    // span runs over characters 0 to 4.
                    int length = 0;
                    if (!StringUtil.isEmpty(bean.getSubTitle())) {
                        length = bean.getSubTitle().length() + addValue.length();
                    }

                    SpanUtil.setTextSize(spannableStringBuilder, 60, 0, value.length() - length);
                    SpanUtil.setBold(spannableStringBuilder, 0, value.length() - length);
                    couponValue.setText(spannableStringBuilder);

                    // Below the per-user limit the button offers a claim, and only rows flagged
                    // available get a listener; at or above the limit the row shows the claimed
                    // look with wider right padding. A limit of 1 with 0 claimed offers a claim,
                    // and after a claim returns 1 the redraw switches the row to claimed.
                    int receiveMaxNum = IntParser.parseInt(bean.getReceiveMaxNum());
                    if (IntParser.parseInt(bean.getAlreadyReceiveNum()) < receiveMaxNum) {
                        getCoupon.setText("立即领取");
                        getCoupon.setPadding(0, 0, DimensionUtil.dp2px(CouponListDialog.this.context, 18), 0);
                        if (item.getCouponAvailable() == 1) {
                            getCoupon.setOnClickListener(new CouponClickListener(bean));
                        }
                    } else {
                        showReceived(getCoupon);
                        getCoupon.setPadding(0, 0, DimensionUtil.dp2px(CouponListDialog.this.context, 22), 0);
                    }

                    // Same rule as formatValidity: with no start time it shows the effective-day
                    // text, or the permanent label when that is empty too; otherwise it shows
                    // start and end dates as yyyy.MM.dd - yyyy.MM.dd.
                    couponTime.setText(StringUtil.isEmpty(bean.getStartTime()) ? (StringUtil.isEmpty(bean.getUseEffectiveDay()) ? "永久" : bean.getUseEffectiveDay()) : StringUtil.formatDate(bean.getStartTime(), "yyyy-MM-dd").replace("-", ".") + " - " + StringUtil.formatDate(bean.getEndTime(), "yyyy-MM-dd").replace("-", "."));
                    break;
                // Unavailable rows only display data and never get a claim listener.
                case TYPE_UNAVAILABLE_COUPON:
                    RelativeLayout rlBg = helper.getView(R.id.in_coupon_bg_rl);
                    TextView useValue = helper.getView(R.id.in_coupon_value_view);
                    TextView useTip = helper.getView(R.id.in_coupon_use_terminal_view);
                    TextView useTitle = helper.getView(R.id.in_coupon_sub_title_view);
                    TextView useTime = helper.getView(R.id.in_coupon_use_time_view);
                    TextView useRange = helper.getView(R.id.in_coupon_tips_view);

                    // Types 1 and 5 take one background and value colour, and every other type
                    // takes the other pair; the background is then drawn at alpha 200 out of 255.
                    if (bean.getCouponType() == 1 || bean.getCouponType() == 5) {
                        rlBg.setBackgroundResource(R.drawable.bg_coupon_dai_up);
                        useValue.setTextColor(Color.parseColor("#FFBFC1"));
                    } else {
                        rlBg.setBackgroundResource(R.drawable.bg_coupon_li_up);
                        useValue.setTextColor(Color.parseColor("#FFC99D"));
                    }

                    rlBg.getBackground().setAlpha(200);

                    StringBuilder builder = new StringBuilder();
                    builder.append("¥");
                    // Unlike available rows, this uses the preformatted couponValueStr instead of
                    // truncating couponValue.
                    builder.append(bean.getCouponValueStr());

                    if (bean.getCouponType() == 5) {
                        builder.append(" + ").append((int)IntParser.parseDouble(0.0, bean.getAddCouponMoney()) + " ");
                    }
                    useValue.setText(builder.toString());
                    if (!StringUtil.isEmpty(bean.getUseCouponTerminalTips())) {
                        useTip.setText(bean.getUseCouponTerminalTips());
                    }
                    useTime.setText(formatValidity(bean));
                    // An empty subtitle hides the view with INVISIBLE, so its space in the layout
                    // is kept.
                    if (StringUtil.isEmpty(bean.getSubTitle())) {
                        useTitle.setVisibility(View.INVISIBLE);
                    } else {
                        useTitle.setText(bean.getSubTitle());
                    }
                    useRange.setText(bean.getUseRangeTips());
                    break;
            }
        }

        /**
         * Holds the bean bound to this row, so a click claims that exact coupon; receiveCoupon
         * then updates this same object.
         */
        class CouponClickListener implements View.OnClickListener {

            private CashCouponBean couponBean;

            public CouponClickListener(CashCouponBean couponBean) {
                this.couponBean = couponBean;
            }

            @Override
            public void onClick(View v) {
                receiveCoupon(couponBean);
            }
        }

    }

    /**
     * Marks a claim button as claimed by changing its text and fading it to 40% opacity.
     */
    private void showReceived(TextView getCoupon) {
        getCoupon.setText("已领取 ");
        getCoupon.setAlpha(0.4f);
    }

    /**
     * Builds the validity text for unavailable rows. Without a start time it gives the
     * effective-day text or the permanent label; otherwise it gives both dates formatted
     * yyyy-MM-dd with the dashes turned into dots.
     */
    private String formatValidity(CashCouponBean bean) {
        StringBuilder builder = new StringBuilder("");
        boolean isEmpty = StringUtil.isEmpty(bean.getStartTime());
        if (isEmpty) {
            boolean effectiveDay = StringUtil.isEmpty(bean.getUseEffectiveDay());
            builder.append(effectiveDay ? "永久" : bean.getUseEffectiveDay());
        } else {
            builder.append(StringUtil.formatDate(bean.getStartTime(), "yyyy-MM-dd").replace("-", "."))
                    .append(" - ")
                    .append(StringUtil.formatDate(bean.getEndTime(), "yyyy-MM-dd").replace("-", "."));
        }
        return builder.toString();
    }

}
