/*
 * Contract for callbacks from AddressEditPresenter: report a successful save, or show an error
 * message.
 */
package app.zalletix.a15843.view.customer.addressmanage.addressedit;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

interface AddressEditContract {
    interface AddressEditView extends BaseView {
        void onSaveSuccess(ApiResponse response);

        void showError(String info);
    }
}
