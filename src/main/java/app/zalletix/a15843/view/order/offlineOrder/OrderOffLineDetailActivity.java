/*
 * A screen that shows the details of one offline store order passed in the intent. initData picks
 * a layout for the order, a simple view when it has no items and a detailed one otherwise, adds it
 * to baseLl and requests the full record from the API. The request is wrapped in an RxJava
 * Observable bound to the activity with a loading indicator, and the result goes to whichever view
 * was added. The page is also reported to StatService on resume and pause under a single page
 * name.
 */
package app.zalletix.a15843.view.order.offlineOrder;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.order.OrderOffLineBean;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.util.CollectionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class OrderOffLineDetailActivity extends BaseActivity implements BaseView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.base_ll)
    LinearLayout baseLl;


    /**
     * At most one of simpleView and detailView is set, and it is chosen once in initData;
     * onSuccess checks them in that order.
     */
    private OrderOffLineDetailSimpleView simpleView;
    private OrderOffLineDetailView detailView;

    @Override
    public void setupToolbar() {
        getToolbarHelper().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_offline_order_detail;
    }

    @Override
    protected void initData() {
        // Expects an OrderOffLineBean under the "store_order" extra. Without it, the activity
        // shows an error snackbar and finishes instead of building the screen.
        OrderOffLineBean orderEntity = (OrderOffLineBean) getIntent().getSerializableExtra(
                "store_order");

        if (orderEntity != null) {
            setupToolbar();
            setupToolbar(toolbar, "消费详情");
            // An item list that CollectionUtil reports as empty selects the simple view; any other
            // list gets the detailed view.
            if (CollectionUtil.isEmpty(orderEntity.getItemList())) {
                simpleView = new OrderOffLineDetailSimpleView(this);
                baseLl.addView(simpleView);
            }else{
                detailView = new OrderOffLineDetailView(this);
                baseLl.addView(detailView);
            }
            loadDetail(orderEntity.getRecordId());

        } else {
            showSnackbar("数据错误");
            finish();
        }
    }

    private void loadDetail(final String recordId) {
        // Nothing is requested without a valid session, which leaves the added view without data.
        if (!SessionManager.isUserValid()) return;
        Observable.create(new Observable.OnSubscribe<OrderOffLineBean>() {
            @Override
            public void call(final Subscriber<? super OrderOffLineBean> subscriber) {
                EasySupportApi.getInstance().getStoreOrderDetail(SessionManager.getCustomerId() + "", recordId, new NetworkRequest(OrderOffLineDetailActivity.this, false, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // An empty result completes the stream without emitting anything, so the
                        // added view receives no data.
                        if (response != null && !StringUtil.isEmpty(response.getResult())) {
                            OrderOffLineBean orderOffLineBean = JsonUtils.getInstance().fromJson(response.getResult(), OrderOffLineBean.class);
                            subscriber.onNext(orderOffLineBean);
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int rCode) {
                    }

                    // A response delivered to onResult ends the stream with its message as the
                    // error, which onFailure shows as a snackbar.
                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        }).compose(RxLifecycle.bindActivityWithLoading(this, this))
                .subscribe(new BaseLoadingSubscriber<OrderOffLineBean>(this) {
                               @Override
                               public void onSuccess(OrderOffLineBean orderOffLineBean) {
                                   if (simpleView!=null){
                                       simpleView.setData(orderOffLineBean);
                                   }else if(detailView!=null){
                                       detailView.setData(orderOffLineBean);
                                   }

                               }

                               @Override
                               public void onFailure(Throwable e) {
                                   showSnackbar(e.getMessage());
                               }
                           }
                );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name goes to onPageStart and onPageEnd so that the two calls pair up.
        StatService.onPageStart(this, "消费详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "消费详情");
    }
}
