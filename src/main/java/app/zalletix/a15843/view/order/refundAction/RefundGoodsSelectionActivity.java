/*
 * Lets a customer pick which goods of an order to return and how many, then passes that choice to
 * the next refund step. Loading runs as a chain through the presenter: initActivity asks for the
 * order, showOrder fills the notice and asks for the returnable packages, and showGoodsSelection
 * flattens them into adapter rows. Checking rows or changing quantities updates selectedGoods, and
 * reloadGifts sends that selection back so showGiftList can append gift, coupon and point rows
 * under the goods. The next-step button writes the selection into selectionBean and navigates; a
 * refund-success broadcast closes the screen.
 */
package app.zalletix.a15843.view.order.refundAction;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.model.javabean.order.MultiPackageBean;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.OrderGoodsBean;
import app.zalletix.shop.model.javabean.order.RefundGiftListBean;
import app.zalletix.shop.model.javabean.order.RefundGoodsSelectionBean;
import app.zalletix.a15843.presenter.payment.OrderStatusUtil;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.core.SessionManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.click.ClickGuard;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.KeyboardHeightWatcher;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.customView.EditNumEditText;
import com.sylarix.module.api.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择退货商品(新版)
 */
public class RefundGoodsSelectionActivity extends BaseActivity2 implements RefundContract.RefundView {

    /**
     * View types registered in GoodsAdapter's constructor and dispatched in convertByType. Only
     * goods rows can be checked, and showGiftList treats every row of another type after the last
     * goods row as replaceable.
     */
    private static final int ITEM_TYPE_PACKAGE = 0;
    private static final int ITEM_TYPE_GOODS = 1;
    private static final int ITEM_TYPE_GIFT = 2;
    private static final int ITEM_TYPE_COUPON = 3;
    private static final int ITEM_TYPE_POINT = 4;
    private static final int ITEM_TYPE_INTEGRAL = 5;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * 底部提示
     */
    @Bind(R.id.return_goods_notice_tv)
    TextView noticeTv;
    /**
     * Set by showOrder for catering or scan-purchase orders. Once it is true, setNoticeVisible no
     * longer changes the notice, so the notice stays visible whatever the gift list returns.
     */
    private boolean noticeFixed;
    @Bind(R.id.refund_goods_rv)
    RecyclerView refundGoodsRv;
    @Bind(R.id.select_all_cb)
    CheckBox selectAllCb;
    @Bind(R.id.select_return_goods_footer_rl)
    RelativeLayout footerRl;

    private GoodsAdapter goodsAdapter;
    private OrderBean order;


    /**
     * 是否已经全选
     */
    private boolean allSelected = false;

