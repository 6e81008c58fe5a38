/*
 * Shows an offline guider's auto-reply, or a default notice, in a dialog titled with the guider's
 * nickname.
 */
package app.zalletix.a15843.sdk.rongyun.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import app.zalletix.a15843.model.javabean.login.GuideBean;

/**
 * 导购不在线: 显示导购设置的自动回复
 */
public class GuiderOfflineDialogFragment extends DialogFragment {

    private static final String TAG = "GuiderOfflineDialog";

    private GuideBean guideBean;
    private String autoReplyMessage;

    public void showDialog(FragmentManager manager, GuideBean guideBean, String autoReplyMessage) {
        if (isAdded()) {
            return;
        }
        // The bean and message are kept only in fields, not in arguments, so a fragment the system
        // recreates has them null and falls back to the defaults.
        this.guideBean = guideBean;
        this.autoReplyMessage = autoReplyMessage;
        show(manager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // For example, with no nickname and no auto-reply, the title is "导购" and the message
        // "导购暂时不在线，上线后会尽快回复您". A non-empty autoReplyMessage replaces the message as is.
        String nick = guideBean == null || TextUtils.isEmpty(guideBean.getGuiderNick()) ? "导购" : guideBean.getGuiderNick();
        String message = TextUtils.isEmpty(autoReplyMessage) ? nick + "暂时不在线，上线后会尽快回复您" : autoReplyMessage;
        return new AlertDialog.Builder(getActivity())
                .setTitle(nick)
                .setMessage(message)
                .setPositiveButton("知道了", null)
                .create();
    }
}
