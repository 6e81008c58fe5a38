/*
 * Shows a receipt-confirmation dialog for one order and passes that order's tid to a registered
 * listener when the positive button is pressed. The tid is stored on the confirm button's tag in
 * show and read back in onClick. Either button dismisses the dialog, and without a listener the
 * confirmation is dropped.
 */
package app.zalletix.a15843.view.order.orderDetail;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.OrderBean;

public class ConfirmReceiveDialog implements View.OnClickListener {
    private AlertDialog dialog;
    private ConfirmReceiveListener listener;

    public void setListener(ConfirmReceiveListener listener) {
        this.listener = listener;
    }

    public interface ConfirmReceiveListener {
        void onConfirm(String tid);
    }

    public ConfirmReceiveDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
    }

    /**
     * A null order returns before anything is shown. The layout is installed after show() on every
     * call, so both buttons are looked up and rewired each time.
     */
    public void show(OrderBean data) {
        if (data == null) return;
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_confirm_receive);
        Button btnConfirm = (Button) dialog.getWindow().findViewById(R.id.positive_btn);
        btnConfirm.setTag(data.getTid());
        btnConfirm.setOnClickListener(this);
        Button btnCancel = (Button) dialog.getWindow().findViewById(R.id.negative_btn);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss the dialog, but only the positive one forwards its tag, which show
        // set to the order's tid.
        dialog.dismiss();
        if (v.getId() == R.id.positive_btn && listener != null)
            listener.onConfirm((String) v.getTag());
    }

}
