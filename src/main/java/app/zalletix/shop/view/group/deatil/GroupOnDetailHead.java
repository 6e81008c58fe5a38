/*
 * Builds the head of a group-buy detail screen and fills it from one GroupOnDetailBean. setData
 * stores the bean, derives an expired flag from its status title, then runs the bind steps in a
 * fixed order, because later steps read flags set by earlier ones (activityExpired,
 * timingVisible). Clicks go through onViewClicked, which picks sharing, a sku dialog, product or
 * order detail, a group list or a rules page by view id and button type. Order results come back
 * through onResponse as action codes, and the host activity must be a GroupOnDetailNewActivity,
 * since the constructor casts the context to it.
 */
package app.zalletix.shop.view.group.deatil;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.group.CustomerModel;
import app.zalletix.shop.model.javabean.group.GroupOnDetailBean;
import app.zalletix.shop.model.javabean.group.GroupOnGoodBean;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.view.customizedView.RollingCarouselView;
import app.zalletix.a15843.view.productDetail.NewProdetailSkuDialog;
import app.zalletix.a15843.presenter.groupon.GroupParamsFactory;
import app.zalletix.a15843.presenter.H5.H5Launcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.ColorUtils;
import com.sylarix.androidframe.utils.price.PriceFormatUtil;
import com.sylarix.module.dialog.BaseDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welrevio.umengcenter.share.ShareListener;

/**
 * 拼团详情的头
 */
public class GroupOnDetailHead extends LinearLayout implements GroupParamsFactory.GroupOperationListener {

