/*
 * Fetches next-day service data through EasySupportApi, wrapping each callback-style request in an
 * RxJava Observable bound to the activity lifecycle, and passes the results to the attached view.
 * searchProducts hands the raw response to showSearchResult and only logs failures.
 * loadNextDayService pages an item list using the page counter kept by BasePresenter, advancing it
 * after each success. The constructor's context is cast to RxAppCompatActivity, so it must be one.
 */
package app.zalletix.a15843.view.product.productSearch.nextdayservice;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.productList.NextDayServiceBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.log.DebugConfig;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class NextDayServicePresenter extends BasePresenter<NextDayServiceContract.NextDayServiceView> {

	NextDayServicePresenter(Context context) {
		super(context);
	}

	@Override
	public void releaseModel() {

	}

	void searchProducts(String keyword) {

		// The request starts when the Observable is subscribed; onSuccess emits once and
		// completes, onResult ends the stream with an error carrying the response message, and
		// onFinish does nothing.
		app.zalletix.a15843.api.RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<ApiResponse>() {

			@Override
			public void call(Subscriber<? super ApiResponse> subscriber) {
				EasySupportApi.getInstance().getNextDayServiceStatistics(keyword, new NetworkRequest(context) {

					@Override
					public void onSuccess(ApiResponse response) throws Exception {
						subscriber.onNext(response);
						subscriber.onCompleted();
					}

					@Override
					public void onResult(ApiResponse response) {
						subscriber.onError(new Throwable(response.getMessage()));
					}

					@Override
					public void onFinish(int statusCode) {

					}
				});

			}
		}).compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(), false))
				.subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {

					@Override
					public void onSuccess(ApiResponse response) {
						getView().showSearchResult(response);
					}

					@Override
					public void onFailure(Throwable error) {
						// Failures are only logged; the view gets no showError call for this
						// request.
						DebugConfig.log(error.getMessage());
					}
				});
	}

	/**
	 * isFirst restarts paging; sort and order go out as decimal strings together with the customer
	 * id and the current user's store id, so SessionManager.currentUser must be set.
	 */
	void loadNextDayService(boolean isFirst, int sort, int order, String category, String search, String storeId) {
		if (isFirst)
			resetPage();

		app.zalletix.a15843.api.RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<ApiResponse>() {

			@Override
			public void call(Subscriber<? super ApiResponse> subscriber) {
				// The page number is read when the request is subscribed, so it reflects resetPage
				// above and any nextPage from earlier successes.
				EasySupportApi.getInstance()
						.getNextDayServiceItemList(Integer.toString(SessionManager.getCustomerId()),
								Integer.toString(getPage()),
								Integer.toString(getPageSize()),
								Integer.toString(sort),
								Integer.toString(order),
								SessionManager.currentUser.getStoreId(),
								category, search, storeId, new NetworkRequest(context) {

									@Override
									public void onSuccess(ApiResponse response) throws Exception {
										subscriber.onNext(response);
										subscriber.onCompleted();
									}

									@Override
									public void onResult(ApiResponse response) {
										subscriber.onError(new Throwable(response.getMessage()));
									}

									@Override
									public void onFinish(int statusCode) {

									}
								});
			}
		}).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
				.subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {

					@Override
					public void onSuccess(ApiResponse response) {
						// The page counter advances only on success, so a failed request asks for
						// the same page again on the next call.
						nextPage();
						NextDayServiceBean nextDayServiceBean = JsonHelper.getInstance().fromJson(response.getResult(), NextDayServiceBean.class);
						// The original isFirst flag is handed back so the view knows whether this
						// result starts a new list.
						getView().showNextDayService(isFirst, nextDayServiceBean);
					}

					@Override
					public void onFailure(Throwable error) {
						getView().showError(error.getMessage());
					}
				});
	}
}
