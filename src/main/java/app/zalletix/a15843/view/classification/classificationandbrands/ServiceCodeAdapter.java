/*
 * Right-hand list of the classification page. Each row is a title plus a nested grid of picture
 * cells that is rebuilt on every bind. A FirstLevelListBean row lists its second levels as cells
 * and has no title action. Any other row is treated as a second level: its title posts a
 * selection, and only for TYPE_SECOND_WITH_THIRD are its third levels listed as cells. Title and
 * cell taps all report through the default EventBus rather than a listener on the adapter.
 */
package app.zalletix.a15843.view.classification.classificationandbrands;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.CategorySelectEvent;
import app.zalletix.a15843.model.javabean.productList.ClassificationGoodsCategoryBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页右边列表适配器
 * <p>
 * Item types come from the beans: 3 is a first level without third levels (its second levels are
 * shown as one grid), 2 a second level with third levels (title plus grid of third levels), 1 and 0
 * a second level shown as a title row only. A tap posts a CategorySelectEvent with the second-level
 * index and the third-level index (-1 when a second level was chosen).
 */
class ServiceCodeAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    /**
     * These values must match what the beans return from getItemType. All four types share one
     * layout, and convert tells them apart only by bean class and view type.
     */
    private static final int TYPE_SECOND_FLAG_OFF = 0;
    private static final int TYPE_SECOND_ONLY = 1;
    private static final int TYPE_SECOND_WITH_THIRD = 2;
    private static final int TYPE_FIRST_LEVEL = 3;

    /**
     * Three cells per grid row; for example, seven cells take three rows (3, 3, 1).
     */
    private static final int SPAN_COUNT = 3;
    /**
     * Placed in the third-level index of a cell or event to mean a second level was chosen.
     */
    private static final int NO_THIRD_LEVEL = -1;

    ServiceCodeAdapter(List<T> data) {
        super(data);
        addItemType(TYPE_SECOND_FLAG_OFF, R.layout.item_classification_right_group);
        addItemType(TYPE_SECOND_ONLY, R.layout.item_classification_right_group);
        addItemType(TYPE_SECOND_WITH_THIRD, R.layout.item_classification_right_group);
        addItemType(TYPE_FIRST_LEVEL, R.layout.item_classification_right_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // The row's data index is sent as the second-level index. For example, the third data row
        // posts index 2. It is final so the click listener can capture it.
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        RecyclerView cellRv = helper.getView(R.id.classification_right_group_rv);
        // The branch is chosen by bean class, not by view type. Every item that is not a
        // FirstLevelListBean is cast to SecondLevelListBean, so the list must hold only these two
        // bean types.
        if (item instanceof ClassificationGoodsCategoryBean.FirstLevelListBean) {
            ClassificationGoodsCategoryBean.FirstLevelListBean firstLevel = (ClassificationGoodsCategoryBean.FirstLevelListBean) item;
            helper.setText(R.id.classification_right_group_title_tv, firstLevel.getFirstLevelName());
            // Row holders are reused, so the listener is cleared here. Otherwise a holder last
            // bound to a second-level row would keep posting that row's event.
            helper.getView(R.id.classification_right_group_title_tv).setOnClickListener(null);
            List<CellItem> cells = new ArrayList<>();
            List<ClassificationGoodsCategoryBean.FirstLevelListBean.SecondLevelListBean> secondLevels = firstLevel.getSecondLevelList();
            // A null second-level list leaves the cell list empty, and bindCells then hides the
            // grid.
            if (secondLevels != null) {
                for (int i = 0; i < secondLevels.size(); i++) {
                    // Here the loop index i is the second-level index, and the third level is
                    // NO_THIRD_LEVEL.
                    cells.add(new CellItem(secondLevels.get(i).getSecondLevelName(), secondLevels.get(i).getPicUrl(), i, NO_THIRD_LEVEL));
                }
            }
            bindCells(cellRv, cells);
        } else {
            ClassificationGoodsCategoryBean.FirstLevelListBean.SecondLevelListBean secondLevel =
                    (ClassificationGoodsCategoryBean.FirstLevelListBean.SecondLevelListBean) item;
            helper.setText(R.id.classification_right_group_title_tv, secondLevel.getSecondLevelName());
            helper.getView(R.id.classification_right_group_title_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new CategorySelectEvent(position, NO_THIRD_LEVEL));
                }
            });
            List<CellItem> cells = new ArrayList<>();
            // For types 0 and 1 the cell list stays empty, so the grid is hidden. Type 2 reads the
            // third-level list without a null check, so such beans need a non-null list.
            if (helper.getItemViewType() == TYPE_SECOND_WITH_THIRD) {
                List<ClassificationGoodsCategoryBean.FirstLevelListBean.SecondLevelListBean.ThirdLevelListBean> thirdLevels = secondLevel.getThirdLevelList();
                for (int i = 0; i < thirdLevels.size(); i++) {
                    // Row position plus cell index; for example, tapping the second cell in data
                    // row 4 posts (4, 1).
                    cells.add(new CellItem(thirdLevels.get(i).getThirdLevelName(), thirdLevels.get(i).getPicUrl(), position, i));
                }
            }
            bindCells(cellRv, cells);
        }
    }

    /**
     * Builds a fresh layout manager and cell adapter on every bind, so nothing from a reused
     * holder's earlier grid carries over. An empty cell list sets the grid to GONE.
     */
    private void bindCells(RecyclerView cellRv, List<CellItem> cells) {
        cellRv.setVisibility(cells.isEmpty() ? View.GONE : View.VISIBLE);
        cellRv.setLayoutManager(new GridLayoutManager(mContext, SPAN_COUNT));
        // With nested scrolling off, a drag on the inner grid scrolls the outer list instead of
        // the grid.
        cellRv.setNestedScrollingEnabled(false);
        CellAdapter cellAdapter = new CellAdapter(cells);
        cellAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The tapped cell is read back from the adapter's own data, so its indices are the
                // ones stored when the row was built.
                CellItem cell = (CellItem) adapter.getData().get(i);
                EventBus.getDefault().post(new CategorySelectEvent(cell.secondLevelIndex, cell.thirdLevelIndex));
            }
        });
        cellRv.setAdapter(cellAdapter);
    }

    /**
     * One picture cell of the grid: a second level (thirdLevelIndex -1) or a third level.
     */
    private static class CellItem {
        private final String name;
        private final String picUrl;
        private final int secondLevelIndex;
        private final int thirdLevelIndex;

        CellItem(String name, String picUrl, int secondLevelIndex, int thirdLevelIndex) {
            this.name = name;
            this.picUrl = picUrl;
            this.secondLevelIndex = secondLevelIndex;
            this.thirdLevelIndex = thirdLevelIndex;
        }
    }

    /**
     * Binds a cell's name and loads its picture with the loading placeholder. It posts nothing
     * itself; taps are handled by the listener set in bindCells.
     */
    private static class CellAdapter extends BaseQuickAdapter<CellItem, BaseViewHolder> {

        CellAdapter(@NonNull List<CellItem> data) {
            super(R.layout.item_classification_right_cell, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CellItem item) {
            helper.setText(R.id.classification_right_cell_tv, item.name);
            ImageLoader.getInstance().loadWithPlaceholder(item.picUrl, R.drawable.list_loading_goods2,
                    (ImageView) helper.getView(R.id.classification_right_cell_iv));
        }
    }
}
