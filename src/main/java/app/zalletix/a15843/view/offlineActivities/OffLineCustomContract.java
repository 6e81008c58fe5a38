/*
 * Declares the view callbacks for the paged list of customers signed up to an offline activity:
 * one delivers a page together with the total count, the other reports failure.
 */
package app.zalletix.a15843.view.offlineActivities;

import app.zalletix.a15843.model.javabean.offlineActivities.OffLineCustomBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import java.util.List;

public class OffLineCustomContract {
    interface OffLineCustomView extends BaseView {
        void showCustomers(boolean isRefresh, List<OffLineCustomBean> customers, int total);

        // Called when loading the customer list fails
        void onLoadFailed();
    }
}
