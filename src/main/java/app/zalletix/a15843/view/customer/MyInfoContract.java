/*
 * Declares the callbacks a profile screen implements to receive loaded profile data, save and
 * avatar-upload responses, and upload failures.
 */
package app.zalletix.a15843.view.customer;

import app.zalletix.shop.model.javabean.customer.MyInfoBean;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

public interface MyInfoContract {

    interface MyInfoView extends BaseView {
        void showMyInfo(MyInfoBean info);

        void showSaveResult(ApiResponse info);

        void showAvatarResult(ApiResponse api);

        void showUploadError();
    }

}
