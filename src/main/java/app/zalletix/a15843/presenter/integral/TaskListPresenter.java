/*
 * Loads the customer's points task list once per call. An EasySupportApi request is wrapped in an
 * Observable inside the presenter and bound to the activity lifecycle, and the parsed
 * IntegralTaskListBean is passed to the view. The presenter keeps no model or paging state, so
 * repeated calls each send a fresh request.
 */
package app.zalletix.a15843.presenter.integral;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.integral.IntegralTaskListBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class TaskListPresenter extends BasePresenter<TaskListContract.TaskListView> {
    public TaskListPresenter(Context context) {
        super(context);
    }

    /**
     * There is nothing to clear, since no model is held.
     */
    @Override
    public void releaseModel() {

    }

    public void loadTaskList(){
        Observable.create(new Observable.OnSubscribe<IntegralTaskListBean>() {
            @Override
            public void call(Subscriber<? super IntegralTaskListBean> subscriber) {
                // The customer id is read at request time and turned into a String with + "".
                EasySupportApi.getInstance().getPointNumTaskList(SessionManager.getCustomerId() + "", new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The JSON result becomes an IntegralTaskListBean before emission; a parse
                        // exception leaves before onNext.
                        IntegralTaskListBean taskListBean = JsonHelper.getInstance().fromJson(response.getResult(), IntegralTaskListBean.class);
                        subscriber.onNext(taskListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestCode) {

                    }

                    @Override
                    public void onResult(ApiResponse result) {
                        super.onResult(result);
                        // The parent handling runs before the error, and the error carries the
                        // response message.
                        subscriber.onError(new Throwable(result.getMessage()));
                    }
                });
            }
        }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity)context))
                .subscribe(new Action1<IntegralTaskListBean>() {
                    // Request errors are taken by the error action below.
                    @Override
                    public void call(IntegralTaskListBean integralTaskListBean) {
                        // The bean goes straight to the view with no filtering.
                        getView().showTaskList(integralTaskListBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
