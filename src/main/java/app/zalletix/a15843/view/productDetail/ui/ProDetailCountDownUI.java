/*
 * Shows the pricing and countdown banner of a product detail page in one of three forms, pre-sale,
 * promotion or group buy, chosen from a ProDetailBean. The constructor inflates the layout, binds
 * the fields and hides the view. setCountDownData then stores the bean, decides visibility and
 * fills in prices. Only the pre-sale branch with status 2 goes through startCountDown and the
 * shared CountDownHelper, whose ticks write the remaining time into preSealContentTv; the
 * promotion and group timers are run by the two TimeCountDownView widgets instead. release cancels
 * all three timers and nulls the helper, so it belongs at the end of the view's use.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.ToolbarStyleEvent;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.shop.utils.CountDownHelper;
import app.zalletix.a15843.view.productDetail.widget.TimeCountDownView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情 倒计时
 */
public class ProDetailCountDownUI extends FrameLayout implements View.OnClickListener {

    @Bind(R.id.pre_seal_label_tv)
    TextView preSealLabelTv;
    @Bind(R.id.pre_seal_content_tv)
    TextView preSealContentTv;
    @Bind(R.id.ll_pre_seal_tip_ll)
    LinearLayout llPreSealTipLl;
    @Bind(R.id.rl_promotion)
    RelativeLayout rlPromotion;
    @Bind(R.id.tv_promotion_current_price)
    TextView tvPromotionCurrentprice;
    @Bind(R.id.tv_promotion_level_name)
    TextView tvPromotionLevelName;
    @Bind(R.id.tv_promotion_origion_price)
    TextView tvPromotionOrigionPrice;
    @Bind(R.id.ll_promotion_sale_num)
    LinearLayout llPromotionSaleNum;
    @Bind(R.id.tv_promotion_time)
    TimeCountDownView tvPromotionTime;
    @Bind(R.id.tv_time_hint)
    TextView tvTimeHint;
    @Bind(R.id.tv_promotion_current_price_label)
    TextView tvPromotionCurrentpriceLabel;
    @Bind(R.id.tv_promotion_current_price2)
    TextView tvPromotionCurrentprice2;
    @Bind(R.id.tv_promotion_origion_price2)
    TextView tvPromotionOrigionPrice2;
    @Bind(R.id.tv_sale_num)
    TextView tvSaleNum;//销量
    @Bind(R.id.tv_sale_num2)
    TextView tvSaleNum2;
    @Bind(R.id.tv_group_current_price)
    TextView tvGroupCurrentPrice;
    @Bind(R.id.tv_group_current_price2)
    TextView tvGroupCurrentPrice2;
    @Bind(R.id.ll_group_member_price)
    LinearLayout llGroupMemberPrice;
    @Bind(R.id.tv_new_group_num)
    TextView tvNewGroupNum;
    @Bind(R.id.tv_group_price)
    TextView tvGroupPrice;
    @Bind(R.id.ll_group_price)
    LinearLayout llGroupPrice;
    @Bind(R.id.tv_group_time)
    TimeCountDownView tvGroupTime;
    @Bind(R.id.tv_group_start_time)
    TextView tvGroupStartTime;
    @Bind(R.id.rl_group)
    RelativeLayout rlGroup;
    @Bind(R.id.tv_group_current_price_label)
    TextView tvGroupCurrentPriceLabel;

    /**
     * Kept for resource lookups, dp conversion and navigation in onClick.
     */
    private Context context;
    /**
     * days, hours, minutes and seconds hold the zero-padded parts of the latest pre-sale tick;
     * they are rewritten on every tick and read only within that tick.
     */
    private String days;//天
    private String hours;//小时
    private String minutes;//分钟
    private String seconds;//秒
    /**
     * The last bean given to setCountDownData, null included. The tick callback and onClick read
     * it later, so they see whichever bean was set most recently.
     */
    private ProDetailBean proDetailBean;
    /**
     * A single helper reused by every startCountDown call; release sets it to null.
     */
    private CountDownHelper countDownTimer = new CountDownHelper();

