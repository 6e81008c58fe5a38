/*
 * Drives a three-level category picker. loadItems fetches first-level categories into beans,
 * getTreeItems turns them into a tree of CategoryItem nodes, and toggleItem, removeLastSelection
 * and resetSelection change which nodes are checked. Checked nodes are tracked in three lists
 * split by tree depth, kept in step with each node's own flag. applySelection turns those lists
 * into per-item callbacks and one JSON string. setListView must be called before any load, toggle
 * or reset, because the list view is used without null checks.
 */
package app.zalletix.a15843.presenter.category;

import android.app.Activity;

import app.zalletix.a15843.model.remote.productList.category.impl.CategoryModel;
import app.zalletix.a15843.model.javabean.productList.FirstCategoryBean;
import app.zalletix.a15843.model.javabean.productList.SecondCategoryBean;
import app.zalletix.a15843.model.javabean.productList.ThirdCategoryBean;
import app.zalletix.a15843.view.productList.category.CategoryListView;
import app.zalletix.a15843.view.product.productArea.CategoryCallback;

import com.sylarix.androidframe.customView.TreeNode;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.LogUtil;
import com.sylarix.module.api.NetworkRequest;

import java.util.ArrayList;
import java.util.List;

public class CategoryPresenter implements CategoryContract<FirstCategoryBean> {

    private static final String TAG = "CategoryPresenter";

    /**
     * Set while a first-level request is in flight; loadItems ignores calls until onSuccess or
     * onFinish clears it.
     */
    private boolean loading;

    /**
     * Checked nodes by depth: roots here, their children in secondLevelSelected, grandchildren in
     * thirdLevelSelected; applySelection reads them in that order.
     */
    private List<TreeNode> firstLevelSelected = new ArrayList<>();
    private List<TreeNode> secondLevelSelected = new ArrayList<>();
    private List<TreeNode> thirdLevelSelected = new ArrayList<>();

    /**
     * Beans from the last successful load; null until then, which makes getTreeItems return null.
     */
    private List<FirstCategoryBean> firstLevelBeans;
    /**
     * Tree built from firstLevelBeans, returned again by getTreeItems until dataChanged is set.
     */
    private List<TreeNode> treeItems;
    private boolean dataChanged;
    private SelectionCallback callback;

    private CategoryListView listView;
    /**
     * Optional listener told about each loaded list; null with the first two constructors.
     */
    private CategoryCallback productArea;
    private CategoryModel model;

    /**
     * Leaves model null, so loadItems needs one of the other constructors.
     */
    @Deprecated
    public CategoryPresenter() {
    }

    public CategoryPresenter(CategoryModel model) {
        this.model = model;
    }

    public CategoryPresenter(CategoryCallback productArea, CategoryModel model) {
        this.productArea = productArea;
        this.model = model;
    }

