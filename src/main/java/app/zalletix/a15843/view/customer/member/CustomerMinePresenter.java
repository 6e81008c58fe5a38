/*
 * Fetches a customer's personal-center info and delivers it to the MineInfoView. loadMineInfo
 * wraps the callback-based EasySupportApi request in an Observable. On success it writes the raw
 * response and the parsed values into AppCache and LocalCacheManager before emitting the bean, so
 * those caches are filled by the time showMineInfo runs. The chain is bound to the activity
 * lifecycle and the loading UI, which requires the presenter's context to be an
 * RxAppCompatActivity.
 */
package app.zalletix.a15843.view.customer.member;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.LocalCacheManager;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.shop.utils.AppCache;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class CustomerMinePresenter extends BasePresenter<CustomerMineContract.MineInfoView> {

    public CustomerMinePresenter(Context context) {
        super(context);
    }

    /**
     * 获取个人中心基本信息
     *
     * @param refresh
     */
    public void loadMineInfo(int customerId, boolean refresh) {
        // The request is only issued once the Observable is subscribed, which happens at the end
        // of this chain.
        Observable.create(new Observable.OnSubscribe<NewCustomerMineInfoBean>() {
            @Override
            public void call(Subscriber<? super NewCustomerMineInfoBean> subscriber) {
                EasySupportApi.getInstance().getCustomerMineInfo(customerId, new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        try {
                            // The raw response is cached before parsing, so it is stored even if
                            // the parsing or later steps throw.
                            AppCache.saveMineInfoResponse(apiResponse);

                            String result = apiResponse.getResult();
                            NewCustomerMineInfoBean bean = JsonParser.getInstance().fromJson(result, NewCustomerMineInfoBean.class);

                            // The parsed customer info is saved locally only while SessionManager
                            // has a current user.
                            if (bean != null && SessionManager.currentUser != null) {
                                LocalCacheManager.getInstance().saveCustomerInfo(bean);
                            }

                            AppCache.setOpenWalletState(bean.getIsOpenWallet());
                            AppCache.setCustomerIsSvip(bean.getIsSVIP());
                            AppCache.setSvipLabel(bean.getSvipLabel());
                            AppCache.setGuideEntry(bean.getIsShowGuideEntry() == 1);

                            subscriber.onNext(bean);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception from parsing or cache writes first calls onFinish,
                            // which is empty here, and then reaches the subscriber as an error.
                            onFinish(1);
                            subscriber.onError(e);
                        }
                    }

                    @Override
                    public void onFinish(int actionId) {

                    }

                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        super.onResult(apiResponse);
                        // A response routed to onResult runs the base handling first and then
                        // fails the stream with the response message.
                        subscriber.onError(new Throwable(apiResponse.getMessage()));
                    }

                });
            }
        }).compose(RxLifecycle.<NewCustomerMineInfoBean>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(), refresh)).subscribe(new BaseLoadingSubscriber<NewCustomerMineInfoBean>(getView()) {
            @Override
            public void onSuccess(NewCustomerMineInfoBean bean) {
                // The view always receives refresh as false. The refresh argument is only passed
                // to bindActivityWithLoading.
                getView().showMineInfo(bean, false);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    @Override
    public void releaseModel() {

    }
}
