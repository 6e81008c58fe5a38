package app.zalletix.a15843.view.product.productArea;

import app.zalletix.a15843.model.javabean.productList.FirstCategoryBean;

import java.util.List;

/**
 * Receives the first-level category list once loading finishes; the shown code holds no null or
 * empty rule for the list.
 */
public interface CategoryCallback {

    /**
     * Categories has been loaded.
     * 已加载商品分类.
     *
     * @param categories the categories
     */
    void onCategoriesLoaded(List<FirstCategoryBean> categories);
}
