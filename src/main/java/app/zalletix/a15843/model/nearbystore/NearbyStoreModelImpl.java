/*
 * Requests store lists for the customer in the session, either by location and keyword or by route
 * and street. requestStoreList sends at once and reports through the caller's NetworkRequest. The
 * two search methods return RxJava Observables that send only on subscription, emit the raw
 * ApiResponse once and complete. On a failure response they run the base onResult handling first
 * and then signal an error with the server message.
 */
package app.zalletix.a15843.model.nearbystore;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.presenter.map.SubbranchContract;

import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class NearbyStoreModelImpl implements SubbranchContract.SubbranchService {

    /**
     * Numbers are turned into text by string concatenation, so businessId 7 becomes "7" and
     * longitude 120.5 becomes "120.5".
     */
    public void requestStoreList(int businessId, double longitude, double latitude, String storeKeywords,
                                 int pageIndex, int pageSize, NetworkRequest request) {
        EasySupportApi.getInstance().getStoreListByLocation(SessionManager.getCustomerId(), businessId + "", longitude + "", latitude + "",
                storeKeywords, pageIndex, pageSize, request);
    }

    @Override
    public Observable<ApiResponse> searchSubbranchesByRoute(final Context context, final int routeId,
                                                            final double longitude, final double latitude,
                                                            final int pageIndex,
                                                            final int pageSize, final String storeKeywords,
                                                            final String streetId) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // Each subscription sends a new request. routeId and the coordinates go as
                // concatenated strings, while pageIndex, pageSize, storeKeywords and streetId pass
                // unchanged.
                EasySupportApi.getInstance().getCustomFoundList(routeId + "", longitude + "", latitude + "",
                        pageIndex, pageSize, storeKeywords, streetId, new NetworkRequest(context) {
                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int requestState) {
                            }

                            @Override
                            public void onResult(final ApiResponse response) {
                                // super.onResult runs before onError, so any handling in the
                                // NetworkRequest base class happens before the subscriber sees the
                                // error.
                                super.onResult(response);
                                subscriber.onError(new Throwable(response.getMessage()));
                            }
                        });
            }
        });

    }

    @Override
    public Observable<ApiResponse> searchSubbranches(final Context context, final double longitude,
                                                     final double latitude, final String storeName,
                                                     final int pageIndex, final int onlyHasPlugInStore) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // The business id comes from SessionManager.currentUser rather than from a
                // parameter, so that user must be set before subscribing. storeName fills the
                // keyword slot that requestStoreList fills with storeKeywords.
                EasySupportApi.getInstance().getStoreListByLocation(SessionManager.getCustomerId(),
                        SessionManager.currentUser.getBusinessId(), longitude + "", latitude + "",
                        storeName, pageIndex, onlyHasPlugInStore, new NetworkRequest(context) {
                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int requestState) {
                            }

                            @Override
                            public void onResult(final ApiResponse response) {
                                super.onResult(response);
                                subscriber.onError(new Throwable(response.getMessage()));
                            }
                        });
            }
        });
    }


}
