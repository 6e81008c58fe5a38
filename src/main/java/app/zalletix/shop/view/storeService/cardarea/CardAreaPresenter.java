/*
 * Loads card-zone data for the card area screen and pushes it to the view. Series and default-zone
 * lists come from CardAreaRepository as Rx streams run through ioMain, and custom-zone lists come
 * through an EasySupportApi callback. Both paged loads share the base presenter's page counter. A
 * refresh resets it first, the current page and page size go out with the request, and the counter
 * moves forward only after a response arrives. The refresh flag is passed on to the view together
 * with the data.
 */
package app.zalletix.shop.view.storeService.cardarea;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.storeService.CardAreaDefaultListBean;
import app.zalletix.shop.model.javabean.storeService.CardSeriesListBean;
import app.zalletix.shop.model.javabean.storeService.RecommCardBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

public class CardAreaPresenter extends BasePresenter<CardAreaContract.CardAreaView> {

    // 当前是否正在更新数据
    private boolean refreshing;
    private CardAreaRepository model;
    private Context mContext;
    public CardAreaPresenter(Context context) {
        super(context);
        mContext = context;
        model = new CardAreaRepository();
    }

    /**
     * 加载卡系列
     */
    public void loadCardSeries() {
        model.getCardSeries(mContext)
                .compose(RxLifecycle.ioMain())
                .subscribe(new Action1<CardSeriesListBean>() {
                    @Override
                    public void call(CardSeriesListBean cardSeriesListBean) {
                        getView().showCardSeries(cardSeriesListBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure only the throwable's message text reaches the view, as a
                        // snackbar.
                        getView().showSnackbar(throwable.getMessage());
                    }
                });
    }

    /**
     * 加载默认卡专区列表
     * @param refresh
     * @param seriesId 卡系列id
     */
    public void loadCardArea(final boolean refresh, String seriesId) {
        if (refresh) {
            // The reset has to happen before the request is built, so that getPage() below sends
            // the reset page.
            resetPage();
        }
        model.getCardAreaDefaults(mContext, seriesId, String.valueOf(getPage()), String.valueOf(getPageSize()))
                .compose(RxLifecycle.<CardAreaDefaultListBean>ioMain())
                .subscribe(new Action1<CardAreaDefaultListBean>() {
                    @Override
                    public void call(CardAreaDefaultListBean cardAreaDefaultListBean) {
                        // For example, a refresh requests the reset page, and on success the
                        // counter moves on, so the next call with refresh false asks for the
                        // following page. On failure the counter stays, so a retry asks for the
                        // same page again.
                        nextPage();
                        getView().showCardAreaDefaults(refresh, cardAreaDefaultListBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error path hides the loading indicator itself; the success path
                        // leaves that to the view.
                        getView().hideLoading();
                        getView().showSnackbar(throwable.getMessage());
                    }
                });
    }

    /**
     * 刷新 & 加载卡专区列表
     * @param refresh
     */
    public void loadDefaultCards(final boolean refresh) {
        refreshing = refresh;
        if (refresh) {
            resetPage();
        }
        EasySupportApi.getInstance().getCustomCardZoneList(String.valueOf(getPage()), String.valueOf(getPageSize()), new NetworkRequest(mContext, true) {

            @Override
            public void onSuccess(ApiResponse apiResponse) throws Exception {
                // When the response is not a success, the page counter stays and this callback
                // gives the view nothing.
                if (apiResponse.isSuccess()) {
                    CardAreaPresenter.this.nextPage();
                    CardAreaPresenter.this.getView().showCustomCardZonePage(refresh, apiResponse);
                }
            }

            @Override
            public void onFinish(int code) {
                // Loading is hidden here rather than in onSuccess, so hiding it does not depend on
                // the response being a success.
                CardAreaPresenter.this.getView().hideLoading();
            }
        });
    }

    private CardAreaDefaultListBean createSampleAreaList() {
        CardAreaDefaultListBean bean = new CardAreaDefaultListBean();
        bean.setTotal("15");
        bean.setTitle("卡专区");
        List<RecommCardBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            RecommCardBean card = new RecommCardBean();
            card.setTitle("按摩次卡");
            card.setCardId("" + i);
            card.setMemberPrice(""+2.0*i);
            card.setPicUrl("http://media.example/images/sample.jpg");
            card.setPrice(""+1.0*i);
            card.setStatus("1");
            list.add(card);
        }
        bean.setCardList(list);
        return bean;
    }

    @Override
    public void releaseModel() {

    }
}
