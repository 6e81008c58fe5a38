/*
 * Shows a product's labels inside a MultiLineTextView as a FrameLayout. The constructor inflates
 * the layout, binds the views and hides itself. setProLabelInfo shows the view only for a
 * non-empty list and passes the list to renderLabels. renderLabels turns each label into an
 * icon-URL and name pair and replaces whatever the label widget showed before.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productDetail.ItemLabelBean;
import app.zalletix.a15843.view.productDetail.MultiLineTextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情的标签界面
 */

public class ProDetailLabelInfoUI extends FrameLayout {

    private Context context;

    @Bind(R.id.multi_line_product_label)
    MultiLineTextView multiLineProductLabel;
    @Bind(R.id.product_label_info_ll)
    LinearLayout productLabelInfoLl;

    public ProDetailLabelInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailLabelInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailLabelInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_label_info_view, this);
        ButterKnife.bind(this, this);
        setVisibility(GONE);
        this.context = context;
    }

    /**
     * A null or empty list hides the whole view and leaves the previously rendered labels in
     * place.
     */
    public void setProLabelInfo(List<ItemLabelBean> proDetailLabels) {
        if (CollectionUtils.isEmpty(proDetailLabels)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        renderLabels(proDetailLabels);

    }

    /**
     * 渲染标签。
     */
    private void renderLabels(List<ItemLabelBean> labels) {
        // This guard repeats the check in setProLabelInfo and hides only the inner container.
        if (labels == null || labels.size() == 0) {
            productLabelInfoLl.setVisibility(View.GONE);
            return;
        }
        productLabelInfoLl.setVisibility(View.VISIBLE);
        // Each SparseArray holds the icon URL at key 0 and the name at key 1, one per label in
        // list order; for example, 3 labels give 3 two-entry arrays.
        List<SparseArray> labelItems = new ArrayList<>();
        for (ItemLabelBean tagBean : labels) {
            SparseArray<String> item = new SparseArray<>();
            item.put(0, tagBean.getItemLabelIconUrl());
            item.put(1, tagBean.getItemLabelName());
            labelItems.add(item);
        }
        // The widget is cleared and its child views removed before adding, so repeated calls
        // replace the labels instead of appending to them.
        multiLineProductLabel.clear();
        multiLineProductLabel.removeAllViews();
        multiLineProductLabel.addItems(labelItems);
    }
}
