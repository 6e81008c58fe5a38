package app.zalletix.a15843.view.customer.addressmanage.profileaddressmanage;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

/**
 * 个人中心地址管理协议类：地址列表、设为默认、删除
 */
public interface AddressContract {

    interface View extends BaseView {

        /**
         * loadMore is false for a fresh load, so the list is replaced instead of appended to.
         */
        void showAddresses(ApiResponse response, boolean loadMore);

        /**
         * The view marks the row at this position as the default.
         */
        void onSetDefaultSuccess(int position);

        void onRequestComplete();

        void onDeleteSuccess();

        void onDeleteFailed();
    }
}
