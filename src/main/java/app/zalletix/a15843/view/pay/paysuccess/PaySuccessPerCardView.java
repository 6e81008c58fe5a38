/*
 * Shows the payment-success screen for a service card purchase. The constructor inflates the
 * layout and binds the fields. setData fills only the validity date from the bean. Continuing to
 * shop closes the host Activity, while checking the card opens the card screen and leaves this
 * screen open.
 */
package app.zalletix.a15843.view.pay.paysuccess;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.pay.PaySuccessBean;
import app.zalletix.a15843.util.IntentNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtil;

public class PaySuccessPerCardView extends LinearLayout implements PaySuccessView {
    @Bind(R.id.tv_card_pay_succeed)
    TextView tvCardPaySucceed;
    @Bind(R.id.validity_date_tv)
    TextView validityDateTv;
    @Bind(R.id.prompt_tv)
    TextView promptTv;
    @Bind(R.id.continue_shopping_btn)
    Button continueShoppingBtn;

    /**
     * Kept for navigation, and cast to Activity when continuing to shop, so the view must be
     * created with an Activity context.
     */
    private Context context;

    public PaySuccessPerCardView(Context context) {
        this(context, null);
    }

    public PaySuccessPerCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaySuccessPerCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        inflate(context, R.layout.view_pay_success_per_card, this);
        ButterKnife.bind(this);
    }

    @Override
    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(PaySuccessBean bean) {
        // The prompt and headline views are bound but left as the layout sets them; only the
        // validity date comes from the bean.
        StringUtil.setText(validityDateTv, bean.getValidDate());
    }

    @OnClick({R.id.continue_shopping_btn, R.id.card_check_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Continuing to shop only finishes the host Activity and starts no new screen.
            case R.id.continue_shopping_btn:
                ((Activity) context).finish();
                break;
            // Checking the card opens the service card screen without finishing the current one.
            case R.id.card_check_btn:
                IntentNavigator.openMyServiceCard(context);
                break;
        }
    }
}