    /**
     * inflate attaches the layout to this FrameLayout, which is why ButterKnife.bind can use this
     * as both target and source. The view starts GONE and stays so until setCountDownData finds
     * something to show.
     */
    public ProDetailCountDownUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.pro_detail_count_down, this);
        ButterKnife.bind(this, this);
        setVisibility(GONE);
    }

    /**
     * Both shorter constructors end in the three-argument one with defStyleAttr 0, so inflation
     * and binding happen on every creation path.
     */
    public ProDetailCountDownUI(Context context) {
        this(context, null);
    }

    public ProDetailCountDownUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each call decides the outer visibility anew for the new bean. Children made visible by an
     * earlier call in another branch are hidden again only where a branch sets them explicitly.
     */
    public void setCountDownData(final ProDetailBean proDetailBean) {
        this.proDetailBean = proDetailBean;
        // A null bean or a non-empty member price label hides the whole view and returns before
        // any child is touched.
        if (proDetailBean == null || !StringUtil.isEmpty(proDetailBean.getMemberPriceLabel())) {//无数据或有会员价标签时隐藏
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // An empty group activity id takes the pre-sale or promotion path; any other value takes
        // the group-buy path in the outer else.
        if (StringUtil.isEmpty(proDetailBean.getGroupActivityId())) {//非拼团商品的促销标签以及预售标签
            // Pre-sale takes priority over promotion: when isPreSale is 1, the promotion flag is
            // not checked at all.
            if (proDetailBean.getIsPreSale() == 1) {

                llPreSealTipLl.setVisibility(VISIBLE);
                //预售
                switch (proDetailBean.getPreSaleStatus()) {
                    // Status 1 shows the formatted pre-sale start time, status 2 starts the live
                    // countdown to the pre-sale end, and status 3 shows the formatted end time.
                    // Any other status leaves both texts as they were.
                    case 1:
                        preSealLabelTv.setText("");
                        preSealContentTv.setText("" + StringUtil.formatTime(proDetailBean.getPreSaleStartTime(), true) + "");
                        break;
                    case 2:
                        preSealLabelTv.setText("");
                        // The server time, not the device clock, is the reference, so the
                        // remaining time is the end time minus the server time, as parsed in
                        // startCountDown.
                        startCountDown(proDetailBean.getPreSaleEndTime(), proDetailBean.getServerTime(), 1);
                        break;
                    case 3:
                        preSealContentTv.setText("" + StringUtil.formatTime(proDetailBean.getPreSaleEndTime(), true) + "");

                        break;
                }
            } else if (proDetailBean.getIsPromotion() == 1) {
                // svip 顾客且有 svip 标签时隐藏
                if (proDetailBean.isSVIPMember() && !StringUtil.isEmpty(proDetailBean.getSvipLabel())) {
                    // Hides the whole view, the promotion block included, for an SVIP member when
                    // an SVIP label exists.
                    setVisibility(GONE);
                } else {
                    llPreSealTipLl.setVisibility(GONE);
                    //营销活动
                    rlPromotion.setVisibility(VISIBLE);
                    // isShowPromotionTime picks one of two layouts. A value of 0 gives background
                    // ic_hs, hides the sale-number row and the timer and hint further down, and
                    // shows tvSaleNum2 and the first original-price view. Any other value gives
                    // background ic_tubiao, shows the row, timer and hint, and hides those two
                    // views.
                    rlPromotion.setBackgroundResource(proDetailBean.getIsShowPromotionTime() == 0 ? R.drawable.ic_hs :
                            R.drawable.ic_tubiao);
                    llPromotionSaleNum.setVisibility(proDetailBean.getIsShowPromotionTime() == 0 ? GONE : VISIBLE);
                    tvSaleNum2.setVisibility(proDetailBean.getIsShowPromotionTime() == 0 ? VISIBLE : GONE);
                    tvPromotionOrigionPrice.setVisibility(proDetailBean.getIsShowPromotionTime() == 0 ? VISIBLE : GONE);
                    //有原价时显示
                    tvPromotionOrigionPrice2.setVisibility(StringUtil.isEmpty(proDetailBean.getPrice()) ? GONE : VISIBLE);
                    // The second original-price view's visibility was first set from whether price
                    // is empty, and a non-empty member price overrides it. It is shown with the
                    // price struck through when member price and price differ, and hidden when
                    // they are equal. With an empty member price, the current-price views keep
                    // their old text.
                    if (!StringUtil.isEmpty(proDetailBean.getMemberPrice())) { //显示原价
                        if (!StringUtil.isEqual(proDetailBean.getMemberPrice(), proDetailBean.getPrice())) {
                            tvPromotionOrigionPrice2.setVisibility(VISIBLE);
                            StringUtil.setText(tvPromotionOrigionPrice, "" + proDetailBean.getPrice());
                            StringUtil.setText(tvPromotionOrigionPrice2, "" + proDetailBean.getPrice());
                            // setFlags replaces all paint flags, so anti-alias is set again
                            // together with strike-through.
                            tvPromotionOrigionPrice.getPaint().setFlags(
                                    Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            tvPromotionOrigionPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        } else {
                            tvPromotionOrigionPrice2.setVisibility(GONE);
                        }
                        //显示最新的价格
                        if (proDetailBean.getMemberPrice().contains("~")) { //价格区间
                            // A member price containing '~' is a range. The part before the first
                            // '~' goes to the first current-price view and the part after it to
                            // the second, and the label between them is shown. For "19.90~29.90",
                            // before is "19.90" and later is "29.90".
                            String before = "" + proDetailBean.getMemberPrice().split("~")[0];
                            String later = proDetailBean.getMemberPrice().split("~")[1];
                            tvPromotionCurrentpriceLabel.setVisibility(View.VISIBLE);
                            tvPromotionCurrentprice2.setVisibility(View.VISIBLE);
                            // The 17dp size span ends at the first '.', so the characters before
                            // the decimal point are sized apart from the decimals. The span starts
                            // at index 1 for the first part and at 0 for the second; when a part
                            // has no '.', the end index passed is -1.
                            tvPromotionCurrentprice.setText(SpanUtil.setSizeSpan(new SpannableStringBuilder(before),
                                    DimensionUtil.dpToPx(context, 17.0F), 1, before.indexOf(".")));
                            tvPromotionCurrentprice2.setText(SpanUtil.setSizeSpan(new SpannableStringBuilder(later),
                                    DimensionUtil.dpToPx(context, 17.0F), 0, later.indexOf(".")));
                        } else {
                            // A single price fills only the first view. The label and second view
                            // are hidden so that a range from an earlier bean does not linger.
                            String current = "" + proDetailBean.getMemberPrice();
                            tvPromotionCurrentpriceLabel.setVisibility(View.GONE);
                            tvPromotionCurrentprice2.setVisibility(View.GONE);
                            tvPromotionCurrentprice.setText(SpanUtil.setSizeSpan(new SpannableStringBuilder(current),
                                    DimensionUtil.dpToPx(context, 17.0F), 1, current.indexOf(".")));
                        }
                    }
                    //销售量
                    StringUtil.setText(tvSaleNum, "" + proDetailBean.getSaleNum() + "");
                    // Both sale-number views get the same text; which one is visible follows
                    // isShowPromotionTime above.
                    StringUtil.setText(tvSaleNum2, "" + proDetailBean.getSaleNum() + "");
                    // The widget receives the whole bean and runs its own countdown, separate from
                    // countDownTimer; release cancels it.
                    tvPromotionTime.setTimeData(proDetailBean);//设置时间
                    tvPromotionTime.setStyle(R.drawable.bg_solid_main_color_3, context.getResources().getColor(R.color.white), Color.parseColor(""),
                            false);
                    StringUtil.setText(tvPromotionLevelName, proDetailBean.getLevelName());//等级名称

                    // The timer and its hint follow the same flag, so they appear and disappear
                    // together.
                    tvPromotionTime.setVisibility(proDetailBean.getIsShowPromotionTime() == 0 ? GONE : VISIBLE);
                    tvTimeHint.setVisibility(proDetailBean.getIsShowPromotionTime() == 0 ? GONE : VISIBLE);
                }
            } else {
                // The product is neither pre-sale nor promotion, so a non-group product has
                // nothing to show here.
                setVisibility(GONE);
            }

        } else { //拼团
            //非预售
            llPreSealTipLl.setVisibility(GONE);
            //非促销标示
            rlPromotion.setVisibility(GONE);
            // The group-buy block takes the place of the pre-sale tip and promotion block, both
            // hidden just above.
            rlGroup.setVisibility(View.VISIBLE);
            // The group number view is hidden when the bean has no group number.
            tvNewGroupNum.setVisibility(StringUtil.isEmpty(proDetailBean.getGroupNum()) ? GONE : VISIBLE);
            StringUtil.setText(tvNewGroupNum, String.format("", proDetailBean.getGroupNum()));
            //显示原价
            if (!StringUtil.isEmpty(proDetailBean.getGroupPrice())) {
                // The original price is shown struck through only when it differs from the group
                // price. With an empty group price this whole block is skipped, and the price
                // views keep their previous contents.
                if (!StringUtil.isEqual(proDetailBean.getGroupPrice(), proDetailBean.getPrice())) {
                    tvGroupPrice.setVisibility(VISIBLE);
                    StringUtil.setText(tvGroupPrice, "" + proDetailBean.getPrice());
                    tvGroupPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    tvGroupPrice.setVisibility(GONE);
                }
                //显示最新的价格
                if (proDetailBean.getGroupPrice().contains("~")) { //价格区间
                    // The same range split as in the promotion branch, but with a 22dp span
                    // instead of 17dp.
                    String before = "" + proDetailBean.getGroupPrice().split("~")[0];
                    String later = proDetailBean.getGroupPrice().split("~")[1];
                    tvGroupCurrentPriceLabel.setVisibility(View.VISIBLE);
                    tvGroupCurrentPrice2.setVisibility(View.VISIBLE);
                    tvGroupCurrentPrice.setText(SpanUtil.setSizeSpan(new SpannableStringBuilder(before),
                            DimensionUtil.dpToPx(context, 22.0F), 1, before.indexOf(".")));
                    tvGroupCurrentPrice2.setText(SpanUtil.setSizeSpan(new SpannableStringBuilder(later),
                            DimensionUtil.dpToPx(context, 22.0F), 0, later.indexOf(".")));
                } else {
                    // A single group price hides the label and the second view.
                    String current = "" + proDetailBean.getGroupPrice();
                    tvGroupCurrentPriceLabel.setVisibility(View.GONE);
                    tvGroupCurrentPrice2.setVisibility(View.GONE);
                    tvGroupCurrentPrice.setText(SpanUtil.setSizeSpan(new SpannableStringBuilder(current),
                            DimensionUtil.dpToPx(context, 22.0F), 1, current.indexOf(".")));
                }

            }
            //设置开团时间 未开始
            tvGroupStartTime.setVisibility(isGroupStartLater(proDetailBean) ? VISIBLE : GONE);
            tvGroupStartTime.setText(String.format("", proDetailBean.getGroupStartTime()));
            //设置时间
            tvGroupTime.setStyle(R.drawable.bg_corner_2_solid_fff, Color.parseColor(""), context.getResources().getColor(R.color.white), true);
            // The group timer receives data only once the group has started; before that, only the
            // start-time line is shown. isGroupStartLater runs twice here and parses both times
            // again on each call.
            if (!isGroupStartLater(proDetailBean)) {
                tvGroupTime.setTimeData(proDetailBean);
            }
        }
    }

    /**
     * Parses both times with the pattern yyyy-MM-dd HH:mm:ss in the default time zone and reports
     * whether the start still lies ahead of the server time. For a start of 10:00:00 and a server
     * time of 09:59:30 on the same day, the difference is 30000 ms, so the result is true. An
     * empty start time returns false; a parse failure is printed and leaves the difference at 0,
     * so the result is also false.
     */
    private boolean isGroupStartLater(ProDetailBean proDetailBean) {
        long groupStartDiff = 0;
        try {
            if (StringUtil.isEmpty(proDetailBean.getGroupStartTime())) {
                return false;
            }
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = df.parse(proDetailBean.getGroupStartTime());
            Date d2 = df.parse(proDetailBean.getServerTime());
            groupStartDiff = (d1.getTime() - d2.getTime());//毫秒
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return groupStartDiff > 0;
    }

    /**
     * Restarts the shared helper with a new listener on each call, so only the most recent call's
     * countdown drives the text.
     */
    private void startCountDown(String endTime, String serverTime, int type) {
        //倒计时
        if (countDownTimer != null) {
            // Cancelling first stops any earlier countdown before the listener is replaced and the
            // helper restarted.
            countDownTimer.cancel();
        }
        countDownTimer.setListener(new CountDownHelper.CountDownListener() {
            @Override
            public void onTick(CharSequence text) {
            }

            @Override
            public void onTickParts(String day, String hour, String min, String sec, String msec) {
                // Text is written only while the stored bean is a pre-sale bean; ticks for other
                // beans change nothing.
                if (proDetailBean.getIsPreSale() == 1) {
                    // Parts below 10 get a leading zero: "7" becomes "07", while "12" stays as it
                    // is.
                    days = IntParser.parseInt(day) < 10 ? "0" + day : day;
                    hours = IntParser.parseInt(hour) < 10 ? "0" + hour : hour;
                    minutes = IntParser.parseInt(min) < 10 ? "0" + min : min;
                    seconds = IntParser.parseInt(sec) < 10 ? "0" + sec : sec;

                    // The largest non-zero unit chooses the format. Day 0, hour 2, min 5 and sec 9
                    // give 活动剩余时间：02时05分09秒. When every part is 0, the text is not updated on that
                    // tick.
                    if (IntParser.parseInt(day) > 0) {
                        preSealContentTv.setText(String.format("", days, hours, minutes, seconds));
                    } else if (IntParser.parseInt(hour) > 0) {
                        preSealContentTv.setText(String.format("活动剩余时间：%s时%s分%s秒", hours, minutes, seconds));
                    } else if (IntParser.parseInt(min) > 0) {
                        preSealContentTv.setText(String.format("活动剩余时间：%s分%s秒", minutes, seconds));
                    } else if (IntParser.parseInt(sec) > 0) {
                        preSealContentTv.setText(String.format("活动剩余时间：%s秒", seconds));
                    }
                }
            }

            @Override
            public void onFinish() {
                // Posts on the default EventBus when the countdown ends; this view itself changes
                // nothing on finish.
                EventBus.getDefault().post(new ToolbarStyleEvent());
            }
        });
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d2 = df.parse(endTime);
            Date dNow = df.parse(serverTime);
            // Remaining milliseconds from the server time to the end. For example, an end of
            // 12:00:00 and a server time of 11:58:20 give 100000, ticked every 1000 ms; type is
            // passed through unchanged.
            long different = d2.getTime() - dNow.getTime();//毫秒
            countDownTimer.start(different, 1000L, type);
            // For a non-pre-sale bean, the tip row is hidden after the timer starts.
            if (proDetailBean.getIsPreSale() != 1) {
                llPreSealTipLl.setVisibility(GONE);
            }
        } catch (Exception e) {
            // A parse failure or any other exception is only printed; the listener stays set, but
            // no countdown runs.
            e.printStackTrace();
        }
    }

    /**
     * Call this when the view is done. It cancels the two widget timers and the helper, then nulls
     * the helper, which startCountDown uses again without recreating it.
     */
    public void release() {
        tvPromotionTime.cancel();
        tvGroupTime.cancel();
        countDownTimer.cancel();
        countDownTimer = null;
    }

    @Override
    public void onClick(View view) {
        // Opens the discount promotion page for the stored bean's promotion id and the current
        // user's store id. It relies on setCountDownData having stored a bean and on a current
        // user being set.
        IntentNavigator.openDiscountPromotion(context, "" + proDetailBean.getPromotionId(),
                SessionManager.currentUser.getStoreId());
    }
}
