/*
 * Loads the customer's purchased services page by page and hands each page to the MyServiceView.
 * loadMyServices wraps the callback-based EasySupportApi request in an RxJava Observable, so its
 * result reaches one success action and one error action, and binds that stream to the activity
 * lifecycle. Page state lives in BasePresenter: a refresh resets it before the request parameters
 * are read, and each delivered page advances it. buildTestData builds an in-memory list shaped
 * like a server response.
 */
package app.zalletix.view.storeService;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.storeService.MyServiceBean;
import app.zalletix.shop.model.javabean.storeService.MyServiceBeanList;
import app.zalletix.shop.model.javabean.storeService.ServicePayMethodBean;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class MyServicePresenter extends BasePresenter<MyServiceContract.MyServiceView> {
    public MyServicePresenter(Context context) {
        super(context);
    }

    /**
     * refresh both resets paging and is passed on to showServiceList, so the view can tell a
     * replaced list from an appended page. The context given to the constructor must be an
     * RxAppCompatActivity, because the lifecycle binding below casts it.
     */
    public void loadMyServices(final boolean refresh, String customerId) {
        if (refresh) {
            resetPage();
        }
        Observable.create(new Observable.OnSubscribe<MyServiceBeanList>() {
            @Override
            public void call(Subscriber<? super MyServiceBeanList> subscriber) {
                fetchServices(subscriber);
            }

            // The page values are read when the Observable is subscribed, which is after any
            // resetPage above, so a refresh asks for the first page.
            public void fetchServices(final Subscriber<? super MyServiceBeanList> subscriber) {
                Map<String, String> param = new HashMap<>();
                param.put("CustomerId",  customerId);
                param.put("PageIndex",String.valueOf(getPage()));
                param.put("PageSize", String.valueOf(getPageSize()));

                EasySupportApi.getInstance().getCustomerServiceList(param,new NetworkRequest(context){

                    @Override
                    public void onFinish(int requestCode) {

                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // onNext followed by onCompleted delivers exactly one page per successful
                        // call, and the parsed list reaches onLoaded below.
                        MyServiceBeanList myServiceBeanList = JsonUtils.getInstance().fromJson(response.getResult(), MyServiceBeanList.class);
                        subscriber.onNext(myServiceBeanList);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        // A failure becomes onError carrying the server message, which routes to
                        // the error action and so to showEmpty.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });

            }
        }).compose(RxLifecycle.bindActivity((RxAppCompatActivity) context))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onLoaded((MyServiceBeanList) o);
                    }

                    // The page counter advances only after the view has received this page, so a
                    // failed load leaves it unchanged and the next call asks for the same page
                    // again.
                    public void onLoaded(MyServiceBeanList serviceList) {
                        getView().showServiceList(refresh, serviceList);
                        nextPage();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onLoadError((Throwable) o);
                    }

                    public void onLoadError(Throwable e) {
                        getView().showEmpty();
                    }
                });
    }

    /**
     * Builds ten identical entries, each with a single pay method, and sets total to "10"; the
     * second setPayMethodTips call replaces the value set by the first.
     */
    private MyServiceBeanList buildTestData() {
        MyServiceBeanList myServiceBeanList = new MyServiceBeanList();

        List<MyServiceBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {

            List<ServicePayMethodBean> payList = new ArrayList<>();

            //已付定金/支付余款
            ServicePayMethodBean waitPayBean = new ServicePayMethodBean();
            waitPayBean.setPayMethod("2");
            waitPayBean.setPayMethodTips("支付余款");
            waitPayBean.setOrderAmount("300");
            waitPayBean.setWaitPayTitle("待支付余款");
            waitPayBean.setPayMethodTips("该服务需付完余款才可使用\n已付定金￥20");
            payList.add(waitPayBean);

            MyServiceBean myServiceBean = new MyServiceBean();
            myServiceBean.setPicUrl("http://media.example/sample/service.jpg");
            myServiceBean.setTitle("测试商品");
            myServiceBean.setSkuInfo("洗护套餐 3周岁");
            myServiceBean.setNum("2");
            myServiceBean.setOrderStatus("2");
            myServiceBean.setOrderStatusTips("已完成");
            myServiceBean.setServiceOrderCode("FWZ01247854521");
            myServiceBean.setDate("2017-08-10 20:00");
            myServiceBean.setDateTips("服务时间");
            myServiceBean.setPayMethodList(payList);


            list.add(myServiceBean);
        }
        myServiceBeanList.setCustomerServiceList(list);
        myServiceBeanList.setTotal("10");

        return myServiceBeanList;
    }

    @Override
    public void releaseModel() {

    }



}
