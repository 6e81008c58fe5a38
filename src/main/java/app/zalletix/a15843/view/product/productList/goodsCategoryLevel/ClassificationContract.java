/*
 * Declares the view side of the second-level category filter screen, where a presenter hands it
 * either the parsed category bean on success or the raw ApiResponse on failure.
 */
package app.zalletix.a15843.view.product.productList.goodsCategoryLevel;

import app.zalletix.a15843.model.javabean.productList.ClassificationGoodsCategoryBean;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

public interface ClassificationContract{
    interface ClassificationView extends BaseView{

        /**
         * 显示二级分类信息
         * @param classificationGoodsCategoryBean
         */
        void showClassification(ClassificationGoodsCategoryBean classificationGoodsCategoryBean);

        /**
         * 显示错误信息
         * @param response
         */
        void showClassificationError(ApiResponse response);
    }
}