    /**
     * Requests one page of first-level categories; the model takes the arguments in the order page
     * index, page size, money id. A call made while one is pending returns at once without a
     * request.
     */
    @Override
    public void loadItems(Activity context, int pageIndex, String moneyId, int pageSize) {
        if (loading) {
            return;
        }
        loading = true;
        NetworkRequest request = new NetworkRequest(context) {

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                loading = false;

                // A new load sets dataChanged and replaces the selection lists together, so the
                // lists do not keep nodes from the tree that getTreeItems is about to replace.
                dataChanged = true;
                firstLevelSelected = new ArrayList<>();
                secondLevelSelected = new ArrayList<>();
                thirdLevelSelected = new ArrayList<>();
                // The list is read from the result under the key firstLevelList and parsed into
                // FirstCategoryBean objects.
                String firstLevelJson = response.getResultString("firstLevelList");
                firstLevelBeans = JsonHelper.getInstance().fromJsonList(firstLevelJson, FirstCategoryBean.class);
                listView.setTagVisible(true);
                listView.refresh();

                if (null != productArea) {
                    productArea.onCategoriesLoaded(firstLevelBeans);
                }
            }

            @Override
            public void onFinish(int requestCode) {
                // Clears the flag on this completion path too, so a failed request does not block
                // later loads.
                loading = false;
            }
        };
        model.getFirstLevel(pageIndex, pageSize, moneyId, request);
    }

    @Override
    public List<FirstCategoryBean> getItems() {
        return firstLevelBeans;
    }

    /**
     * Reports only the node's own flag; a checked parent does not make its children count as
     * checked here.
     */
    @Override
    public boolean isChecked(CategoryItem category) {
        if (category.isChecked()) {
            return category.isChecked();
        } else {
            CategoryItem item = (CategoryItem) category.getParent();
            return false;
        }
    }

    /**
     * The depth from countAncestors (0, 1 or 2) picks which list holds the node. Unchecking
     * removes it, lets updateParentChecked redistribute a checked parent, and clears all
     * descendants. Checking first drops one earlier choice, then marks and lists the node.
     */
    @Override
    public void toggleItem(CategoryItem category) {
        int level = category.countAncestors();
        if (isChecked(category)) {
            category.setDefaultExpanded(false);
            // Depth 1 lives in secondLevelSelected, depth 2 in thirdLevelSelected, anything else
            // in firstLevelSelected.
            if (level == 1) {
                secondLevelSelected.remove(category);
            } else if (level == 2) {
                thirdLevelSelected.remove(category);
            } else {
                firstLevelSelected.remove(category);
            }

            updateParentChecked(category, false);
            setChildrenChecked(category, false);

            // With nothing left checked, the tag is shown again, as after a fresh load.
            if (firstLevelSelected.size() + secondLevelSelected.size() + thirdLevelSelected.size() == 0) {
                listView.setTagVisible(true);
            }
        } else if (!category.isChecked()) {
            listView.setTagVisible(false);
            // One earlier selection is cleared with its descendants, taken from the first-level
            // list first, then second, then third. Example: with root A in firstLevelSelected,
            // checking second-level node B unchecks A and A's subtree, removes A, then adds B to
            // secondLevelSelected.
            if (firstLevelSelected.size() > 0) {
                CategoryItem item = (CategoryItem) firstLevelSelected.get(0);
                setChildrenChecked(item, false);
                item.setDefaultExpanded(false);
                firstLevelSelected.remove(item);
            } else if (secondLevelSelected.size() > 0) {
                CategoryItem item = (CategoryItem) secondLevelSelected.get(0);
                setChildrenChecked(item, false);
                item.setDefaultExpanded(false);
                secondLevelSelected.remove(item);
            } else if (thirdLevelSelected.size() > 0) {
                CategoryItem item = (CategoryItem) thirdLevelSelected.get(0);
                setChildrenChecked(item, false);
                item.setDefaultExpanded(false);
                thirdLevelSelected.remove(item);
            }
            // The node is marked before being listed, so its flag and its list entry agree.
            category.setDefaultExpanded(true);

            if (level == 0) {
                firstLevelSelected.add(category);
            } else if (level == 1) {
                secondLevelSelected.add(category);
            } else {
                thirdLevelSelected.add(category);
            }
        }
        listView.refresh();
    }

    /**
     * Walks the subtree depth first, setting every descendant's flag and adding or removing it in
     * the list for its depth (1 or 2); the node passed in keeps its own flag.
     */
    private void setChildrenChecked(CategoryItem category, boolean checked) {
        if (category.hasChildren()) {
            for (TreeNode item : category.getChildren()) {
                CategoryItem categoryChild = (CategoryItem) item;
                categoryChild.setDefaultExpanded(checked);

                if(checked){
                    int level = categoryChild.countAncestors();
                    if (level == 1) {
                        secondLevelSelected.add(categoryChild);
                    } else if (level == 2) {
                        thirdLevelSelected.add(categoryChild);
                    }
                }else{
                    int level = categoryChild.countAncestors();
                    if (level == 1) {
                        secondLevelSelected.remove(categoryChild);
                    } else if (level == 2) {
                        thirdLevelSelected.remove(categoryChild);
                    }
                }
                setChildrenChecked(categoryChild, checked);
            }
        }
    }

    /**
     * Keeps a parent consistent after a child changes. With checked true, an unchecked parent
     * whose children are now all checked becomes checked, is listed at its depth, and the step
     * repeats one level up. With checked false, a checked parent is unchecked and unlisted, then
     * the other children are checked one by one until an already checked one is met.
     */
    private void updateParentChecked(CategoryItem category, boolean checked) {
        CategoryItem parent = (CategoryItem) category.getParent();
        if (parent == null) {
            return;
        }

        int level = parent.countAncestors();
        if (checked) {
            if (!parent.isChecked()) {
                boolean allSelected = true;
                for (TreeNode item : parent.getChildren()) {
                    CategoryItem child = (CategoryItem) item;
                    if (!child.isChecked()) {
                        allSelected = false;
                        break;
                    }
                }
                if (allSelected) {
                    parent.setDefaultExpanded(true);
                    if (level == 0) {
                        firstLevelSelected.add(parent);
                    } else {
                        secondLevelSelected.add(parent);
                    }
                    updateParentChecked(parent, true);
                }
            }
        } else {
            // Example: parent P is checked and its child A is being unchecked, while B and C are
            // unchecked. P is cleared, B and C are checked and added to the list one depth below
            // P, and the same step then runs for P's parent.
            if (isChecked(parent)) {
                parent.setDefaultExpanded(false);
                if (level == 0) {
                    firstLevelSelected.remove(parent);
                } else if (level == 1) {
                    secondLevelSelected.remove(parent);
                }
                // Stays true only if no other child was already checked; only then does the upward
                // step continue.
                boolean noneSelected = true;
                for (TreeNode item : parent.getChildren()) {
                    CategoryItem sibling = (CategoryItem) item;
                    if (sibling == category) {
                        continue;
                    }
                    if (sibling.isChecked()) {
                        noneSelected = false;
                        break;
                    } else {
                        sibling.setDefaultExpanded(true);
                        if (level == 0) {
                            secondLevelSelected.add(sibling);
                        } else {
                            thirdLevelSelected.add(sibling);
                        }
                    }
                }
                if (noneSelected) {
                    updateParentChecked(parent, checked);
                }
            }
        }
    }

    /**
     * Builds the tree on demand. Each non-null first-level bean becomes a root, even with no
     * second-level list. Second- and third-level nodes get their index in their list via setLevel
     * and are linked through setParent and setChildren. The cached tree is returned unless
     * dataChanged is set.
     */
    @Override
    public List<TreeNode> getTreeItems() {
        if (firstLevelBeans == null) {
            return null;
        }
        if (!dataChanged) {
            return treeItems;
        }
        // Cleared before building, so later calls return treeItems until a load or reset sets it
        // again.
        dataChanged = false;
        List<TreeNode> firstLevel = new ArrayList<>(firstLevelBeans.size());

        for (FirstCategoryBean bean : firstLevelBeans) {
            if (bean == null) {
                continue;
            }
            CategoryItem rootNode = new CategoryItem();
            rootNode.setData(bean);
            List<SecondCategoryBean> secondLevelList = bean.getSecondLevelList();

            firstLevel.add(rootNode);
            //如果二级列表为空
            if (secondLevelList == null || secondLevelList.size() == 0) {
                continue;
            }

            //二级列表
            List<TreeNode> secondList = new ArrayList<>(secondLevelList.size());
            //二级列表循环
            for (int i = 0; i < secondLevelList.size(); i++) {

                SecondCategoryBean secondBean = secondLevelList.get(i);
                CategoryItem secondNode = new CategoryItem();
                secondNode.setLevel(i);
                secondNode.setData(secondBean);
                secondNode.setParent(rootNode);
                secondNode.propagateDefaultExpanded(true);
                secondList.add(secondNode);


                List<ThirdCategoryBean> thirdLevelList = secondBean.getThirdLevelList();

                if (thirdLevelList == null || thirdLevelList.size() == 0) {
                    continue;
                }
                //三级列表
                List<TreeNode> thirdList = new ArrayList<>(thirdLevelList.size());

                for (int j = 0; j < thirdLevelList.size(); j++) {
                    ThirdCategoryBean thirdCategoryBean = thirdLevelList.get(j);
                    CategoryItem thirdNode = new CategoryItem();
                    thirdNode.setLevel(j);
                    thirdNode.setData(thirdCategoryBean);
                    thirdNode.setParent(secondNode);
                    thirdList.add(thirdNode);

                    thirdNode.propagateDefaultExpanded(true);

                }
                secondNode.setChildren(thirdList);
            }
            rootNode.setChildren(secondList);
        }

        treeItems = firstLevel;
        return firstLevel;
    }

    /**
     * Drops every selection: fresh lists, a rebuilt tree on the next getTreeItems, and the tag
     * shown. applySelection then reports the empty selection to the callback.
     */
    @Override
    public void resetSelection() {
        dataChanged = true;

        firstLevelSelected = new ArrayList<>();
        secondLevelSelected = new ArrayList<>();
        thirdLevelSelected = new ArrayList<>();

        listView.setTagVisible(true);
        listView.refresh();

        applySelection();
    }

    /**
     * Each first-level entry is sent with second and third ids of "0". A second-level entry is
     * sent only when its parent is not checked, and a third-level entry only when neither ancestor
     * is checked, so a node under a checked ancestor is not reported twice. Each reported entry
     * also fires onItemSelected.
     */
    @Override
    public void applySelection() {
        LogUtil.debug(TAG, "------apply selected------");
        if (callback == null) {
            return;
        }
        // An empty selection is reported as id "0" at every level, both to onItemSelected and in
        // the JSON.
        if (firstLevelSelected.size() + secondLevelSelected.size() + thirdLevelSelected.size() == 0) {
            callback.onItemSelected("0", "", "");
            callback.onApplied("{ \"CategoryInfo\": [{\"FirstCategoryId\":\"0\",\"SecondCategoryId\":\"0\",\"ThirdCategoryId\":\"0\" }]}");
        } else {
            // Example: one second-level node with first-level id 5 and second-level id 12 gives {
            // "CategoryInfo":
            // [{"FirstCategoryId":"5","SecondCategoryId":"12","ThirdCategoryId":"0" }]}.
            StringBuilder builder = new StringBuilder("{ \"CategoryInfo\": [");
            for (TreeNode node : firstLevelSelected) {
                FirstCategoryBean item = (FirstCategoryBean) node.getData();
                callback.onItemSelected(item.getFirstLevelId(), "", "");
                builder.append(String.format("{\"FirstCategoryId\":\"%s\",\"SecondCategoryId\":\"%s\",\"ThirdCategoryId\":\"%s\" }", item.getFirstLevelId(), "0", "0"));
                builder.append(",");
            }
            for (TreeNode node : secondLevelSelected) {
                CategoryItem parent = (CategoryItem) node.getParent();
                if (parent != null && !parent.isChecked()) {
                    FirstCategoryBean firstItem = (FirstCategoryBean) parent.getData();
                    SecondCategoryBean secondItem = (SecondCategoryBean) node.getData();
                    callback.onItemSelected(firstItem.getFirstLevelId(), secondItem.getSecondLevelName(), "");

                    builder.append(String.format("{\"FirstCategoryId\":\"%s\",\"SecondCategoryId\":\"%s\",\"ThirdCategoryId\":\"%s\" }", firstItem.getFirstLevelId(), secondItem.getSecondLevelId(), "0"));
                    builder.append(",");
                }
            }
            for (TreeNode node : thirdLevelSelected) {
                CategoryItem secondItem = (CategoryItem) node.getParent();
                CategoryItem firstItem = (CategoryItem) secondItem.getParent();

                if (firstItem != null && !firstItem.isChecked() && secondItem != null && !secondItem.isChecked()) {
                    FirstCategoryBean firstBean = (FirstCategoryBean) firstItem.getData();
                    SecondCategoryBean secondBean = (SecondCategoryBean) secondItem.getData();
                    ThirdCategoryBean thirdBean = (ThirdCategoryBean) node.getData();
                    callback.onItemSelected(firstBean.getFirstLevelId(), secondBean.getSecondLevelName(), thirdBean.getThirdLevelName());

                    builder.append(String.format("{\"FirstCategoryId\":\"%s\",\"SecondCategoryId\":\"%s\",\"ThirdCategoryId\":\"%s\" }", firstBean.getFirstLevelId(), secondBean.getSecondLevelId(), thirdBean.getThirdLevelId()));
                    builder.append(",");
                }
            }

            // Drops the comma after the last entry before closing the array.
            builder.deleteCharAt(builder.length() - 1);
            builder.append("]}");
            LogUtil.debug(TAG, builder.toString());
            callback.onApplied(builder.toString());

        }
    }

    @Override
    public void setListView(CategoryListView listView) {
        this.listView = listView;
    }

    @Override
    public void setCallback(SelectionCallback callback) {
        this.callback = callback;
    }

    /**
     * Clears one selection with its descendants, chosen as in toggleItem: the first entry of the
     * first-level list, else the second-level list, else the third-level list. When all lists are
     * empty, they stay as they are, but the tag is still shown and the view refreshed.
     */
    @Override
    public void removeLastSelection() {
        listView.setTagVisible(true);
        if (firstLevelSelected.size() > 0) {
            CategoryItem item = (CategoryItem) firstLevelSelected.get(0);
            setChildrenChecked(item, false);
            item.setDefaultExpanded(false);
            firstLevelSelected.remove(item);
        } else if (secondLevelSelected.size() > 0) {
            CategoryItem item = (CategoryItem) secondLevelSelected.get(0);
            setChildrenChecked(item, false);
            item.setDefaultExpanded(false);
            secondLevelSelected.remove(item);
        } else if (thirdLevelSelected.size() > 0) {
            CategoryItem item = (CategoryItem) thirdLevelSelected.get(0);
            setChildrenChecked(item, false);
            item.setDefaultExpanded(false);
            thirdLevelSelected.remove(item);
        }
        listView.refresh();
    }
}
