/*
 * Shows a promotion gift popup with a title, a close icon and a claim button, and reports the
 * user's choice to a GiftDialogListener. The constructor binds the views and sets the title before
 * calling init. initListener routes both clicks to this dialog's onClick, which notifies the
 * listener and then dismisses the dialog.
 */
package app.zalletix.a15843.view.customer;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.module.dialog.BaseDialog;

public class MeGetGiftDialog extends BaseDialog {

    @Bind(R.id.close_iv)
    ImageView closeIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.dao_iv)
    ImageView daoIv;
    @Bind(R.id.get_gift_tv)
    TextView getGiftTv;

    private GiftDialogListener listener;

    public interface GiftDialogListener {
        void onGetGift();

        void onClose();
    }

    private Activity activity;

    public MeGetGiftDialog(Activity activity, String promotionTitle, GiftDialogListener listener) {
        super(activity, R.layout.dialog_me_get_gift, R.style.dialog_common);
        this.activity = activity;
        this.listener = listener;
        // Binding must come before setText, since titleTv stays null until the binder fills it.
        ButterKnife.bind(this);
        titleTv.setText(promotionTitle);
        init();
    }

    @Override
    public void initListener() {
        super.initListener();
        closeIv.setOnClickListener(this);
        getGiftTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is told first, so its callback runs while the dialog is still showing.
        switch (v.getId()) {
            case R.id.close_iv:
                listener.onClose();
                this.dismiss();
                break;
            case R.id.get_gift_tv:
                listener.onGetGift();
                this.dismiss();
                break;
        }
    }
}
