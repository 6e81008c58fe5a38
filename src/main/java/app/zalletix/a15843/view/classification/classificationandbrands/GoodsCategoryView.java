/*
 * Adapter for the left first-level category list that keeps one selected data index. Each row is
 * styled by comparing its data index with that index. The selected row gets main-colour text, a
 * visible indicator and a white background. Every other row gets dark text, a hidden indicator and
 * the background colour.
 */
package app.zalletix.a15843.view.classification.classificationandbrands;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productList.ClassificationGoodsCategoryBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 分类页左边一级分类列表适配器
 */
class GoodsCategoryView extends BaseQuickAdapter<ClassificationGoodsCategoryBean.FirstLevelListBean, BaseViewHolder> {

    /**
     * A data index, not a layout position. It starts at 0, so the first row shows as selected
     * before any call.
     */
    private int selectedPosition;

    GoodsCategoryView(@LayoutRes int layoutResId) {
        super(layoutResId, new ArrayList<ClassificationGoodsCategoryBean.FirstLevelListBean>());
    }

    /**
     * Marks one row as selected and redraws the list; new data keeps the index, so callers reset it.
     */
    void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Every row is rebound, because both the row that loses the selection and the row that
        // gains it must change style.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassificationGoodsCategoryBean.FirstLevelListBean item) {
        // Subtracting the header count turns the layout position into a data index. With one
        // header, the row at layout position 3 is data index 2.
        boolean selected = helper.getLayoutPosition() - getHeaderLayoutCount() == selectedPosition;
        helper.setText(R.id.classification_brand_left_name_tv, item.getFirstLevelName());
        helper.setTextColor(R.id.classification_brand_left_name_tv,
                ContextCompat.getColor(mContext, selected ? R.color.main_color : R.color.dark_text_color));
        helper.setVisible(R.id.classification_brand_left_indicator_v, selected);
        helper.setBackgroundColor(R.id.classification_brand_left_root_ll,
                ContextCompat.getColor(mContext, selected ? R.color.white : R.color.background_color));
    }
}
