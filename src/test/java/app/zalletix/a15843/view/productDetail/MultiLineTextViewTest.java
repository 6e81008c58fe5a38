package app.zalletix.a15843.view.productDetail;

import static org.junit.Assert.assertEquals;

import android.util.SparseArray;
import android.view.View;

import app.zalletix.a15843.model.javabean.productDetail.ItemLabelBean;
import app.zalletix.a15843.view.productDetail.ui.ProDetailLabelInfoUI;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ViewRecorder;

import com.sylarix.androidframe.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A product's labels, laid out in rows by the label view of the product detail. */
@RunWith(RobolectricTestRunner.class)
public class MultiLineTextViewTest {

    /** In the view's default end alignment a row of labels ends one label spacing (15 px) before the right edge. */
    @Test
    public void labelsAreAlignedToTheEnd() {
        ProDetailLabelInfoUI labels = new ProDetailLabelInfoUI(Robolectric.buildActivity(ViewRecorder.Host.class).setup().get());
        labels.setProLabelInfo(JsonHelper.getInstance().fromJsonList(
                "[{\"itemLabelName\":\"Genuine goods\"},{\"itemLabelName\":\"7-day returns\"}]", ItemLabelBean.class));
        labels.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        labels.layout(0, 0, 720, labels.getMeasuredHeight());

        MultiLineTextView row = (MultiLineTextView) labels.findViewById(R.id.multi_line_product_label);
        assertEquals(2, row.getChildCount());
        assertEquals(row.getWidth() - 15, row.getChildAt(1).getRight());
    }

    /** A reload clears the labels and adds them again, as the store service's detail does: the old labels go. */
    @Test
    public void clearedLabelsLeaveBeforeTheNewOnes() {
        MultiLineTextView row = new MultiLineTextView(Robolectric.buildActivity(ViewRecorder.Host.class).setup().get());
        List<SparseArray> labels = new ArrayList<>();
        for (String name : new String[]{"Genuine goods", "7-day returns"}) {
            SparseArray<String> label = new SparseArray<>();
            label.put(0, "");
            label.put(1, name);
            labels.add(label);
        }
        row.addItems(labels);
        row.clear();
        row.addItems(labels);
        assertEquals(2, row.getChildCount());
        assertEquals(1, row.getChildAt(1).getTag());
    }
}
