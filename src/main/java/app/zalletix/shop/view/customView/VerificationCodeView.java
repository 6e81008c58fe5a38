/*
 * Single-line EditText capped at six characters. All three constructors run the same setup after
 * the superclass is built, so layouts inflated from XML get it too.
 */
package app.zalletix.shop.view.customView;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * 邀请码/验证码输入框：最多 6 位，getInputContent() 取去掉首尾空白的输入内容
 */
public class VerificationCodeView extends AppCompatEditText {

    private static final int CODE_LENGTH = 6;

    public VerificationCodeView(Context context) {
        super(context);
        initInput();
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInput();
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInput();
    }

    private void initInput() {
        setSingleLine(true);
        // setFilters replaces any earlier filters, so a maxLength from XML is overridden by the
        // 6-character limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
    }

    /**
     * 获取输入的内容，未输入时为 ""
     */
    public String getInputContent() {
        // Trimming means an input of only spaces reads as empty.
        return getText() == null ? "" : getText().toString().trim();
    }
}
