/*
 * Declares the view callbacks an evaluation-list presenter uses to deliver a loaded page or an
 * error code, each flagged by refresh.
 */
package app.zalletix.a15843.view.evaluate;

import app.zalletix.a15843.model.javabean.evaluate.ProEvalutionListBean;

import com.sylarix.androidframe.mvp.view.BaseView;

public interface EvaluateContract2 {
    interface EvaluateView extends BaseView {

        void showError(boolean isRefresh, String code);
        void showList(boolean isRefresh,boolean hasLoaded, ProEvalutionListBean response);
    }
}
