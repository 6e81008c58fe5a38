/*
 * A simple dialog showing a title, a body and one button that just closes it. The two-argument
 * constructor supplies the default invite-code rule title and button text, and uses the default
 * body when the given content is empty; the four-argument one takes all three texts.
 */
package app.zalletix.shop.view.widgets;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import com.sylarix.androidframe.common.text.StringUtil;

public class InviteCodeRuleDialog extends Dialog {
    private Context context;
    private String title;
    private String content;
    private String confirmText;


    private static final String RULE_TITLE = "邀请码规则";
    private static final String RULE_CONTENT = "联系邀请人获取邀请码，一个用户只能绑定一个邀请码，绑定邀请码后不支持修改。";
    private static final String CONFIRM_TEXT = "我知道了";
    public InviteCodeRuleDialog(@NonNull Context context, String title, String content,String contentBtn) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.confirmText= contentBtn;
        setupViews();
    }

    public InviteCodeRuleDialog(@NonNull Context context, String content) {
        this(context, RULE_TITLE, StringUtil.isEmpty(content) ? RULE_CONTENT : content, CONFIRM_TEXT);
    }

    /**
     * Only applies the theme; no layout is inflated, so this dialog has no content views.
     */
    public InviteCodeRuleDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }


    private void setupViews() {
        // Inflated with no parent, so the root's own layout parameters are not applied.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_write_invite_code_tip, null);
        setContentView(rootView);
        ((TextView)rootView.findViewById(R.id.dialog_title_tv)).setText(title);
        ((TextView)rootView.findViewById(R.id.dialog_content_tv)).setText(content);
        TextView textView = (TextView)rootView.findViewById(R.id.dialog_confirm_tv);
        textView.setText(confirmText);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteCodeRuleDialog.this.dismiss();
            }
        });

    }
}
