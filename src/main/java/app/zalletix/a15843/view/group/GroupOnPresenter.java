/*
 * Loads pages of group-buy activities and starts a group, handing each result to the attached
 * GroupOnView. Paging state lives in the base presenter. A refresh resets it before the request
 * and each onSuccess advances it, so a later non-refresh call asks for the next page. Each
 * request's onResult runs the base handling first, then branches on isError() to pick the view
 * callback.
 */
package app.zalletix.a15843.view.group;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.group.GroupOnListBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import org.json.JSONException;

/**
 * 团购活动
 */

public class GroupOnPresenter extends BasePresenter<GroupOnContract.GroupOnView> {
    public GroupOnPresenter(Context context) {
        super(context);
    }

    /**
     * No model is held, so there is nothing to release.
     */
    @Override
    public void releaseModel() {

    }

    /**
     * 获取拼团活动
     */
    public void loadGroupList(final boolean isRefresh, String orderByType, String activityType, String status) {
        if (isRefresh) {
            resetPage();
        }
        // The session's customer id is sent as a string, together with the current page, the page
        // size and the three filters passed through unchanged.
        EasySupportApi.getInstance().getAllGroupActivityList(String.valueOf(SessionManager.getCustomerId()), getPage(), getPageSize(),
                orderByType, activityType, status,
                new NetworkRequest(context, true) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The page advances before parsing, so it moves on even if parsing throws.
                        nextPage();
                        GroupOnListBean groupOnListBean = com.sylarix.androidframe.utils.json.JsonParser.getInstance().fromJson(response.getResult(), GroupOnListBean.class);
                        GroupOnPresenter.this.getView().showGroupList(isRefresh, groupOnListBean);
                    }

                    @Override
                    public void onFinish(int i) {

                    }

                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        super.onResult(apiResponse);
                        // When isError() is true, the result is parsed and shown as the list.
                        // Otherwise the response code goes to showGroupListError with the same
                        // refresh flag.
                        if (apiResponse.isError()) {
                            GroupOnListBean groupOnListBean = com.sylarix.androidframe.utils.json.JsonParser.getInstance().fromJson(apiResponse.getResult(), GroupOnListBean.class);
                            GroupOnPresenter.this.getView().showGroupList(isRefresh, groupOnListBean);
                        } else {
                            GroupOnPresenter.this.getView().showGroupListError(isRefresh, apiResponse.getCode());
                        }
                    }
                });
    }

    /**
     * 开团
     */
    public void submitGroup(String groupActivityId) {
        EasySupportApi.getInstance().submitClickGroupButton(groupActivityId,
                new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        GroupOnPresenter.this.getView().onRequestSucceeded();
                    }

                    @Override
                    public void onFinish(int i) {

                    }

                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        super.onResult(apiResponse);
                        // When isError() is true, the new groupDetailId is read from the result
                        // and passed to onGroupCreated. A JSONException is only printed and no
                        // callback runs. Otherwise the server message is shown in a snackbar.
                        if (apiResponse.isError()) {
                            String groupDetailId = null;
                            try {
                                groupDetailId = apiResponse.getResultString("groupDetailId");
                                GroupOnPresenter.this.getView().onGroupCreated(groupDetailId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            GroupOnPresenter.this.getView().showSnackbar(apiResponse.getMessage());
                        }
                    }
                });
    }
}
