/*
 * Declares the callbacks a next-day service view implements: one takes a raw API response, one a
 * parsed item page with a first-page flag, one an error message.
 */
package app.zalletix.a15843.view.product.productSearch.nextdayservice;

import app.zalletix.a15843.model.javabean.productList.NextDayServiceBean;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

public interface NextDayServiceContract {

	interface NextDayServiceView extends BaseView {

		/**
		 * 展示接口返回结果
		 */
		void showSearchResult(ApiResponse response);

		/**
		 * 下一日达商品列表相关
		 */
		void showNextDayService(boolean isFirstPage, NextDayServiceBean nextDayServiceBean);

		/**
		 * 错误结果
		 */
		void showError(String error);
	}
}
