/*
 * Shows the member's level screen: a pull-to-refresh list whose header holds the current level,
 * growth value, points and privilege icons, followed by one row per privilege level. Each refresh
 * asks the presenter for privilege data; showPrivilege stores the bean and showPrivilegeInfo
 * renders it, copying the level and points into fields that the row click rules read. Exchanging a
 * level runs from the confirm dialog to presenter.loadGiftList, then to showGiftList and the
 * upgrade dialog, which also starts another privilege load. The gift entry button is driven by a
 * shared preference holding gift-list JSON, rechecked against the current level on every render.
 * Row, icon and dialog taps share one click throttle.
 */
package app.zalletix.a15843.view.customer;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.customer.AllPrivilegeBean;
import app.zalletix.shop.model.javabean.customer.CurrentPrivilegeBean;
import app.zalletix.shop.model.javabean.customer.CustomerPrivilegeBean;
import app.zalletix.shop.model.javabean.customer.GiftBean;
import app.zalletix.shop.model.javabean.customer.GiftListBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.presenter.H5.H5Launcher;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.coupon.NewCouponActivity;
import app.zalletix.shop.view.customView.CallConfirmDialog;
import app.zalletix.shop.view.customView.SimpleCloseableDialog;
import app.zalletix.shop.view.integral.IntegralParadiseActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.preference.PreferenceUtil;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.click.ClickThrottle;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.utils.ColorUtil;
import com.sylarix.androidframe.utils.json.GsonUtil;
import com.sylarix.module.api.ApiResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

public class MyPrivilegeActivity extends BaseActivity2 implements View.OnClickListener, PrivilegeContract.PrivilegeView {
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private TextView levelNumTv, levelDesTv, nameTv, growthValueTv, integralTv;
    private LinearLayout privilegeIconLayout;
    private ImageButton giftButton;

    /**
     * Dialogs are created lazily on first use and reused afterwards, so every show must refill all
     * the content it changes.
     */
    private SimpleCloseableDialog privilegeDialog, upgradeDialog;
    private CallConfirmDialog watchPrivilegeDialog;
    private MemberPrivilegeDialog watchDialog;

