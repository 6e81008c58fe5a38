/*
 * A selectable delivery-type option made from an inflated layout that holds a text view inside a
 * linear layout. The two-argument constructor inflates the layout into this frame, finds both
 * views, and applies the unchecked style. setCheck stores the state and then restyles. isChecked
 * returns the stored state, and setText sets the label shown in the text view.
 */
package app.zalletix.shop.view.customView;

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

public class ShoppingCartDeliveryTypeView extends FrameLayout {

    private Context context;
    private boolean checked=false;
    private TextView deliveryTypeText;
    private LinearLayout deliveryTypeLayout;

    private Drawable checkIcon;

    public ShoppingCartDeliveryTypeView(Context context) {
        super(context);
    }

    public ShoppingCartDeliveryTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    private void initView(){
        // Passing this as the root attaches the inflated layout directly inside this frame, so
        // both ids are found under it.
        View rootView= LayoutInflater.from(context).inflate(R.layout.layout_shopping_cart_delivery_type_view,this);
        deliveryTypeText= ButterKnife.findById(rootView,R.id.delivery_type_text_tv);
        deliveryTypeLayout=ButterKnife.findById(rootView,R.id.delivery_type_ll);
        updateCheckedStyle(false);
    }

    /**
     * This changes only the look, not the checked field. Calling it directly can leave isChecked
     * out of step with what is shown, while setCheck stores the flag first and then calls it.
     */
    public void updateCheckedStyle(boolean checked){
        if (checked){
            checkIcon= getResources().getDrawable(R.drawable.ic_gouxuan);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size here. Without bounds the icon would be empty and would not appear.
            checkIcon.setBounds(0, 0,checkIcon.getMinimumWidth(), checkIcon.getMinimumHeight());
            deliveryTypeText.setCompoundDrawables(checkIcon,null,null,null);
            deliveryTypeText.setCompoundDrawablePadding(DimensionUtil.dpToPx(context,5));
            deliveryTypeText.setTextColor(getResources().getColor(R.color.main_color));
            deliveryTypeLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_solid_ffffff_border_ff5252_corners_3));
        }else {
            // The unchecked style removes the icon and switches the text color and the background
            // to their unchecked resources. The compound drawable padding is left as it was.
            deliveryTypeText.setCompoundDrawables(null,null,null,null);
            deliveryTypeText.setTextColor(getResources().getColor(R.color.dark_text_color));
            deliveryTypeLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_solid_ffffff_border_dddddd_corners_3));
        }
    }

    public void setCheck(boolean checked){
        this.checked=checked;
        updateCheckedStyle(checked);
    }

    public boolean isChecked(){
      return checked;
    }

    public void setText(String text) {
        deliveryTypeText.setText(text);
    }
}
