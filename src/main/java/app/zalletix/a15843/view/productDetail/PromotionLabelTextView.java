/*
 * Builds a row of two single-line TextViews in code: a small bordered promotion label followed by
 * grey content text. The row is horizontal unless the XML attributes set another orientation.
 * Every constructor ends in initViews, so both views exist before any setter runs. Callers then
 * fill them through setLabelText and setContent, and can recolor or hide only the content view.
 */
package app.zalletix.a15843.view.productDetail;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;

public class PromotionLabelTextView extends LinearLayout{

    private TextView labelView;
    private TextView contentView;

    public PromotionLabelTextView(Context context) {
        this(context, null);
    }

    public PromotionLabelTextView(Context context, int type, boolean flag) {
        super(context);
        initViews(context);
    }

    public PromotionLabelTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromotionLabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        labelView = new TextView(context);
        // setTextSize(float) takes sp, so 9 here and 11 for the content scale with the user's font
        // setting.
        labelView.setTextSize(9);
        labelView.setMaxLines(1);
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        labelView.setBackgroundResource(R.drawable.bg_shape_stroke_fd6d6d);
        labelView.setTextColor(Color.parseColor("#ff3722"));
        // The padding is converted from dp: 4dp left and right, 1dp top and bottom around the
        // label text.
        labelView.setPadding(DimensionUtil.dip2px(context,4), DimensionUtil.dip2px(context,1), DimensionUtil.dip2px(context,4), DimensionUtil.dip2px(context,1));
        // label
        addView(labelView);
        // getLayoutParams is read after addView because addView gives the child default
        // LinearLayout.LayoutParams; before that it would return null, and the margin write would
        // fail.
        LayoutParams marketingLabelParams = (LayoutParams) labelView.getLayoutParams();
        // This 5dp right margin separates the label from the content view added next.
        marketingLabelParams.rightMargin = DimensionUtil.dip2px(context, 5);
        labelView.setLayoutParams(marketingLabelParams);

        // content
        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#666666"));
        // The 10dp bottom padding applies to the content view only, so the content is taller than
        // the label.
        contentView.setPadding(0, 0, 0, DimensionUtil.dip2px(context, 10));
        contentView.setTextSize(11);
        contentView.setMaxLines(1);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        addView(contentView);
    }

    public void setLabelText(String str){
        StringUtil.setText(labelView, str);
    }

    public void setContent(String str){
        StringUtil.setText(contentView, str);
    }

    /**
     * color is a resolved ARGB value, not a color resource id.
     */
    public void setTvContentColor(int color){
        contentView.setTextColor(color);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; only the content view changes, and the label stays as
     * it is.
     */
    public void setTvContentVisibility(int visibility){
        contentView.setVisibility(visibility);
    }
}
