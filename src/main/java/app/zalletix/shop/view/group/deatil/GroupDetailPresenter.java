/*
 * Drives the group detail screen. Each request method first checks that the model is still
 * present. It then subscribes to the model's Observable, bound to the activity lifecycle with a
 * loading indicator, and forwards the result or error to the view. The context given to the
 * constructor is cast to RxAppCompatActivity on every request, so it must be one. List paging
 * moves forward only after a successful load. A group detail failure that comes with a share id
 * can lead to at most one follow-up request, made by group detail id.
 */
package app.zalletix.shop.view.group.deatil;

import android.content.Context;

import app.zalletix.shop.model.javabean.group.GroupOnDetailBean;
import app.zalletix.shop.model.javabean.group.GroupOnListBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.LogUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupDetailPresenter extends BasePresenter<GroupDetailContract.View> implements GroupDetailContract.Presenter {

    private GroupDetailModelImpl model;

    public GroupDetailPresenter(Context context) {
        super(context);
        // getPageSize in loadGroupList reads this value, so each list request asks for 15 items.
        this.setPageSize(15);
        model = new GroupDetailModelImpl();
    }

    @Override
    public void releaseModel() {
        // Once releaseModel has run, model is null and every load method below returns without
        // making a request.
        model = null;
    }

    @Override
    public void loadGroupDetail(final String groupId, final String shareId) {
        if (model == null) {
            return;
        }

        // The cast fails with a ClassCastException unless the presenter was built with an
        // RxAppCompatActivity.
        model.loadGroupDetail(context, groupId, shareId).compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity) context, getView())).subscribe(new BaseLoadingSubscriber<GroupOnDetailBean>(getView()) {
            @Override
            public void onSuccess(GroupOnDetailBean bean) {
                getView().showGroupDetail(bean);
            }

            @Override
            public void onFailure(Throwable e) {
                try {
                    // The message is expected to be the response JSON sent by the model's
                    // onResult. If it is not valid JSON, the JSONException is caught and only its
                    // stack trace is printed.
                    JSONObject jsonObject = new JSONObject(e.getMessage());
                    ApiResponse response = new ApiResponse(jsonObject);
                    // Example: a failure for shareId "s1" whose result holds groupDetailId "77"
                    // calls loadGroupDetail("77", ""). If that second request fails, shareId is
                    // empty, so the else branch shows a snackbar and nothing retries again.
                    if (response.isError() && !StringUtil.isEmpty(shareId)) {
                        String groupDetailId = response.getResultString("groupDetailId");
                        if (!StringUtil.isEmpty(groupDetailId)) {
                            loadGroupDetail(groupDetailId, "");
                        } else {
                            LogUtil.error("getNewCustomerGroupDetail", "未返回groupDetailId");
                        }
                    } else {
                        getView().showSnackbar(response.getMessage());
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadGroupList(String groupActivityId, String shopId) {
        if (model == null) {
            return;
        }
        // groupActivityId is passed as the model's type argument and shopId as its keyword
        // argument.
        model.loadGroupList(context, getPage(), getPageSize(), groupActivityId, shopId)
                .compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<GroupOnListBean>(getView()) {
                    @Override
                    public void onSuccess(GroupOnListBean bean) {
                        // The page advances before the list is shown, so the next call requests
                        // the following page. A failure leaves the page unchanged, so a repeat
                        // call requests the same page again.
                        nextPage();
                        getView().showGroupList(bean);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                        getView().showSnackbar(e.getMessage());
                    }

                });
    }

    @Override
    public void loadProductDetail(String shopId, String itemId, double longitude, double latitude, final String regionId, final boolean insertClickHistory) {

        if (model != null) {
            model.loadProductDetail(context, shopId, itemId, longitude, latitude, regionId)
                    .compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity) context, getView()))
                    .subscribe(new BaseLoadingSubscriber<ProDetailBean>(getView()) {
                        @Override
                        public void onSuccess(ProDetailBean bean) {
                            // The flag given by the caller is passed back so the view can decide
                            // what to do with the click history.
                            getView().showProductDetail(bean, insertClickHistory);
                        }

                        @Override
                        public void onFailure(Throwable e) {

                            getView().showSnackbar(e.getMessage());
                        }

                    });
        }
    }

    @Override
    public void loadSkuInfo(Map<String, Object> params) {
        if (model != null) {
            model.loadSkuInfo(context, params)
                    .compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity) context, getView()))
                    .subscribe(new BaseLoadingSubscriber<ProSkuInfoBean>(getView()) {
                        @Override
                        public void onSuccess(ProSkuInfoBean bean) {
                            getView().showSkuInfo(bean);
                        }

                        @Override
                        public void onFailure(Throwable e) {

                            getView().showSnackbar(e.getMessage());
                        }

                    });
        }
    }

    @Override
    public void sendReminder(final String customerGroupId) {
        if (model != null) {
            model.sendReminder(context, customerGroupId)
                    .compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity) context, getView()))
                    .subscribe(new BaseLoadingSubscriber<String>(getView()) {
                        @Override
                        public void onSuccess(String customerGroupId) {
                            getView().onReminderSent();
                        }

                        @Override
                        public void onFailure(Throwable e) {

                            // Reminder errors go to showError, not showSnackbar. For an error
                            // response, the text is the groupDetailId from the model.
                            getView().showError(e.getMessage());
                        }

                    });
        }
    }
}
