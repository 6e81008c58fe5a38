/*
 * Shows a product's promotion tag either as a discount rate or as a discount amount, chosen by a
 * show type that AppCache gives when the view is built. Initialisation makes the chosen text view
 * visible, and setDiscount then fills it or hides it depending on whether the given value is
 * usable. discountMode is static, so every DiscountView shares the mode that the most recently
 * constructed instance read.
 */
package app.zalletix.a15843.view.customizedView;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.utils.AppCache;

import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;

public class DiscountView extends RelativeLayout {

    /**
     * Static: each initView overwrites it, and setDiscount of every instance reads it.
     */
    private static int discountMode;
    private RelativeLayout discountLayout;
    private TextView discountNumTv,discountMoneyTv;


    public DiscountView(Context context) {
        this(context, null);
    }

    public DiscountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = 21)
    public DiscountView(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.model_discount, this, true);
        discountLayout = (RelativeLayout) findViewById(R.id.rlyt_discount);
        discountNumTv = (TextView) findViewById(R.id.tv_discount_num);
        discountMoneyTv = (TextView) findViewById(R.id.tv_discount_money);
        // Mode 1 shows the rate view and mode 2 the money view. Any other value leaves both as the
        // layout defines them, and setDiscount then changes nothing.
        discountMode = AppCache.getPromotionTagShowType(context);
        switch (discountMode) {
            case 1:
                discountNumTv.setVisibility(VISIBLE);
                break;
            case 2:
                discountMoneyTv.setVisibility(VISIBLE);
                break;
        }
    }

    public void setDiscount(String discount, String discountMoney){
        if (discountMode==1){
            // Only a rate strictly between 0 and 10 is shown, with 折 appended, so "8.5" becomes
            // "8.5折". A value that parses to 0, 10 or more, or a negative number hides the view.
            if (IntParser.parseFloat(discount)<10.0f&&IntParser.parseFloat(discount)>0.0f){
                discountNumTv.setText(discount+"折");
                discountNumTv.setVisibility(VISIBLE);
            }else {
                discountNumTv.setVisibility(GONE);
            }

        }else if (discountMode==2){
            // In money mode the string is shown exactly as given, and an empty value hides the
            // view.
            if (StringUtil.isEmpty(discountMoney)){
                discountMoneyTv.setVisibility(GONE);
            }else {
                discountMoneyTv.setText(discountMoney);
                discountMoneyTv.setVisibility(VISIBLE);
            }
        }
    }

}
