/*
 * Declares the view callback that receives one loaded page of order evaluations, along with
 * whether that page is a refresh.
 */
package app.zalletix.a15843.presenter.evaluate;

import app.zalletix.a15843.model.javabean.evaluate.OrderEvaluateList;

import com.sylarix.androidframe.mvp.view.BaseView;

public interface OrderEvaluateContract {

    interface OrderEvaluateView extends BaseView {
        void onOrderEvaluateLoaded(boolean isRefresh, OrderEvaluateList evaluateList);
    }
}
