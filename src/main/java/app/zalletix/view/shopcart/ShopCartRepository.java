/*
 * Wraps each shop-cart call to EasySupportApi in an rx Observable passed through
 * RxLifecycle.bindLifecycle with the stored Context. Every method follows one pattern: inside the
 * OnSubscribe it builds an anonymous NetworkRequest whose onSuccess turns the ApiResponse into one
 * value and emits it followed by onCompleted, and whose onResult reports an error built from the
 * response. The repository's only shared state is the Context field, which the constructor sets
 * and onReady clears. A private helper builds a fixed recommendation list in memory, with no
 * network call.
 */
package app.zalletix.view.shopcart;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.api.RxLifecycle;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.a15843.model.javabean.shopcart.RecommBean;
import app.zalletix.a15843.model.javabean.shopcart.RecommRequestBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartAmountRequestBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartGoodsPromotionRequestBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartRequestBean;

import com.sylarix.androidframe.mvp.view.ViewCallback;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.NetworkRequest;
import com.sylarix.module.api.ApiResponse;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

/**
 * Repository that turns each shop-cart API callback into an rx Observable bound to the context's
 * lifecycle through RxLifecycle. It keeps the Context until onReady clears it, so every fetch
 * method must be subscribed before onReady runs, or the NetworkRequest is built with a null context.
 */
public class ShopCartRepository implements ViewCallback {
    /**
     * Read by every fetch method twice, once when the Observable is bound and again inside call
     * when the NetworkRequest is built, so both reads see whatever value the field holds at those
     * moments.
     */
    private Context context;
    
    /**
     * Stores the context as given; a null argument is not checked and flows into every later
     * binding and request.
     */
    public ShopCartRepository(Context context) {
        this.context = context;
    }

