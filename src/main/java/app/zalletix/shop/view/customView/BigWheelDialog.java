/*
 * Shows a dialog with a close image and a draw button; a tap on either reports to the caller's
 * listener and then dismisses the dialog.
 */
package app.zalletix.shop.view.customView;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.module.dialog.BaseDialog;

/**
 * 大转盘活动弹窗
 */

public class BigWheelDialog extends BaseDialog {


    @Bind(R.id.close_iv)
    ImageView closeIv;
    @Bind(R.id.luck_draw_btn)
    ImageView luckDrawBtn;
    private OnBigWheelActionListener listener;

    /**
     * Fields are bound and the listener stored before init(), so setup and later clicks find them
     * set; the listener must be non-null because onClick calls it without a check.
     */
    public BigWheelDialog(Activity context, OnBigWheelActionListener listener) {
        super(context, R.layout.dialog_big_wheel, R.style.dialog_common);
        ButterKnife.bind(this);
        this.listener = listener;
        init();
    }

    @Override
    public void initView() {
        super.initView();

        // Needs ButterKnife.bind to have run already, since both fields are null until then.
        closeIv.setOnClickListener(this);
        luckDrawBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is called before dismiss, so it runs while the dialog is still showing.
        switch (v.getId()) {
            case R.id.close_iv:
                listener.onCloseClick();
                dismiss();
                break;
            case R.id.luck_draw_btn:
                listener.onLuckDrawClick();
                dismiss();
                break;
        }
    }


    public interface OnBigWheelActionListener {
        void onCloseClick();

        void onLuckDrawClick();
    }
}
