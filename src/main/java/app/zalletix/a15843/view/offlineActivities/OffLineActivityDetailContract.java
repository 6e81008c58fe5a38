/*
 * Declares the view callback a screen implements to receive one parsed offline activity for
 * display.
 */
package app.zalletix.a15843.view.offlineActivities;

import app.zalletix.a15843.model.javabean.offlineActivities.OffLineActivityBean;

import com.sylarix.androidframe.mvp.view.BaseView;

public interface OffLineActivityDetailContract {
    public interface OffLineActivityDetailView extends BaseView {
        void showActivityDetail(OffLineActivityBean activityBean);
    }
}