    /**
     * 总的商品数量  用于判断是否全选
     */
    private int totalGoodsCount = 0;
    private String orderId = "";
    private RefundGoodsSelectionBean selectionBean;
    /**
     * Maps a package id to the goods beans checked in that package. updateSelection keeps each
     * list free of duplicates and drops a package once its list is empty; the JSON builders and
     * countSelectedItems all read from here. Example: checking two rows of package A and one of B
     * gives two entries holding 2 and 1 beans, so countSelectedItems returns 3.
     */
    private ArrayMap<String, ArrayList<OrderGoodsBean>> selectedGoods = new ArrayMap<>();
    /**
     * Set when a checked row's quantity text changes, and cleared when the keyboard opens and in
     * reloadGifts. When the keyboard closes, it decides whether the gift rows are reloaded, so
     * typed edits cause one request rather than one per keystroke.
     */
    private boolean needsRefresh;

    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_goods_selection_new;
    }

    @NonNull
    public RefundPresenterImpl buildPresenter() {
        return new RefundPresenterImpl(this);
    }

    @Override
    public void setupImmersionBar() {
        getToolbarHelper().setStatusBarColorDark(R.color.u1city_frame_toolbar_bg_color, true);
    }

    @Override
    protected boolean shouldAdjustPan() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initActivity() {
        // The order id is used to load the order and for every later presenter request, including
        // gift reloads.
        orderId = getIntent().getStringExtra("order_id");
        setupImmersionBar();
        setupToolbar(toolbar, "选择退货商品");
        refundGoodsRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; rows arrive later through showGoodsSelection and showGiftList.
        goodsAdapter = new GoodsAdapter(null);
        refundGoodsRv.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MultiPackageBean bean = goodsAdapter.getItem(position);
                OrderGoodsBean goodsBean = bean.getGoodsBean();
                switch (view.getId()) {
                    // Toggles the row. A row that becomes checked with a quantity of 0 is set to 1
                    // and rebound so the field shows it. updateSelection then adds or removes the
                    // bean and, with skipRefresh false, reloads the gifts at once. The icon is set
                    // directly on the clicked view. The select-all box follows whether the checked
                    // count now equals totalGoodsCount: for example, 5 of 5 rows checks it and 4
                    // of 5 clears it.
                    case R.id.check_iv:
                        //点击勾选按钮
                        goodsBean.setIsChecked(!goodsBean.getIsChecked());
                        if (goodsBean.getSeletedNum() == 0 && goodsBean.getIsChecked()) {
                            goodsBean.setSeletedNum("1");
                            goodsAdapter.notifyItemChanged(position);
                        }
                        goodsAdapter.updateSelection(bean.getPackageId(), goodsBean.getIsChecked(), goodsBean, false);
                        ((ImageView) view).setImageResource(goodsBean.getIsChecked() ? R.drawable.img_checkbox_select : R.drawable.img_not_selected);
                        allSelected = totalGoodsCount == countSelectedItems();
                        selectAllCb.setChecked(allSelected);
                        break;
                }
            }
        });

        watchKeyboard();

        // Registers for the refund-success action so onBroadcastReceived can close the screen. The
        // presenter call that follows starts the load chain, which showOrder continues with
        // loadGoodsSelection.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ORDER_REFUND_APPLY_SUCCESS");
        registerBroadcast(filter);

        ((RefundPresenterImpl) getPresenter()).loadOrder("" + SessionManager.getCustomerId(), orderId);
    }


    /**
     * 调整键盘弹起时的布局，使其不遮挡底部悬浮区域
     */
    private void watchKeyboard() {
        // A changed value of true is handled as the keyboard opening: the footer is hidden and
        // needsRefresh is reset, so only edits made while the keyboard is open count. Otherwise
        // the footer returns after 200 ms through showFooterTask, and if a checked quantity
        // changed in the meantime, the gifts are reloaded once.
        KeyboardHeightWatcher.observe(this, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardChanged(int keyboardHeight, boolean changed) {
                if (changed) {
                    footerRl.setVisibility(View.GONE);
                    needsRefresh = false;
                } else {
                    footerRl.postDelayed(showFooterTask, 200);
                    if (needsRefresh) {
                        //上一次弹出键盘至本次收起之间确实有变化,刷新底部数据(显示礼品)
                        reloadGifts();
                    }
                }
            }
        });
    }

    /**
     * Kept as a field so the same runnable is posted each time the keyboard closes.
     */
    private Runnable showFooterTask = new Runnable() {
        @Override
        public void run() {
            footerRl.setVisibility(View.VISIBLE);
        }
    };

    /**
     * With nothing selected, showGiftList(null) strips the extra rows without a request. Otherwise
     * the current selection is written as ItemInfo JSON into selectionBean and sent, and the
     * presenter answers through showGiftList. selectionBean must already be loaded, which holds
     * once goods rows exist, since those rows come only from it.
     */
    private void reloadGifts() {
        //勾选商品或数量变化后需要重新加载礼品
        needsRefresh = false;
        if (selectedGoods.size() == 0) {
            showGiftList((RefundGiftListBean) null);
        } else {
            //请求退货礼品信息
            buildItemInfoJson();
            ((RefundPresenterImpl) getPresenter()).loadGiftList(orderId, selectionBean.getInfoJsonItemInfo());
        }
    }


    /**
     * Flattens the packages into adapter rows: for each package with goods, one header row
     * carrying its id and name, then one goods row per bean. Example: A with two goods and B with
     * one gives [A, a1, a2, B, b1] plus a footer. With exactly one non-empty package, its header
     * is always at index 0 and is dropped. With none, the adapter gets an empty list. An empty or
     * null package list leaves the adapter unchanged.
     */
    private void showGoodsPackages() {
        List<MultiPackageBean> returnGoodsPackageList = selectionBean.getReturnGoodsPackageList();
        if (!CollectionUtils.isEmpty(returnGoodsPackageList)) {
            //用于存放转换后的集合
            ArrayList<MultiPackageBean> singleList = new ArrayList<>();

            //初始化 去掉没有商品的包裹
            int packageCount = 0;
            for (MultiPackageBean packageBean : returnGoodsPackageList) {
                //获取每个包中的商品列表
                List<OrderGoodsBean> itemList = packageBean.getItemList();
                if (CollectionUtils.isEmpty(itemList)) {
                    //如果没有商品就跳过这个包裹
                    continue;
                }
                packageCount++;
                MultiPackageBean packageHeader = new MultiPackageBean();
                packageHeader.setPackageId(packageBean.getPackageId());
                packageHeader.setPackageName(packageBean.getPackageName());
                singleList.add(packageHeader);
                for (OrderGoodsBean goodsBean : itemList) {
                    MultiPackageBean goodsRow = new MultiPackageBean();
                    goodsRow.setPackageId(packageBean.getPackageId());
                    goodsRow.setPackageName(packageBean.getPackageName());
                    goodsRow.setGoodsBean(goodsBean);
                    goodsRow.setMultiItemType(ITEM_TYPE_GOODS);
                    singleList.add(goodsRow);
                }
            }
            //如果可退货的包裹个数大于 1,就显示底部提示布局
            if (packageCount > 1) {
                // The footer view is added only once, so a repeated load does not stack footers.
                if (goodsAdapter.getFooterLayoutCount() == 0) {
                    View view = LayoutInflater.from(this).inflate(R.layout.refund_goods_selection_footer_view, null);
                    goodsAdapter.addFooterView(view);
                }
            } else if (packageCount > 0) {
                //只有一个包裹的时候删掉包裹标题
                if (singleList.size() > 0) {
                    singleList.remove(0);
                }
            }
            goodsAdapter.setNewData(singleList);
        }
    }

    /**
     * 计算商品条目数量
     */
    private int countGoodsItems() {
        // Counts every bean of every package, which matches the goods rows showGoodsPackages
        // builds, so totalGoodsCount equals the number of checkable rows.
        int count = 0;
        if (!CollectionUtils.isEmpty(selectionBean.getReturnGoodsPackageList())) {
            for (MultiPackageBean returnGoodsPackage : selectionBean.getReturnGoodsPackageList()) {
                // This assumes every package has a non-null item list; a null list would throw
                // here, even though showGoodsPackages skips such packages.
                count += returnGoodsPackage.getItemList().size();
            }
        }
        return count;
    }

    /**
     * Sums the sizes of the selectedGoods lists. Because updateSelection avoids duplicates, this
     * equals the number of checked goods rows.
     */
    private int countSelectedItems() {
        int count = 0;
        //计算已勾选的商品条目数
        if (null != selectedGoods && selectedGoods.size() > 0) {
            for (int i = 0; i < selectedGoods.size(); i++) {
                count += selectedGoods.valueAt(i).size();
            }
        }
        return count;
    }

    /**
     * 构造更新商品列表的参数
     */
    private void buildItemInfoJson() {
        // Writes one flat entry per checked bean, each with its package id and selected quantity,
        // such as {"ItemInfo":[{"itemOrderId":..,"itemNum":2,"packageId":"A"}]}. The result goes
        // into selectionBean, where reloadGifts and the next step read it. On a JSON error the
        // stack trace is printed and selectionBean keeps its earlier string.
        try {
            JSONArray arrayRoot = new JSONArray();
            for (int i = 0; i < selectedGoods.size(); i++) {
                String key = selectedGoods.keyAt(i);
                ArrayList<OrderGoodsBean> arrayItem = selectedGoods.valueAt(i);
                for (OrderGoodsBean goodsBean : arrayItem) {
                    JSONObject objItem = new JSONObject();
                    objItem.put("itemOrderId", goodsBean.getItemOrderId());
                    objItem.put("itemNum", goodsBean.getSeletedNum());
                    objItem.put("packageId", key);
                    arrayRoot.put(objItem);
                }
            }
            JSONObject objRoot = new JSONObject();
            objRoot.put("ItemInfo", arrayRoot);
            LogUtil.error("---ItemInfo:" + objRoot.toString());
            selectionBean.setInfoJsonItemInfo(objRoot.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 构造包裹列表提交json串
     */
    private void buildSubmitJson() {
        // Builds the same selection grouped by package, such as
        // {"packageList":[{"packageId":"A","itemList":[{"itemOrderId":..,"itemNum":..}]}]}, with
        // one entry per selectedGoods key in the map's iteration order. The result is stored in
        // selectionBean for the next screen.
        try {
            JSONArray arrayRoot = new JSONArray();//包裹列表
            for (int i = 0; i < selectedGoods.size(); i++) {
                String key = selectedGoods.keyAt(i);
                JSONObject obj = new JSONObject();
                JSONArray array = new JSONArray();
                ArrayList<OrderGoodsBean> arrayItem = selectedGoods.valueAt(i);
                for (OrderGoodsBean goodsBean : arrayItem) {
                    JSONObject objItem = new JSONObject();
                    objItem.put("itemOrderId", goodsBean.getItemOrderId());
                    objItem.put("itemNum", goodsBean.getSeletedNum());
                    array.put(objItem);
                }
                obj.put("packageId", key);
                obj.put("itemList", array);
                arrayRoot.put(obj);
            }
            JSONObject objRoot = new JSONObject();
            objRoot.put("packageList", arrayRoot);
            LogUtil.error("--------" + objRoot.toString());
            selectionBean.setSubmitJsonItemInfo(objRoot.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示或隐藏底部提示语
     */
    private void setNoticeVisible(boolean show) {
        // Ignored once noticeFixed is set, so an empty gift list cannot hide a fixed notice.
        if (!noticeFixed) {
            noticeTv.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showOrder(OrderBean order) {
        // A null order ends the chain here, and the goods selection is never requested.
        if (order != null) {
            this.order = order;

            // The notice is an orange trumpet icon and a 5 dp gap, followed by at most one of the
            // catering or scan-purchase sentences (catering wins if both apply). The gift sentence
            // is added when the order has gift items.
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.appendImage(R.drawable.ic_notice_trumpet_orange);
            spanUtils.appendSpace(SizeUtils.dp2px(5.0F));

            if (order.isCateringOrder()) {
                spanUtils.append((CharSequence) ("订单中部分餐饮商品暂不支持售后，如需售后可联系导购（" + AppCache.getGuiderAlias(this) + "）或者客服。"));
            } else if (order.isScanPurchaseOrder()) {
                spanUtils.append((CharSequence) ("该订单支持线下门店退货，如需线下退货可直接联系" + AppCache.getGuiderAlias(this) + "为您服务。"));
            }

            if (OrderStatusUtil.hasGiftItem(order)) {
                spanUtils.append((CharSequence) "部分商品包含赠品，申请退货时需将赠品一并退回哦~");
            }
            noticeTv.setText(spanUtils.create());

            // Only these two order kinds pin the notice; for any other order, showGiftList shows
            // or hides it depending on whether gifts must be returned.
            if (order.isCateringOrder() || order.isScanPurchaseOrder()) {
                noticeFixed = true;
                noticeTv.setVisibility(View.VISIBLE);
            }

            ((RefundPresenterImpl) getPresenter()).loadGoodsSelection(SessionManager.getCustomerId(), orderId);//获取可退货商品数据
        }

    }

    @Override
    public void showGoodsSelection(RefundGoodsSelectionBean weightRefundList) {
        // totalGoodsCount is computed from the raw packages before flattening, so it counts every
        // returnable bean, including those of a package whose header is later dropped.
        this.selectionBean = weightRefundList;

        //初始化 最大可退商品数
        totalGoodsCount = countGoodsItems();

        showGoodsPackages();//显示数据
    }

    /**
     * @param bean 满减礼品信息集合
     */
    @Override
    public void showGiftList(RefundGiftListBean bean) {

        // Rows are removed from the end back to the last goods row, so earlier gift, coupon and
        // point rows are replaced rather than piled up on each reload. For example, [a1, a2,
        // title, gift] loses its last two rows and stops at a2.
        List<MultiPackageBean> goodsList = goodsAdapter.getData();
        //先从后往前移除非商品类型的条目
        for (int i = goodsList.size() - 1; i >= 0; i--) {
            MultiPackageBean packageBean = goodsList.get(i);
            if (packageBean.getMultiItemType() == ITEM_TYPE_GOODS) {
                //直到遇到商品类型退出循环
                break;
            }
            goodsList.remove(packageBean);
        }

        // A null bean comes from reloadGifts when nothing is selected. In that case the list is
        // only redrawn, and the notice is hidden unless it is fixed.
        if (bean == null) {
            goodsAdapter.notifyDataSetChanged();
            setNoticeVisible(false);
        } else {
            ArrayList<OrderGoodsBean> gifts = bean.getReturnGiftItemList();
            if (CollectionUtils.isEmpty(gifts)) {
                setNoticeVisible(false);
            } else {
                //标题
                setNoticeVisible(true);
                // The gift notice is shown only while gifts must be returned. Each gift follows
                // the title as an ITEM_TYPE_GIFT row, which bindReadOnlyGoods shows without a
                // checkbox or quantity editor.
                MultiPackageBean giftTitle = new MultiPackageBean();
                giftTitle.setPackageName("退回以下赠品");
                giftTitle.setShowTopDivide(true);
                goodsList.add(giftTitle);
                //商品
                for (OrderGoodsBean goodsBean : gifts) {
                    MultiPackageBean giftRow = new MultiPackageBean();
                    giftRow.setGoodsBean(goodsBean);
                    giftRow.setMultiItemType(ITEM_TYPE_GIFT);
                    goodsList.add(giftRow);
                }
            }
            // The coupon section is a title, a tip row and one row per coupon name. All of these
            // except the title use the coupon type and are told apart only by their text.
            String[] couponList = bean.getReturnCouponList();
            if (couponList != null && couponList.length > 0) {
                //标题
                MultiPackageBean couponTitle = new MultiPackageBean();
                couponTitle.setPackageName("退款成功后以下礼券将失效");
                couponTitle.setShowTopDivide(true);
                goodsList.add(couponTitle);
                //提示
                MultiPackageBean couponTip = new MultiPackageBean();
                couponTip.setCouponName("已使用的券则在退款时会扣减对应的金额");
                couponTip.setMultiItemType(ITEM_TYPE_COUPON);
                goodsList.add(couponTip);
                //券
                for (int i = 0; i < couponList.length; i++) {
                    MultiPackageBean couponRow = new MultiPackageBean();
                    couponRow.setCouponName(couponList[i]);
                    couponRow.setMultiItemType(ITEM_TYPE_COUPON);
                    goodsList.add(couponRow);
                }
            }
            // Points appear only when positive, passed as text for bindPoint.
            if (bean.getPointNum() > 0) {
                MultiPackageBean pointRow = new MultiPackageBean();
                pointRow.setPointNum("" + bean.getPointNum());
                pointRow.setMultiItemType(ITEM_TYPE_POINT);
                goodsList.add(pointRow);
            }
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.select_all_cb, R.id.select_return_nextStep_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_all_cb:
                //点击全选的操作
                if (CollectionUtils.isEmpty(goodsAdapter.getData())) {
                    break;
                }
                // The checkbox has already toggled when the click arrives, so isChecked gives the
                // new state. Unchecking clears the whole selection. Checking sets every goods row
                // to its returnable quantity and adds it to selectedGoods; rows of other types are
                // skipped.
                allSelected = selectAllCb.isChecked();
                //如果从有选择切换到全不选,就清空选中集合
                if (!allSelected) {
                    selectedGoods.clear();
                }
                for (int i = 0; i < goodsAdapter.getData().size(); i++) {
                    //遍历商品列表,更新选中集合,更新数量和礼品信息
                    MultiPackageBean bean = goodsAdapter.getItem(i);
                    if (bean.getItemType() != ITEM_TYPE_GOODS) {
                        continue;
                    }
                    OrderGoodsBean goodsBean = bean.getGoodsBean();
                    if (allSelected) {//选中则退货数量更新为返回数量
                        // Select-all sets every line to its full returnable quantity, and skips
                        // per-line refreshes so the gift reload happens once, through
                        // reloadGifts after the loop.
                        goodsBean.setSeletedNum(goodsBean.getReturnNum() + "");
                        goodsAdapter.updateSelection(bean.getPackageId(), allSelected, goodsBean, true);
                    }

                    //更新部分商品是否选中
                    goodsBean.setIsChecked(allSelected);
                }
                //批量更新适配器视图
                goodsAdapter.notifyDataSetChanged();
                // One redraw and one gift reload cover all rows. With an empty selection,
                // reloadGifts removes the gift rows without a request.
                reloadGifts();
                break;
            case R.id.select_return_nextStep_btn://底部 确认按钮
                // clickGuard is checked first, so a blocked click does nothing, not even the
                // validation toasts.
                if (clickGuard.isBlocked()) {
                    break;
                }
                if (selectionBean == null || CollectionUtils.isEmpty(selectionBean.getReturnGoodsPackageList())) {
                    ToastUtils.showToast(this, "没有可退货的商品");
                    break;
                }
                int count = countSelectedItems();
                if (count <= 0) {
                    ToastUtils.showToast(this, "请选择退货商品~");
                    break;
                }
                // 跳转到 退货方式界面
                buildSubmitJson();
                // Both JSON strings are rebuilt from selectedGoods right before navigating, so the
                // next screen gets the quantities as they are now rather than as of the last gift
                // reload.
                buildItemInfoJson();
                IntentNavigator.openRefundGoodsSelection(this, selectionBean, order);
                break;
        }
    }

    /**
     * Initialised with the other fields when the activity is constructed, before any click can
     * reach onViewClicked, even though it is declared after that method.
     */
    private ClickGuard clickGuard = new ClickGuard();

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // The same action string is registered in initActivity; the base class handles anything
        // else first.
        if ("ORDER_REFUND_APPLY_SUCCESS".equals(intent.getAction())) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start and end calls use the same page name, so the statistics pair each visit
        // between onResume and onPause.
        StatService.onPageStart(this, "选择退货商品");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "选择退货商品");
    }

    /**
     * Renders the flattened rows and holds the selection logic. updateSelection edits the
     * activity's selectedGoods, and QuantityWatcher plus refreshIfChecked turn quantity edits into
     * gift reloads.
     */
    private class GoodsAdapter extends BaseMultiItemQuickAdapter<MultiPackageBean, GoodsAdapter.GoodsViewHolder> {

        /**
         * Created on the first coupon bind and shared by every coupon row: full width, with 10 dp
         * side margins and 6 dp top and bottom margins.
         */
        private LinearLayout.LayoutParams couponLayoutParams;
        /**
         * Holds one QuantityWatcher per quantity editor, keyed by the editor's hashCode, so a
         * recycled view keeps a single listener and only its position changes.
         */
        private SparseArray<QuantityWatcher> watchers = new SparseArray<>();

        public GoodsAdapter(List<MultiPackageBean> data) {
            super(data);
            addItemType(ITEM_TYPE_PACKAGE, R.layout.item_select_multipakage_return_goods);
            addItemType(ITEM_TYPE_GOODS, R.layout.item_select_return_goods);
            // Gift rows reuse the goods layout; bindReadOnlyGoods hides its checkbox and quantity
            // editor.
            addItemType(ITEM_TYPE_GIFT, R.layout.item_select_return_goods);
            addItemType(ITEM_TYPE_COUPON, R.layout.item_select_return_coupon);
            addItemType(ITEM_TYPE_POINT, R.layout.item_select_return_point);
            addItemType(ITEM_TYPE_INTEGRAL, R.layout.item_select_return_integral);
        }

        @Override
        protected void convert(GoodsViewHolder helper, MultiPackageBean item) {
            convertByType(helper, item);
        }

        protected void convertByType(GoodsViewHolder helper, MultiPackageBean bean) {
            int itemViewType = helper.getItemViewType();
            switch (itemViewType) {
                case ITEM_TYPE_PACKAGE:
                    helper.bindPackage(bean);
                    break;
                case ITEM_TYPE_GOODS:
                    helper.bindGoods(bean);
                    break;
                case ITEM_TYPE_GIFT:
                    helper.bindReadOnlyGoods(bean);
                    break;
                case ITEM_TYPE_COUPON:
                    helper.bindCoupon(bean);
                    break;
                case ITEM_TYPE_POINT:
                    helper.bindPoint(bean);
                    break;
                case ITEM_TYPE_INTEGRAL:
                    helper.bindIntegral(bean);
                    break;
            }
        }

        /**
         * Called by the plus and minus buttons; the tag set in bindGoods gives the row position.
         * Unlike typed edits, which wait for the keyboard to close, a button press on a checked
         * row reloads gifts at once. Unchecked rows, and positions with no row or no goods bean,
         * do nothing.
         */
        private void refreshIfChecked(EditText editText) {
            Object tag = editText.getTag();
            if (tag instanceof Integer) {
                MultiPackageBean packageBean = getItem((int) tag);
                if (packageBean == null) {
                    return;
                }
                OrderGoodsBean goodsBean = packageBean.getGoodsBean();
                if (goodsBean == null) {
                    return;
                }
                if (goodsBean.getIsChecked()) {
                    //如果当前商品是勾选状态,则需要更新列表,刷新满减礼品
                    reloadGifts();
                }
            }
        }

        /**
         * @param packageId   包裹ID
         * @param isChecked   是否为勾选状态
         * @param goodsBean   商品详情
         * @param skipRefresh 跳过更新数量和礼品信息
         */
        private void updateSelection(String packageId, boolean isChecked, OrderGoodsBean goodsBean, boolean skipRefresh) {
            // Checking adds the bean to its package list, creating the list on first use and
            // skipping a bean already there; unchecking removes it. Passing skipRefresh as true
            // lets a caller batch several changes and reload the gifts once itself, as select-all
            // does.
            if (isChecked) {
                ArrayList<OrderGoodsBean> goodsBeans = selectedGoods.get(packageId);
                if (goodsBeans == null) {
                    goodsBeans = new ArrayList<>();
                    goodsBeans.add(goodsBean);
                    selectedGoods.put(packageId, goodsBeans);
                } else if (!goodsBeans.contains(goodsBean)) {
                    goodsBeans.add(goodsBean);
                }
            } else {
                ArrayList<OrderGoodsBean> goodsBeans = selectedGoods.get(packageId);
                if (!CollectionUtils.isEmpty(goodsBeans)) {
                    goodsBeans.remove(goodsBean);
                    // An empty package entry is removed so that selectedGoods.size() stays 0 when
                    // nothing is selected, which is the test reloadGifts relies on.
                    if (CollectionUtils.isEmpty(goodsBeans)) {
                        selectedGoods.remove(packageId);
                    }
                }
            }

            if (!skipRefresh) {
                reloadGifts();
            }
        }

        private class QuantityWatcher implements TextWatcher {
            private EditNumEditText quantityEdit;
            private ImageView checkIcon;
            /**
             * Updated on each bind, since the watcher belongs to the recycled editor and not to a
             * row.
             */
            private int position;

            public QuantityWatcher(EditNumEditText quantityEdit, ImageView imageView) {
                this.quantityEdit = quantityEdit;
                this.checkIcon = imageView;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //当手动输入数量的时候更新选择商品列表
                int quantity = IntParser.parseInt(s.toString().trim());
                MultiPackageBean item = getItem(position);
                OrderGoodsBean goodsBean = item.getGoodsBean();
                // Only checked rows affect gifts, and the reload itself waits for the keyboard to
                // close in watchKeyboard.
                if (goodsBean.getIsChecked()) {
                    needsRefresh = true;
                }
                int returnNum = goodsBean.getReturnNum();
                // For example, typing 5 where 3 may be returned rewrites the field to 3 and shows
                // a snackbar.
                if (quantity > returnNum) {
                    quantity = returnNum;
                    quantityEdit.setText(quantity + "");
                    showSnackbar("不能再增加了!");
                }
                // A checked row whose quantity reaches 0 is unchecked and removed from
                // selectedGoods, which reloads gifts at once, and the select-all box is synced. An
                // unchecked row still stores the typed quantity, which the check icon keeps unless
                // it is 0.
                if (quantity == 0) {
                    //如果输入为0那么商品应该为非勾选状态
                    if (goodsBean.getIsChecked()) {
                        goodsBean.setIsChecked(false);
                        goodsAdapter.updateSelection(item.getPackageId(), goodsBean.getIsChecked(), goodsBean, false);
                        checkIcon.setImageResource(R.drawable.img_not_selected);
                        allSelected = totalGoodsCount == countSelectedItems();
                        selectAllCb.setChecked(allSelected);
                    }
                }
                //同时更新数量
                goodsBean.setSeletedNum(quantity + "");
            }
        }

        public class GoodsViewHolder extends BaseViewHolder {
            public GoodsViewHolder(View itemView) {
                super(itemView);
            }

            private void bindPackage(MultiPackageBean bean) {
                StringUtil.setText(getView(R.id.multi_package_name_tv), bean.getPackageName());
                // The thin divider shows only for a header that is neither the first row nor a
                // section title; section titles show the 10 dp divider instead.
                setGone(R.id.top_divide_v, getAdapterPosition() != 0 && !bean.isShowTopDivide());
                setGone(R.id.top_divide_10dp, bean.isShowTopDivide());
            }

            private void bindGoods(MultiPackageBean bean) {
                // The top divider is hidden for the first row and for a row right under a package
                // header, and shown between consecutive goods rows.
                if (getAdapterPosition() == 0 || GoodsAdapter.this.getItem(getAdapterPosition() - 1).getItemType() == ITEM_TYPE_PACKAGE) {
                    setGone(R.id.top_divide, false);
                } else {
                    setGone(R.id.top_divide, true);
                }
                final OrderGoodsBean goodsBean = bean.getGoodsBean();
                ImageView checkIv = getView(R.id.check_iv);
                ImageView iconIv = getView(R.id.item_return_goods_iv);
                TextView titleTv = getView(R.id.select_return_goods_title_tv);
                TextView skuTv = getView(R.id.select_return_goods_sku_tv);
                EditNumEditText numEt = getView(R.id.num_edit);

                StringUtil.setText(titleTv, goodsBean.getTitle());
                StringUtil.setText(skuTv, goodsBean.getProductSKU());
                ImageLoader.getInstance().loadWithPlaceholder(goodsBean.getPicPath(), R.drawable.list_loading_goods2, iconIv);
                checkIv.setImageResource(goodsBean.getIsChecked() ? R.drawable.img_checkbox_select : R.drawable.img_not_selected);
                // Only the check icon is registered as a child click; the activity's item-child
                // listener handles it.
                addOnClickListener(R.id.check_iv);

                QuantityWatcher watcher = watchers.get(numEt.hashCode());
                if (watcher == null) {
                    watcher = new QuantityWatcher(numEt, checkIv);
                    watchers.put(numEt.hashCode(), watcher);
                    //每个输入框只注册一次监听,每次绑定时再更新其位置
                    numEt.getEditNumEt().addTextChangedListener(watcher);
                }
                // The tag and watcher position are updated before the text is set, so any text
                // callback from this bind reads the row now displayed rather than the one the
                // recycled view last showed.
                numEt.getEditNumEt().setTag(getAdapterPosition());
                watcher.setPosition(getAdapterPosition());
                numEt.setText("" + goodsBean.getSeletedNum());
                // Limits the buttons to the range 0 through the returnable count; the watcher
                // clamps typed values to the same maximum.
                numEt.setMaxNum(goodsBean.getReturnNum());
                numEt.setMinNum(0);
                numEt.setOnEditNumChangeListener(new EditNumEditText.OnEditNumChangeListener() {
                    @Override
                    public void onReduce(EditText editText, int value) {
                        refreshIfChecked(editText);
                    }

                    @Override
                    public void onIncrease(EditText editText, int value) {
                        refreshIfChecked(editText);
                    }

                    @Override
                    public void onMaxReached(boolean isLastMaxVisibility) {
                        if (isLastMaxVisibility) {
                            showSnackbar("不能再增加了!");
                        }
                    }

                    @Override
                    public void onMinReached(boolean isLastMinVisibility) {
                        if (isLastMinVisibility) {
                            showSnackbar("商品数量已经为0!");
                        }
                    }
                });
            }

            /**
             * 满减礼品商品项
             */
            private void bindReadOnlyGoods(MultiPackageBean bean) {
                if (getAdapterPosition() == 0 || GoodsAdapter.this.getItem(getAdapterPosition() - 1).getItemType() == ITEM_TYPE_PACKAGE) {
                    setGone(R.id.top_divide, false);
                } else {
                    setGone(R.id.top_divide, true);
                }
                // Gift rows share the goods layout, so the checkbox and quantity editor are hidden
                // and the fixed return quantity is shown as text.
                setGone(R.id.check_iv, false);
                setGone(R.id.num_edit, false);
                OrderGoodsBean goodsBean = bean.getGoodsBean();
                ImageView iconIv = getView(R.id.item_return_goods_iv);
                TextView titleTv = getView(R.id.select_return_goods_title_tv);
                TextView skuTv = getView(R.id.select_return_goods_sku_tv);

                StringUtil.setText(titleTv, goodsBean.getTitle());
                StringUtil.setText(skuTv, goodsBean.getProductSKU());
                ImageLoader.getInstance().loadWithPlaceholder(goodsBean.getPicPath(), R.drawable.list_loading_goods2, iconIv);

                TextView numTv = getView(R.id.select_return_num_tips_tv);
                numTv.setText("退货数量：" + goodsBean.getReturnNum());
            }

            /*礼券文字提示*/
            private void bindCoupon(MultiPackageBean bean) {
                TextView couponTv = getView(R.id.item_select_return_coupon_tv);
                if (couponLayoutParams == null) {
                    couponLayoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    couponLayoutParams.setMargins(SizeUtils.dp2px(10.0F), SizeUtils.dp2px(6.0F), SizeUtils.dp2px(10.0F), SizeUtils.dp2px(6.0F));
                }
                couponTv.setLayoutParams(couponLayoutParams);
                String couponName = bean.getCouponName();
                // The tip row built in showGiftList is recognised by its exact text and drawn in
                // the main color, so the two strings must stay equal; coupon names use the lighter
                // color.
                if ("已使用的券则在退款时会扣减对应的金额".equals(couponName)) {
                    couponTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                } else {
                    couponTv.setTextColor(ContextCompat.getColor(mContext, R.color.light_text_color));
                }
                couponTv.setText(couponName);
            }

            private void bindPoint(MultiPackageBean bean) {
                TextView pointTv = getView(R.id.point_num_tv);
                // The point count arrives as the string set in showGiftList.
                pointTv.setText("退款成功后预计扣减积分：" + bean.getPointNum() + "积分");
            }

            private void bindIntegral(MultiPackageBean bean) {
                TextView integralTv = getView(R.id.integral_return_tv);
                // Shows the tips text stored on the bean unchanged.
                integralTv.setText(bean.getReturnIntegralTips());
            }
        }
    }
}
