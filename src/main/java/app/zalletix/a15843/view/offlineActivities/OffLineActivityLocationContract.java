/*
 * Declares the view callback through which the location screen receives the loaded offline
 * activity.
 */
package app.zalletix.a15843.view.offlineActivities;

import app.zalletix.a15843.model.javabean.offlineActivities.OffLineActivityBean;

import com.sylarix.androidframe.mvp.view.BaseView;

public interface OffLineActivityLocationContract {
    public interface OffLineActivityLocationView extends BaseView {
        void showActivity(OffLineActivityBean activityBean);
    }
}
