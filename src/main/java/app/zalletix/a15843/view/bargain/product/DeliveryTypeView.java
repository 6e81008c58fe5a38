/*
 * Selectable delivery-option tile: a text label inside a container whose look switches between a
 * checked style (icon left of the text, main colour, one background drawable) and an unchecked
 * style (no icon, light text colour, another background). setCheck stores the flag and restyles,
 * and isChecked reports it. Both constructors inflate the layout and start in the unchecked style.
 */
package app.zalletix.a15843.view.bargain.product;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DimensionUtil;

public class DeliveryTypeView extends FrameLayout {

    /**
     * Kept for the dp-to-pixel conversion of the icon padding in updateStyle.
     */
    private Context context;
    private TextView textView;
    private Drawable checkIcon;
    /**
     * Only setCheck changes this flag. Calling updateStyle directly changes the look but not the
     * flag, so isChecked can then disagree with what is shown.
     */
    private boolean checked = false;

    private LinearLayout container;

    /**
     * This constructor is used when the view is created in code.
     */
    public DeliveryTypeView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public DeliveryTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Inflating with this as root attaches the layout. The final call gives every new tile the
     * unchecked look without touching checked.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_delivery_type_view, this);
        textView = (TextView) ButterKnife.findById(view, R.id.delivery_type_text_tv);
        container = (LinearLayout) ButterKnife.findById(view, R.id.delivery_type_ll);
        updateStyle(false);
    }

    public void updateStyle(boolean isChecked) {
        if (isChecked) {
            checkIcon = getResources().getDrawable(R.drawable.ic_gouxuan);
            // setCompoundDrawables draws with the drawable's own bounds, so without this setBounds
            // call the icon would have no size.
            checkIcon.setBounds(0, 0, checkIcon.getMinimumWidth(), checkIcon.getMinimumHeight());
            textView.setCompoundDrawables(checkIcon, null, null, null);
            textView.setCompoundDrawablePadding(DimensionUtil.dpToPx(context, 5.0F));
            textView.setTextColor(getResources().getColor(R.color.main_color));

            container.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_solid_ffffff_border_ff5252_corners_3));
        } else {
            // All four compound drawables are cleared. The padding set by the checked branch stays
            // but has no icon to space.
            textView.setCompoundDrawables(null, null, null, null);
            textView.setTextColor(getResources().getColor(R.color.light_text_color));
            container.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_solid_ffffff_border_dddddd_corners_3));
        }
    }

    public void setCheck(boolean select) {
        checked = select;
        updateStyle(select);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
