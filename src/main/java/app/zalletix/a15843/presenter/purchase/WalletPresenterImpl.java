/*
 * Loads one customer's wallet for a WalletView and binds the request to the hosting activity
 * through RxLifecycle.bindActivity. It then shows either the wallet or the error message in a
 * snackbar. The context must be an RxAppCompatActivity.
 */
package app.zalletix.a15843.presenter.purchase;

import android.content.Context;

import app.zalletix.shop.model.javabean.customer.MyWalletBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxLifecycle;

import rx.functions.Action1;

public class WalletPresenterImpl extends BasePresenter<WalletContract.WalletView> implements WalletContract.WalletPresenter{

    private WalletContract.WalletModel walletModel = new WalletModelImpl();

    public WalletPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {

    }


    @Override
    public void loadWallet(String customerId) {

        // Each call sends a fresh request; nothing is cached between loads.
        walletModel.getWallet(context,customerId)
                .compose(RxLifecycle.<MyWalletBean>bindActivity((RxAppCompatActivity) context))
                .subscribe(new Action1<MyWalletBean>() {
                    @Override
                    public void call(MyWalletBean myWalletBean) {
                        getView().showWallet(myWalletBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // For a failed response, the message is the server's text from
                        // WalletModelImpl's onResult.
                        getView().showSnackbar(throwable.getMessage());
                    }
                });

    }
}