    @Bind(R.id.pic_iv)
    ImageView picIv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.group_price_tv)
    TextView groupPriceTv;
    @Bind(R.id.original_price_tv)
    TextView originalPriceTv;
    @Bind(R.id.count_people_tv)
    TextView countPeopleTv;
    @Bind(R.id.time_count_view)
    GroupOnTimeCountView timeCountView;
    @Bind(R.id.timing_ll)
    LinearLayout timingLl;
    @Bind(R.id.new_group_hint)
    TextView newGroupHint;
    @Bind(R.id.surplus_num_tv)
    TextView surplusNumTv;
    @Bind(R.id.cancel_reason_tv)
    TextView cancelReasonTv;
    @Bind(R.id.cancel_ll)
    LinearLayout cancelLl;
    @Bind(R.id.hint_tv)
    TextView hintTv;
    @Bind(R.id.success_tv)
    TextView successTv;
    @Bind(R.id.action_btn)
    Button actionBtn;
    @Bind(R.id.success_button_ll)
    LinearLayout successButtonLl;
    @Bind(R.id.more_groupon_tv)
    TextView moreGrouponTv;
    @Bind(R.id.share_hint_tv)
    TextView shareHintTv;
    @Bind(R.id.member_rv)
    RecyclerView memberRv;
    @Bind(R.id.info_ll)
    LinearLayout infoLl;
    @Bind(R.id.recommend_iv)
    ImageView recommendIv;
    @Bind(R.id.roll_customer_view)
    RollingCarouselView rollCustomerView;
    @Bind(R.id.to_order_btn)
    Button toOrderBtn;
    @Bind(R.id.to_more_group_btn)
    Button toMoreGroupBtn;


    /**
     * Formats the original price with two fixed decimals, for example 12.5 becomes "12.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Taken from the constructor's context by a cast, so building the head with any other context
     * throws ClassCastException.
     */
    private GroupOnDetailNewActivity activity;
    private GroupOnDetailBean groupDetail;
    /**
     * True only when the status title contains "活动失效"; bindCountdown then hides the countdown, and
     * bindButtons takes its first branch.
     */
    private boolean activityExpired;

    /**
     * Set by bindCountdown and read by bindStatus, which shows no status text while the countdown
     * is visible.
     */
    private boolean timingVisible;
    private GroupMemberAdapter memberAdapter;
    /**
     * False when there are more than 7 members, so only 7 cells show and the seventh acts as a
     * "more" cell; tapping that cell sets it to true.
     */
    private boolean memberExpanded;
    private NewProdetailSkuDialog skuDialog;
    /**
     * Kept between calls; showSkuDialog only replaces it with a non-null value, and the type-2
     * action button checks it to choose between loading sku info and showing the dialog.
     */
    private ProSkuInfoBean skuInfo;

    private ShareListener shareCallback;

    public void setShareCallback(ShareListener shareCallback) {
        this.shareCallback = shareCallback;
    }


    /**
     * Holds the value returned by the most recent successful share call, and stays null until
     * then.
     */
    private String qrTargetUrl;


    public GroupOnDetailHead(Context context) {
        this(context, null);
    }

    public GroupOnDetailHead(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated before ButterKnife.bind so the bound ids exist among the children,
     * and the sku dialog is created once per head and reused for every purchase.
     */
    public GroupOnDetailHead(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (GroupOnDetailNewActivity) context;
        inflate(context, R.layout.head_groupon_detail, this);
        ButterKnife.bind(this);
        skuDialog = new NewProdetailSkuDialog(activity);
    }

    /**
     * Stops the countdown timer before unbinding, because the timer view field is cleared by the
     * unbind; setData must not be called afterwards.
     */
    public void release() {
        timeCountView.stopTimer();
        ButterKnife.unbind(this);
    }

    public View getRecommedIv() {
        return recommendIv;
    }

    /**
     * A null bean is ignored and the previous one kept. activityExpired is worked out first
     * because bindCountdown and bindButtons read it, and bindCountdown runs before bindStatus
     * because it sets timingVisible.
     */
    public void setData(GroupOnDetailBean groupDetail) {
        if (groupDetail != null) {
            this.groupDetail = groupDetail;
            String statusTitle = groupDetail.getStatusTitle();
            // Example: an empty title gives false, and "活动失效" anywhere in the title gives true.
            if (StringUtil.isEmpty(statusTitle) || !statusTitle.contains("活动失效")) {
                activityExpired = false;
            } else {
                activityExpired = true;
            }
            bindGoods(groupDetail);
            bindCountdown(groupDetail);
            bindStatus(groupDetail);
            bindButtons(groupDetail);
            bindMembers(groupDetail);
            bindRollCustomers(groupDetail);
        }
    }

    private void bindRollCustomers(GroupOnDetailBean groupDetail) {
        ArrayList<CustomerModel> rollCustomerList = groupDetail.getRollCustomerList();
        // The rolling view appears only with more than 3 customers, so a list of 3 or fewer hides
        // it; new item views are built on each call.
        if (!CollectionUtils.isEmpty(rollCustomerList) && rollCustomerList.size() > 3) {
            rollCustomerView.setVisibility(VISIBLE);
            List<View> customerViews = new ArrayList<>();
            for (CustomerModel rollCustomer : rollCustomerList) {
                GroupSuccessCustomerView customerView = new GroupSuccessCustomerView(activity);
                customerView.setData(rollCustomer);
                customerViews.add(customerView);
            }
            rollCustomerView.setViews(customerViews);
        } else {
            rollCustomerView.setVisibility(GONE);
        }
    }

    /**
     * Only the first item of the list is shown; with an empty list the picture, name and original
     * price keep what an earlier call set, while the people count and group price are still
     * updated.
     */
    private void bindGoods(GroupOnDetailBean groupDetail) {
        ArrayList<GroupOnGoodBean> goods = groupDetail.getItemList();
        if (!CollectionUtils.isEmpty(goods)) {
            GroupOnGoodBean goodBean = goods.get(0);
            ImageLoader.getInstance().loadImage(goodBean.getPicUrl(),picIv);
            nameTv.setText(goodBean.getTitle());
            // setFlags replaces all paint flags with just strike-through and anti-alias.
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            originalPriceTv.setText("原价 ¥" + priceFormat.format(goodBean.getPrice()));
        }
        countPeopleTv.setText(groupDetail.getCustomerNumLabel());

        String priceString = PriceFormatUtil.formatPrice(groupDetail.getGroupPrice());
        String wholePart = "";
        String centsPart = "";
        // The last three characters are taken as the cents part: "128.50" gives "128" and ".50". A
        // string of three characters or fewer leaves both parts empty, so only the label and "¥"
        // show.
        if (!StringUtil.isEmpty(priceString) && priceString.length() > 3) {
            wholePart = priceString.substring(0, priceString.length() - 3);
            centsPart = priceString.substring((priceString.length() - 3), priceString.length());
        }
        // Sizes are in sp (15, 12, 15, 12), so the label and the whole-yuan digits are larger than
        // the currency sign and the cents.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("拼团价：")
                .setFontSize(15, true)
                .append("¥")
                .setFontSize(12, true)
                .append(wholePart)
                .setFontSize(15, true)
                .append(centsPart)
                .setFontSize(12, true);
        groupPriceTv.setText(spanUtils.create());
    }

    private void bindCountdown(GroupOnDetailBean groupDetail) {
        // The countdown shows only when both statuses are 1 and the activity has not expired;
        // otherwise it is hidden and timingVisible is cleared for bindStatus.
        if (groupDetail.getGroupActivityStatus() == 1 &&
                groupDetail.getGroupStatus() == 1 && !activityExpired) {
            timingVisible = true;
            timingLl.setVisibility(VISIBLE);
            // Opening from payment success as role type 1 adds the "开团成功，" prefix. In either text
            // only the remaining count is colored; for example, surplus 2 gives "还差2人成团" with "2"
            // in main_color.
            if (activity.getIntent().getBooleanExtra("isFromPaySuccess", false)
                    && groupDetail.getCustomerRoleType() == 1) {
                surplusNumTv.setText(new SpanUtils()
                        .append("开团成功，还差")
                        .append(groupDetail.getSurplusNum() + "")
                        .setForegroundColor(ColorUtils.getColor(R.color.main_color))
                        .append("人成团")
                        .create());
            } else {
                surplusNumTv.setText(new SpanUtils()
                        .append("还差")
                        .append(groupDetail.getSurplusNum() + "")
                        .setForegroundColor(ColorUtils.getColor(R.color.main_color))
                        .append("人成团")
                        .create());
            }

            // The countdown view gets the whole bean and works out its own times from it.
            timeCountView.setTimeData(groupDetail);
            String groupNewDesc = groupDetail.getStatusSubTitle();
            if (!StringUtil.isEmpty(groupNewDesc)) {
                newGroupHint.setText(groupNewDesc);
                newGroupHint.setVisibility(VISIBLE);
            } else {
                newGroupHint.setVisibility(GONE);
            }
        } else {
            timingVisible = false;
            timingLl.setVisibility(GONE);
        }
    }

    /**
     * Status text shows only when the title is non-empty and the countdown is hidden, and exactly
     * one of the three views is chosen, checked in this order.
     */
    private void bindStatus(GroupOnDetailBean groupDetail) {
        String statusTitle = groupDetail.getStatusTitle();
        // All three are hidden first, because setData runs again when the detail reloads.
        cancelLl.setVisibility(GONE);
        hintTv.setVisibility(GONE);
        successTv.setVisibility(GONE);
        //显示拼团状态或者警告信息
        if (!StringUtil.isEmpty(statusTitle) && !timingVisible) {
            //该提示可以为拼团成功、商家取消拼团、其他
            if (statusTitle.contains("拼团成功")) {
                successTv.setText(statusTitle);
                successTv.setVisibility(VISIBLE);
            } else if (statusTitle.contains("商家取消")) {
                // For a cancellation, the reason comes from the subtitle, and the title itself is
                // not shown.
                cancelReasonTv.setText(groupDetail.getStatusSubTitle());
                cancelLl.setVisibility(VISIBLE);
            } else {
                hintTv.setText(statusTitle);
                hintTv.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * All six button views are hidden first so a reload starts clean. A button text or an expired
     * activity selects the first branch; otherwise a success title selects the button row, and
     * failing that the first sub-button's text goes on actionBtn. Example: expired with an empty
     * button text leaves actionBtn hidden, but a sub-button hint can still appear.
     */
    private void bindButtons(GroupOnDetailBean groupDetail) {
        actionBtn.setVisibility(GONE);
        successButtonLl.setVisibility(GONE);
        moreGrouponTv.setVisibility(GONE);
        shareHintTv.setVisibility(GONE);
        toOrderBtn.setVisibility(GONE);
        toMoreGroupBtn.setVisibility(GONE);
        String buttonText = groupDetail.getButtonText();
        ArrayList<GroupOnDetailBean.ButtonSubTitleBean> subButtons = groupDetail.getBottomSubTitleList();
        if (!StringUtil.isEmpty(buttonText) || activityExpired) {
            if (!StringUtil.isEmpty(buttonText)) {
                actionBtn.setText(buttonText);
                actionBtn.setVisibility(VISIBLE);
            }
            if (!CollectionUtils.isEmpty(subButtons)) {
                // Only the first sub-button counts here: type 1 shows the share hint, type 2 the
                // more-groups link, and any other type shows neither.
                int type = subButtons.get(0).getBottomSubTitleType();
                if (type == 1) {
                    shareHintTv.setVisibility(VISIBLE);
                } else if (type == 2) {
                    moreGrouponTv.setVisibility(VISIBLE);
                }
            }
        } else {
            if (!StringUtil.isEmpty(groupDetail.getStatusTitle()) && groupDetail.getStatusTitle().contains("拼团成功")) {
                successButtonLl.setVisibility(VISIBLE);
                if (!CollectionUtils.isEmpty(subButtons)) {
                    // Every entry is checked here, so type 2 and type 3 entries can show both
                    // buttons together.
                    for (GroupOnDetailBean.ButtonSubTitleBean subButton : subButtons) {
                        if (subButton.getBottomSubTitleType() == 2) {
                            toMoreGroupBtn.setVisibility(VISIBLE);
                        } else if (subButton.getBottomSubTitleType() == 3) {
                            toOrderBtn.setVisibility(VISIBLE);
                        }
                    }
                }

            } else if (!CollectionUtils.isEmpty(subButtons)) {
                // actionBtn shows the sub-button text here, but its click is still chosen by
                // getButtonTextType in onViewClicked.
                String bottomSubTitle = subButtons.get(0).getBottomSubTitle();
                actionBtn.setText(bottomSubTitle);
                actionBtn.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * An empty list hides the grid. More than 7 members gives a 7-column grid in the collapsed
     * state. With 7 or fewer there is one column per member, and the width is that many sevenths
     * of the screen minus 68dp; for example, a 1080px screen where 68dp is 204px gives
     * (1080-204)/7 = 125px per cell, and 4 members give 500px.
     */
    private void bindMembers(GroupOnDetailBean groupDetail) {
        ArrayList<CustomerModel> customers = groupDetail.getGroupCustomerList();
        if (CollectionUtils.isEmpty(customers)) {
            memberRv.setVisibility(GONE);
        } else {
            memberRv.setVisibility(VISIBLE);

            if (customers.size() > 7) {
                memberExpanded = false;
                memberRv.setLayoutManager(new GridLayoutManager(activity, 7));
            } else {
                memberExpanded = true;
                memberRv.setLayoutManager(new GridLayoutManager(activity, customers.size()));

                int screenWidth = DimensionUtil.getScreenWidth(activity);
                //成员不超过7个时，列表宽度按每格七分之一可用宽度收窄
                int spanWidth = (screenWidth - DimensionUtil.dp2px(activity, 68f)) / 7;
                int itemWidth = spanWidth * customers.size();
                memberRv.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT));
            }

            // The adapter and its click listener are made once; later reloads only swap the data,
            // and the listener reads memberExpanded as it stands when the tap happens.
            if (memberAdapter == null) {
                memberAdapter = new GroupMemberAdapter(customers);
                memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (!memberExpanded) {
                            // Position 6 is the seventh cell, the "more" cell while collapsed;
                            // tapping it expands, and notifyDataSetChanged makes getItemCount
                            // return the full list. A tap never collapses the list again.
                            if (position == 6) {
                                memberExpanded = !memberExpanded;
                                memberAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                memberRv.setAdapter(memberAdapter);
            } else {
                memberAdapter.setNewData(customers);
            }
        }
    }

    /**
     * Does nothing unless the session is valid, a detail is loaded and it has items, and then
     * qrTargetUrl keeps its old value. The share title falls back to "我在拼团优惠购 " plus the item
     * title, and the image to the item picture, when the detail's own values are empty.
     */
    public void share() {
        if (SessionManager.isUserValid() && groupDetail != null) {
            ArrayList<GroupOnGoodBean> itemList = groupDetail.getItemList();
            if (!CollectionUtils.isEmpty(itemList)) {
                GroupOnGoodBean groupOnGoodBean = itemList.get(0);
                qrTargetUrl = IntentNavigator.shareGroupOnWithPlatforms(
                        activity
                        , groupDetail.getGroupDetailId()
                        , groupDetail.getSurplusNum() + ""
                        , ""
                        , groupOnGoodBean.getStoreId()
                        , StringUtil.isEmpty(groupDetail.getShareTitle()) ? "我在拼团优惠购 " + groupOnGoodBean.getTitle() : groupDetail.getShareTitle()
                        , groupDetail.getShareSummary()
                        , StringUtil.isEmpty(groupDetail.getShareImageUrl()) ? groupOnGoodBean.getPicUrl() : groupDetail.getShareImageUrl()
                        , groupDetail.getWxMiniProgramCodeUrl()
                        , groupDetail.getWxMiniProgramUserName()
                        , shareCallback);
            }
        }
    }

    /**
     * A null argument keeps the earlier sku info. The dialog opens only when getProDetail() is
     * non-null and some sku info has been stored.
     */
    public void showSkuDialog(ProSkuInfoBean skuInfo) {
        if (skuInfo != null) {
            this.skuInfo = skuInfo;
        }
        if (activity.getProDetail() == null) return;
        if (this.skuInfo != null) {
            // The params are built with fromSku true, so they carry the head detail id and the
            // detail id; their item id and parsed tag are written into the sku info before the
            // dialog shows it.
            GroupParamsFactory.GroupParams groupParams = buildOrderParams(groupDetail, true);
            this.skuInfo.setLocalItemId(groupParams.channel);
            this.skuInfo.setStockType(IntParser.parseInt(groupParams.tag));
            // The handler gets this head as its listener, so order results come back through
            // onResponse.
            skuDialog.setListener(new SkuOrderHandler(activity, activity.getProDetail(), groupParams, this));
            skuDialog.showSkuInfo(this.skuInfo, 3);
            skuDialog.show();
        }
    }

    /**
     * Reads the first entry of the item list without checking it, so the list must be non-empty or
     * get(0) throws. Longitude goes in referrer and latitude in groupStage as strings. With
     * fromSku false, both origin and groupTag are "0".
     */
    private GroupParamsFactory.GroupParams buildOrderParams(GroupOnDetailBean groupDetail, boolean fromSku) {
        GroupParamsFactory.GroupParams params = new GroupParamsFactory.GroupParams();

        params.source = SessionManager.getCustomerId() + "";
        params.mode = groupDetail.getGroupActivityId();
        params.channel = groupDetail.getItemList().get(0).getLocalItemId();
        params.category = "1";
        params.referrer = App.getInstance().customerLng + "";
        params.groupStage = App.getInstance().customerLat + "";
        params.entryPoint = AppCache.getStoreId(activity) + "";
        if (fromSku) {
            params.origin = groupDetail.getHeadGroupDetailId();
            params.groupTag = groupDetail.getGroupDetailId();
        } else {
            params.origin = "0";
            params.groupTag = "0";
        }
        return params;
    }

    @OnClick({R.id.goods_rl, R.id.action_btn, R.id.to_order_btn, R.id.to_more_group_btn, R.id.more_groupon_tv, R.id.rule_desc_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goods_rl:
                // Opens the first item's product page, and only when a detail with items is
                // loaded.
                if (groupDetail != null && !CollectionUtils.isEmpty(groupDetail.getItemList())) {
                    IntentNavigator.openProductDetail(activity, groupDetail.getItemList().get(0).getLocalItemId(), SessionManager.currentUser.getStoreId());
                }
                break;
            case R.id.action_btn:
                if (groupDetail != null) {
                    // Type 1 shares, type 2 starts the sku purchase, type 3 opens the product
                    // page, and any other type opens the group list.
                    int buttonTextType = groupDetail.getButtonTextType();
                    switch (buttonTextType) {
                        case 1:
                            share();
                            break;
                        case 2:
                            ArrayList<GroupOnGoodBean> itemList = groupDetail.getItemList();
                            if (!CollectionUtils.isEmpty(itemList)) {
                                // Without sku info, the presenter is asked to load it for this
                                // customer and the first item. With sku info but no product
                                // detail, the product detail is loaded; only when both are present
                                // does the dialog open.
                                if (skuInfo == null) {
                                    GroupOnGoodBean groupOnGoodBean = itemList.get(0);
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("CustomerId", SessionManager.getCustomerId());
                                    params.put("ItemId", groupOnGoodBean.getLocalItemId());
                                    ((GroupDetailPresenter) activity.getTypedPresenter()).loadSkuInfo(params);
                                } else {
                                    if (activity.getProDetail() == null) {
                                        activity.loadProductDetail(true);
                                    } else {
                                        showSkuDialog(skuInfo);
                                    }
                                }
                            }
                            break;
                        case 3:
                            if (!CollectionUtils.isEmpty(groupDetail.getItemList())) {
                                IntentNavigator.openProductDetail(activity, groupDetail.getItemList().get(0).getLocalItemId(), SessionManager.currentUser.getStoreId());
                            }
                            break;
                        default:
                            // Group type 1 maps to "11" and every other type to "40", the same
                            // mapping used by the more-groups buttons.
                            IntentNavigator.openGroupOnList(activity, groupDetail.getGroupType() == 1 ? "11" : "40");
                            break;
                    }
                }
                break;
            case R.id.to_order_btn:
                if (groupDetail != null) {
                    IntentNavigator.openOrderDetail(activity, groupDetail.getOrderId());
                }
                break;
            case R.id.to_more_group_btn:
            case R.id.more_groupon_tv:
                if (groupDetail != null) {
                    IntentNavigator.openGroupOnList(activity, groupDetail.getGroupType() == 1 ? "11" : "40");
                }
                break;
            case R.id.rule_desc_iv:
                if (groupDetail != null) {
                    new H5Launcher(activity).openGroupRule(groupDetail.getGroupType());
                }
                break;
        }
    }


    /**
     * onStart, onRequest and onStop do nothing; only onResponse acts on operation results.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onRequest(int action, ContentValues params) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResponse(int action, ContentValues params) {
        // Code 2 shows a toast and reloads the detail, 5 shows the waiting dialog, 4 shows the
        // unpaid-order dialog, and 0 opens the page in "orderParams" and finishes the activity;
        // other codes are ignored.
        switch (action) {
            case 2:
                //活动已结束
                ToastUtils.showToast(activity, "活动已结束~");
                activity.loadGroupDetail();
                break;
            case 5:
                //等待成团提示
                showCompleteDialog();
                break;
            case 4:
                //有未完成订单
                showUnpaidDialog(params.getAsString("orderParams"), params.getAsString("proType"), params.getAsString("orderId"), params.getAsString("orderNo"), false);
                break;
            case 0:
                // getAsString returns null when the key is absent, and that null is passed on to
                // the navigator as is.
                String orderParams = params.getAsString("orderParams");
                IntentNavigator.openH5PageFromActivity(activity, orderParams);
                activity.finish();
                break;
        }
    }

    /**
     * Null until share has run successfully at least once.
     */
    public String getQrTargetUrl() {
        return qrTargetUrl;
    }

    private void showCompleteDialog() {
        BaseDialog baseDialog = new BaseDialog(activity, R.layout.dialog_waitting_group_complete) {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_i_known:
                        dismiss();
                        break;
                }
            }
        };
        // The dialog itself serves as the click listener, so its onClick handles the button, and
        // only tv_i_known dismisses it.
        baseDialog.findViewById(R.id.tv_i_known).setOnClickListener(baseDialog);
        baseDialog.show();
    }

    /**
     * Join and the divider are hidden, so only the pay option is visible. Pay wraps the order id
     * and number in an OrderBean, opens payment, then dismisses the dialog.
     */
    private void showUnpaidDialog(final String orderParams, String proType, final String orderId, final String orderNo, boolean isFromAppoint) {
        BaseDialog baseDialog = new BaseDialog(activity, R.layout.dialog_has_not_pay_order) {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_go_join_group:
                        IntentNavigator.openH5PageFromActivity(activity, orderParams);
                        dismiss();
                        break;
                    case R.id.tv_go_pay:
                        OrderBean order = new OrderBean();
                        order.setTid(orderId);
                        order.setTaobaoTradeId(orderNo);
                        IntentNavigator.openPayFromActivity(activity, order);
                        dismiss();
                        break;
                }
            }
        };
        TextView tvPay = (TextView) baseDialog.findViewById(R.id.tv_go_pay);
        TextView tvJoin = (TextView) baseDialog.findViewById(R.id.tv_go_join_group);
        View vDiv = baseDialog.findViewById(R.id.vw_v_div);
        tvJoin.setVisibility(GONE);
        vDiv.setVisibility(GONE);
        tvJoin.setOnClickListener(baseDialog);
        tvPay.setOnClickListener(baseDialog);
        baseDialog.show();
    }

    /**
     * Uses the outer head's memberExpanded flag, so item binding and item count follow the
     * collapsed or expanded state.
     */
    private class GroupMemberAdapter extends BaseQuickAdapter<CustomerModel, BaseViewHolder> {

        public GroupMemberAdapter(@Nullable List<CustomerModel> data) {
            super(R.layout.item_activity_group_detail, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomerModel item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, CustomerModel item) {
            ImageView originImg = helper.getView(R.id.item_iv_group_image);
            // In the collapsed state the seventh cell (position 6) shows the "more" icon instead
            // of an avatar, and avatars fall back to a default picture.
            if (memberExpanded || helper.getAdapterPosition() != 6) {
                ImageLoader.getInstance().loadWithPlaceholder(item.getPicUrl(), R.drawable.img_default_customer, originImg);
            } else {
                originImg.setImageResource(R.drawable.ic_gengduo);
            }
            // The label's visibility follows item.isColonel().
            helper.setGone(R.id.item_iv_group_label, item.isColonel());
        }

        @Override
        public int getItemCount() {
            // Expanded shows every member. Collapsed shows at most 7, so 10 members give 7 cells
            // and 5 members give 5.
            return memberExpanded ? mData.size() : mData.size() > 7 ? 7 : mData.size();
        }
    }





}
