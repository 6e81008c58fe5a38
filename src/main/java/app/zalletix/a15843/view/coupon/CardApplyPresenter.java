/*
 * Fetches the stores for a card and passes the result to the bound view. loadCardApplyStores sends
 * the card id, business id, coordinates and customer id in one request. onSuccess parses the
 * result into a CardApplyStoreBean for showStore. onResult lets the base class handle the response
 * first, then calls showLoadError.
 */
package app.zalletix.a15843.view.coupon;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.storeService.CardApplyStoreBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

public class CardApplyPresenter extends BasePresenter<CardApplyContract.CardApplyContractView> {

  public CardApplyPresenter(Context context) {
    super(context);
  }

  @Override
  public void releaseModel() {

  }

  public void loadCardApplyStores(String cardId, Double latitude, Double longitude) {
    // Reads SessionManager.currentUser directly, so a user must be loaded before this is called;
    // the customer id becomes a String by being appended to an empty string.
    EasySupportApi.getInstance()
        .getStoreListByCoupon(cardId, SessionManager.currentUser.getBusinessId(),
            latitude, longitude, "" + SessionManager.getCustomerId(),
            new NetworkRequest(context, true) {
              @Override
              public void onSuccess(ApiResponse response) throws Exception {
                CardApplyStoreBean cardApplyStoreBean = JsonHelper
                    .getInstance()
                    .fromJson(response.getResult(), CardApplyStoreBean.class);
                CardApplyPresenter.this.getView().showStore(cardApplyStoreBean);
              }

              @Override
              public void onFinish(int statusCode) {

              }

              @Override
              public void onResult(ApiResponse result) {
                super.onResult(result);
                CardApplyPresenter.this.getView().showLoadError();
              }
            });
  }
}
