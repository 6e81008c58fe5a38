package app.zalletix.shop.view.storeService.cardarea;

import android.content.Context;

import app.zalletix.shop.model.javabean.storeService.CardAreaDefaultListBean;
import app.zalletix.shop.model.javabean.storeService.CardSeriesListBean;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

import rx.Observable;

/**
 * Contract between the card area screen and its data source.
 */
public interface CardAreaContract {

    interface  CardAreaView extends BaseView{
        /**
         * Lets the presenter end the loading state as a failed load, without delivering data.
         * CardAreaPresenter does not call it at present.
         */
        void onLoadFailed();

        void showCustomCardZonePage(boolean refresh,ApiResponse apiResponse);

        void  showCardAreaDefaults(boolean isShow, CardAreaDefaultListBean cardAreaDefault);

        void  showCardSeries(CardSeriesListBean cardSeries);
    }

    interface  CardAreaModel{
        Observable<CardSeriesListBean> getCardSeries(Context context);

        /**
         * Parameter names here differ from the ones used in the implementing repository.
         */
        Observable<CardAreaDefaultListBean> getCardAreaDefaults(Context context, String sourceAuthId, String tmallShopId, String easyAgentId);
    }

}