    private CustomerPrivilegeBean customerPrivilege;
    /**
     * Mirrors the last rendered level and starts at 1 until a render with a non-null full
     * privilege list; the row click rules and findCurrentLevelPosition both read it.
     */
    private int currentVipLevel = 1;
    /**
     * Set in showGiftList when more than one package arrives, and cleared on dismiss or by the
     * upgrade dialog's gift button, so the dismiss handler saves the gift model at most once.
     */
    private boolean showGiftOnDismiss = false;   //关闭升级弹窗时是否显示礼品入口
    private View headerView;
    /**
     * Total points from the last render, compared against each row's required points when that
     * row's action is tapped.
     */
    private int consumptionPoint = 0;
    private PrivilegeAdapter privilegeAdapter;
    /**
     * One instance guards row, icon and dialog taps alike, so all of them consult the same
     * throttle state.
     */
    private ClickThrottle clickThrottle = new ClickThrottle();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_privilege;
    }

    @Override
    protected void initActivity() {
        // Order matters: toolbar and refresh setup come before initPrivilegeList builds the adapter, and
        // the final call on the refresh layout comes last, once the list and header exist to
        // receive data.
        setupImmersionBar();
        initPageToolbar();
        initRefreshLayout();
        initPrivilegeList();
        mRefreshLayout.autoRefresh();
    }

    @Override
    @NonNull
    public Presenter providePresenter() {
        // Results of getTypedPresenter() are cast to CustomerPrivilegePresenter throughout this
        // class, which holds because the presenter comes from createPresenter.
        return createPresenter();
    }

    private void initPageToolbar() {
        // Turns the right-hand toolbar text into the level-explanation entry that onClick handles.
        setupToolbar(mToolbar, "我的等级");
        mToolbarRightTv.setText("等级说明");
        mToolbarRightTv.setTextColor(ColorUtil.getColor(R.color.color_999999));
        mToolbarRightTv.setOnClickListener(this);
        mToolbarRightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mToolbarRightTv.setVisibility(View.VISIBLE);
    }

    /**
     * Every refresh callback reloads the privilege data through the presenter. showPrivilege and
     * onPrivilegeLoadFailed end the refresh state on both success and failure.
     */
    private void initRefreshLayout() {
        // Keeps the list still while the refresh header is pulled down.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                requestPrivilege();
            }
        });
    }

    private void initPrivilegeList() {
        privilegeAdapter = new PrivilegeAdapter(MyPrivilegeActivity.this, R.layout.item_privilege);
        // Inflated without a parent; the adapter attaches it as the list header, and its child
        // views are kept in fields so showPrivilegeInfo can update them later.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_my_privilege, null);
        levelNumTv = (TextView) headerView.findViewById(R.id.head_my_privilege_level_num_tv);
        levelDesTv = (TextView) headerView.findViewById(R.id.head_my_privilege_level_des_tv);
        nameTv = (TextView) headerView.findViewById(R.id.head_my_privilege_name_tv);
        growthValueTv = (TextView) headerView.findViewById(R.id.head_my_privilege_growth_value_tv);
        growthValueTv.setOnClickListener(this);
        integralTv = (TextView) headerView.findViewById(R.id.head_my_privilege_integral_tv);
        integralTv.setOnClickListener(this);
        headerView.findViewById(R.id.head_my_privilege_gain_grown_value_tv).setOnClickListener(this);
        privilegeIconLayout = (LinearLayout) headerView.findViewById(R.id.head_my_privilege_hsv_ll);
        // The gift button is looked up in the activity layout, not in the header.
        giftButton = (ImageButton) findViewById(R.id.activity_my_privilege_gift_ib);
        giftButton.setOnClickListener(this);

        privilegeAdapter.addHeaderView(headerView);
        // Keeps the header shown when there are no rows, so the level summary can appear before
        // any privilege rows load.
        privilegeAdapter.setHeaderAndEmpty(true);
        privilegeAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(MyPrivilegeActivity.this));
        privilegeAdapter.bindToRecyclerView(mRecyclerView);
        privilegeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_privilege_view_rl:
                        if (!clickThrottle.isThrottled()) {
                            showWatchPrivilegeDialog(privilegeAdapter.getItem(position));
                        }
                        break;

                    case R.id.item_privilege_action_tv:
                        // A row's action is judged against the last rendered level and points, and
                        // points take precedence. With 500 points, a row needing 300 opens the
                        // exchange dialog; a row needing 800 instead opens the H5 page, but only
                        // when the current level (say 3) is at most the row's level (say 5).
                        boolean isCouldExchange = currentVipLevel <= privilegeAdapter.getData().get(position).getPrivilegeVIPLevel();
                        boolean isConsumptionPoint = consumptionPoint >= privilegeAdapter.getData().get(position).getReachConsumptionPoint();

                        if (isConsumptionPoint) {
                            if (!clickThrottle.isThrottled()) {
                                showExchangeDialog(privilegeAdapter.getItem(position));
                            }
                            // Breaking here keeps the points path from going on to the H5 launch.
                            break;
                        }
                        if (isCouldExchange && !clickThrottle.isThrottled()) {
                            new H5Launcher(context).open();
                        }
                        break;
                }
            }
        });
    }


    /**
     * 查看特权
     */
    private void showWatchPrivilegeDialog(AllPrivilegeBean allPrivilegeBean) {

        // Built once and reused; each call only swaps in the tapped row's bean.
        if (watchDialog == null)
            watchDialog = new MemberPrivilegeDialog(this);

        MobclickAgent.onEvent(context, "memberWatchPrivilegeEvent");

        watchDialog.setPrivilegeBean(allPrivilegeBean);
        watchDialog.show();
    }

    /**
     * 兑换弹出框
     */
    private void showExchangeDialog(final AllPrivilegeBean bean) {
        if (watchPrivilegeDialog == null) {
            // Five sixths of the screen width, e.g. 1080 px gives 900 px; it is computed only when
            // the dialog is first built.
            int width = DimensionUtil.getScreenWidth(context) * 5 / 6;
            watchPrivilegeDialog = new CallConfirmDialog(this, width);
            // The cancel listener is fixed at creation, while the confirm listener below is
            // replaced on every call so it acts on the current bean.
            watchPrivilegeDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    watchPrivilegeDialog.dismiss();
                }
            });
        }

        TextView messageTv = watchPrivilegeDialog.getMessageView();
        String consummate = bean.getReachConsumptionPoint() + "";
        messageTv.setText(new SpanUtils()
                .append("兑换等级需要消耗")
                .append(consummate)
                .setForegroundColor(Color.parseColor("#FF5252"))
                .append("积分，确定兑换？")
                .create());

        watchPrivilegeDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gift list is requested for the row's level; the answer arrives in
                // showGiftList, which shows the upgrade dialog and reloads privileges.
                if (!clickThrottle.isThrottled()) {
                    ((CustomerPrivilegePresenter) getTypedPresenter()).loadGiftList(bean.getPrivilegeVIPLevel());
                    watchPrivilegeDialog.dismiss();
                }
            }
        });

        watchPrivilegeDialog.show();
    }

    /**
     * Called by each pull-to-refresh and again after a gift list arrives; results come back
     * through showPrivilege or onPrivilegeLoadFailed.
     */
    private void requestPrivilege() {
        ((CustomerPrivilegePresenter) getTypedPresenter()).loadPrivilege();
    }

    /**
     * Shows or hides the gift button and keeps the gift-list preference in step. With isHave true,
     * a null or empty model leaves the stored value untouched; with isHave false the stored value
     * is emptied, which isGiftForLevel reads as no gift.
     */
    public void updateGiftState(String model, boolean isHave) {
        if (isHave) {
            giftButton.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(model)) {
                PreferenceUtil.save(this, "PREFERENCES_GIFT_LIST_MODEL", model);
            }
        } else {
            giftButton.setVisibility(View.GONE);
            PreferenceUtil.save(this, "PREFERENCES_GIFT_LIST_MODEL", "");
        }
    }

    /**
     * Renders customerPrivilege into the header and list. It does nothing until showPrivilege has
     * stored a bean.
     */
    private void showPrivilegeInfo() {
        if (customerPrivilege != null) {
            updateLevelTextShader();
            levelDesTv.setText("你已经升到" + customerPrivilege.getCurrentVIPLevel() + "级");
            StringUtil.setText(nameTv, customerPrivilege.getCurrentVIPLevelName());
            growthValueTv.setText("成长值：" + customerPrivilege.getCurrentGrowthValue());
            integralTv.setText("积分：" + customerPrivilege.getTotalPointNum());

            //更新礼品状态
            if (isGiftForLevel(customerPrivilege.getCurrentVIPLevel())) {
                giftButton.setVisibility(View.VISIBLE);
            } else {
                PreferenceUtil.save(this, "PREFERENCES_GIFT_LIST_MODEL", "");
                giftButton.setVisibility(View.GONE);
            }

            CurrentPrivilegeBean[] privileges = customerPrivilege.getCurrentPrivilegeList();
            // A null icon list hides the icon strip with its title and divider; the old icon views
            // stay inside the hidden strip.
            if (privileges != null) {
                addPrivilegeIcons(privileges);
                privilegeIconLayout.setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.head_my_privilege_tv).setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.privilege_tv_border_view).setVisibility(View.VISIBLE);
            } else {
                privilegeIconLayout.setVisibility(View.GONE);
                headerView.findViewById(R.id.head_my_privilege_tv).setVisibility(View.GONE);
                headerView.findViewById(R.id.privilege_tv_border_view).setVisibility(View.GONE);
            }

            AllPrivilegeBean[] allPrivileges = customerPrivilege.getAllPrivilegeList();
            // A null full list hides the upgrade section and leaves the rows, level and points
            // from the previous render in place.
            if (allPrivileges != null) {
                headerView.findViewById(R.id.background_image_border_view).setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.head_my_privilege_upgrade_ll).setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.upgrade_layout_border_white_view).setVisibility(View.VISIBLE);
                // These fields feed the row click checks in initPrivilegeList and must be updated
                // together with the adapter, or the click rules and the rendered rows disagree.
                currentVipLevel = customerPrivilege.getCurrentVIPLevel();
                consumptionPoint = customerPrivilege.getTotalPointNum();
                // The adapter gets level, points and growth value before its new data, so the rows
                // bind against the current values.
                privilegeAdapter.setCurrentLevel(customerPrivilege.getCurrentVIPLevel());
                privilegeAdapter.setConsumptionPoint(customerPrivilege.getTotalPointNum());
                privilegeAdapter.setGrowthValue(customerPrivilege.getCurrentGrowthValue());
                privilegeAdapter.setNewData(Arrays.asList(allPrivileges));
            } else {
                headerView.findViewById(R.id.background_image_border_view).setVisibility(View.GONE);
                headerView.findViewById(R.id.head_my_privilege_upgrade_ll).setVisibility(View.GONE);
                headerView.findViewById(R.id.upgrade_layout_border_white_view).setVisibility(View.GONE);
            }
        }
    }

    private void addPrivilegeIcons(CurrentPrivilegeBean[] privileges) {
        if (privileges != null) {
            int i;
            CurrentPrivilegeBean privilege;
            View privilegeView;
            ImageLoader imageLoader;

            LayoutInflater inflater = LayoutInflater.from(this);
            // Clearing first makes each refresh rebuild the strip instead of appending duplicate
            // icons.
            privilegeIconLayout.removeAllViews();
            // Every icon cell gets the same fixed width of 92 dp, converted to pixels.
            int itemWidth = DimensionUtil.dpToPx(this, 92);

            for (i = 0; i < privileges.length; i++) {
                privilege = privileges[i];
                // Inflated without a parent, so the view has no layout params until addView
                // supplies default ones; that is why the width is set in the second loop.
                privilegeView = inflater.inflate(R.layout.item_privilege_icon, null);
                ImageView imageView = (ImageView) privilegeView.findViewById(R.id.item_privilege_icon_iv);
                TextView nameTv = (TextView) privilegeView.findViewById(R.id.item_privilege_icon_name_tv);
                TextView contentTv = (TextView) privilegeView.findViewById(R.id.item_privilege_icon_content_tv);
                imageLoader = ImageLoader.getInstance();
                imageLoader.loadWithPlaceholder(privilege.getPicUrl(), R.drawable.list_loading_goods2, imageView);
                StringUtil.setText(nameTv, privilege.getTitle());
                StringUtil.setText(contentTv, privilege.getSummary());

                // The array index is stored as the tag; privilegeIconClickListener uses it to look
                // the bean up again in customerPrivilege.
                privilegeView.setTag(i);
                privilegeView.setOnClickListener(privilegeIconClickListener);
                privilegeIconLayout.addView(privilegeView);
            }

            for (i = 0; i < privilegeIconLayout.getChildCount(); i++) {
                privilegeIconLayout.getChildAt(i).getLayoutParams().width = itemWidth;
            }

            privilegeIconLayout.invalidate();
        }
    }

    private void updateLevelTextShader() {
        if (customerPrivilege != null) {
            Paint paint = levelNumTv.getPaint();
            // The gradient spans the measured width of the level digits and the font's full line
            // height; ascent is negative, so an ascent of -30 and descent of 8 give 38.
            float width = paint.measureText("" + customerPrivilege.getCurrentVIPLevel());
            Paint.FontMetrics fm = paint.getFontMetrics();
            float textHeight = fm.descent - fm.ascent;
            // Stops run along the line from (0,0) to (width, textHeight); with a width of 40 px
            // they fall at x = 0, 8, 16 and 40, and CLAMP holds the end colors past either end.
            LinearGradient linearGradient = new LinearGradient(0, 0, width, textHeight, new int[]{Color.parseColor("#ffffdb"), Color.parseColor("#f7eb85"), Color.parseColor("#eece58"), Color.parseColor("#ffffff")}, new float[]{0.0f, 0.2f, 0.4f, 1.0f}, Shader.TileMode.CLAMP);
            levelNumTv.getPaint().setShader(linearGradient);
            levelNumTv.setText("" + customerPrivilege.getCurrentVIPLevel());
        }
    }

    /**
     * Fills the reused detail dialog from one current privilege and shows it; a null bean shows
     * nothing.
     */
    protected void showPrivilegeDetailDialog(CurrentPrivilegeBean p) {
        if (p != null) {
            if (privilegeDialog == null) {
                privilegeDialog = new SimpleCloseableDialog(this);
                // The content layout is set only when the dialog is first created; later calls
                // look up and refill the same views.
                privilegeDialog.setContentLayout(R.layout.dialog_content_my_privilege);
            }

            ViewGroup dialogView = privilegeDialog.getContentLayout();

            TextView titleTv = (TextView) dialogView.findViewById(R.id.dialog_content_my_privilege_title_tv);
            String title = p.getTitle();
            StringUtil.setText(titleTv, title);
            // Analytics events go out for only three titles; the first is matched against a title
            // built from the cached guider alias, so that match depends on the alias.
            if (("专属" + AppCache.getGuiderAlias(this)).equals(title)) {
                MobclickAgent.onEvent(this, "memberExcGuiderEvent");
            } else if ("购物有打折".equals(title)) {
                MobclickAgent.onEvent(this, "memberShopDiscountEvent");
            } else if ("生日特权".equals(title)) {
                MobclickAgent.onEvent(this, "memberExcBirthEvent");
            }
            ImageLoader imageLoader = ImageLoader.getInstance();
            ImageView iconIv = (ImageView) dialogView.findViewById(R.id.dialog_content_my_privilege_iv);
            imageLoader.loadCircle(p.getPicUrl(), iconIv);
            TextView discountTv = (TextView) dialogView.findViewById(R.id.dialog_content_my_privilege_discount_tv);
            TextView summaryTv = (TextView) dialogView.findViewById(R.id.dialog_content_my_privilege_summary_tv);
            String discount = p.getDiscount();
            // Both branches set visibility, text size and color because the dialog is reused;
            // otherwise a discounted privilege shown once would change how a later one without a
            // discount looks.
            if (!StringUtil.isEmpty(discount)) {
                discountTv.setVisibility(View.VISIBLE);
                discountTv.setText(new SpanUtils()
                        .append("购物折扣：")
                        .append(discount)
                        .setForegroundColor(getResources().getColor(R.color.main_color))
                        .append("折")
                        .create());
                summaryTv.setTextSize(13);
                summaryTv.setTextColor(getResources().getColor(R.color.light_text_color));
            } else {
                discountTv.setVisibility(View.GONE);
                summaryTv.setTextSize(16);
                summaryTv.setTextColor(getResources().getColor(R.color.dark_text_color));
            }
            StringUtil.setText(summaryTv, p.getSummary());

            LinearLayout contentLL = (LinearLayout) dialogView.findViewById(R.id.dialog_content_my_privilege_content_ll);
            ExactlyListView contentEL = (ExactlyListView) dialogView.findViewById(R.id.dialog_content_my_privilege_content_elv);
            String[] details = p.getPrivilegeDetailList();
            // A null or empty detail list hides the whole details block rather than showing an
            // empty list.
            if (details != null && details.length > 0) {
                BulletTextAdapter adapter = new BulletTextAdapter(this, Arrays.asList(details));
                contentEL.setAdapter(adapter);
                contentLL.setVisibility(View.VISIBLE);
            } else {
                contentLL.setVisibility(View.GONE);
            }

            privilegeDialog.show();
        }
    }

    /**
     * Icon taps resolve the tag index against the current privilege list at click time; that
     * matches the icons because addPrivilegeIcons rebuilds them from the same array whenever
     * showPrivilegeInfo runs with a non-null list.
     */
    private View.OnClickListener privilegeIconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            if (customerPrivilege != null) {
                CurrentPrivilegeBean[] privileges = customerPrivilege.getCurrentPrivilegeList();
                if (privileges != null) {
                    final CurrentPrivilegeBean privilege = privileges[index];
                    if (!clickThrottle.isThrottled()) {
                        showPrivilegeDetailDialog(privilege);
                    }
                }
            }
        }
    };


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.activity_my_privilege_gift_ib:
                // The gift button does nothing until privilege data has loaded, since the level
                // passed on comes from customerPrivilege.
                if (customerPrivilege != null) {
                    Intent intent = new Intent(MyPrivilegeActivity.this, UpgradeGiftActivity.class);
                    intent.putExtra("EXTRA_VIP_LEVEL", customerPrivilege.getCurrentVIPLevel());
                    startActivityAndFinish(intent, false);
                    // Once the gift page is opened, the stored gift list is cleared and the button
                    // hidden, so the entry does not come back on the next render.
                    updateGiftState((String) null, false);
                }
                break;

            case R.id.toolbar_right_tv:
                MobclickAgent.onEvent(this, "memberLevelExplainEvent");
                IntentNavigator.openH5Center(this);
                break;

            // Both growth-value views log the same event and open the same H5 page.
            case R.id.head_my_privilege_growth_value_tv:
            case R.id.head_my_privilege_gain_grown_value_tv:  //获取成长值 点击
                MobclickAgent.onEvent(this, "memberGrowEvent");
                IntentNavigator.openH5Center(this);
                break;

            case R.id.head_my_privilege_integral_tv:
                MobclickAgent.onEvent(this, "memberIntegralDetailEvent");
                startActivityAndFinish(new Intent(MyPrivilegeActivity.this, IntegralParadiseActivity.class), false);
                break;

        }
    }

    /**
     * 判断是否显示升级礼品图标
     */
    public boolean isGiftForLevel(int currentLevel) {
        // Parses the gift-list JSON saved by updateGiftState and reports a gift only when its
        // level equals currentLevel; a stored level of 4 gives true for level 4 and false for
        // level 5.
        String giftListModel = PreferenceUtil.get(this, "PREFERENCES_GIFT_LIST_MODEL");
        if (!StringUtil.isEmpty(giftListModel)) {
            GiftListBean giftBean = GsonUtil.getInstance().fromJson(giftListModel, GiftListBean.class);
            return giftBean.getCurrentVIPLevel() == currentLevel;
        } else {
            return false;
        }
    }

    private void setLevelText(ViewGroup dialogView, int viewId, GiftListBean bean) {
        TextView levelTv = (TextView) dialogView.findViewById(viewId);
        // Level 3, for example, yields "Lv3", which is highlighted between the two fixed phrases.
        String level = "Lv" + bean.getCurrentVIPLevel();
        levelTv.setText(new SpanUtils()
                .append("已经成功升级至")
                .append(level)
                .setForegroundColor(Color.parseColor("#FE5D56"))
                .append("等级")
                .create());
    }

    /**
     * Picks one of three layouts by package count: more than one package shows a button to the
     * gift-choice page, exactly one shows that package with a type-specific button, and none shows
     * a button that opens the current level's privilege details. A null bean shows nothing.
     */
    protected void showUpgradeDialog(final String giftListModel, final GiftListBean bean) {

        if (bean != null) {
            if (upgradeDialog == null) {
                upgradeDialog = new SimpleCloseableDialog(this);
            }

            // Replaced on every call so it saves this call's gift model; it acts only when
            // showGiftOnDismiss is set and then clears it, so the save happens once.
            upgradeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (showGiftOnDismiss) {
                        updateGiftState(giftListModel, true);
                        showGiftOnDismiss = false;
                    }
                }
            });

            GiftBean[] packages = bean.getPackageList();

            if (packages != null && packages.length > 0) {
                if (packages != null && packages.length > 1) {
                    upgradeDialog.setContentLayout(R.layout.dialog_content_upgrade_privilege);
                    ViewGroup dialogView = upgradeDialog.getContentLayout();
                    setLevelText(dialogView, R.id.dialog_content_upgrade_privilege_level_tv, bean);
                    Button birthdayBtn = (Button) dialogView.findViewById(R.id.dialog_content_upgrade_privilege_birthday_btn);
                    birthdayBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing the flag first stops the dismiss listener from re-showing
                            // the button and re-saving the model that updateGiftState below
                            // clears.
                            showGiftOnDismiss = false;
                            Intent intent = new Intent(MyPrivilegeActivity.this, UpgradeGiftActivity.class);
                            intent.putExtra("EXTRA_VIP_LEVEL", bean.getCurrentVIPLevel());
                            startActivityAndFinish(intent, false);
                            updateGiftState((String) null, false);
                            upgradeDialog.dismiss();
                        }
                    });
                } else {

                    upgradeDialog.setContentLayout(R.layout.dialog_content_gift);
                    ViewGroup dialogView = upgradeDialog.getContentLayout();
                    setLevelText(dialogView, R.id.dialog_content_gift_level_tv, bean);

                    // Only the first package is read, which is the single package in this branch.
                    final GiftBean gift = packages[0];
                    TextView detailTv = (TextView) dialogView.findViewById(R.id.dialog_content_gift_detail_tv);
                    detailTv.setText(new SpanUtils()
                            .append("升级奖励：")
                            .append(gift.getSummary())
                            .setForegroundColor(Color.parseColor("#FE5D56"))
                            .create());

                    ImageView giftIv = (ImageView) dialogView.findViewById(R.id.dialog_content_gift_iv);
                    TextView noticeTv = (TextView) dialogView.findViewById(R.id.dialog_content_gift_notice_tv);
                    Button getBtn = (Button) dialogView.findViewById(R.id.dialog_content_gift_btn);
                    // Type 1 loads the gift picture and links to the coupon list; type 0 uses a
                    // fixed points icon and links to the points page.
                    if (gift.getType() == 1) {//优惠券
                        ImageLoader imageLoader = ImageLoader.getInstance();
                        imageLoader.loadImage(gift.getPicUrl(), giftIv);
                        noticeTv.setText("获得礼券可在[我的券]中查看");
                        getBtn.setVisibility(View.VISIBLE);
                        getBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MyPrivilegeActivity.this, NewCouponActivity.class);
                                startActivityAndFinish(intent, false);
                                upgradeDialog.dismiss();
                            }
                        });
                    } else if (gift.getType() == 0) {//积分
                        giftIv.setImageResource(R.drawable.ic_integration_round);
                        noticeTv.setText("获得积分可在[我的积分]中查看");
                        getBtn.setVisibility(View.VISIBLE);
                        getBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MyPrivilegeActivity.this, IntegralParadiseActivity.class);
                                startActivityAndFinish(intent, false);
                                upgradeDialog.dismiss();
                            }
                        });
                    }
                }
            } else {

                upgradeDialog.setContentLayout(R.layout.dialog_member_level_up);
                ViewGroup dialogView = upgradeDialog.getContentLayout();
                setLevelText(dialogView, R.id.tv_level_and_ramark, bean);
                TextView levelUp = (TextView) dialogView.findViewById(R.id.tv_level_up_btn);
                levelUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!clickThrottle.isThrottled()) {
                            // Opens the row whose level matches the last rendered level;
                            // findCurrentLevelPosition falls back to the first row.
                            showWatchPrivilegeDialog(privilegeAdapter.getItem(findCurrentLevelPosition()));
                            upgradeDialog.dismiss();
                        }
                    }
                });
            }

            upgradeDialog.show();
        }

    }

    /**
     * Linear scan for the first row whose privilege level equals currentVipLevel; if none matches,
     * position stays 0 and the first row is used. For rows with levels 1, 2 and 3 and a current
     * level of 3, the result is 2.
     */
    private int findCurrentLevelPosition() {
        int position = 0;
        for (int i = 0; i < privilegeAdapter.getData().size(); i++) {
            AllPrivilegeBean allPrivilegeBean = privilegeAdapter.getData().get(i);
            if (currentVipLevel == allPrivilegeBean.getPrivilegeVIPLevel()) {
                return i;
            }
        }
        return position;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same page name so the analytics service
        // can pair them.
        StatService.onPageStart(this, "我的等级");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "我的等级");
    }

    @Override
    public void showPrivilege(CustomerPrivilegeBean bean) {
        // The refresh is ended and pulling re-enabled before anything else, so the layout recovers
        // even when the bean is null.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // A null bean keeps the previous data and display.
        if (null != bean) {
            customerPrivilege = bean;
            showPrivilegeInfo();
        }
    }

    @Override
    public void onPrivilegeLoadFailed() {
        // Failure only ends the refresh; the header and rows keep showing the last loaded data.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showGiftList(ApiResponse response, GiftListBean entity) {
        // Loading is hidden first so it ends even when entity is null and nothing else happens.
        hideLoading();
        if (null != entity) {
            //保存等级
            PreferenceUtil.save(context, "currentMemberLevel", entity.getCurrentVIPLevel());
            // Set before the dialog is built so its dismiss listener, which reads the field, sees
            // it; with one package or none the flag keeps its current value.
            if (entity.getPackageList() != null && entity.getPackageList().length > 1) {
                showGiftOnDismiss = true;
            }
            // response.getResult() becomes the model the dismiss handler may save, which
            // isGiftForLevel later parses as a GiftListBean.
            showUpgradeDialog(response.getResult(), entity);
            // Reloads privileges so the header and rows show the level just reached.
            requestPrivilege();
        }
    }

    @Override
    public void hideGiftLoading() {
        hideLoading();
    }

    @NonNull
    public CustomerPrivilegePresenter createPresenter() {
        return new CustomerPrivilegePresenter(this);
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }
}
