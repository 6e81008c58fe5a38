/*
 * Drives the expandable left category menu, where first-level rows (item type 3) expand into
 * second-level rows (types 0, 1 and 2 share one layout). Two fields track the highlight:
 * firstLevelPosition is the selected first-level row, and the highlighted second-level row is the
 * one at firstLevelPosition + secondLevelOffset + 1. Clicks update these fields, expand or
 * collapse rows, repaint the affected rows and post a CategoryEvent on the default EventBus,
 * marked as coming from the left menu.
 */
package app.zalletix.a15843.view.classification.takeaway;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.CategoryEvent;
import app.zalletix.a15843.model.javabean.productList.TakeAwayGoodsCategoryBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.util.CollectionUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class TakeAwayLeftMenuAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    /**
     * Starts at 0, which matches expandFirstItem expanding the row at position 0.
     */
    private int firstLevelPosition;

    /**
     * Distance from the selected first-level row to the highlighted second-level row, minus one;
     * reset to 0 when a first-level row is clicked.
     */
    private int secondLevelOffset;

    TakeAwayLeftMenuAdapter(List data) {
        super(data);
        addItemType(3, R.layout.take_away_left_1st_level_item_layout);
        addItemType(1, R.layout.take_away_left_2nd_level_item_layout);
        addItemType(2, R.layout.take_away_left_2nd_level_item_layout);
        addItemType(0, R.layout.take_away_left_2nd_level_item_layout);
    }

    /**
     * 分类选项绑定
     *
     * @param holder 分类选项
     * @param t      分类实体
     */
    protected void bindCategoryItem(final BaseViewHolder holder, final T t) {
        if (t.getItemType() == 3) {
            final TakeAwayGoodsCategoryBean.FirstLevelList firstLevel = (TakeAwayGoodsCategoryBean.FirstLevelList) t;
            holder.setText(R.id.take_away_left_1st_level_title_tv,
                    firstLevel.getFirstLevelName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //一级分类切换时重设选中二级需要的偏移量
                    secondLevelOffset = 0;
                    selectFirstLevel(holder, firstLevel);
                    // The second position passed here is -1 or 0, and postCategoryEvent subtracts
                    // firstPosition + 1 and clamps the result to 0, so a first-level click sends
                    // second index 0 when isShowThree is true and -1 otherwise.
                    postCategoryEvent(firstLevel.isShowThree(),
                            adjustPosition(holder.getAdapterPosition(), firstLevel.isExpanded()),
                            firstLevel.isExpanded() && !CollectionUtils.isEmpty(firstLevel.getSecondLevelList()) ? -1 : 0);

                }
            });
            //一级分类没有二级分类，显示标记
            boolean extendFirstMark = CollectionUtils.isEmpty(firstLevel.getSecondLevelList());
            // The selected first-level row is white and bold; its mark shows, and its text takes
            // the main colour, only when it has no second-level rows.
            RelativeLayout firstLevelRelative = (RelativeLayout) holder.getView(R.id.take_away_right_first_level_rl);
            TextView firstLevelTv = (TextView) holder.getView(R.id.take_away_left_1st_level_title_tv);
            if (firstLevelPosition == holder.getAdapterPosition()) {
                firstLevelRelative.setBackgroundColor(Color.WHITE);
                holder.getView(R.id.take_away_left_1st_mark_view).setVisibility(extendFirstMark ? View.VISIBLE : View.GONE);
                firstLevelTv.setTextColor(ContextCompat.getColor(mContext, extendFirstMark ? R.color.main_color : R.color.dark_text_color));
                firstLevelTv.getPaint().setFakeBoldText(true);
            } else {
                firstLevelRelative.setBackgroundColor(ContextCompat.getColor(mContext, R.color.background_color));
                holder.getView(R.id.take_away_left_1st_mark_view).setVisibility(View.GONE);
                firstLevelTv.setTextColor(ContextCompat.getColor(mContext, R.color.dark_text_color));
                firstLevelTv.getPaint().setFakeBoldText(false);
            }
        } else {
            holder.setText(R.id.take_away_left_2nd_level_title_tv,
                    ((TakeAwayGoodsCategoryBean.SecondLevelList) t).getSecondLevelName());
            // On click, the parent row is sent as the first index, and this row's distance below
            // the parent minus one as the second index; a child at 4 under a parent at 2 sends 2
            // and 1.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //二级分类点击：通知右边目录，刷新选中项并记录偏移量
                    postCategoryEvent(true, adjustPosition(getParentPosition(t), false), holder.getAdapterPosition());
                    // Repaints the old highlighted row before secondLevelOffset changes, because
                    // that row is located through the old offset.
                    notifyItemChanged(firstLevelPosition + secondLevelOffset + 1);
                    notifyItemChanged(holder.getAdapterPosition());
                    // The new offset is measured from the parent after adjustPosition; with
                    // firstLevelPosition 2, parent 2 and this row at 4 it becomes 1, so row 2 + 1
                    // + 1 = 4 is highlighted.
                    secondLevelOffset = holder.getAdapterPosition() - adjustPosition(getParentPosition(t), true) - 1;
                }
            });
            TextView secondLevelTv = (TextView) holder.getView(R.id.take_away_left_2nd_level_title_tv);
            //二级需要的偏移量
            if ((firstLevelPosition + secondLevelOffset + 1) == holder.getAdapterPosition()) {
                holder.getView(R.id.take_away_left_2nd_mark_view).setVisibility(View.VISIBLE);
                secondLevelTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                secondLevelTv.getPaint().setFakeBoldText(true);
            } else {
                holder.getView(R.id.take_away_left_2nd_mark_view).setVisibility(View.GONE);
                secondLevelTv.setTextColor(ContextCompat.getColor(mContext, R.color.light_text_color));
                secondLevelTv.getPaint().setFakeBoldText(false);
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder holder, final T bean) {
        bindCategoryItem(holder, bean);
    }

    /**
     * 选中一级分类
     */
    private void selectFirstLevel(BaseViewHolder holder,
                                  TakeAwayGoodsCategoryBean.FirstLevelList firstLevel) {
        int itemAdapterPosition = holder.getAdapterPosition();
        //点击了另一个一级分类
        if (firstLevelPosition >= 0 && firstLevelPosition != itemAdapterPosition) {
            //更改上一选项展开状态
            TakeAwayGoodsCategoryBean.FirstLevelList initLevel =
                    (TakeAwayGoodsCategoryBean.FirstLevelList) getData().get(firstLevelPosition);
            //更新当前点击位置(若之前有展开则缩减偏移量)
            if (!CollectionUtils.isEmpty(initLevel.getSubItems())
                    && itemAdapterPosition > firstLevelPosition && initLevel.isExpanded()) {
                // Collapsing an expanded row above the clicked one moves the clicked row up by
                // that row's child count: previous row 0 expanded with 3 children and a click at 5
                // gives 2.
                itemAdapterPosition -= initLevel.getSubItems().size();
            }
            if (initLevel.isExpanded())
                collapse(firstLevelPosition);
            itemAdapterPosition = itemAdapterPosition < 0 ? 0 : itemAdapterPosition;
        }
        //刷新之前选中的位置
        notifyItemChanged(firstLevelPosition);
        firstLevelPosition = itemAdapterPosition;
        // Clicking a row with sub-items toggles it, so a second click on the selected row
        // collapses it; rows without sub-items only move the highlight.
        if (!CollectionUtils.isEmpty(firstLevel.getSubItems())) {
            if (firstLevel.isExpanded()) {
                collapse(firstLevelPosition);
            } else {
                expand(firstLevelPosition);
            }
        }
        notifyItemChanged(firstLevelPosition);
    }

    /**
     * 将分类选项发送给右边目录
     */
    private void postCategoryEvent(boolean isShowThree, int firstPosition, int secondPosition) {
        CategoryEvent event = new CategoryEvent();
        event.setFirstLevelIndex(firstPosition);
        // With isShowThree the second position becomes a distance below the first-level row,
        // clamped to 0; otherwise -1 marks no second level, and the third index is always -1.
        if (isShowThree) {
            secondPosition = secondPosition - firstPosition - 1;
            event.setSecondLevelIndex(secondPosition < 0 ? 0 : secondPosition);
        } else {
            event.setSecondLevelIndex(-1);
        }
        event.setThirdLevelIndex(-1);
        event.setFromLeftMenu(true);
        EventBus.getDefault().post(event);
    }

    /**
     * 展开状态变更后，需要调整下位置
     */
    private int adjustPosition(int itemAdapterPosition, boolean isSelected) {
        // When the row lies below the selected first-level row and isSelected is true, that row's
        // second-level count is subtracted: with firstLevelPosition 1 holding 3 second-level rows,
        // position 6 becomes 3.
        return (itemAdapterPosition > firstLevelPosition && isSelected) ?
                itemAdapterPosition -
                        ((TakeAwayGoodsCategoryBean.FirstLevelList) getData().get(firstLevelPosition)).getSecondLevelList().size()
                : itemAdapterPosition;
    }

    void expandFirstItem() {
        // Expands row 0 only when there is data; firstLevelPosition already defaults to 0, so that
        // row counts as selected.
        if (!CollectionUtils.isEmpty(getData()))
            expand(0);
    }
}
