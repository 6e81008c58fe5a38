/*
 * Shows the result of a VIP payment. initData reads the order number from the "orderNo" extra and
 * requests the success details from EasySupportApi. It also posts an OrderListRefreshEvent at
 * once, without waiting for the reply. A non-empty result is parsed into BlackVipPaySuccessBean,
 * and showSuccessInfo fills in the validity date, the tip and the gift list and picks the bottom
 * button's label. The bean is kept in paySuccessBean, and the click handler ignores clicks until
 * it is set. With gifts, the bottom button claims them through receiveGift and opens an offline
 * activity page; without gifts, it opens the store H5 page.
 */
package app.zalletix.a15843.view.pay;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.OrderListRefreshEvent;
import app.zalletix.a15843.model.javabean.pay.BlackVipPaySuccessBean;
import app.zalletix.a15843.util.IntentNavigator;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PayVipSuccessActivity extends BaseActivity {

    /**
     * Read from the intent in initData and used only as the argument of the success-info request.
     */
    private String orderNo;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.base_ll)
    LinearLayout baseLl;
    @Bind(R.id.validity_date_tv)
    TextView validityDateTv;
    @Bind(R.id.tips_tv)
    TextView tipsTv;
    @Bind(R.id.gift_rv)
    RecyclerView giftRv;
    @Bind(R.id.gift_ll)
    LinearLayout giftLl;
    @Bind(R.id.btn_text_tv)
    TextView btnTextTv;
    @Bind(R.id.bottom_btn_ll)
    LinearLayout bottomBtnLl;
    @Bind(R.id.to_viparea_tv)
    TextView toVipareaTv;

    /**
     * Stays null until a response is parsed; onViewClicked checks it and receiveGift reads the
     * order id from it.
     */
    private BlackVipPaySuccessBean paySuccessBean;
    /**
     * Created on the first non-empty gift list and reused afterwards, so a repeat call only swaps
     * its data.
     */
    private BlackVipGiftAdapter giftAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_vip_success;
    }

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        initToolbar();
        setupToolbar(toolbar, "支付页面");
        loadPaySuccessInfo();
        // Posted right away, whatever the outcome of the request above.
        EventBus.getDefault().post(new OrderListRefreshEvent(true));
    }

    private void loadPaySuccessInfo() {
        EasySupportApi.getInstance().getPaySVIPSuccessInfo(orderNo, new NetworkRequest(this, false, false) {
            @Override
            public void onSuccess(ApiResponse apiResponse) throws Exception {
                // The reply can arrive after the activity is destroyed, so views are touched only
                // while it is alive.
                if (!isDestroyed()) {
                    // An empty result skips showSuccessInfo, so the views keep whatever state the
                    // layout gives them.
                    if (apiResponse != null && !StringUtil.isEmpty(apiResponse.getResult())) {
                        BlackVipPaySuccessBean aResult = JsonParser.getInstance().fromJson(apiResponse.getResult(),
                                BlackVipPaySuccessBean.class);
                        showSuccessInfo(aResult);
                    }
                }
            }

            @Override
            public void onResult(ApiResponse apiResponse) {
                super.onResult(apiResponse);
                // After the base class handles the result, the server's message is shown as a
                // toast.
                showToast(apiResponse.getMessage());
            }

            @Override
            public void onFinish(int actionId) {
            }
        });
    }

    private void receiveGift() {
        // The loading indicator shown here is hidden again in both onSuccess and onResult.
        showLoading();
        // Reached only from onViewClicked after paySuccessBean was found non-null with a non-empty
        // gift list.
        EasySupportApi.getInstance().submitSVIPGiftItem(paySuccessBean.getOrderId(), new NetworkRequest(this, false, false) {
            @Override
            public void onSuccess(ApiResponse apiResponse) throws Exception {
                hideLoading();
                if (!isDestroyed()) {
                    // Builds the query for the offline activity page from the current user; for
                    // example guider id 12 and store id 7 give
                    // "guideId=12&storeId=7&isGiftOrder=1".
                    StringBuilder sb = new StringBuilder();
                    sb.append("guideId=").append(SessionManager.currentUser.getGuiderId()).append("&storeId=")
                            .append(SessionManager.currentUser.getStoreId()).append("&isGiftOrder=1");
                    IntentNavigator.openOfflineActivityDetail(PayVipSuccessActivity.this, sb.toString());
                    // The page closes after navigating, so back does not return to this success
                    // screen.
                    closePage();
                }
            }

            @Override
            public void onResult(ApiResponse apiResponse) {
                super.onResult(apiResponse);
                hideLoading();
                showToast(apiResponse.getMessage());
            }

            @Override
            public void onFinish(int actionId) {
            }
        });
    }

    /**
     * Renders each gift as an item_paysuccess_blackvip_gift row, loading picUrl into pic_iv and
     * putting the title in name_tv.
     */
    private class BlackVipGiftAdapter extends BaseQuickAdapter<BlackVipPaySuccessBean.BlackVipGiftBean, BaseViewHolder> {

        public BlackVipGiftAdapter(@Nullable List<BlackVipPaySuccessBean.BlackVipGiftBean> data) {
            super(R.layout.item_paysuccess_blackvip_gift, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BlackVipPaySuccessBean.BlackVipGiftBean item) {
            convertGift(helper, item);
        }

        protected void convertGift(BaseViewHolder helper, BlackVipPaySuccessBean.BlackVipGiftBean item) {
            final ImageView picIv = helper.getView(R.id.pic_iv);
            ImageLoader.getInstance().loadImage(item.getPicUrl(), picIv);
            helper.setText(R.id.name_tv, item.getTitle());
        }
    }

    /**
     * 展示成功信息
     *
     * @param paySuccessBean
     */
    private void showSuccessInfo(BlackVipPaySuccessBean paySuccessBean) {
        // A null bean leaves the page as it is and keeps any earlier paySuccessBean.
        if (paySuccessBean != null) {
            this.paySuccessBean = paySuccessBean;
            // An empty date or tip keeps the text the view already has rather than clearing it.
            if (!StringUtil.isEmpty(paySuccessBean.getValidDate())) {
                validityDateTv.setText("有效期至" + paySuccessBean.getValidDate());
            }
            if (!StringUtil.isEmpty(paySuccessBean.getGiftTips())) {
                tipsTv.setText(paySuccessBean.getGiftTips());
            }
            // A null or empty gift list takes this branch: the button reads 进入专区 and the gift list
            // is hidden. INVISIBLE on to_viparea_tv keeps its space in the layout.
            if (CollectionUtils.isEmpty(paySuccessBean.getGiftItemList())) {
                btnTextTv.setText("进入专区");
                // 进入专区
                toVipareaTv.setVisibility(View.INVISIBLE);
                giftRv.setVisibility(View.GONE);
            } else {
                btnTextTv.setText("立即领取");
                toVipareaTv.setVisibility(View.VISIBLE);
                giftLl.setVisibility(View.VISIBLE);
                // A fresh layout manager is set on every call that has gifts, before the adapter
                // is created or refreshed.
                giftRv.setLayoutManager(new LinearLayoutManager(this));
                if (giftAdapter == null) {
                    giftAdapter = new BlackVipGiftAdapter(paySuccessBean.getGiftItemList());
                    giftRv.setAdapter(giftAdapter);
                } else {
                    giftAdapter.setNewData(paySuccessBean.getGiftItemList());
                }
                giftRv.setVisibility(View.VISIBLE);
            }
            // The bottom button is revealed only after a bean has been shown, with either label.
            bottomBtnLl.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.bottom_btn_ll, R.id.to_viparea_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottom_btn_ll:
                // Before the response is parsed, taps on the bottom button do nothing.
                if (paySuccessBean != null) {
                    if (CollectionUtils.isEmpty(paySuccessBean.getGiftItemList())) {
                        IntentNavigator.openStoreH5(this);
                        closePage();
                    } else {
                        receiveGift();
                    }
                }
                break;
            case R.id.to_viparea_tv:
                // Acts only when gifts exist, the only case in which showSuccessInfo makes this
                // link visible.
                if (paySuccessBean != null && !CollectionUtils.isEmpty(paySuccessBean.getGiftItemList())) {
                    IntentNavigator.openStoreH5(this);
                    closePage();
                }
                break;
        }
    }
}
