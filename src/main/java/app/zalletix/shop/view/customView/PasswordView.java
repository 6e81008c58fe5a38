/*
 * Numeric password field built on PwdEditText. Each constructor applies the same input setup after
 * the superclass has built the view, so instances inflated from XML get it too.
 */
package app.zalletix.shop.view.customView;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 支付密码输入框：6 位数字密码，内容以密码形式显示
 */
public class PasswordView extends PwdEditText {

    private static final int PASSWORD_LENGTH = 6;

    public PasswordView(Context context) {
        super(context);
        initInput();
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInput();
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInput();
    }

    private void initInput() {
        // The password variation makes the entered digits display masked.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces any earlier filters, including a maxLength from XML, so the
        // 6-character limit is the only filter left.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
    }
}
