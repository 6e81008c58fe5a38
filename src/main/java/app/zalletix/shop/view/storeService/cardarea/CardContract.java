/*
 * Declares the two sides of the card detail screen. One is a data source that returns the card
 * detail and paged card content as Rx Observables. The other is a view that receives the detail,
 * each content page together with its refresh flag, and error messages.
 */
package app.zalletix.shop.view.storeService.cardarea;

import android.content.Context;

import app.zalletix.shop.model.javabean.storeService.CardContentListBean;
import app.zalletix.shop.model.javabean.storeService.CardDetailBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import rx.Observable;

public interface CardContract {

    interface CardDataSource{

        Observable<CardDetailBean> fetchCardDetail(final String cardId, final String buyType, final String storeId);

        Observable<CardContentListBean> fetchCardContent(Context context, final String cardId, String page, String pageSize);
    }

    interface CardView2 extends BaseView {

        void showCardDetail(CardDetailBean bean);

        void showCardContent(boolean refresh, CardContentListBean data);

        void showError(String message);
    }
}
