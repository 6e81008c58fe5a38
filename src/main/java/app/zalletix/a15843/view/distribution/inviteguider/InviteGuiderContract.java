/*
 * Defines the view callbacks: showGuiderInfo for loaded data, and showMessage for error text from
 * the presenter.
 */
package app.zalletix.a15843.view.distribution.inviteguider;

import android.support.annotation.NonNull;

import com.sylarix.androidframe.mvp.view.BaseView;

public interface InviteGuiderContract {
    interface InviteGuiderView extends BaseView {
        void showGuiderInfo(InviteGuiderBean guideInfo);

        void showMessage(@NonNull String message);
    }
}
