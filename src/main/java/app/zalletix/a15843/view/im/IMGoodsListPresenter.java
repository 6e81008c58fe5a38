/*
 * Loads pages of IM goods and hands each one to the view. loadGoods resets the page counter on a
 * refresh. It then either emits a locally built test page or wraps the callback-based API call in
 * an Observable tied to the activity lifecycle with a loading indicator. The counter advances only
 * in the success path, so a failed load-more asks for the same page again.
 */
package app.zalletix.a15843.view.im;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.model.javabean.IMGoodsListBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class IMGoodsListPresenter extends BasePresenter<IMGoodsListContract.GoodsListView> implements IMGoodsListContract.Presenter{
    /**
     * While true, loadGoods emits generated pages instead of calling the API.
     */
    private boolean useTestData = false;

    public IMGoodsListPresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {

    }

    @Override
    public void loadGoods(final String index, final int listType, final boolean isRefresh) {
        if (isRefresh) {
            resetPage();
        }
        if (useTestData) {
            // The test page is built for the current page number, and the counter then advances as
            // a real success would.
            getView().showGoodsList(new IMGoodsListBean().createTest(getPage()), isRefresh);
            nextPage();
        } else {
            Observable.create(new Observable.OnSubscribe<IMGoodsListBean>() {
                @Override
                public void call(final Subscriber<? super IMGoodsListBean> subscriber) {
                    // getPage is read when the Observable is subscribed, which is after any reset
                    // above.
                    EasySupportApi.instance().getIMItemList(index, getPage(), getPageSize(), listType, new NetworkRequest(context, true) {
                        @Override
                        public void onSuccess(ApiResponse response) throws Exception {
                            nextPage();
                            IMGoodsListBean list = JsonHelper.getInstance().fromJson(response.getResult(), IMGoodsListBean.class);
                            subscriber.onNext(list);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onFinish(int status) {
                            // Every finish status is turned into a bare Throwable, so onFailure
                            // cannot tell one cause from another.
                            subscriber.onError(new Throwable());
                        }
                    });
                }
            })
            .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(), false))
            .subscribe(new BaseLoadingSubscriber<IMGoodsListBean>(getView()) {
                @Override
                public void onSuccess(IMGoodsListBean listBean) {
                    getView().showGoodsList(listBean, isRefresh);
                }

                // A failed page reaches the view as no list, which ends its refresh or load-more.
                @Override
                public void onFailure(Throwable e) {
                    getView().showGoodsList(null, isRefresh);
                }
            });
        }
    }
}