    /**
     * Emits one DeliveryTypeBean parsed from the response result, or an error carrying the
     * response message; the three strings are forwarded unchanged to getDeliveryBusinessList.
     */
    public Observable<DeliveryTypeBean> fetchDeliveryType(final String customerId, final String storeId, final String deliveryType) {
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<DeliveryTypeBean>() {
            @Override
            public void call(final Subscriber<? super DeliveryTypeBean> subscriber) {
                // The API call sits inside call, so no request is issued when this method returns,
                // only when the OnSubscribe is run; running it again issues a fresh request.
                EasySupportApi.getInstance().getDeliveryBusinessList(customerId, storeId, deliveryType, new NetworkRequest(context, true) {
                    // Left empty in every method here, so the Observable ends only through
                    // onSuccess or onResult and never on finish alone.
                    @Override
                    public void onFinish(int stateCode) {

                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // A JSON result that does not parse throws from onSuccess. onSuccess is
                        // declared to throw Exception, so the failure is left to NetworkRequest
                        // rather than reaching the subscriber here.
                        DeliveryTypeBean data = JsonHelper.getInstance().fromJson(response.getResult(), DeliveryTypeBean.class);
                        // onNext comes before onCompleted so the subscriber gets exactly one value
                        // per successful response; swapping them would drop the value, because Rx
                        // ignores onNext after completion.
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }

                    // In this repository onResult is the error path: the base handling runs first
                    // through super, then the subscriber gets a Throwable whose message is the
                    // response message (which may be null).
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
     * Emits the integer read from the result's "num" key as the Integer count for the given
     * customer, store and item.
     */
    public Observable<Integer> fetchGoodsNum(final String customerId, final String storeId, final String itemId) {
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                EasySupportApi.getInstance().getShopCartCount(customerId, storeId, itemId, new NetworkRequest(context, true) {
                    @Override
                    public void onFinish(int stateCode) {

                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // getResultInt returns a primitive int, which is boxed to Integer when
                        // passed to onNext.
                        int data = response.getResultInt("num");
                        subscriber.onNext(data);
                        subscriber.onCompleted();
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
     * Same shape as fetchDeliveryType, but parses the whole result into a ShopCartRequestBean;
     * cartId and type are passed through to getCartItemList unchanged.
     */
    public Observable<ShopCartRequestBean> fetchShopCart(final String customerId, final String storeId, final String cartId, final String type) {
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<ShopCartRequestBean>() {
            @Override
            public void call(final Subscriber<? super ShopCartRequestBean> subscriber) {
                EasySupportApi.getInstance().getCartItemList(customerId, storeId, cartId, type, new NetworkRequest(context, true) {
                    @Override
                    public void onFinish(int stateCode) {

                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        ShopCartRequestBean data = JsonHelper.getInstance().fromJson(response.getResult(), ShopCartRequestBean.class);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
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
     * Emits the promotion list for a cart as a ShopCartGoodsPromotionRequestBean parsed from the
     * result string; no store id is sent for this call.
     */
    public Observable<ShopCartGoodsPromotionRequestBean> fetchGoodsPromotion(final String customerId, final String cartId) {
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<ShopCartGoodsPromotionRequestBean>() {
            @Override
            public void call(final Subscriber<? super ShopCartGoodsPromotionRequestBean> subscriber) {
                EasySupportApi.getInstance().getCartPromotionList(customerId, cartId, new NetworkRequest(context, true) {
                    @Override
                    public void onFinish(int stateCode) {

                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        ShopCartGoodsPromotionRequestBean data = JsonHelper.getInstance().fromJson(response.getResult(), ShopCartGoodsPromotionRequestBean.class);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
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
     * Reads the "promotionCount" key of the result as an int and emits it boxed, the same way
     * fetchGoodsNum reads "num".
     */
    public Observable<Integer> fetchPromotionCount(final String customerId, final String cartId) {
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                EasySupportApi.getInstance().getCartPromotionCount(customerId, cartId, new NetworkRequest(context, true) {
                    @Override
                    public void onFinish(int stateCode) {

                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        int data = response.getResultInt("promotionCount");
                        subscriber.onNext(data);
                        subscriber.onCompleted();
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
     * Emits the response result text as is, with no parsing, so callers receive whatever string
     * submitSwitchCartPromotion returns.
     */
    public Observable<String> fetchResultText(final String customerId, final String storeId, final String cartId) {
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance().submitSwitchCartPromotion(customerId, storeId, cartId, new NetworkRequest(context, true) {
                    @Override
                    public void onFinish(int stateCode) {

                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // getResult is the same accessor the parsing methods feed to JsonHelper;
                        // here its value reaches the subscriber untouched.
                        String data = response.getResult();
                        subscriber.onNext(data);
                        subscriber.onCompleted();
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
     * Takes only the customer id and emits a ShopCartAmountRequestBean parsed from the result of
     * submitCartItemStatistics.
     */
    public Observable<ShopCartAmountRequestBean> fetchShopCartAmount(final String customerId) {
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<ShopCartAmountRequestBean>() {
            @Override
            public void call(final Subscriber<? super ShopCartAmountRequestBean> subscriber) {
                EasySupportApi.getInstance().submitCartItemStatistics(customerId, new NetworkRequest(context, true) {
                    @Override
                    public void onFinish(int stateCode) {

                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        ShopCartAmountRequestBean data = JsonHelper.getInstance().fromJson(response.getResult(), ShopCartAmountRequestBean.class);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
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
     * Forwards all six identifiers to getCartItemCountInfo and emits the ShopCartGoodsBean parsed
     * from the result.
     */
    public Observable<ShopCartGoodsBean> fetchShopCartGoods(final String customerId, final String storeId, final String cartId, final String itemId, final String skuId, final String type) {
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<ShopCartGoodsBean>() {
            @Override
            public void call(final Subscriber<? super ShopCartGoodsBean> subscriber) {
                EasySupportApi.getInstance().getCartItemCountInfo(customerId, storeId, cartId, itemId, skuId, type, new NetworkRequest(context, true) {
                    @Override
                    public void onFinish(int stateCode) {

                    }

                    // Unlike the other onSuccess overrides this one declares no checked exception;
                    // the same JsonHelper fromJson call compiles here, so parsing can only fail
                    // with an unchecked exception.
                    @Override
                    public void onSuccess(ApiResponse response) {
                        ShopCartGoodsBean data = JsonHelper.getInstance().fromJson(response.getResult(), ShopCartGoodsBean.class);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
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
     * Takes no customer id parameter; the id comes from SessionManager at the moment call runs, so
     * a later subscription uses whichever customer is current then.
     */
    public Observable<String> addCartItem(final String storeId, final String itemId, final String skuId, final String num, final String deliveryType) {
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // Concatenating with an empty string turns the customer id into its String form
                // whatever its declared type. This is the only request here built with false as
                // its second argument, where every other method passes true.
                EasySupportApi.getInstance().submitNewShoppingCartCalc(SessionManager.getCustomerId() + "", storeId, itemId, skuId, num, deliveryType, new NetworkRequest(context, false) {
                    @Override
                    public void onFinish(int stateCode) {

                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        String data = response.getResult();
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }

                    // Does not call super.onResult, so the base class's handling is skipped for
                    // this request.
                    @Override
                    public void onResult(ApiResponse response) {
                        // The error message is the full response JSON converted to a string rather
                        // than getMessage, so a subscriber can read every field of the failed
                        // response from Throwable.getMessage.
                        subscriber.onError(new Throwable(response.getJson().toString()));
                    }
                });
            }
        });
    }

    /**
     * Sends the full item description (title, image, prices, quantity, trade type, discount and
     * reduction) as strings and emits the new cart entry id; discount and reducePrice are not
     * declared final but are effectively final, which lets the inner class capture them.
     */
    public Observable<String> addCartItemDetailed(final String storeId, final String itemId, final String title, final String skuId, final String imgUrl, final String price, final String memberPrice, final String num, final String itemTradeType, String discount, String reducePrice) {
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance().submitAddShoppingCart(storeId, itemId, title, skuId, imgUrl, price, memberPrice, num, itemTradeType, discount, reducePrice, new NetworkRequest(context, true) {
                    @Override
                    public void onFinish(int stateCode) {

                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // Emits only the "itemCartId" value of the result, not the whole result
                        // text.
                        String data = response.getResultString("itemCartId");
                        subscriber.onNext(data);
                        subscriber.onCompleted();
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
     * Deletes by cart entry id alone and emits the raw result string on success.
     */
    public Observable<String> removeCartItem(final String cartId) {
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance().deleteCartItem(cartId, new NetworkRequest(context, true) {
                    @Override
                    public void onFinish(int stateCode) {

                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        String data = response.getResult();
                        subscriber.onNext(data);
                        subscriber.onCompleted();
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
     * page and pageSize are ints passed straight to getRecommItemList with no range check; the
     * result is parsed into a RecommRequestBean holding the total and item list.
     */
    public Observable<RecommRequestBean> fetchRecommendations(final int page, final int pageSize) {
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<RecommRequestBean>() {
            @Override
            public void call(final Subscriber<? super RecommRequestBean> subscriber) {
                EasySupportApi.getInstance().getRecommItemList(page, pageSize, new NetworkRequest(context, true) {
                    @Override
                    public void onFinish(int stateCode) {

                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        RecommRequestBean data = JsonHelper.getInstance().fromJson(response.getResult(), RecommRequestBean.class);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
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

    // Releases the held context reference.
    @Override
    public void onReady() {
        // After this runs, context is null. Any later call builds NetworkRequest and RxLifecycle
        // bindings with a null context.
        context = null;
    }

    // Builds sample recommendation data; not called anywhere.
    private RecommRequestBean buildMockRecommendations() {
        // Builds the bean entirely in memory; nothing here touches the context or the network.
        RecommRequestBean requestBean = new RecommRequestBean();
        // Total is fixed at "12" regardless of the list built below, which always holds ten items.
        requestBean.setTotal("12");
        ArrayList<RecommBean> list = new ArrayList<>();
        // Loop index i runs from 0 to 9 and drives the fields that vary between entries.
        for (int i = 0; i < 10; i++) {
            RecommBean recommendation = new RecommBean();
            recommendation.setPicUrl("http://media.example/2017/0a10abed-6517-41ba-b9a6-0303195ec1f9.jpg");
            recommendation.setLocalItemId("485695");
            recommendation.setTitle("珂润卸妆乳-每人限购1件");
            recommendation.setPrice("88.00");
            // String concatenation of the index, so i = 3 gives "53.00" and i = 9 gives "59.00".
            recommendation.setMemberPrice("5"+i+".00");
            recommendation.setIsPreSale("0");
            recommendation.setCountry("");
            recommendation.setFlagIconUrl("");
            recommendation.setDiscount("8");
            // i values 0, 3, 6 and 9 get status "0"; the other six entries get "2".
            recommendation.setItemStatus(i%3 == 0?"0":"2");
            // For i up to 3 the trade type is i itself (0 to 3); from i = 4 it is i - 3, so i = 4
            // gives "1" and i = 9 gives "6".
            recommendation.setItemTradeType(i > 3 ? String.valueOf(i - 3) : String.valueOf(i));
            recommendation.setReducePrice("5.20");
            recommendation.setReducePriceLabel("立减5.20");
            recommendation.setDiscountLabel("8折");
            // Only the entry at i = 5 gets a non-empty member price label; all others get an empty
            // string.
            recommendation.setMemberPriceLabel(i == 5 ? "价格面议" : "");
            recommendation.setSviplabel("");
            recommendation.setVideoIconUrl("http://media.example/system/common/mediaIconUrl.png");
            list.add(recommendation);
        }
        // The list is set once after the loop, so the bean's item list holds all ten entries in
        // index order.
        requestBean.setItemList(list);
        return requestBean;
    }
}
