package app.zalletix.a15843.view.classification.classificationandbrands;

import app.zalletix.a15843.model.javabean.productList.ClassificationGoodsCategoryBean;

import com.sylarix.androidframe.mvp.view.BaseView;

/**
 * 分类页（分类与品牌）Contract
 */
public interface ActivityDetailPresenter {

    /**
     * View of the category tab: receives the whole category tree in one call.
     */
    interface ClassificationView extends BaseView {
        /**
         * 显示分类信息
         * @param classificationGoodsCategoryBean
         */
        void showClassification(ClassificationGoodsCategoryBean classificationGoodsCategoryBean);
    }
}
