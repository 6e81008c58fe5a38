/*
 * Adds a centred header text to the bottom share dialog and also acts as the share listener, so
 * the dialog that offers the platforms also reports the outcome. The header starts as "分享到：" and
 * setMessage replaces it with any CharSequence. onResult may arrive off the main thread, so it
 * posts to the main looper, and showResult then picks one toast per known result code.
 */
package welrevio.umengcenter.share.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.common.toast.ToastUtils;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareListener;

/**
 * 分享面板（头部显示一条提示语，可为HTML），同时作分享回调：分享结果以toast提示
 */
public class ShareCallback extends ShareBottomDialog implements ShareListener {

    /**
     * 分享面板的提示语，为空时面板只显示"分享到："
     */
    private CharSequence message;
    /** 面板头部（getContentLayout() 的第一个子view） */
    private final TextView messageView;

    public ShareCallback(Context context) {
        super(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(30, 30, 30, 10);
        messageView.setText("分享到：");
        // The header is the first child added to the head container, which getContentLayout() also
        // returns.
        getHeadContainer().addView(messageView);
    }

    public LinearLayout getContentLayout() {
        return getHeadContainer();
    }

    public CharSequence getMessage() {
        return message;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        messageView.setText(message);
    }

    /**
     * 0 成功，1 失败，2 取消，3 链接已复制，其他结果不提示
     */
    @Override
    public void onResult(final int resultCode, Platform platform) {
        // Without a context no toast can be shown, so the result is dropped before anything is
        // posted.
        if (context == null) {
            return;
        }
        // 引擎可能在子线程回调，toast 回到主线程显示
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showResult(resultCode);
            }
        });
    }

    /**
     * Any code other than the four checked falls through every branch and shows nothing.
     */
    private void showResult(int resultCode) {
        if (resultCode == CODE_0) {
            ToastUtils.show(context, "分享成功");
        } else if (resultCode == CODE_1) {
            ToastUtils.show(context, "分享失败");
        } else if (resultCode == CODE_2) {
            ToastUtils.show(context, "取消分享");
        } else if (resultCode == CODE_3) {
            ToastUtils.show(context, "链接已复制");
        }
    }
}
