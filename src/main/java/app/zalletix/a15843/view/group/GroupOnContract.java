/*
 * Declares the callbacks GroupOnPresenter drives: list results and errors, each tagged with
 * whether they answer a refresh; plain success after opening a group; and the new group detail id.
 */
package app.zalletix.a15843.view.group;

import app.zalletix.shop.model.javabean.group.GroupOnListBean;

import com.sylarix.androidframe.mvp.view.BaseView;

/**
 * 团购
 */

public interface GroupOnContract {

    interface GroupOnView extends BaseView {
        /**
         * 请求数据获取成功，具体如何刷新和停止刷新，由子类决定
         */
        void onRequestSucceeded();

        void showGroupList(boolean isRefresh, GroupOnListBean groupOnListBean);

        void showGroupListError(boolean isRefresh, String code);

        void onGroupCreated(String groupDetailId);
    }
}
