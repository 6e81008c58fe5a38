/*
 * Shows a row of second- or third-level category labels, led by a "show all" entry, and keeps one
 * label highlighted. Callers fill it through setSecondLevelLabels or setThirdLevelLabels, and both
 * reset the highlight to the first entry. A tap moves the highlight and posts a CategoryEvent on
 * the default EventBus whose index is the tapped position minus one, so the "show all" entry maps
 * to -1.
 */
package app.zalletix.a15843.view.classification.takeaway;

import android.support.annotation.IntRange;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.CategoryEvent;
import app.zalletix.a15843.model.javabean.productList.TakeAwayGoodsCategoryBean;
import app.zalletix.a15843.util.BorderStyler;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.util.CollectionUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TakeAwayLabelAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Backing list handed to setNewData; it keeps the leading placeholder even when the adapter is
     * given an empty list, so index 0 stays readable in getSelectedLabelName.
     */
    private List<MultiItemEntity> labels = new ArrayList<>();

    /**
     * Adapter position of the highlighted label; it is 0, the placeholder, after every new list.
     */
    private int selectedPosition;

    TakeAwayLabelAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * label绑定
     *
     * @param holder baseViewHolder
     */
    protected void bindLabel(final BaseViewHolder holder, final MultiItemEntity entity) {
        // Any entry that is not a ThirdLevelList is cast to SecondLevelList, so each entry type
        // put into the list must fit one of the two casts.
        final boolean isThirdLevel = entity instanceof TakeAwayGoodsCategoryBean.ThirdLevelList;
        TextView labelTv = (TextView) holder.getView(R.id.take_away_3rd_level_label_tv);
        if (isThirdLevel) {
            TakeAwayGoodsCategoryBean.ThirdLevelList thirdLevelList =
                    (TakeAwayGoodsCategoryBean.ThirdLevelList) entity;
            labelTv.setText(thirdLevelList.getThirdLevelName());
        } else {
            TakeAwayGoodsCategoryBean.SecondLevelList secondLevelList =
                    (TakeAwayGoodsCategoryBean.SecondLevelList) entity;
            labelTv.setText(secondLevelList.getSecondLevelName());
        }
        // The position is captured at bind time and used by the click listener; rows are bound
        // again after notifyItemChanged, which refreshes it.
        final int position = holder.getAdapterPosition();
        if (selectedPosition == position) {
            BorderStyler.getInstance().applyLevelCheckBorder(labelTv);
            labelTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
        } else {
            BorderStyler.getInstance().applyBackgroundBorder(labelTv);
            labelTv.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 标签选项改变时需要将右边目录对应变化
                 */
                selectLabel(position);
                postLabelEvent(position, isThirdLevel);
            }
        });

    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity entity) {
        bindLabel(holder, entity);
    }

    private void selectLabel(@IntRange(from = 0L) int labelPosition) {
        // Tapping the label that is already highlighted repaints nothing; otherwise the old and
        // new rows are both bound again, so their borders and colours swap.
        if (selectedPosition != labelPosition) {
            notifyItemChanged(selectedPosition);
            selectedPosition = labelPosition;
            notifyItemChanged(labelPosition);
        }
    }

    /**
     * With an empty input the adapter shows no rows at all, not even the placeholder; with three
     * labels it shows four rows and highlights the placeholder.
     */
    void setThirdLevelLabels(List<TakeAwayGoodsCategoryBean.ThirdLevelList> secondLabels) {
        selectedPosition = 0;
        labels.clear();
        labels.add(new ShowAll3rdLevelLabelCase());
        labels.addAll(secondLabels);
        if (!CollectionUtils.isEmpty(secondLabels)) {
            setNewData(labels);
        } else {
            setNewData(Collections.<MultiItemEntity>emptyList());
        }
    }

    /**
     * Works like setThirdLevelLabels, but with second-level labels and the second-level
     * placeholder.
     */
    void setSecondLevelLabels(List<TakeAwayGoodsCategoryBean.SecondLevelList> firstLabels) {
        selectedPosition = 0;
        labels.clear();
        labels.add(new ShowAll2ndLevelLabelCase());
        labels.addAll(firstLabels);
        if (!CollectionUtils.isEmpty(firstLabels)) {
            setNewData(labels);
        } else {
            setNewData(Collections.<MultiItemEntity>emptyList());
        }
    }

    /**
     * 发送标签事件
     *
     * @param labelPosition 标签位置
     * @param isThirdLevel  是否是三级子项
     */
    private void postLabelEvent(int labelPosition, boolean isThirdLevel) {
        CategoryEvent labelEvent = new CategoryEvent();
        //三级标签
        if (isThirdLevel) {
            // Minus one skips the placeholder: position 0 sends -1 and position 2 sends 1.
            labelEvent.setThirdLevelIndex(labelPosition - 1);
        } else {
            labelEvent.setSecondLevelIndex(labelPosition - 1);
            // Picking a second-level label also clears any third-level choice by sending -1.
            labelEvent.setThirdLevelIndex(-1);
        }
        labelEvent.setThirdLevel(isThirdLevel);
        // Marks the event as coming from the label row rather than from the left menu.
        labelEvent.setFromLeftMenu(false);
        EventBus.getDefault().post(labelEvent);
    }

    String getSelectedLabelName() {
        // The "show all" entries carry no name, so they return an empty name.
        return labels.get(selectedPosition) instanceof TakeAwayGoodsCategoryBean.ThirdLevelList ? ((TakeAwayGoodsCategoryBean.ThirdLevelList) labels.get(selectedPosition)).getThirdLevelName()
                : labels.get(selectedPosition) instanceof TakeAwayGoodsCategoryBean.SecondLevelList ?
                ((TakeAwayGoodsCategoryBean.SecondLevelList) labels.get(selectedPosition)).getSecondLevelName() : "";
    }
}
