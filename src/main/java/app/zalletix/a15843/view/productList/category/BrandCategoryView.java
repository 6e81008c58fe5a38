/*
 * Shows a category filter panel as a tree list and hands every user action to a CategoryContract
 * presenter. createView inflates the layout and wires the list adapter and the reset and apply
 * buttons. The adapter gets its nodes from presenter.getTreeItems() and asks presenter.isChecked
 * how to style each row. Tapping a row toggles that node and applies the selection at once. The
 * presenter must be set, through the constructor or setPresenter, and createView must run before
 * refresh, setTagVisible or selectCategory, because those use fields that createView assigns.
 */
package app.zalletix.a15843.view.productList.category;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productList.FirstCategoryBean;
import app.zalletix.a15843.model.javabean.productList.SecondCategoryBean;
import app.zalletix.a15843.model.javabean.productList.ThirdCategoryBean;
import app.zalletix.a15843.presenter.category.CategoryContract;
import app.zalletix.a15843.presenter.category.CategoryItem;

import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.customView.TreeNode;
import com.sylarix.androidframe.customView.TreeRecyclerAdapter;

import java.util.List;

public class BrandCategoryView implements CategoryListView<CategoryContract<FirstCategoryBean>> {
    private CategoryContract<FirstCategoryBean> presenter;
    private ImageView tagImage;
    private Context context;
    private CategoryAdapter categoryAdapter;
    /**
     * One listener instance is shared by every row; it finds the clicked node through the tag that
     * bindViewHolder puts on each row.
     */
    private CategoryItemClickListener itemClickListener;

    public BrandCategoryView(CategoryContract<FirstCategoryBean> presenter) {
        this.presenter = presenter;
        itemClickListener = new CategoryItemClickListener();
    }

    /**
     * The presenter stays null here, so setPresenter must be called before the list is bound or
     * clicked.
     */
    public BrandCategoryView() {
        itemClickListener = new CategoryItemClickListener();
    }

    /**
     * categoryAdapter is only assigned in createView, so calling this earlier throws a
     * NullPointerException.
     */
    public void refresh() {
        categoryAdapter.refresh();
    }

    @Override
    public void bindActivity(Activity activity) {

    }

    @Override
    public void release() {

    }

    @Override
    public View getView() {
        return null;
    }

