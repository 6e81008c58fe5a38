/*
 * Contract for a three-level category picker: loading first-level items, building a checkable
 * tree, changing and resetting the selection, and reporting it to a SelectionCallback.
 */
package app.zalletix.a15843.presenter.category;

import android.app.Activity;

import app.zalletix.a15843.view.productList.category.CategoryListView;

import com.sylarix.androidframe.customView.TreeNode;

import java.util.List;

public interface CategoryContract<M> {

    List<M> getItems();

    void loadItems(Activity context, int pageIndex, String moneyId, int pageSize);

    boolean isChecked(CategoryItem category);

    List<TreeNode> getTreeItems();

    void toggleItem(CategoryItem category);

    void resetSelection();

    void applySelection();

    void removeLastSelection();

    void setListView(CategoryListView listView);

    void setCallback(SelectionCallback callback);

    /**
     * Receives applySelection's output: onItemSelected once per reported entry, then onApplied
     * with the JSON string.
     */
    interface SelectionCallback {

        void onApplied(String json);

        void onItemSelected(String firstLevelCategoryId, String secondLevelCategoryName, String thirdLevelCategoryName);
    }
}
