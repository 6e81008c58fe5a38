/*
 * Defines the view callbacks for a card's store list: one receives the loaded store data, the
 * other reports failure.
 */
package app.zalletix.a15843.view.coupon;

import app.zalletix.shop.model.javabean.storeService.CardApplyStoreBean;

import com.sylarix.androidframe.mvp.view.BaseView;

public class CardApplyContract {

  public interface CardApplyContractView extends BaseView {

    void showStore(CardApplyStoreBean cardApplyStoreBean);

    void showLoadError();
  }
}