    /**
     * When container is non-null, View.inflate attaches the layout to it and returns the container
     * itself, so the lookups below search the whole container.
     */
    public View createView(final Activity activity, ViewGroup container) {
        // The adapter's create and bind methods read this context, so it must be stored before the
        // adapter is attached.
        this.context = activity;
        View rootView = View.inflate(context, R.layout.layout_brand_category, container);
        tagImage = (ImageView)rootView.findViewById(R.id.iv_sel_tag);
        RecyclerView rv = (RecyclerView)rootView.findViewById(R.id.rv_category_list);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        categoryAdapter = new CategoryAdapter();
        rv.setAdapter(categoryAdapter);

        Button btnReset = (Button)rootView.findViewById(R.id.btn_reset);
        Button btnApply = (Button)rootView.findViewById(R.id.btn_apply);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.resetSelection();
            }
        });

        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 presenter.applySelection();
            }
        });
        //重置
        rootView.findViewById(R.id.rl_category_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.resetSelection();
            }
        });
        return rootView;
    }

    @Override
    public void setPresenter(CategoryContract<FirstCategoryBean> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setTagVisible(boolean visibility) {
        // This is the panel-level tag from the inflated layout, not the per-row tag images, and it
        // exists only after createView.
        if (visibility) {
            tagImage.setVisibility(View.VISIBLE);
        } else {
            tagImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void selectCategory(String targetCategoryId) {
        // The id "0" drops the presenter's last selection, and the loop below still runs for it.
        // targetCategoryId must be non-null.
        if (targetCategoryId.equals("0")) {
            presenter.removeLastSelection();
        }
        // Only visible nodes without a parent are checked, and the first one whose first-level id
        // matches is toggled, without applying. For example, "12" toggles the visible root whose
        // getFirstLevelId() is "12". An id with no match changes nothing.
        List<TreeNode> roots = categoryAdapter.getVisibleNodes();
        for (TreeNode root : roots) {
            // This cast assumes every root node carries a FirstCategoryBean.
            if (root.getParent() == null && ((FirstCategoryBean) root.getData()).getFirstLevelId().equals(targetCategoryId)) {
                CategoryItem item = (CategoryItem)root;
                presenter.toggleItem(item);
                return;
            }
        }

    }

    /**
     * Unlike the reset and apply buttons, a row tap both toggles the node and applies the
     * selection immediately.
     */
    private class CategoryItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            CategoryItem item = (CategoryItem) v.getTag();
            presenter.toggleItem(item);
            presenter.applySelection();
        }
    }

    private class CategoryHolder extends RecyclerView.ViewHolder{
        TextView titleText;
        ImageView tagImage;
        View divider;

        public CategoryHolder(View itemView) {
            super(itemView);
            titleText = (TextView)itemView.findViewById(R.id.tv_category_name);
            tagImage = (ImageView)itemView.findViewById(R.id.iv_sel_tag);
            divider = itemView.findViewById(R.id.div_line);
        }

        @Override
        public String toString() {
            return "CategoryHolder";
        }
    }

    private class CategoryAdapter extends TreeRecyclerAdapter {

        /**
         * The type is the node's ancestor count: roots get 0, their children 1, and deeper nodes 2
         * or more. bindViewHolder recomputes it to pick the styling.
         */
        @Override
        public int getNodeViewType(TreeNode treeNode) {
            return treeNode.countAncestors();
        }

        @Override
        public RecyclerView.ViewHolder createNodeViewHolder(ViewGroup parent, int viewType) {
            // Every type uses the same layout. Inflating with a null parent drops the root's own
            // layout params, so width and the 40dp height are set here by hand.
            View itemView = View.inflate(context, R.layout.item_brand_category, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtil.dpToPx(context,40));
            itemView.setLayoutParams(params);
            return new CategoryHolder(itemView);
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder viewHolder, TreeNode item) {
            int type = getNodeViewType(item);
            CategoryHolder holder = (CategoryHolder)viewHolder;
            // Roots get 15dp text on the category background, second-level rows 13dp text with a
            // coloured dot, and deeper rows 12dp text indented by 50dp.
            if (type == 0) {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_category_view));
                holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtil.dpToPx(context, 15));
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.titleText.getLayoutParams();
                params.leftMargin = DimensionUtil.dpToPx(context, 15);
                FirstCategoryBean category = (FirstCategoryBean) item.getData();
                holder.titleText.setText(category.getFirstLevelName());
            } else if (type == 1){
                holder.itemView.setBackgroundColor(Color.WHITE);
                holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtil.dpToPx(context, 13));
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.titleText.getLayoutParams();
                params.leftMargin = DimensionUtil.dpToPx(context, 15);
                SecondCategoryBean category = (SecondCategoryBean) item.getData();
                holder.titleText.setText(category.getSecondLevelName());
            } else {
                holder.itemView.setBackgroundColor(Color.WHITE);
                holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtil.dpToPx(context, 12));
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.titleText.getLayoutParams();
                params.leftMargin = DimensionUtil.dpToPx(context, 50);
                // getLevel() is compared with the sibling count minus one. With three siblings, a
                // value of 2 gives a full-width divider (margin 0), and any other value gives a
                // 55dp inset. getParent() is non-null here because this branch only handles nodes
                // that have ancestors.
                int position = item.getLevel();
                ViewGroup.MarginLayoutParams diLpr = (ViewGroup.MarginLayoutParams) holder.divider.getLayoutParams();
                if (position != item.getParent().getChildren().size() - 1) {
                    diLpr.leftMargin = DimensionUtil.dpToPx(context, 55);
                } else {
                    diLpr.leftMargin = 0;
                }
                ThirdCategoryBean category = (ThirdCategoryBean) item.getData();
                holder.titleText.setText(category.getThirdLevelName());
            }
            // Holders are recycled, so the drawables are cleared first. Otherwise a dot set for a
            // second-level row would stay on a row of another level.
            holder.titleText.setCompoundDrawablePadding(DimensionUtil.dpToPx(context, 10));
            holder.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // This assumes every tree node is a CategoryItem, because the node is cast before it
            // is passed to the presenter.
            if (presenter.isChecked((CategoryItem)item)) {
                holder.tagImage.setVisibility(View.VISIBLE);
                holder.titleText.setTextColor(context.getResources().getColor(R.color.main_color));
                if (type == 1) {
                    holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dot_red,0,0,0);
                }
            } else {
                holder.tagImage.setVisibility(View.GONE);
                holder.titleText.setTextColor(context.getResources().getColor(R.color.dark_text_color));
                if (type == 1) {
                    holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dot_gray,0,0,0);
                }
            }
            // The shared click listener reads this tag to know which node was tapped.
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(itemClickListener);
        }

        @Override
        public List<TreeNode> loadNodes() {
            // The nodes come straight from the presenter, which must already be set.
            return presenter.getTreeItems();
        }
    }
}
