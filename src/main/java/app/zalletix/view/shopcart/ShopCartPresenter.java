/*
 * Drives a shopping-cart screen: each public method starts one repository request, ties it to the
 * hosting activity's lifecycle through RxLifecycle, and passes the reply or failure to the view.
 * The refresh path chains the cart load into per-cart amount requests, so the view gets the cart
 * only after its amounts are filled. updateMultiPromotion and loadCartAmounts fan out in the same
 * way, one request per cart or item, and count the replies so that one cart object reaches the
 * view after the last reply. Shared state is the repository in cartApi, the updatedCount field and
 * the paging counters inherited from BasePresenter.
 */
package app.zalletix.view.shopcart;

import android.content.Context;
import android.util.SparseArray;

import app.zalletix.a15843.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.a15843.model.javabean.shopcart.DisableGoodsBean;
import app.zalletix.a15843.model.javabean.shopcart.RecommRequestBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartActivityBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartAmountRequestBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartBaseBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartGoodsPromotionRequestBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartRequestBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartRequestTempBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonAnalysis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * 购物车 Presenter
 */
public class ShopCartPresenter extends BasePresenter<ShopCartContract.CartContractView> {
    /**
     * The one repository behind every request. The constructor creates it and releaseModel sets it
     * to null. The request methods call through it without a null check.
     */
    private ShopCartRepository cartApi;

    /**
     * Every method casts context to RxAppCompatActivity to bind the request lifecycle, so context
     * must be such an activity or each call throws ClassCastException.
     */
    public ShopCartPresenter(Context context) {
        super(context);
        cartApi = new ShopCartRepository(context);
    }

