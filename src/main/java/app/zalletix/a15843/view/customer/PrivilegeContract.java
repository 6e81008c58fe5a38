/*
 * Declares the callbacks CustomerPrivilegePresenter uses: showing privilege data, showing a gift
 * list with its raw response, and notices that privilege loading failed or gift loading should
 * end.
 */
package app.zalletix.a15843.view.customer;

import app.zalletix.shop.model.javabean.customer.CustomerPrivilegeBean;
import app.zalletix.shop.model.javabean.customer.GiftListBean;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

/**
 * 功 能：会员升级
 */
public class PrivilegeContract {
    interface PrivilegeView extends BaseView{
        void showPrivilege(CustomerPrivilegeBean bean);
        void showGiftList(ApiResponse apiResponse,GiftListBean bean);

        void onPrivilegeLoadFailed();

        void hideGiftLoading();
    }
}
