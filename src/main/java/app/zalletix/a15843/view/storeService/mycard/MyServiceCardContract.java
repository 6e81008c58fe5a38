/*
 * Callbacks that MyServiceCardPresenter uses to hand a loaded card page, or an empty result, to
 * the activity.
 */
package app.zalletix.a15843.view.storeService.mycard;

import app.zalletix.shop.model.javabean.storeService.MyServiceCardBean;

import com.sylarix.androidframe.mvp.view.BaseView;

public class MyServiceCardContract {
    interface  View2 extends BaseView {
        void showCardList(Boolean isRefresh, MyServiceCardBean bean);
        void showEmpty();
    }
}
