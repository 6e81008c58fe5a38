/*
 * A dialog built from a fixed layout and style, whose close icon and bargain button both only
 * dismiss it. The constructor binds the fields and then runs initDialog. initView registers the
 * dialog itself as the click listener for both views, so onClick tells them apart by view id.
 */
package app.zalletix.a15843.view.bargain;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.module.dialog.BaseDialog;

public class BargainSkuChangeDialog extends BaseDialog {

    @Bind(R.id.close_iv)
    ImageView closeIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.bargain_tv)
    TextView bargainTv;

    public BargainSkuChangeDialog(Activity context) {
        super(context, R.layout.dialog_bargain_sku_change, R.style.dialog_common);
        // Binding comes before initDialog so the fields are set before any setup the base dialog
        // runs.
        ButterKnife.bind(this);
        initDialog();
    }

    @Override
    public void initView() {
        super.initView();

        closeIv.setOnClickListener(this);
        bargainTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.bargain_tv:
                dismiss();
                break;
        }
    }
}
