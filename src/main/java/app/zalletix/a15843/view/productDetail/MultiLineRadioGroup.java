/*
 * Lays out one CheckBox per SKU value in wrapping rows and keeps their checked, enabled and colour
 * states in step. setSkuData rebuilds the children and marks each one available or greyed by
 * stock, pageageNum and operatorType. Taps go through onChildChecked, which in single-choice mode
 * unchecks the rest before notifying the listener. The silent flag suppresses callbacks while code
 * changes checked states, and onMeasure and onLayout share one wrap rule.
 */
package app.zalletix.a15843.view.productDetail;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.zalletix.a15843.model.javabean.productDetail.ProSkuPropsBean;

import com.sylarix.androidframe.common.display.DimensionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 多行排列的规格选项（每个规格值一个 CheckBox，自动换行）；单选模式下选中一项会取消其它项。
 */
public class MultiLineRadioGroup extends ViewGroup {

    public interface OnCheckChangedListener {
        void onCheckChanged(MultiLineRadioGroup group, int position, boolean isChecked);
    }

    /**
     * Index i here, in childValues and among the children all refer to values[i] of the last
     * setSkuData call.
     */
    private final List<CheckBox> viewList = new ArrayList<>();
    private final List<String> childValues = new ArrayList<>();
    private OnCheckChangedListener listener;
    private boolean singleChoice = true;
    /**
     * The minimum stock a value needs to be selectable; 0 leaves only the positive-stock test.
     */
    private int pageageNum;
    private int horizontalSpacing;
    private int verticalSpacing;
    /** 代码修改选中状态时不回调 */
    private boolean silent;

    public MultiLineRadioGroup(Context context) {
        this(context, null);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalSpacing = DimensionUtil.dpToPx(context, 10);
        verticalSpacing = DimensionUtil.dpToPx(context, 8);
    }

    public void setOnCheckChangedListener(OnCheckChangedListener listener) {
        this.listener = listener;
    }

    public void setPageageNum(int pageageNum) {
        this.pageageNum = pageageNum;
    }

    public void setChoiceMode(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    /**
     * 按规格值生成选项；库存为 0（或不足套餐数量）、拼团详情（operatorType 3）下未参加拼团的值不可选
     */
    public void setSkuData(ProSkuPropsBean model, int operatorType) {
        // The overridden removeAllViews also empties both lists, so indexes restart at 0.
        removeAllViews();
        if (model == null || model.getValues() == null) {
            return;
        }
        ProSkuPropsBean.Value[] values = model.getValues();
        for (int i = 0; i < values.length; i++) {
            ProSkuPropsBean.Value value = values[i];
            CheckBox checkBox = createChild(i, value.getName());
            addView(checkBox);
            int storeCount = value.getStoreCount();
            // Example: pageageNum 2 with storeCount 1 disables the value, while storeCount 3 keeps
            // it enabled.
            boolean available = storeCount > 0 && storeCount >= pageageNum;
            if (operatorType == 3 && !TextUtils.equals("1", value.getIsGroupActivity())) {
                available = false;
            }
            if (available) {
                setCbNormal(checkBox);
            } else {
                setCbenable(checkBox);
            }
        }
    }

    private CheckBox createChild(final int position, String name) {
        CheckBox checkBox = new CheckBox(getContext());
        checkBox.setButtonDrawable(null);
        checkBox.setGravity(Gravity.CENTER);
        checkBox.setText(name);
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padH = DimensionUtil.dpToPx(getContext(), 12);
        int padV = DimensionUtil.dpToPx(getContext(), 5);
        checkBox.setPadding(padH, padV, padH, padV);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (silent) {
                    return;
                }
                onChildChecked(position, isChecked);
            }
        });
        viewList.add(checkBox);
        // A null name is stored as an empty string so childValues stays index-aligned with
        // viewList.
        childValues.add(name == null ? "" : name);
        return checkBox;
    }

    private void onChildChecked(int position, boolean isChecked) {
        if (isChecked && singleChoice) {
            // silent keeps the unchecks below from re-entering here, so the listener hears only
            // about the tapped box, not each one cleared.
            silent = true;
            for (int i = 0; i < viewList.size(); i++) {
                if (i != position) {
                    viewList.get(i).setChecked(false);
                }
            }
            silent = false;
        }
        updateTextColors();
        if (listener != null) {
            listener.onCheckChanged(this, position, isChecked);
        }
    }

    /**
     * Checks a box from code without calling the listener; out-of-range positions are ignored.
     * Single choice leaves only that position checked, while multiple choice adds it to the boxes
     * already checked.
     */
    public void setItemChecked(int position) {
        if (position < 0 || position >= viewList.size()) {
            return;
        }
        silent = true;
        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).setChecked(i == position || (!singleChoice && viewList.get(i).isChecked()));
        }
        silent = false;
        updateTextColors();
    }

    /** 可选状态 */
    public void setCbNormal(CheckBox checkBox) {
        checkBox.setEnabled(true);
        updateTextColors();
    }

    /** 不可选状态（置灰） */
    public void setCbenable(CheckBox checkBox) {
        // Unchecked silently, so greying out a selected value does not report an uncheck to the
        // listener.
        silent = true;
        checkBox.setChecked(false);
        silent = false;
        checkBox.setEnabled(false);
        updateTextColors();
    }

    /**
     * Disabled takes priority over checked, so a greyed box never shows the selected colour.
     */
    private void updateTextColors() {
        for (CheckBox checkBox : viewList) {
            if (!checkBox.isEnabled()) {
                checkBox.setTextColor(Color.LTGRAY);
                checkBox.setBackgroundColor(0xFFF5F5F5);
            } else if (checkBox.isChecked()) {
                checkBox.setTextColor(Color.WHITE);
                checkBox.setBackgroundColor(getResources().getColor(app.zalletix.shop.R.color.main_color));
            } else {
                checkBox.setTextColor(Color.DKGRAY);
                checkBox.setBackgroundColor(0xFFF0F0F0);
            }
        }
    }

    public List<CheckBox> getViewList() {
        return viewList;
    }

    public List<String> getChildValues() {
        return childValues;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only clickability changes, so each box keeps the enabled state that encodes its stock,
        // and its colours stay as they are.
        for (CheckBox checkBox : viewList) {
            checkBox.setClickable(enabled);
        }
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        viewList.clear();
        childValues.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxLineWidth = width - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(maxLineWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int childWidth = child.getMeasuredWidth();
            // lineWidth includes a trailing horizontalSpacing, so the gap before each child is
            // counted. Example with an inner width of 300 and spacing of 10: widths 120 and 120
            // fit (lineWidth becomes 130, then 260), and a third child of 50 gives 310 > 300 and
            // wraps. The lineWidth > 0 test keeps a single wide child on its own line instead of
            // leaving an empty row.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                height += lineHeight + verticalSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth + horizontalSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight;
        // Width always takes the given size. Height is the sum of the rows plus spacing, bounded
        // by the parent spec through resolveSize.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Uses the same test as onMeasure with x measured from the left padding, so children
            // land on the rows that were measured.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + horizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
