/*
 * View and callback interfaces for paged loading of a coupon's receive records: onReceive starts a
 * load, and showDetail or onLoadFailed report the outcome.
 */
package app.zalletix.a15843.view.coupon;

import app.zalletix.a15843.model.javabean.coupon.FuVoucherReceiveDetailBean;

import com.sylarix.androidframe.mvp.view.BaseView;

public class VoucherReceiveContract {
    interface ReceiveView extends BaseView {
        void showDetail(boolean isRefresh,FuVoucherReceiveDetailBean viewModel);

        void onLoadFailed();
    }

    interface ReceiveCallback {
        void onReceive(boolean isRefresh,int recordId);
    }
}
