/*
 * Loads the whole category tree for the classification page in one request and hands it to the
 * attached ClassificationView. The request carries the session customer id and ALL_FIRST_LEVEL_ID.
 * On success the JSON result is parsed into a ClassificationGoodsCategoryBean with JsonHelper, and
 * the view receives it only while it is still attached.
 */
package app.zalletix.a15843.view.classification.classificationandbrands;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.productList.ClassificationGoodsCategoryBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

/**
 * 分类页P：一级、二级、三级分类列表
 */
public class GoodsCategoryPresenter extends BasePresenter<ActivityDetailPresenter.ClassificationView> {

    /**
     * "0" as the first level id asks for every first-level category.
     */
    private static final String ALL_FIRST_LEVEL_ID = "0";

    public GoodsCategoryPresenter(Context context) {
        super(context);
    }

    /**
     * 获取分类列表
     */
    public void loadCategories() {
        // The customer id is read from SessionManager at call time and sent as a decimal string.
        EasySupportApi.getInstance().getItemCategoryList(Integer.toString(SessionManager.getCustomerId()), ALL_FIRST_LEVEL_ID,
                new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        ClassificationGoodsCategoryBean categoryBean = JsonHelper.getInstance().fromJson(
                                response.getResult(), ClassificationGoodsCategoryBean.class);
                        // The reply can arrive after the view has been detached, so the bean is
                        // delivered only while a view is present.
                        if (GoodsCategoryPresenter.this.getView() != null) {
                            GoodsCategoryPresenter.this.getView().showClassification(categoryBean);
                        }
                    }

                    // onFinish is left empty, so nothing is sent to the view from here when the
                    // request ends.
                    @Override
                    public void onFinish(int what) {
                    }
                });
    }
}
