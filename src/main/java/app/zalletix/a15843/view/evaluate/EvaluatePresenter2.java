/*
 * Loads pages of item evaluations through EasySupportApi and hands each parsed page, or the
 * response code, to the attached view. The page counter lives in BasePresenter: a refresh resets
 * it and each successful response advances it, so successive loadList calls walk forward through
 * the pages.
 */
package app.zalletix.a15843.view.evaluate;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.model.javabean.evaluate.ProEvalutionListBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

public class EvaluatePresenter2 extends BasePresenter<EvaluateContract2.EvaluateView> {

    public EvaluatePresenter2(Context context) {
        super(context);
    }


    /**
     * isRefresh and hasLoaded are passed through untouched to the view, which decides whether to
     * replace or append.
     */
    public void loadList(final boolean isRefresh, final boolean hasLoaded, String itemId, String type){
        if(isRefresh){
            resetPage();
        }

        EasySupportApi
                .getInstance()
                .getItemEvaluationList("" + getPage(), "" + getPageSize(), itemId, type, new NetworkRequest(context, true) {

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // Advancing before parsing means the counter moves on even if the parse
                        // then throws.
                        nextPage();
                        ProEvalutionListBean bean = JsonUtils.getInstance().fromJson(response.getResult(), ProEvalutionListBean.class);

                        EvaluatePresenter2.this.getView().showList(isRefresh,hasLoaded,bean);
                    }

                    @Override
                    public void onFinish(int code) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);

                        EvaluatePresenter2.this.getView().showError(isRefresh, response.getCode());
                    }
                });
    }


    @Override
    public void releaseModel() {

    }
}
