package app.zalletix.a15843.view.bargain;

import android.app.Activity;
import android.view.View;

import com.sylarix.androidframe.customView.dialog.CommonDialog;

/**
 * Shown when the customer already has a bargain (or a group-on) running for the goods: confirming
 * continues it, cancelling only dismisses.
 */
public class KeepBargainDialog extends CommonDialog {

    private OnConfirmListener listener;

    public KeepBargainDialog(Activity context, OnConfirmListener listener) {
        super(context, 2);
        this.listener = listener;
        setContent("您已发起过该商品的砍价，是否继续砍价？");
        setCancelText("取消");
        setConfirmText("继续砍价");
        setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs. With a null listener,
                // confirming only dismisses.
                dismiss();
                if (KeepBargainDialog.this.listener != null) {
                    KeepBargainDialog.this.listener.onConfirm();
                }
            }
        });
    }

    /**
     * Same dialog for a group-on the customer has already opened.
     */
    public void setGroupOnMode() {
        // Only the texts change; the same OnConfirmListener still runs, so the caller's onConfirm
        // has to know which mode it set.
        setContent("您已发起过该商品的拼团，是否查看拼团详情？");
        setConfirmText("查看拼团");
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
