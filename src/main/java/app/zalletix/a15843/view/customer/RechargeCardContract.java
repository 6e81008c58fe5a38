/*
 * Declares callbacks a recharge-card view implements for the recharge message, submit success or
 * failure, and verification failure.
 */
package app.zalletix.a15843.view.customer;

import com.sylarix.androidframe.mvp.view.BaseView;

public interface RechargeCardContract {

    interface RechargeCardView extends BaseView {

        void showRechargeMessage(String message);

        void onSubmitSuccess();

        void onSubmitFailed();

        void onVerifyFailed();
    }

}
