/*
 * Shows a dialog with a title, a message and one confirm button whose tap dismisses it. The
 * constructors that take text store the context and strings, then build the view at once, so the
 * texts are fixed when the dialog is created.
 */
package app.zalletix.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

public class SaveAlbumSuccessDialog extends Dialog {

    private static final String DEFAULT_TITLE = "成功保存图片";
    private static final String DEFAULT_CONTENT = "图片已成功保存到相册，请前往朋友圈进行分享";
    private static final String DEFAULT_CONFIRM_TEXT = "知道了";

    private Context context;
    private String title;
    private String content;
    private String confirmText;

    /**
     * Delegates with the three default strings, so the dialog reads as an image-saved notice.
     */
    public SaveAlbumSuccessDialog(@NonNull Context context) {
        this(context, DEFAULT_TITLE, DEFAULT_CONTENT, DEFAULT_CONFIRM_TEXT);
    }

    public SaveAlbumSuccessDialog(@NonNull Context context, String title, String content, String confirmText) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        // Runs last, after the fields are set, because initView reads the context and all three
        // strings.
        initView();
    }

    public SaveAlbumSuccessDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    private void initView(){
        // Inflated with a null parent because the dialog window, not a view group, will hold it.
        View dialogInflatView = LayoutInflater.from(context).inflate(R.layout.dialog_save_2_album_success_tip, null);
        setContentView(dialogInflatView);
        ((TextView) dialogInflatView.findViewById(R.id.dialog_title_tv)).setText(title);
        ((TextView) dialogInflatView.findViewById(R.id.dialog_content_tv)).setText(content);
        TextView confirmTextView = (TextView) dialogInflatView.findViewById(R.id.dialog_confirm_tv);
        confirmTextView.setText(confirmText);
        // Tapping confirm only closes the dialog.
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


}
