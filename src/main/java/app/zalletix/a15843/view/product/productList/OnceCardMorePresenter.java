/*
 * Requests one page of a card's modular card list directly through the callback API, without Rx,
 * parses it into OnceCardMoreBean and hands it to the view. A refresh resets the inherited page
 * counter first; the counter advances only after the view has been given the page.
 */
package app.zalletix.a15843.view.product.productList;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.customizedView.OnceCardMoreBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

public class OnceCardMorePresenter extends BasePresenter<OnceCardMoreContract.View2> {


    public OnceCardMorePresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {

    }

    public void loadOnceCardMore(final boolean isRefresh, int cardId) {
        if (isRefresh) {
            this.resetPage();
        }
        // The card id and paging values are converted with String.valueOf, e.g. card 7 becomes
        // "7".
        EasySupportApi.getInstance().getModularCardList(SessionManager.getCustomerId(), String.valueOf(cardId), String.valueOf(getPage()) , String.valueOf(getPageSize()), new NetworkRequest(context) {

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                OnceCardMoreBean bean = JsonHelper.getInstance().fromJson(response.getResult(), OnceCardMoreBean.class);
                OnceCardMorePresenter.this.getView().showOnceCardMore(isRefresh, bean);
                nextPage();
            }

            @Override
            public void onFinish(int code) {

            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                OnceCardMorePresenter.this.getView().showRequestError(response);
            }
        });
    }
}
