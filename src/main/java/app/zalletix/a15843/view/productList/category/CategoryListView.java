/*
 * Describes a category filter panel driven by a presenter of type P: it builds its view from an
 * activity and a container, redraws on refresh, shows or hides its selection tag, and selects a
 * category by id.
 */
package app.zalletix.a15843.view.productList.category;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public interface CategoryListView<P> {

     View createView(Activity context,ViewGroup container);

    void refresh();

    void bindActivity(Activity activity);

    void release();

    View getView();

    void setPresenter(P presenter);

    /**
     * 设置选中状态的标签是否可见
     * @param visibility
     */
    void setTagVisible(boolean visibility);

    /**
     * 选择某一个分类
     * @param categoryId 分类id
     */
    void selectCategory(String categoryId);


}
