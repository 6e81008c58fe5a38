/*
 * Defines the callbacks the recharge-detail presenter uses to hand the view a loaded page or to
 * report a failed load.
 */
package app.zalletix.a15843.view.member.accountdetail.recharge;

import app.zalletix.a15843.model.javabean.member.RechargeDetailItemBean;

import com.sylarix.androidframe.mvp.view.BaseView;

public interface AccountDetailRechargeContract {

    interface View2 extends BaseView {

        void showRechargeDetail(boolean refresh, RechargeDetailItemBean rechargeDetailItemBean);


        void showLoadFailed();
    }
}
