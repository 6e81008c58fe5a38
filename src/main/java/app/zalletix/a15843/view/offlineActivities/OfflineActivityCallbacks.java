/*
 * Declares a nested view contract whose only operation reports an error message.
 */
package app.zalletix.a15843.view.offlineActivities;

import com.sylarix.androidframe.mvp.view.BaseView;

/**
 * 公共 view
 */

public interface OfflineActivityCallbacks {
    interface ErrorView extends BaseView {
        void showError(String errorMessage);
    }
}
