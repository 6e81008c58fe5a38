/*
 * Loads the signed-in customer's group-buy orders one page at a time, filtered by orderStatus, and
 * passes each parsed GroupOnOrderListBean to the view. The page and page size come from
 * BasePresenter; a refresh resets the page first, and each success advances it.
 */
package app.zalletix.a15843.presenter.groupon;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.group.GroupOnOrderListBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

public class GroupOnOrderPresenter extends BasePresenter<GroupOnOrderContract.GroupOnOrderView> {
    public GroupOnOrderPresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {

    }

    public void loadGroupOrders(final boolean isRefresh,String orderStatus) {
        if (isRefresh){
            resetPage();
        }
        // Every argument goes as a string, and the page number comes before the page size;
        // orderStatus is forwarded unchanged.
        EasySupportApi.getInstance().getCustomerGroupList(String.valueOf(SessionManager.getCustomerId()),
                String.valueOf(getPage()),
                String.valueOf(getPageSize()),
                orderStatus,
                new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // The page advances only when onSuccess runs, so a failed request leaves
                        // the page where it was and the same page is asked for next time.
                        nextPage();
                        GroupOnOrderListBean orderList = JsonAnalysis.getInstance().parseObject(response.getResult(),GroupOnOrderListBean.class);
                        GroupOnOrderPresenter.this.getView().onOrdersLoaded(isRefresh, orderList);
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                    }

                    @Override
                    public void onFinish(int code) {

                    }
                });
    }
}
