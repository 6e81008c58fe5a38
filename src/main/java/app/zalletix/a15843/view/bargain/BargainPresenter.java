/*
 * Drives the bargain list screen. loadBargainList wraps an EasySupportApi callback in an
 * Observable tied to the activity lifecycle, hands each parsed page to the view, and then advances
 * the page counter. createBargain submits a bargain-button click for one detail id and reports the
 * outcome to the view. Paging state comes from BasePresenter through resetPage, getPage,
 * getPageSize and nextPage. The context is cast to RxAppCompatActivity, so it must be one.
 */
package app.zalletix.a15843.view.bargain;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.bargain.BargainListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class BargainPresenter extends BasePresenter<BargainContract.BargainView> {

    /**
     * The constructor does no setup. All work starts from the public request methods.
     */
    public BargainPresenter(Context context) {
        super(context);
    }

    /**
     * The presenter holds no model of its own, so there is nothing to release here.
     */
    @Override
    public void releaseModel() {

    }

    /**
     * 获取砍价列表
     */
    public void loadBargainList(boolean isRefresh, String status, String sortType, String keyword) {
        // Resetting first means a refresh requests the first page, because getPage is read only
        // when the request is built.
        if (isRefresh) {
            resetPage();
        }
        // The network call starts only when subscribe runs below, and it is dropped when the bound
        // activity's lifecycle ends.
        Observable.create(new Observable.OnSubscribe<BargainListBean>() {
            @Override
            public void call(final Subscriber<? super BargainListBean> subscriber) {
                EasySupportApi.getInstance().getBusinessBargainList(status, sortType, keyword, String.valueOf(getPage()), String.valueOf(getPageSize()), new NetworkRequest(context) {
                    @Override
                    public void onFinish(int successCode) {

                    }

                    @Override
                    public void onSuccess(ApiResponse rs) throws Exception {
                        // Parses the result JSON into one page and emits it once, then completes.
                        BargainListBean bargainListBean = JsonHelper.getInstance().fromJson(rs.getResult(), BargainListBean.class);
                        subscriber.onNext(bargainListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(ApiResponse rs) {
                        super.onResult(rs);
                        if (rs.isError()) {
                            BargainListBean bargainListBean = JsonHelper.getInstance().fromJson(rs.getResult(), BargainListBean.class);
                            subscriber.onNext(bargainListBean);
                            subscriber.onCompleted();
                        } else {
                            BargainPresenter.this.getView().showRequestError(rs);
                        }
                    }
                });
            }
        })
                .compose(RxLifecycle.bindActivity((RxAppCompatActivity) context))
                .subscribe(new Action1<BargainListBean>() {
                    // The view receives the page before nextPage, so the next non-refresh call
                    // asks for the following page.
                    @Override
                    public void call(BargainListBean bargainListBean) {
                        BargainPresenter.this.getView().showBargainList(isRefresh, bargainListBean);
                        nextPage();
                    }
                }, new Action1<Throwable>() {
                    // Any error in the chain, such as a parse exception, shows its message in a
                    // snackbar and tells the view the list load failed.
                    @Override
                    public void call(Throwable throwable) {
                        BargainPresenter.this.getView().showSnackbar(throwable.getMessage());
                        BargainPresenter.this.getView().onBargainListFailed();
                    }
                });
    }

    /**
     * 点击创建砍价
     */
    public void createBargain(String bargainDetailId) {
        // On success the view is told the bargain was created. A JSONException while reading
        // bargainDetailId is only printed, and the view gets no call.
        EasySupportApi.getInstance().submitClickBargainButton(bargainDetailId, new NetworkRequest(context) {
            @Override
            public void onFinish(int successCode) {

            }

            @Override
            public void onSuccess(ApiResponse rs) throws Exception {
                BargainPresenter.this.getView().onBargainCreated();
            }

            @Override
            public void onResult(ApiResponse rs) {
                super.onResult(rs);
                if (rs.isError()) {
                    try {
                        String bargainId = rs.getResultString("bargainDetailId");
                        BargainPresenter.this.getView().showBargainDetailId(bargainId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    BargainPresenter.this.getView().showSnackbar(rs.getMessage());
                }
            }
        });
    }
}
