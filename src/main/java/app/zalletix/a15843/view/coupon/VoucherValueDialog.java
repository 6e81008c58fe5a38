/*
 * Modal message dialog with one text view and a single button that dismisses it; touching outside
 * does not close it. The constructor sets up the layout and style, then calls initDialog, and
 * initView looks up both views and routes the button's click to onClick. showMessage replaces the
 * text and shows the dialog.
 */
package app.zalletix.a15843.view.coupon;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import com.sylarix.module.dialog.BaseDialog;

public class VoucherValueDialog extends BaseDialog {
	private TextView knowBtn;
	private TextView contentTv;

	public VoucherValueDialog(Activity activity) {
		super(activity, R.layout.dialog_voucher_value, R.style.dialog_common);
		setCanceledOnTouchOutside(false);
		initDialog();
	}

	@Override
	public void initView() {
		super.initView();
		contentTv = (TextView) findViewById(R.id.dialog_content_tv);
		knowBtn = (TextView) findViewById(R.id.dialog_know_btn);
		knowBtn.setOnClickListener(this);
	}

	public void showMessage(int status,String content) {
		contentTv.setText(content);
		this.show();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			// Only the button is handled; clicks from any other view do nothing.
			case R.id.dialog_know_btn:
				dismiss();
				break;
		}
	}
}
