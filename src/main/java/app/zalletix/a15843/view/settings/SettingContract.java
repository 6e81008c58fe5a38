/*
 * Defines the settings view that SettingPresenter drives: a success notice, account-update results
 * and a logout failure message.
 */
package app.zalletix.a15843.view.settings;

import com.sylarix.androidframe.mvp.view.BaseView;

public interface SettingContract {

    interface SettingView extends BaseView {
        void onModifySuccess();

        void onAccountUpdated(String message);

        void onAccountUpdateFailed(String message);

        /**
         * 退出登录失败
         */
        void onLogoutFailed(String message);
    }
}
