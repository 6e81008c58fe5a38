/*
 * Declares the view callback that receives the personal-center info bean together with a refresh
 * flag.
 */
package app.zalletix.a15843.view.customer.member;

import app.zalletix.shop.model.javabean.customer.NewCustomerMineInfoBean;

import com.sylarix.androidframe.mvp.view.BaseView;

public interface CustomerMineContract {

    /**
     * 获取基本信息
     */
    interface MineInfoView extends BaseView {
        void showMineInfo(NewCustomerMineInfoBean bean, boolean refresh);
    }
}