    /**
     * Shows the delivery types for the given cart ids. Its onFailure is empty, so this method adds
     * no reaction to a failed request.
     */
    public void loadDeliveryType(String storeId,String token, String cartIds){
        cartApi.fetchDeliveryType(storeId,token,cartIds)
                .compose(RxLifecycle.<DeliveryTypeBean>bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new BaseLoadingSubscriber<DeliveryTypeBean>(getView()) {
                    @Override
                    public void onSuccess(DeliveryTypeBean deliveryTypeBean) {
                        getView().showDeliveryTypeList(deliveryTypeBean);
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }


    /**
     * Loads the cart and then fills the amounts of its carts before showCartRequest sees it. On
     * failure only hideRefresh is called, so the view keeps whatever cart it had.
     */
    public void refreshShopCart(final SparseArray<String> collection,String storeId,String customerId,String isSeleTime,String token){
        cartApi.fetchGoodsNum(storeId,customerId,isSeleTime);
        cartApi.fetchShopCart(storeId,customerId,isSeleTime,token)
        .flatMap(new Func1<ShopCartRequestBean, Observable<ShopCartRequestBean>>() {
            @Override
            public Observable<ShopCartRequestBean> call(ShopCartRequestBean shopCartRequestBean) {
                // flatMap starts the amount requests only once the cart has arrived and turns the
                // whole batch into a single emission of the same cart object.
                return fetchItemAmounts(shopCartRequestBean,collection);
            }
        })
                .compose(RxLifecycle.<ShopCartRequestBean>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(),false))
                .subscribe(new BaseLoadingSubscriber<ShopCartRequestBean>(getView()) {
                    @Override
                    public void onSuccess(ShopCartRequestBean shopCartRequestBean) {
                        getView().showCartRequest(shopCartRequestBean);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        getView().hideRefresh();
                    }
                });
    }
    /**
     * collection holds the selected ids that buildSubmitJsonWithIds puts into each cart's amount
     * request. Carts with trade type above 3, and carts whose JSON comes back empty, get no
     * request. For example, carts of types 1, 4 and 2 that all give JSON produce two requests, at
     * 0 ms and 100 ms. When filledCount reaches 1 (count - 1), the cart is emitted.
     */
    private Observable<ShopCartRequestBean> fetchItemAmounts(final ShopCartRequestBean cart, SparseArray<String> collection){
        final ArrayList<ShopCartRequestTempBean> temps = new ArrayList<>();

        for (ShopCartBean shopCart : cart.getShoppingCartList()) {
            if (shopCart.getCartItemTradeType() > 3)
                continue;
            String json = ShopCartDataModel.getInstance().buildSubmitJsonWithIds(shopCart, collection);
            if (!StringUtil.isEmpty(json))
                temps.add(new ShopCartRequestTempBean(shopCart, json));
        }

        // count is final so the filter closures can compare against it.
        final int count = temps.size();
        // With no requests to make, the cart is returned at once. Without this branch take(0)
        // would complete with no item and the view would never receive the cart.
        if (count == 0)
            return Observable.just(cart);
        // The counter is a one-element array because the anonymous Func1 classes can only capture
        // final locals. The array gives each call its own mutable counter.
        final int[] filledCount = {0};

        // The interval ticks 0, 1, 2 and so on, 100 ms apart, and take(count) stops it after the
        // last index. Each tick selects the temps entry of the same index, so the requests start
        // staggered rather than all at once.
        return Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                .take(count)
                .flatMap(new Func1<Long, Observable<? extends ShopCartRequestBean>>() {
                    @Override
                    public Observable<? extends ShopCartRequestBean> call(Long index) {
                        final ShopCartRequestTempBean tempBean = temps.get(index.intValue());

                        return cartApi.fetchShopCartAmount(tempBean.getJsonItemCartIds())
                                .map(new Func1<ShopCartAmountRequestBean, Long>() {

                                    @Override
                                    public Long call(ShopCartAmountRequestBean bean) {
                                        ShopCartBean shopCart = tempBean.getShopCartBean();

                                        // The amount bean must be set before fillAmountInfo runs,
                                        // because that call reads from the cart it is given.
                                        shopCart.setAmountBean(bean);
                                        ShopCartDataModel.getInstance().fillAmountInfo(shopCart);
                                        // Counts the finished requests in completion order, as
                                        // loadCartAmounts does: 0 for the first reply.
                                        return (long) filledCount[0]++;
                                    }
                                })
                                .filter(new Func1<Long, Boolean>() {
                                    @Override
                                    public Boolean call(Long index) {
                                        // Only the last reply to arrive is passed downstream, so
                                        // the stream emits the cart once, after every cart's
                                        // amount has been filled, whichever request finishes last.
                                        return index == count - 1;
                                    }
                                })
                                .map(new Func1<Long, ShopCartRequestBean>() {
                                    @Override
                                    public ShopCartRequestBean call(Long integer) {
                                        return cart;
                                    }
                                });
                    }

                });
    }


    /**
     * 加载商品促销信息
     */
    public void loadGoodsPromotion(final ShopCartGoodsBean canOrderBean, String seleAppType){
        cartApi.fetchGoodsPromotion(canOrderBean.getItemCartId(), seleAppType)
                .compose(RxLifecycle.<ShopCartGoodsPromotionRequestBean>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<ShopCartGoodsPromotionRequestBean>(getView()) {
                    @Override
                    public void onSuccess(ShopCartGoodsPromotionRequestBean shopCartGoodsPromotionRequestBean) {
                        getView().showGoodsPromotion(canOrderBean,shopCartGoodsPromotionRequestBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        getView().showContent();
                    }
                });
    }


    /**
     * Collects every goods item under the activities of carts with trade type 3 or lower, asks for
     * each item's promotion count, and then hands the same cart object to refreshCart.
     */
    public void updateMultiPromotion(final ShopCartRequestBean rs,final String cartAppType){
        final ArrayList<ShopCartGoodsBean> list = new ArrayList<>();

        for (ShopCartBean shopCart : rs.getShoppingCartList()) {
            if (shopCart.getCartItemTradeType() <= 3)
                for (ShopCartActivityBean activity : shopCart.getCartActivityItemList()) {
                    list.addAll(activity.getCartItemList());
                }
        }

        final int count = list.size();
        final int[] updatedItems = {0};
        // With no items the view is refreshed directly and synchronously, and no request is made.
        if (count == 0)
            getView().refreshCart(rs);
        else Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                .take(count)
                .flatMap(new Func1<Long, Observable<? extends ShopCartRequestBean>>() {

                    @Override
                    public Observable<? extends ShopCartRequestBean> call(Long index) {
                        final ShopCartGoodsBean itemBean = list.get(index.intValue());

                        // Requests are staggered 100 ms apart by the interval tick, which also
                        // indexes list, as in fetchItemAmounts.
                        return cartApi.fetchPromotionCount(itemBean.getItemCartId(), cartAppType)
                                .map(new Func1<Integer, Long>() {

                                    @Override
                                    public Long call(Integer integer) {
                                        // A count of 2 or more marks the item as multi-promotion,
                                        // for example 2 gives true and 1 gives false. The flag is
                                        // set on the item object inside rs, so refreshCart sees
                                        // it.
                                        itemBean.setIsMultiPromotion(integer > 1);
                                        return (long) updatedItems[0]++;
                                    }
                                })
                                .filter(new Func1<Long, Boolean>() {
                                    @Override
                                    public Boolean call(Long index) {
                                        // As in fetchItemAmounts, the cart is emitted when the
                                        // last count to arrive returns, after all items have been
                                        // updated.
                                        return index == count - 1;
                                    }
                                })
                                .map(new Func1<Long, ShopCartRequestBean>() {
                                    @Override
                                    public ShopCartRequestBean call(Long integer) {
                                        return rs;
                                    }
                                });
                    }

                })
                .compose(RxLifecycle.<ShopCartRequestBean>bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new BaseLoadingSubscriber<ShopCartRequestBean>(getView()) {
                    @Override
                    public void onSuccess(ShopCartRequestBean shopCartRequestBean) {
                        getView().refreshCart(shopCartRequestBean);
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }

    /**
     * The reply text is not passed to the view. Only whether the request succeeds or fails decides
     * which view method runs: showFailure on success, showProgress on failure.
     */
    public void loadCartStatus(String storeId,String customerId,String cartids) {
        cartApi.fetchResultText(storeId,customerId,cartids)
                .compose(RxLifecycle.<String>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String result) {
                        getView().showFailure();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        getView().showProgress();
                    }
                });
    }


    /**
     * Recomputes one cart's amounts from the given JSON. fillAmountInfo's return value is what
     * showCartTotal receives. On failure the view gets the same cart and goods item through
     * updateItemState instead of a total.
     */
    public void updateCartAmount(final ShopCartBean shopCart, final String json, final ShopCartGoodsBean goodsBean) {
        cartApi.fetchShopCartAmount(json)
                .map(new Func1<ShopCartAmountRequestBean, ShopCartBean>() {
                    @Override
                    public ShopCartBean call(ShopCartAmountRequestBean cartResult) {
                        shopCart.setAmountBean(cartResult);
                        return ShopCartDataModel.getInstance().fillAmountInfo(shopCart);
                    }
                })
                .compose(RxLifecycle.<ShopCartBean>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<ShopCartBean>(getView()) {
                    @Override
                    public void onSuccess(ShopCartBean bean) {
                        getView().showCartTotal(bean);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        getView().updateItemState(shopCart,goodsBean);
                    }
                });
    }

    /**
     * Count of amount replies applied so far in the current loadCartAmounts run. It is compared
     * with that run's cart count.
     */
    int updatedCount = 0;
    /**
     * 加载购物车金额信息
     */
    public void loadCartAmounts(final ShopCartRequestBean rs) {
        // Unlike fetchItemAmounts, the JSON comes from buildSubmitJson on the whole cart rather
        // than from selected ids, empty JSON is not skipped, and all requests start together
        // through Observable.from instead of 100 ms apart.
        List<ShopCartBean> shopCartList = rs.getShoppingCartList();
        // Because the map is keyed by the cart bean, requests follow HashMap iteration order, and
        // carts that compare equal share one entry and one request.
        final HashMap<ShopCartBean, String> cartMap = new HashMap<>();

        for (ShopCartBaseBean cart : shopCartList) {
            // A null list entry fails the instanceof test, so null entries are skipped along with
            // carts of trade type above 3.
            if (cart instanceof ShopCartBean && ((ShopCartBean) cart).getCartItemTradeType() <= 3) {
                String json = ShopCartDataModel.getInstance().buildSubmitJson((ShopCartBean) cart);
                cartMap.put((ShopCartBean) cart, json);
            }
        }

        final int count = cartMap.size();
        // Reset before the batch starts, so the counting in the map below begins at 1 for this
        // run.
        updatedCount = 0;
        // With nothing to request, only the progress indicator is hidden and showCartSummary is
        // not called.
        if (count == 0) {
            getView().hideProgress();
        } else Observable.from(cartMap.entrySet())
                .flatMap(new Func1<Map.Entry<ShopCartBean, String>, Observable<? extends Integer>>() {

                    @Override
                    public Observable<? extends Integer> call(Map.Entry<ShopCartBean, String> entry) {
                        final ShopCartBean key = entry.getKey();
                        String json = entry.getValue();

                        return cartApi.fetchShopCartAmount(json)
                                .map(new Func1<ShopCartAmountRequestBean, ShopCartBean>() {
                                    @Override
                                    public ShopCartBean call(ShopCartAmountRequestBean bean) {
                                        key.setAmountBean(bean);
                                        return ShopCartDataModel.getInstance().fillAmountInfo(key);
                                    }
                                })
                                .map(new Func1<ShopCartBean, Integer>() {
                                    @Override
                                    public Integer call(ShopCartBean shopCart) {
                                        // updatedCount counts finished requests in completion
                                        // order, so the cart is emitted only after every entry
                                        // has been filled.
                                        // The counter is a field shared across calls and is reset
                                        // to zero just before starting; two overlapping calls
                                        // would share it.
                                        return ++updatedCount;
                                    }
                                });
                    }
                })
                .filter(new Func1<Integer, Boolean>() {
                    @Override
                    public Boolean call(Integer index) {
                        // ++updatedCount yields 1 to count, so the test is against count itself,
                        // not count - 1. With three carts, the replies give 1, 2 and 3, and only
                        // the third passes.
                        return index == count;
                    }
                })
                .map(new Func1<Integer, ShopCartRequestBean>() {
                    @Override
                    public ShopCartRequestBean call(Integer integer) {
                        return rs;
                    }
                })
                .compose(RxLifecycle.<ShopCartRequestBean>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<ShopCartRequestBean>(getView()) {
                    @Override
                    public void onSuccess(ShopCartRequestBean shopCartResult) {
                        getView().showCartSummary(shopCartResult);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        getView().hideProgress();
                    }
                });
    }

    /**
     * Despite its name, this sends the id string to removeCartItem. On success the view is asked
     * to reload the cart, and a failure gets no reaction here.
     */
    public void loadCartSummary(final String cartItemIds) {
        cartApi.removeCartItem(cartItemIds)
                .compose(RxLifecycle.<String>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(), true))
                .subscribe(new BaseLoadingSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String result) {
                        getView().reloadCart();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
    }

    /**
     * Every id that joinAllIds gathers from the one cart is sent in a single loadCartSummary call.
     */
    public void loadByCart(ShopCartBean cartBean) {
        String ids = ShopCartDataModel.getInstance().joinAllIds(cartBean);
        loadCartSummary(ids);
    }


    /**
     * Sends the item's new quantity, sku and amount type, then copies four fields of the reply
     * onto the existing canOrderBean. Any list holding that object sees the new values before
     * showGoodsTotal is called with its cart.
     */
    public void updateGoodsItem(final ShopCartGoodsBean canOrderBean, String cartIdsJson, String buyQuantity, String skuId, String amountType,String cartItemCount,final ShopCartBean cartBean) {
        cartApi.fetchShopCartGoods(canOrderBean.getItemCartId(),cartIdsJson,buyQuantity,skuId,amountType,cartItemCount)
                .compose(RxLifecycle.<ShopCartGoodsBean>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(),true))
                .subscribe(new BaseLoadingSubscriber<ShopCartGoodsBean>(getView()) {
                    @Override
                    public void onSuccess(ShopCartGoodsBean bean) {
                        canOrderBean.setItemNum(bean.getItemNum());
                        canOrderBean.setPromotionLimitQuantityTips(bean.getPromotionLimitQuantityTips());
                        canOrderBean.setMemberPrice(bean.getMemberPrice());
                        canOrderBean.setVipPrice(bean.getVipPrice());
                        getView().showGoodsTotal(cartBean,canOrderBean);
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }

    /**
     * On success the server's result string and the caller's goods list are passed on together, so
     * the view can match the reply to the items it submitted.
     */
    public void submitCart(String customerId,String code,String itemCount,String cartItemIds,String storeId,final List<ShopCartGoodsBean> goodsBeans) {
        cartApi.addCartItem(customerId,code,itemCount,cartItemIds,storeId)
                .compose(RxLifecycle.<String>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(),true))
                .subscribe(new BaseLoadingSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String result) {
                        getView().showGoodsList(result,goodsBeans);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // The failure message is parsed as JSON with a Code field. 001 shows
                        // Message as a snackbar, 002 parses Result into the disabled goods. Any
                        // other code shows nothing. A message that is not a JSON object is shown
                        // as it is (a null one shows nothing).
                        JSONObject json = null;
                        // fastjson throws a RuntimeException subclass on text that is not JSON, so
                        // catching RuntimeException sends such messages to the plain-snackbar path
                        // instead of crashing the subscriber.
                        try {
                            json = JSON.parseObject(t.getMessage());
                        } catch (RuntimeException parseError) {
                            json = null;
                        }
                        if (json == null) {
                            getView().showSnackbar(t.getMessage());
                            return;
                        }
                        // getString returns null when Code is absent, and "001".equals(null) is
                        // false, so a JSON message without Code shows nothing.
                        String code = json.getString("Code");
                        if ("001".equals(code)){
                            getView().showSnackbar(json.getString("Message"));
                        }else if ("002".equals(code)){
                            DisableGoodsBean disableGoodsBean = JsonAnalysis.getInstance().fromJson(json.getString("Result"), DisableGoodsBean.class);
                            getView().showDisableGoods(disableGoodsBean);
                        }
                    }
                });
    }

    /**
     * Paging comes from BasePresenter: refresh resets to the first page before the request.
     * nextPage runs only on success, so after a failure the next call asks for the same page
     * again.
     */
    public void loadRecommend(final boolean refresh){
        if (refresh)
            resetPage();

        cartApi.fetchRecommendations(getPage(), getPageSize())
                .compose(RxLifecycle.<RecommRequestBean>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(), false))
                .subscribe(new BaseLoadingSubscriber<RecommRequestBean>(getView()) {
                    @Override
                    public void onSuccess(RecommRequestBean recommBean) {
                        nextPage();
                        getView().showRecommend(refresh,recommBean);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // The refresh flag goes along with the error message, so the view can tell
                        // whether the first page or a later page failed.
                        getView().showLoadingState(refresh,t.getMessage());
                    }
                });
    }


    /**
     * Drops the repository, after which the presenter holds no repository for further requests.
     */
    @Override
    public void releaseModel() {
        cartApi = null;
    }
}
