/*
 * Shows the outcome of a payment for the order number passed in the intent. On start it asks the
 * server for the payment result. A successful reply picks one result panel by order kind and fills
 * it. An error reply either schedules another query through a 1.5-second poll task, opens the
 * failure screen for code "002", or shows the server message. The flags resultReceived and
 * retryCount are shared by the query callbacks, the poll task and onDestroy, and they stop polling
 * once a final answer arrives or the retry limit is passed.
 */
package app.zalletix.a15843.view.pay.paysuccess;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.OrderListRefreshEvent;
import app.zalletix.shop.model.javabean.liveShow.LiveEventBean;
import app.zalletix.a15843.model.javabean.pay.PaySuccessBean;
import app.zalletix.a15843.util.EventPoster;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.util.OrderBroadcasts;

import butterknife.Bind;

import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonUtil;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.LogUtil;
import com.sylarix.module.api.NetworkRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class PaySucceedActivity extends BaseActivity implements BaseView {

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.content_ll)
    LinearLayout mContentLl;

    /**
     * Read from the intent. A value of 1 forces the exchange panel whatever the order kind; any
     * other value lets the order's fields choose.
     */
    private int pageType = 0;
    private String orderNo = "";

    /**
     * Holds the single panel added to mContentLl. The add methods create one only while this is
     * null, so only the first result that reaches them adds a panel.
     */
    private PaySuccessView resultView;

    /**
     * Set by every final answer: a shown result, a "002" reply, or any other error reply. The poll
     * task and onDestroy read it to stop polling.
     */
    public boolean resultReceived = false;// 是否已收到支付结果
    /**
     * Counts polls already run. The poll task checks it before each new query.
     */
    public int retryCount = 0;

    @Override
    public void initToolbar() {
        getToolbarHelper().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_succeed;
    }

    @Override
    protected void initView() {
        initToolbar();
        Intent intent = getIntent();
        pageType = intent.getIntExtra("pageType", 0);

        // getStringExtra gives null when the caller did not pass this extra, and that value is
        // sent to the server as is.
        orderNo = intent.getStringExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO");
        LogUtil.error("PaySucceedActivity", "pageType==>" + pageType);
        LogUtil.error("PaySucceedActivity", "orderNo==>" + orderNo);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrent();
                clearH5Cache();
            }
        });
        mToolbarTitle.setText("支付成功");

        // The first query runs straight away; any later ones come only from pollTask.
        queryPayResult();
    }

    @Override
    public void onBackPressed() {
        // super finishes the screen, then the H5 follow-up still runs, so back press and the
        // toolbar arrow leave in the same way.
        super.onBackPressed();
        clearH5Cache();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (resultView != null) {
            resultView.unbindViews();
        }
        // Without this, a pending pollTask could call queryPayResult after the activity is
        // destroyed.
        if (!resultReceived) {
            mContentLl.removeCallbacks(pollTask);
        }
    }

    private void clearH5Cache() {
        // Runs only when the caller marked the flow as coming from H5. It opens the order list on
        // tab 2, sends refreshes for order lists 0, 1 and 2, and posts a cart change.
        if (getIntent().getBooleanExtra("EXTRA_FROM_H5", false)) {
            IntentNavigator.openOrdersList(this, 2);

            OrderBroadcasts.sendRefreshOrder(this, 0);
            OrderBroadcasts.sendRefreshOrder(this, 1);
            OrderBroadcasts.sendRefreshOrder(this, 2);
            EventPoster.getInstance().postCartSelectionChanged();
        }
    }

    public void queryPayResult() {
        // Without a valid session no request is sent and the screen closes at once.
        if (!SessionManager.isUserValid()) {
            showSnackbar("用户未登录");
            finish();
            return;
        }

        // Wraps the callback-based API call in an Observable, so RxLifecycle can tie it to the
        // activity and show loading while it runs.
        Observable.create(new Observable.OnSubscribe<PaySuccessBean>() {

            @Override
            public void call(Subscriber<? super PaySuccessBean> subscriber) {
                EasySupportApi.instance().getPaySuccessInfo(SessionManager.getCustomerId(), orderNo,
                        new NetworkRequest(PaySucceedActivity.this, false, false) {

                            @Override
                            public void onSuccess(ApiResponse responseString) throws Exception {
                                // A missing or empty result, or one that parses to null, completes
                                // the stream without emitting a bean.
                                if (responseString != null && !StringUtil.isEmpty(responseString.getResult())) {
                                    PaySuccessBean paySuccessBean = JsonUtil.getInstance().fromJson(responseString.getResult(), PaySuccessBean.class);
                                    if (paySuccessBean != null) {
                                        subscriber.onNext(paySuccessBean);
                                    }
                                }
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int requestType) {

                            }

                            @Override
                            public void onResult(ApiResponse rs) {
                                super.onResult(rs);
                                // The error reply travels as its JSON text inside the Throwable
                                // message, so onFailure can rebuild an ApiResponse from it.
                                subscriber.onError(new Throwable(rs.getJson().toString()));
                            }
                        });
            }
        }).compose(RxLifecycle.bindActivityWithLoading(this, this)).subscribe(new BaseLoadingSubscriber<PaySuccessBean>(this) {

            @Override
            public void onSuccess(PaySuccessBean paySuccessBean) {
                showResult(paySuccessBean);
            }

            @Override
            public void onFailure(Throwable e) {
                try {
                    // A message that is not JSON is only printed, and no further poll is
                    // scheduled.
                    JSONObject jsonObject = new JSONObject(e.getMessage());
                    ApiResponse rs = new ApiResponse(jsonObject);
                    handleQueryResult(rs);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });

    }

    private void showResult(PaySuccessBean bean) {
        // Set before the panel is chosen, so a pending pollTask stops even on the group branch,
        // which finishes early.
        resultReceived = true;

        mTvHint.setVisibility(View.GONE);
        EventBus.getDefault().post(new OrderListRefreshEvent(true));

        // The first matching case wins. pageType 1 or a gift-coupon exchange gives the exchange
        // panel. Otherwise the checks run in order: scan purchase, take-food number (dine-in),
        // group activity id (opens the group detail and closes), card, gift pack, and finally the
        // common panel. For example, an order that is both a scan purchase and a card order gets
        // the scan panel.
        if (pageType != 1) {
            if (bean.isGiftCouponExchangeOrder()){
                mToolbarTitle.setText("兑换成功");
                addExchangeView();
            }else {
                mToolbarTitle.setText("支付成功");
                // parseInt falls back to 0, so a missing or non-numeric live id posts no live
                // event.
                if (IntParser.parseInt(0, bean.getLiveId()) > 0) {
                    LogUtil.debug("LiveId == " + bean.getLiveId());
                    EventBus.getDefault().post(new LiveEventBean(1, "LIVE_PAY_SUCCESS"));
                }
                if (bean.isScanPurchaseOrder()) {
                    addScanPurchaseView();
                } else if (!StringUtil.isEmpty(bean.getTakeFoodNumber())) {// 餐饮堂食
                    addCateringView();
                } else if (!StringUtil.isEmpty(bean.getGroupActivityId())) { //拼团 详情页
                    IntentNavigator.openGroupOnDetail(this, bean.getGroupDetailId(), false, true, true);
                    finish();
                    // Returns before setData, because this branch adds no panel.
                    return;
                }
                else if (bean.isCardOrder()) { //会员卡
                    addPerCardView();
                } else if (bean.isGiftPacksOrder()) {//礼包
                    addOpenShopView();
                } else {
                    addCommonView();
                }
            }
        } else {
            mToolbarTitle.setText("兑换成功");
            addExchangeView();
        }

        // Fills whichever panel is current. If an earlier result already added a panel, that panel
        // gets the new bean.
        if (resultView != null) {
            resultView.setData(bean);
        }

    }

    private void handleQueryResult(ApiResponse rs) {
        // An error reply is read as "result not ready yet": the hint is shown and pollTask is
        // posted on mContentLl to run after 1500 ms.
        if (rs.isError()) {
            // 结果未出，1.5秒后再查询
            mTvHint.setVisibility(View.VISIBLE);
            mContentLl.postDelayed(pollTask, 1500);

        } else if (rs.getCode().equals("002")) {
            resultReceived = true;
            try {
                IntentNavigator.openPayFail(this, 1, rs.getResultString("orderId"),
                        rs.getResultString("moneyId"), rs.getResultString("refundMoney"));
                finishCurrent();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Any other error code is final: its message is shown and polling ends.
            resultReceived = true;
            showSnackbar(rs.getMessage());
        }
    }

    /**
     * Each run stops, gives up or queries again. Trace: after the first failed query, runs with
     * retryCount 0 to 10 each send a query and add one. The twelfth run sees 11 and gives up,
     * after 12 queries in all and twelve 1.5-second waits.
     */
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (resultReceived) {
                mContentLl.removeCallbacks(this);
            } else if (retryCount > 10) {
                showSnackbar("获取支付结果失败");
                finishCurrent();
            } else {
                queryPayResult();
                retryCount += 1;
            }
        }
    };

    /**
     * Each add method builds its panel only when none exists yet, appends it to mContentLl and
     * stores it in resultView, so at most one panel is ever added.
     */
    private void addScanPurchaseView() {
        if (resultView == null) {
            PaySuccessScanPurchaseView view = new PaySuccessScanPurchaseView(this);
            mContentLl.addView(view);
            resultView = view;
        }
    }

    private void addCateringView() {
        if (resultView == null) {
            PaySuccessCateringView view = new PaySuccessCateringView(this);
            mContentLl.addView(view);
            resultView = view;
        }
    }

    private void addGroupView() {
        if (resultView == null) {
            PaySuccessGroupView view = new PaySuccessGroupView(this);
            mContentLl.addView(view);
            resultView = view;
        }
    }

    private void addExchangeView() {
        if (resultView == null) {
            PaySuccessExchangeView view = new PaySuccessExchangeView(this);
            mContentLl.addView(view);
            resultView = view;
        }
    }

    private void addCommonView() {
        if (resultView == null) {
            PaySuccessCommonView view = new PaySuccessCommonView(this);
            mContentLl.addView(view);
            resultView = view;
        }
    }

    private void addPerCardView() {
        if (resultView == null) {
            PaySuccessPerCardView view = new PaySuccessPerCardView(this);
            mContentLl.addView(view);
            resultView = view;
        }
    }

    private void addOpenShopView() {
        if (resultView == null) {
            PaySuccessOpenShopView view = new PaySuccessOpenShopView(this);
            mContentLl.addView(view);
            resultView = view;
        }
    }
}
