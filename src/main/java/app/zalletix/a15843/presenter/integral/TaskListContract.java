/*
 * Declares the single view callback that shows the customer's points task list.
 */
package app.zalletix.a15843.presenter.integral;

import app.zalletix.shop.model.javabean.integral.IntegralTaskListBean;

import com.sylarix.androidframe.mvp.view.BaseView;

/**
 * 积分任务列表
 */

public interface TaskListContract {
    interface TaskListView extends BaseView{
        void showTaskList(IntegralTaskListBean taskList);
    }
}
