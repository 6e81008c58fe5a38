/*
 * Declares a package-private view callback for submit-success and failure notices.
 */
package app.zalletix.a15843.view.settings;

import com.sylarix.androidframe.mvp.view.BaseView;

public class SettingCallbacks {
    interface Callback extends BaseView {
        void onSubmitSuccess();
        void onFailure();
    }

}
