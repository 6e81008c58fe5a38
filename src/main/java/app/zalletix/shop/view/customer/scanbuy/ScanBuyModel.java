/*
 * Wraps each scan-to-buy network call in an RxJava Observable. On subscription, a request is sent
 * through EasySupportApi. onSuccess parses the result with JsonUtil, reads one field, or passes on
 * the raw response, then emits once and completes; onResult turns the response into an error that
 * carries its message. Three calls are tied to the context with RxLifecycle.bindLifecycle and the
 * rest use plain Observable.create. The presenter composes all of them and subscribes.
 */
package app.zalletix.shop.view.customer.scanbuy;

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
import app.zalletix.a15843.model.javabean.shopcart.ShopCartRequestBean;

import com.sylarix.androidframe.mvp.view.ViewCallback;
import com.sylarix.androidframe.utils.json.JsonUtil;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

/**
 * Holds no fields and has an empty onReady, so one instance serves every request the presenter
 * makes.
 */
public class ScanBuyModel implements ViewCallback {
    @Override
    public void onReady() {

    }

    /**
     * 加载商户列表
     */
    public Observable<ShopListBean> loadShopList(Context context, String cityCode, String provinceCode, String countryCode, String versionCode) {
        // Tied to the context's lifecycle through bindLifecycle; the four codes go to
        // getCateringStoreList unchanged.
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<ShopListBean>() {
            @Override
            public void call(final Subscriber<? super ShopListBean> subscriber) {

                EasySupportApi.instance().getCateringStoreList(cityCode, provinceCode, countryCode, versionCode, new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The presenter later reads getStoreList from this bean and treats an
                        // empty list as a case with no store.
                        ShopListBean result = JsonUtil.getInstance().fromJson(response.getResult(), ShopListBean.class);
                        // Each loader emits exactly one value and then completes; the zip in the
                        // presenter relies on one value from each side.
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    // Left empty, so all emitting happens in onSuccess and onResult.
                    @Override
                    public void onFinish(int rspCode) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // The base class's handling runs before the subscriber is failed.
                        super.onResult(response);
                        // the "002" code is kept as a prefix of the message so the presenter can recognise it
                        if ("002".equals(response.getCode())) {
                            // Example: code "002" with message "Login expired" gives the error
                            // message "002Login expired", which the presenter reduces back to
                            // "Login expired". Any other code gives the message alone.
                            subscriber.onError(new Throwable(response.getCode()+response.getMessage()));
                        } else
                            subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * 加载城市列表
     */
    public Observable<RegionListBean> loadRegionList(Context context, String cityPhoneCode) {
        // The presenter passes its city code in as cityPhoneCode.
        return Observable.create(new Observable.OnSubscribe<RegionListBean>() {
            @Override
            public void call(final Subscriber<? super RegionListBean> subscriber) {

                EasySupportApi.instance().getCateringRegionListByCityPhoneCode(cityPhoneCode, new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The bean goes either to showRegionList or, when zipped with the shop
                        // list, into a ScanEatZipBean.
                        RegionListBean regionListFromJson = JsonUtil.getInstance().fromJson(response.getResult(), RegionListBean.class);
                        subscriber.onNext(regionListFromJson);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int rspCode) {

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
     * Emits the store's cart item list, parsed as ShopCartRequestBean.
     */
    public Observable<ShopCartRequestBean> loadShopCartRequest(Context context, String storeId) {
        return Observable.create(new Observable.OnSubscribe<ShopCartRequestBean>() {
            @Override
            public void call(final Subscriber<? super ShopCartRequestBean> subscriber) {

                EasySupportApi.instance().getCateringCartItemList(storeId, new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse content) throws Exception {
                        ShopCartRequestBean fromJson = JsonUtil.getInstance().fromJson(content.getResult(), ShopCartRequestBean.class);
                        subscriber.onNext(fromJson);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int rspCode) {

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
     * 加载统计信息
     */
    public Observable<StatisticsBean> loadStatistics(Context context, String storeId) {
        return Observable.create(new Observable.OnSubscribe<StatisticsBean>() {
            @Override
            public void call(final Subscriber<? super StatisticsBean> subscriber) {

                EasySupportApi.instance().getCateringStatistics(storeId, new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        StatisticsBean statisticsBean = JsonUtil.getInstance().fromJson(response.getResult(), StatisticsBean.class);
                        subscriber.onNext(statisticsBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int rspCode) {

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
     * Looks up the goods that match a barcode within one store; the presenter hands the bean to
     * showGoodsList.
     */
    public Observable<GoodsListByBarCodeBean> loadGoodsListByBarCode(Context context, String barCode, String storeId) {
        return Observable.create(new Observable.OnSubscribe<GoodsListByBarCodeBean>() {
            @Override
            public void call(final Subscriber<? super GoodsListByBarCodeBean> subscriber) {
                EasySupportApi.instance().getItemListByBarCode(barCode, storeId, new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        GoodsListByBarCodeBean bean = JsonUtil.getInstance().fromJson(response.getResult(), GoodsListByBarCodeBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int rspCode) {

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
     * Emits only the result's "authToken" field (empty when it is missing).
     */
    public Observable<String> loadAuthToken(Context context) {

        // The emitted token is what the presenter passes to openScanPage.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                EasySupportApi.instance().getAuthTokenInfo(new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        String token = response.getResultString("authToken");
                        subscriber.onNext(token);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int rspCode) {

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
     * Builds the parameter map for the SKU lookup. The customer id comes from SessionManager and
     * the item and catering store ids come from the caller. StockType is fixed to "1", and the
     * remaining keys are sent as empty strings.
     */
    public Observable<ProSkuInfoBean> loadProSkuInfo(Context context, String itemId, String cateringStoreId) {
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<ProSkuInfoBean>() {
            @Override
            public void call(final Subscriber<? super ProSkuInfoBean> subscriber) {

                HashMap<String, Object> map = new HashMap<>();
                map.put("CustomerId", SessionManager.getCustomerId());
                map.put("ItemId", itemId);
                map.put("StockType", "1");
                map.put("RegionCode", "");
                map.put("PackageId", "");
                map.put("ScanPurchaseStoreId", "");
                map.put("BarCode", "");
                map.put("CateringStoreId", cateringStoreId);

                EasySupportApi.instance().getItemSkuInfoByParams(map, new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        ProSkuInfoBean proSkuInfo = JsonUtil.getInstance().fromJson(response.getResult(), ProSkuInfoBean.class);
                        subscriber.onNext(proSkuInfo);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int rspCode) {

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
     * All six values go to the request as given. itemNum stays a String, so no number check
     * happens here. The parsed bean supplies the picture, title and member price that the
     * presenter copies into the animation bean.
     */
    public Observable<AddShopCartBean> addToCart(Context context, String itemId, String skuId, String itemNum, String storeId, String cateringStoreId) {

        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<AddShopCartBean>() {
            @Override
            public void call(final Subscriber<? super AddShopCartBean> subscriber) {

                EasySupportApi.instance().addCateringShoppingCart(itemId, skuId, itemNum, storeId, cateringStoreId, new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        AddShopCartBean bean = JsonUtil.getInstance().fromJson(response.getResult(), AddShopCartBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int rspCode) {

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
     * Reads the "num" field from the scan cart count endpoint for the store.
     */
    public Observable<String> loadCartCount(Context context, String storeId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                EasySupportApi.instance().getCateringShopCartCount(storeId, new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The count is passed on as the raw string, not parsed as a number;
                        // loadScanData and loadStoreNum store it with setNum.
                        String num = response.getResultString("num");
                        subscriber.onNext(num);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int rspCode) {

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
     * Unlike the other loaders, this emits the raw ApiResponse. The presenter reads "localItemId"
     * from it and handles a failed read itself.
     */
    public Observable<ApiResponse> submitScanCode(Context context, String code, String cateringstoreid) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // String concatenation turns the customer id into text for the request.
                EasySupportApi.instance().getItemInfoByBarCode("" + SessionManager.getCustomerId(), code, cateringstoreid, new NetworkRequest(context, true) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        subscriber.onNext(apiResponse);
                        subscriber.onCompleted();
                    }


                    @Override
                    public void onFinish(int rspCode) {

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
}
