/*
 * Declares the wallet screen's view, presenter and model: the presenter loads a customer's wallet
 * by id, and the view shows the resulting MyWalletBean.
 */
package app.zalletix.a15843.presenter.purchase;

import android.content.Context;

import app.zalletix.shop.model.javabean.customer.MyWalletBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import rx.Observable;

public interface WalletContract {

    public interface WalletView extends BaseView {

        void showWallet(MyWalletBean wallet);
    }

    interface WalletPresenter {

        /**
         * customerId is forwarded to the model as given.
         */
        void loadWallet(String customerId);
    }

    interface WalletModel {

        Observable<MyWalletBean> getWallet(Context context, String customerId);
    }
}
