/*
 * Declares the screen callbacks that ScanPayPresenter drives through a scan payment: showing the
 * pay code, polling the result, binding a device and returning to the QR code after the scan pay
 * is closed.
 */
package app.zalletix.a15843.presenter.scanpay;

import app.zalletix.a15843.model.javabean.pay.ScanPayCodeBean;

import com.sylarix.androidframe.mvp.view.BaseView;

public class ScanPayContract {

    public interface ScanPayView extends BaseView {

        void showPayCode(ScanPayCodeBean payCodeBean);

        void showPayCancelled();

        void showPayResult(String payWay);

        void showScanResult(String scanResult);

        void showSubmitSuccess();

        void showSubmitFailure();

        void showPaying();

        void showPayFailed();

        void showPayQrCode();
    }

}
