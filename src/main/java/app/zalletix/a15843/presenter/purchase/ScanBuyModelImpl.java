/*
 * Implements the scan-to-buy data layer. Each method builds an OnSubscribe that calls one
 * EasySupportApi endpoint and hands it, with the caller's context, to RxLifecycle.bindLifecycle,
 * which returns the Observable. When the OnSubscribe runs, it sends the request. onSuccess parses
 * the JSON result with JsonHelper into the method's bean, emits it and completes, while onResult
 * forwards the response message as an error. The methods share no state, so they can be called in
 * any order; getProSkuInfo also reads the customer id from SessionManager.
 */
package app.zalletix.a15843.presenter.purchase;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.api.RxLifecycle;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.shop.model.javabean.scan.AddShopCartBean;
import app.zalletix.shop.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.shop.model.javabean.scan.RegionListBean;
import app.zalletix.shop.model.javabean.scan.ShopListBean;
import app.zalletix.shop.model.javabean.scan.StatisticsBean;

import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

/**
 * @desc 扫码购model
 */
public class ScanBuyModelImpl implements ScanBuyContract.ScanBuyModel {
    /**
     * Each request here is wrapped by RxLifecycle.bindLifecycle with the given context,
     * unlike the recharge model.
     */
    @Override
    public Observable<ShopListBean> getShopList(final Context context, final String itemId, final String stockType, final String storeId, final String promotionId) {
        // getShopList is the only method here that builds NetworkRequest with just the context;
        // the others also pass true and false.
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<ShopListBean>() {
            @Override
            public void call(Subscriber<? super ShopListBean> subscriber) {
                // The four ids are passed through unchanged, in the same order as this method's
                // parameters.
                EasySupportApi.instance().getScanPurchaseStoreList(itemId, stockType, storeId, promotionId, new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // A parse failure is not caught here and propagates out of onSuccess to
                        // NetworkRequest, skipping both onNext and onCompleted.
                        ShopListBean bean = JsonHelper.getInstance().fromJson(response.getResult(), ShopListBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    // Kept empty so that finishing the request does not signal the subscriber;
                    // only onSuccess and onResult do.
                    @Override
                    public void onFinish(int reqCode) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        // super.onResult runs first so the base class handles the response before
                        // the stream ends with an error whose text is the server message.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<RegionListBean> getRegionList(final Context context, final String cityPhoneCode) {
        // Regions are looked up by a city phone code rather than by a region or store id.
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<RegionListBean>() {
            @Override
            public void call(Subscriber<? super RegionListBean> subscriber) {
                // Uses the same emit-then-complete and message-to-error pattern as getShopList.
                EasySupportApi.instance().getRegionListByCityPhoneCode(cityPhoneCode, new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        RegionListBean bean = JsonHelper.getInstance().fromJson(response.getResult(), RegionListBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int reqCode) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<StatisticsBean> getStatistics(final Context context, final String scanPurchaseStoreId) {
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<StatisticsBean>() {
            @Override
            public void call(Subscriber<? super StatisticsBean> subscriber) {
                EasySupportApi.instance().getScanPurchaseStatistics(scanPurchaseStoreId, new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        StatisticsBean bean = JsonHelper.getInstance().fromJson(response.getResult(), StatisticsBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int reqCode) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<GoodsListByBarCodeBean> getGoodsListByBarCode(final Context context, final String barCode, final String storeId) {
        // Goods are looked up by the scanned code together with a store id.
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<GoodsListByBarCodeBean>() {
            @Override
            public void call(Subscriber<? super GoodsListByBarCodeBean> subscriber) {
                EasySupportApi.instance().getItemListByBarCode(barCode,storeId, new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        GoodsListByBarCodeBean bean = JsonHelper.getInstance().fromJson(response.getResult(), GoodsListByBarCodeBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int reqCode) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<ProSkuInfoBean> getProSkuInfo(final Context context, final String itemId, final String stockType, final String storeId, final String promotionId,
                                                    final String scanPurchaseStoreId, final String barCode) {
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<ProSkuInfoBean>() {
            @Override
            public void call(Subscriber<? super ProSkuInfoBean> subscriber) {
                // Unlike the other methods, this one builds a parameter map; its keys name the
                // request fields, so they must keep their exact spelling.
                HashMap<String,Object> map = new HashMap<String, Object>();
                // The customer id is read from SessionManager when the request runs, not when the
                // Observable is created.
                map.put("CustomerId", SessionManager.getCustomerId());
                map.put("ItemId",itemId);
                map.put("StockType",stockType);
                // storeId is sent under RegionCode, and promotionId is sent under PackageId below.
                map.put("RegionCode",storeId);
                map.put("PackageId",promotionId);
                // scanPurchaseStoreId and storeId are separate values, and both reach the server.
                map.put("ScanPurchaseStoreId",scanPurchaseStoreId);
                map.put("BarCode",barCode);
                // HashMap accepts null values, so a null customer id or a null argument is still
                // put into the map and the request is still made.
                EasySupportApi.instance().getItemSkuInfoByParams(map, new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        ProSkuInfoBean bean = JsonHelper.getInstance().fromJson(response.getResult(), ProSkuInfoBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int reqCode) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * The ninth parameter is named remark here but combos in the contract; it is the same
     * positional argument either way.
     */
    @Override
    public Observable<AddShopCartBean> addToShopCart(final Context context, final String itemId, final String skuId, final String stockType, final String storeId, final String promotionId,
                                                     final String barCode, final String quantity, final String remark, final String extra) {
        // Wrapped by bindLifecycle with the same context as the query methods.
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<AddShopCartBean>() {
            @Override
            public void call(Subscriber<? super AddShopCartBean> subscriber) {
                // Two further arguments after extra are always sent as empty strings, and quantity
                // stays a String, so this class makes no numeric check.
                EasySupportApi.instance().submitAddShoppingCart(itemId, skuId, stockType, storeId, promotionId, barCode, quantity, remark, extra, "", "", new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // This method changes no local state; it only emits the parsed
                        // AddShopCartBean.
                        AddShopCartBean bean = JsonHelper.getInstance().fromJson(response.getResult(), AddShopCartBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int reqCode) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        // As in every method here, the error carries only the message text, not
                        // the response code.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }
}
