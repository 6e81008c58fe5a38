/*
 * Declares the view side of the my-service list screen: it gets pages of service entries, replaced
 * or appended by the refresh flag, or an empty-state call.
 */
package app.zalletix.view.storeService;

import app.zalletix.shop.model.javabean.storeService.MyServiceBeanList;

import com.sylarix.androidframe.mvp.view.BaseView;

/**
 * 我的服务列表
 */
public interface MyServiceContract {

	interface MyServiceView extends BaseView {
		/**
		 * @param refresh true 为第一页，替换列表；否则追加
		 */
		void showServiceList(boolean refresh, MyServiceBeanList myServiceBeanList);

		void showEmpty();
	}
}
