/*
 * Fetches one offline activity's detail from the API and hands the parsed bean straight to the
 * attached detail view. Unlike the Rx-based presenters beside it, the network callback calls the
 * view directly, with no lifecycle binding and no error handling of its own.
 */
package app.zalletix.a15843.view.offlineActivities;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.javabean.offlineActivities.OffLineActivityBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

public class OffLineActivityDetailPresenter extends BasePresenter<OffLineActivityDetailContract.OffLineActivityDetailView> {
    private Context context;

    public OffLineActivityDetailPresenter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void releaseModel() {

    }

    public void loadActivityDetail(String activityId, double latitude, double longitude) {
        // The coordinates sent come from the shared customerLng and customerLat fields on App,
        // passed in that order after the activity id.
        EasySupportApi.getInstance().getCustomerActivityDetail(activityId, App.getInstance().customerLng, App.getInstance().customerLat, new NetworkRequest(context, true, true) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // The result string is parsed as one OffLineActivityBean and shown straight away,
                // with no null check on the parsed bean.
                OffLineActivityBean activityBean = JsonUtils.getInstance().fromJson(response.getResult(), OffLineActivityBean.class);
                OffLineActivityDetailPresenter.this.getView().showActivityDetail(activityBean);
            }

            @Override
            public void onFinish(int rCode) {
            }
        });
    }
}
