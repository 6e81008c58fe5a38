/*
 * Screen where the user enters a numeric verification code to turn on scan-code payment. On setup
 * it asks EasySupportApi for a new verification code and listens to the NumberInputView. When the
 * number is complete, it is submitted with the device id, model and OS version. A successful
 * response sets RESULT_OK, hides the keyboard and closes the screen, while the input is emptied in
 * the finish callback. The back button also hides the keyboard before closing.
 */
package app.zalletix.a15843.view.pay.scanPay;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.core.App;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.view.customizedView.NumberInputView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.common.util.DeviceUtil;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

public class OpenScanPayActivity extends BaseActivity {

    @Bind(R.id.nav_title)
    TextView titleTv;
    @Bind(R.id.number_input_view)
    NumberInputView numberInputView;
    @Bind(R.id.toolbar)
    FrameLayout mToolbar;
    @Bind(R.id.nav_back)
    TextView backTv;

    @Override
    public void setupToolbar() {
        getToolbarHelper().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_scan_pay;
    }

    @Override
    protected void initData() {
        setupToolbar();
        titleTv.setText("开启付款");
        // Each call of onComplete sends its own submit request; nothing here stops a second submit
        // while one is pending.
        numberInputView.setListener(new NumberInputView.NumberCompleteListener() {
            @Override
            public void onComplete(final String number) {
                EasySupportApi.getInstance().submitOpenScanCodePay(number, App.getInstance().deviceId, DeviceUtil.getDeviceModel(), DeviceUtil.getOsVersion(), new NetworkRequest(OpenScanPayActivity.this.context,true) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // A response that is not a success does nothing in this branch, so the
                        // screen stays open and no result code is set.
                        if (response.isSuccess()) {
                          OpenScanPayActivity.this.setResult(RESULT_OK);
                            OpenScanPayActivity.this.showToast("开通成功~");
                            // The keyboard is hidden from the input's window before finishing, the
                            // same steps the back button takes.
                            InputMethodManager imm = (InputMethodManager) OpenScanPayActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(numberInputView.getWindowToken(), 0);
                            OpenScanPayActivity.this.finishCurrent();

                        }
                    }

                    @Override
                    public void onFinish(int serverStatus) {
                        // Empties the digits unconditionally, whatever response.isSuccess
                        // returned, so a rejected code can be typed again.
                        numberInputView.setCurrentNumber("");
                    }
                });
            }
        });
        // Requests a fresh verification code as soon as the screen opens, passing type 1 and the
        // cached phone area code; both callbacks are empty, so neither the result nor a failure is
        // shown.
        EasySupportApi.getInstance().getNewScanCodePayVerifyCode(1, AppCache.getPhoneAreaCode(this), new NetworkRequest(context, true) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // Result is ignored.
            }

            @Override
            public void onFinish(int serverStatus) {

            }
        });
    }


    @OnClick(R.id.nav_back)
    public void back(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(numberInputView.getWindowToken(), 0);
        finishCurrent();
    }
}
