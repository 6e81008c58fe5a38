/*
 * Single-line promotion label for the product detail page, styled entirely in code.
 */
package app.zalletix.a15843.view.productDetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

/**
 * 商品详情 标签
 */
public class PromoTagView extends TextView {

    public PromoTagView(Context context) {
        this(context, null);
    }

    public PromoTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Text longer than one line is cut with an ellipsis at the end. The 5 px padding and 20 px
     * right margin are raw pixels, and the margin is set through LinearLayout params, so it takes
     * effect when the parent is a LinearLayout.
     */
    public PromoTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(getResources().getColor(R.color.main_color));
        setGravity(Gravity.CENTER);
        setPadding(5,5,5,5);
        setTextSize(11);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setBackgroundResource(R.drawable.bg_solid_ff5252_pale);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 20, 0);
        setLayoutParams(layoutParams);
    }
}
