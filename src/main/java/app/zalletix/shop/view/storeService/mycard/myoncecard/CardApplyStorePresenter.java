/*
 * Fetches pages of stores where a count card can be used and passes each page, or the failure, to
 * the view. loadStores resets paging on refresh. It then sends the card number, coordinates,
 * keyword, current page and page size, and moves to the next page only after a response reaches
 * onSuccess, so a failed load-more asks for the same page again.
 */
package app.zalletix.shop.view.storeService.mycard.myoncecard;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.storeService.CardApplyStoreBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

/**
 * 计次卡 店铺列表 presenter
 */
public class CardApplyStorePresenter extends BasePresenter<CardApplyStoreContract.CardApplyStoreView> {

    public CardApplyStorePresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {

    }

    public void loadStores(final boolean refresh, String cardNo, String keyword, Double longitude, Double latitude) {
        if (refresh) {
            resetPage();
        }
        // Page and page size are sent as strings built by concatenation, so page 1 is sent as "1".
        EasySupportApi.instance().getStoreListByCard(cardNo,longitude,latitude,keyword,""+getPage(), ""+getPageSize(), new NetworkRequest(context, true) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // The page moves on before parsing, so a page whose JSON fails to parse still
                // counts as fetched.
                nextPage();
                CardApplyStoreBean data = JsonAnalysis.getInstance().fromJson(response.getResult(),CardApplyStoreBean.class);
                CardApplyStorePresenter.this.getView().onStoresLoaded(refresh,data);
            }

            @Override
            public void onFinish(int statusCode) {

            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                CardApplyStorePresenter.this.getView().onStoresFailed(refresh);
            }
        });
    }
}
