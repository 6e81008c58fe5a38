/*
 * Fetches the category filter list for a category type, def id and store id through
 * EasySupportApi. The JSON result is parsed into a ClassificationGoodsCategoryBean and passed to
 * the attached view, while failure responses go to the view unparsed.
 */
package app.zalletix.a15843.view.product.productList.goodsCategoryLevel;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.model.javabean.productList.ClassificationGoodsCategoryBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonConverter;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

public class ClassificationPresenter extends BasePresenter<ClassificationContract.ClassificationView> {

    public ClassificationPresenter(Context context) {
        super(context);
    }

    /**
     * No model object is held, so there is nothing to release.
     */
    @Override
    public void releaseModel() {

    }

    /**
     * 获取筛选分类信息
     *
     * @param context
     * @param defId
     */
    public void loadClassification(Context context, int categoryType, String defId, String storeId) {
        // The request is built with the context passed to this method, not the presenter's own
        // context.
        EasySupportApi.getInstance().getItemCategoryFilterList(categoryType, defId,storeId, new NetworkRequest(context) {
            @Override
            public void onSuccess(ApiResponse response) {
                // The whole result of the response is parsed into the bean class, without reading
                // any single member first.
                ClassificationGoodsCategoryBean classificationGoodsCategoryBean = JsonConverter.getInstance().parse(response.getResult(),
                        ClassificationGoodsCategoryBean.class);
                ClassificationPresenter.this.getView().showClassification(classificationGoodsCategoryBean);
            }

            @Override
            public void onFinish(int errCode) {

            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                // super.onResult runs first so that the base request handling still applies before
                // the view shows the error.
                ClassificationPresenter.this.getView().showClassificationError(response);
            }
        });
    }
}
