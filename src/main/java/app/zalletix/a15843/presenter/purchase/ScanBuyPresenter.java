/*
 * Drives the scan-to-buy screen by chaining Rx requests for stores, regions, cart contents, cart
 * amount, barcode lookups, item details, add-to-cart and checkout, then handing each result to the
 * view. Most entry points that start scanning-related work call pauseRecognition first and
 * resumeRecognition in their callbacks, so recognition stays off while a request is in flight. The
 * cart-loading chains select cart items in place, sum their quantities locally and ask the cart
 * repository only for the total amount. Every chain is bound through RxLifecycle to the context
 * cast to RxAppCompatActivity, so the presenter must be built with such an activity. releaseModel
 * nulls all three collaborators, and no method here checks for that, so no call may follow
 * release.
 */
package app.zalletix.a15843.presenter.purchase;

import android.content.Context;

import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.shop.model.javabean.scan.AddShopCartBean;
import app.zalletix.shop.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.shop.model.javabean.scan.RegionListBean;
import app.zalletix.shop.model.javabean.scan.ScanBuyZipBean;
import app.zalletix.shop.model.javabean.scan.ShopItem;
import app.zalletix.shop.model.javabean.scan.ShopListBean;
import app.zalletix.shop.model.javabean.scan.StatisticsBean;
import app.zalletix.a15843.model.javabean.shopcart.DisableGoodsBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartActivityBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartAmountRequestBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartRequestBean;
import app.zalletix.shop.model.helper.scan.ScanCodeHelper;
import app.zalletix.view.shopcart.ShopCartDataModel;
import app.zalletix.view.shopcart.ShopCartRepository;
import app.zalletix.shop.view.customer.scanbuy.ScanAnimBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Presenter for the scan-to-buy view; it owns three collaborators and keeps no screen state of its
 * own apart from the lazily built scan helper.
 */
public class ScanBuyPresenter extends BasePresenter<ScanBuyContract.ScanBuyView> {

    /**
     * Supplies the shop list, region list, barcode lookup, SKU detail and add-to-cart observables;
     * it is created with the presenter and set to null by releaseModel.
     */
    private ScanBuyModelImpl scanBuyApi = new ScanBuyModelImpl();

    /**
     * Cart repository built from the same context in the constructor; it serves cart fetch,
     * amount, item update, clear and checkout requests.
     */
    private ShopCartRepository shopCartService;

    /**
     * Created on the first startScan call and reused after that, so its result callback is the one
     * registered on that first call.
     */
    private ScanCodeHelper scanCodeHelper;

    public ScanBuyPresenter(Context context) {
        super(context);
        shopCartService = new ShopCartRepository(context);
    }

    //扫码购一站式加载（门店列表、区域、购物车列表、购物车统计）
    public void loadScanBuyData(final String businessId, String longitude, String latitude, String cityId, final String customerId, final String sessionID, final String version) {
        // Recognition is paused before the chain starts. It is resumed through the view's
        // resumeRecognition call in both onSuccess and onFailure.
        getView().pauseRecognition();
        // zip waits for both the shop list and the region list and emits one combined bean; if
        // either request errors, the whole chain fails and onFailure below receives that error.
        Observable.zip(scanBuyApi.getShopList(context, businessId, longitude, latitude, cityId), scanBuyApi.getRegionList(context, businessId), new Func2<ShopListBean, RegionListBean, ScanBuyZipBean>() {
            public ScanBuyZipBean combine(ShopListBean shopListBean, RegionListBean regionListBean) {
                ScanBuyZipBean scanBuyZipBean = new ScanBuyZipBean();
                scanBuyZipBean.setShopListBean(shopListBean);
                scanBuyZipBean.setRegionListBean(regionListBean);
                return scanBuyZipBean;
            }

            @Override
            public ScanBuyZipBean call(ShopListBean shopListBean, RegionListBean regionListBean) {
                return combine(shopListBean, regionListBean);
            }
        }).flatMap(new Func1<ScanBuyZipBean, Observable<ScanBuyZipBean>>() {
            @Override
            public Observable<ScanBuyZipBean> call(final ScanBuyZipBean scanBuyZipBean) {
                return fetchStoreCart(scanBuyZipBean);
            }

            public Observable<ScanBuyZipBean> fetchStoreCart(final ScanBuyZipBean scanBuyZipBean) {
                // An empty or missing store list stops the chain with a Throwable whose message is
                // the literal "nostore"; onFailure compares that exact text to choose the empty
                // view over a snackbar, so the two strings must stay identical.
                List<ShopItem> storeList = scanBuyZipBean.getShopListBean().getStoreList();
                if (CollectionUtils.isEmpty(storeList)) {
                    return Observable.error(new Throwable("nostore"));
                }

                // The cart is fetched only for the first store in the list, and the cart bean is
                // attached to the same combined bean that already holds the shop and region lists.
                return shopCartService.fetchShopCart(customerId, sessionID, version, CollectionUtils.isNotEmpty(storeList) ? storeList.get(0).getStoreId() : "0").map(new Func1<ShopCartRequestBean, ScanBuyZipBean>() {
                    @Override
                    public ScanBuyZipBean call(ShopCartRequestBean shoppingCartBean) {
                        return attachCart(shoppingCartBean);
                    }

                    public ScanBuyZipBean attachCart(ShopCartRequestBean shoppingCartBean) {
                        scanBuyZipBean.setShoppingCartBean(shoppingCartBean);
                        return scanBuyZipBean;
                    }
                });
            }

        }).flatMap(new Func1<ScanBuyZipBean, Observable<ScanBuyZipBean>>() {
            @Override
            public Observable<ScanBuyZipBean> call(final ScanBuyZipBean scanBuyZipBean) {
                return selectAndFetchAmount(scanBuyZipBean);
            }

            public Observable<ScanBuyZipBean> selectAndFetchAmount(final ScanBuyZipBean scanBuyZipBean) {
                // Only the first cart group is examined, only if its trade type is at most 3, and
                // only the items of its first activity group are selected and counted; other
                // groups and activity groups are ignored here.
                List<ShopCartBean> theShoppingCartList = scanBuyZipBean.getShoppingCartBean().getShoppingCartList();

                int cartCount = 0;
                boolean mustCheckout = false;
                ShopCartBean shopCartBean = null;
                List<ShopCartActivityBean> cartActivityItemList;
                List<ShopCartGoodsBean> cartItemList;
                if (!CollectionUtils.isEmpty(theShoppingCartList)) {
                    shopCartBean = theShoppingCartList.get(0);
                    if (shopCartBean.getCartItemTradeType() <= 3) {
                        if (!CollectionUtils.isEmpty(cartActivityItemList = shopCartBean.getCartActivityItemList())) {
                            if (!CollectionUtils.isEmpty(cartItemList = cartActivityItemList.get(0).getCartItemList())) {
                                for (ShopCartGoodsBean shopCartGoodsBean : cartItemList) {
                                    // The selected flag is set on the cart item objects
                                    // themselves, and these same objects are later serialised by
                                    // buildSubmitJson and delivered to the view inside the
                                    // combined bean.
                                    shopCartGoodsBean.setIsSelected("1");
                                    // The count is the sum of the item quantities as parsed by
                                    // IntParser, not the number of rows; for example, items with
                                    // itemNum "2", "1" and "3" give a count of 6.
                                    cartCount += IntParser.parse(shopCartGoodsBean.getItemNum());
                                }
                                mustCheckout = true;
                            }
                        }
                    }
                }

                final int finalCount = cartCount;
                // When no item was selected, statistics of "0" items and "0" amount are attached
                // and the chain succeeds without sending any amount request.
                if (!mustCheckout) {
                    StatisticsBean statisticsBean = new StatisticsBean();
                    statisticsBean.setShopCartNum("0");
                    statisticsBean.setTotalAmount("0");
                    scanBuyZipBean.setStatisticsBean(statisticsBean);
                    return Observable.just(scanBuyZipBean);
                }

                // The whole first cart group, with its items now flagged as selected, is
                // serialised and sent to the amount request.
                String submitJson = ShopCartDataModel.getInstance().buildSubmitJson(shopCartBean);
                return shopCartService.fetchShopCartAmount(submitJson).map(new Func1<ShopCartAmountRequestBean, ScanBuyZipBean>() {
                    @Override
                    public ScanBuyZipBean call(ShopCartAmountRequestBean shopCartAmountRequestBean) {
                        return attachStatistics(shopCartAmountRequestBean);
                    }

                    public ScanBuyZipBean attachStatistics(ShopCartAmountRequestBean shopCartAmountRequestBean) {
                        StatisticsBean statisticsBean = new StatisticsBean();
                        // The item count comes from the local sum computed above; only the total
                        // amount comes from the server response.
                        statisticsBean.setShopCartNum(String.valueOf(finalCount));
                        statisticsBean.setTotalAmount(shopCartAmountRequestBean.getTotalAmount());
                        scanBuyZipBean.setStatisticsBean(statisticsBean);
                        return scanBuyZipBean;
                    }
                });
            }

        }).compose(RxLifecycle.bindActivityWithLoading(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context), getView(), true))
                .subscribe(new BaseLoadingSubscriber<ScanBuyZipBean>(getView()) {
                    @Override
                    public void onSuccess(ScanBuyZipBean scanBuyZipBean) {
                        getView().resumeRecognition();
                        getView().showScanBuyZip(scanBuyZipBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().resumeRecognition();
                        // Only the "nostore" sentinel raised in fetchStoreCart shows the empty
                        // view; every other error, including network errors from the zip or the
                        // cart requests, shows its message in a snackbar.
                        if ("nostore".equals(e.getMessage())) {
                            getView().showEmpty();
                        } else {
                            getView().showSnackbar(e.getMessage());
                        }
                    }
                });

    }

    //门店列表
    public void loadShopList(String businessId, String longitude, String latitude, String cityId) {
        // Standalone shop list load; unlike loadScanBuyData it does not pause or resume
        // recognition.
        scanBuyApi.getShopList(context, businessId, longitude, latitude, cityId)
                .compose(RxLifecycle.bindActivityWithLoading(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context), getView(), true))
                .subscribe(new BaseLoadingSubscriber<ShopListBean>(getView()) {
                    @Override
                    public void onSuccess(ShopListBean shopListBean) {
                        getView().showShopList(shopListBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showSnackbar(e.getMessage());
                    }
                });
    }

    //修改购物车商品数量
    public void updateShopCartItem(String customerId, String sessionID, String storeId, String shopCartItemId, String skuId, String itemNum) {
        // Sends the new quantity for one cart item; the returned item bean is not used by this
        // presenter.
        shopCartService.fetchShopCartGoods(customerId, sessionID, storeId, shopCartItemId, skuId, itemNum)
                .compose(RxLifecycle.bindActivityWithLoading(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context), getView(), true))
                .subscribe(new BaseLoadingSubscriber<ShopCartGoodsBean>(getView()) {
                    @Override
                    public void onSuccess(ShopCartGoodsBean shopCartGoodsBean) {
                        // On success the view is not refreshed here. Only the cart amount is
                        // reloaded.
                        getView().reloadCartAmount();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showSnackbar(e.getMessage());
                        // The amount is reloaded on failure as well, so the view can bring its
                        // displayed quantity back in line with the server after a rejected change.
                        getView().reloadCartAmount();
                    }
                });
    }

    //购物车列表及统计（选中所有普通商品）
    public void loadShopCartAmount(final String customerId, final String sessionID, final String version, final String storeId) {

        getView().pauseRecognition();
        // Builds a fresh combined bean that holds only the cart and, later, the statistics; its
        // shop list and region list stay unset, which is why the result goes to
        // showScanBuyZipDetail and not to showScanBuyZip.
        shopCartService.fetchShopCart(customerId, sessionID, version, storeId).map(new Func1<ShopCartRequestBean, ScanBuyZipBean>() {
            @Override
            public ScanBuyZipBean call(ShopCartRequestBean shoppingCartBean) {
                return attachCart(shoppingCartBean);
            }

            public ScanBuyZipBean attachCart(ShopCartRequestBean shoppingCartBean) {
                ScanBuyZipBean scanBuyZipBean = new ScanBuyZipBean();
                scanBuyZipBean.setShoppingCartBean(shoppingCartBean);
                return scanBuyZipBean;
            }
        }).flatMap(new Func1<ScanBuyZipBean, Observable<ScanBuyZipBean>>() {
            @Override
            public Observable<ScanBuyZipBean> call(final ScanBuyZipBean scanBuyZipBean) {
                return selectAndFetchAmount(scanBuyZipBean);
            }

            public Observable<ScanBuyZipBean> selectAndFetchAmount(final ScanBuyZipBean scanBuyZipBean) {
                List<ShopCartBean> theShoppingCartList = scanBuyZipBean.getShoppingCartBean().getShoppingCartList();

                int cartCount = 0;
                boolean mustCheckout = false;
                ShopCartBean shopCartBean = null;
                List<ShopCartGoodsBean> cartItemList;
                List<ShopCartActivityBean> cartActivityItemList;
                if (!CollectionUtils.isEmpty(theShoppingCartList)) {
                    for (ShopCartBean cartBean : theShoppingCartList) {
                        // This path selects only groups whose trade type is exactly 0, and it
                        // walks every activity group in them, unlike loadScanBuyData, which
                        // accepts trade types up to 3 but reads only the first group and its first
                        // activity group.
                        if (cartBean.getCartItemTradeType() == 0) {
                            if (!CollectionUtils.isEmpty(cartActivityItemList = cartBean.getCartActivityItemList())) {
                                for (ShopCartActivityBean shopCartActivityBean : cartActivityItemList) {
                                    if (!CollectionUtils.isEmpty(cartItemList = shopCartActivityBean.getCartItemList())) {
                                        // An activity group with no items leaves mustCheckout
                                        // false; for example, a cart whose only trade-type-0 group
                                        // has empty activity groups ends with the "0"/"0"
                                        // statistics and no amount request.
                                        mustCheckout = true;
                                        shopCartBean = cartBean;
                                        for (ShopCartGoodsBean shopCartGoodsBean : cartItemList) {
                                            shopCartGoodsBean.setIsSelected("1");
                                            cartCount += IntParser.parse(shopCartGoodsBean.getItemNum());
                                        }
                                    }
                                }

                            }
                            // If several groups have trade type 0, the last one with items is kept,
                            // and only that group is sent for the amount. The count still covers
                            // items from every matching group.
                        }
                    }
                }

                final int finalCount = cartCount;
                // The zero case is handled as in loadScanBuyData: statistics of "0" and "0" are
                // attached and no amount request is made.
                if (!mustCheckout) {
                    StatisticsBean statisticsBean = new StatisticsBean();
                    statisticsBean.setShopCartNum("0");
                    statisticsBean.setTotalAmount("0");
                    scanBuyZipBean.setStatisticsBean(statisticsBean);
                    return Observable.just(scanBuyZipBean);
                }

                String submitJson = ShopCartDataModel.getInstance().buildSubmitJson(shopCartBean);
                return shopCartService.fetchShopCartAmount(submitJson).map(new Func1<ShopCartAmountRequestBean, ScanBuyZipBean>() {
                    @Override
                    public ScanBuyZipBean call(ShopCartAmountRequestBean shopCartAmountRequestBean) {
                        return attachStatistics(shopCartAmountRequestBean);
                    }

                    public ScanBuyZipBean attachStatistics(ShopCartAmountRequestBean shopCartAmountRequestBean) {
                        StatisticsBean statisticsBean = new StatisticsBean();
                        statisticsBean.setShopCartNum(String.valueOf(finalCount));
                        statisticsBean.setTotalAmount(shopCartAmountRequestBean.getTotalAmount());
                        scanBuyZipBean.setStatisticsBean(statisticsBean);
                        return scanBuyZipBean;
                    }
                });
            }

        }).compose(RxLifecycle.bindActivityWithLoading(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context), getView(), true))
                .subscribe(new BaseLoadingSubscriber<ScanBuyZipBean>(getView()) {
                    @Override
                    public void onSuccess(ScanBuyZipBean scanBuyZipBean) {
                        getView().resumeRecognition();
                        getView().showScanBuyZipDetail(scanBuyZipBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().resumeRecognition();
                        getView().showSnackbar(e.getMessage());
                    }
                });
    }


    //清空购物车
    public void clearShopCart(String storeId) {
        // Clears the cart for one store; the returned string is ignored and the amount is reloaded
        // on success.
        shopCartService.removeCartItem(storeId)
                .compose(RxLifecycle.bindActivityWithLoading(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context), getView(), true))
                .subscribe(new BaseLoadingSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String s) {
                        // Failure shows only the snackbar; the cart amount is not reloaded
                        // here.
                        getView().reloadCartAmount();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showSnackbar(e.getMessage());
                    }
                });
    }

    //提交购物车
    public void checkoutCart(String customerId, String storeId, String longitude, String latitude, String takeType) {
        // Submits the cart for checkout; on success the returned string is passed unchanged to
        // openCheckout.
        shopCartService.addCartItem(customerId, storeId, longitude, latitude, takeType)
                .compose(RxLifecycle.bindActivityWithLoading(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context), getView(), true))
                .subscribe(new BaseLoadingSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String s) {
                        getView().openCheckout(s);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        JSONObject cartObj = null;
                        try {
                            // The failure message may carry a JSON body; a RuntimeException while
                            // parsing is caught, so a plain-text message falls through to the
                            // snackbar below.
                            cartObj = JSON.parseObject(e.getMessage());
                        } catch (RuntimeException parseError) {
                            cartObj = null;
                        }
                        if (cartObj == null) {
                            getView().showSnackbar(e.getMessage());
                            return;
                        }
                        String cartCode = cartObj.getString("Code");
                        // Code "001" shows the server's Message text; "002" shows the list of
                        // goods that cannot be bought; any other code in a parsed body shows
                        // nothing at all.
                        if ("001".equals(cartCode)) {
                            getView().showSnackbar(cartObj.getString("Message"));
                            return;
                        }
                        if ("002".equals(cartCode)) {
                            // The Result field is parsed a second time, as a JSON string, into
                            // DisableGoodsBean before it is handed to the view.
                            DisableGoodsBean disableGoodsBean = JsonHelper.getInstance().fromJson(cartObj.getString("Result"), DisableGoodsBean.class);
                            getView().showDisableGoods(disableGoodsBean);
                        }
                    }
                });
    }


    //区域列表
    public void loadRegionList(String businessId) {
        // Standalone region list load; like loadShopList, it does not pause recognition.
        scanBuyApi.getRegionList(context, businessId)
                .compose(RxLifecycle.bindActivityWithLoading(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context), getView(), true))
                .subscribe(new BaseLoadingSubscriber<RegionListBean>(getView()) {
                    @Override
                    public void onSuccess(RegionListBean regionListBean) {
                        getView().showRegionList(regionListBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showSnackbar(e.getMessage());
                    }
                });
    }

    //条形码商品列表
    public void loadGoodsByBarCode(String storeId, String barCode) {
        // Recognition stays paused while the barcode lookup runs and is resumed in both outcomes.
        getView().pauseRecognition();
        scanBuyApi.getGoodsListByBarCode(context, storeId, barCode)
                .compose(RxLifecycle.bindActivityWithLoading(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context), getView(), true))
                .subscribe(new BaseLoadingSubscriber<GoodsListByBarCodeBean>(getView()) {
                    @Override
                    public void onSuccess(GoodsListByBarCodeBean goodsListByBarCodeBean) {
                        getView().resumeRecognition();
                        getView().showGoodsListByBarCode(goodsListByBarCodeBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().resumeRecognition();
                        getView().showSnackbar(e.getMessage());
                    }
                });
    }

    //扫码购获取商品详情
    public void loadProSkuInfo(String productId, String storeId, String localItemId, String customerId, String skuId, String proFrom) {
        getView().pauseRecognition();
        // Recognition is paused before the detail request; the failure path resumes it, and the
        // success path only shows the detail.
        scanBuyApi.getProSkuInfo(context, productId, storeId, localItemId, customerId, skuId, proFrom)
                .compose(RxLifecycle.bindActivityWithLoading(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context), getView(), true))
                .subscribe(new BaseLoadingSubscriber<ProSkuInfoBean>(getView()) {
                    @Override
                    public void onSuccess(ProSkuInfoBean proSkuInfoBean) {
                        getView().showProSkuInfo(proSkuInfoBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().resumeRecognition();
                        getView().showSnackbar(e.getMessage());
                    }
                });
    }

    //扫码购添加商品进入购物车
    public void addToShopCart(String businessId, String sessionId, String goodsId, String skuId, String barCode, String goodsNum, String storeId, String consigneeId, String platform, final ScanAnimBean scanAnimBean) {
        getView().pauseRecognition();
        // Recognition is paused for the add-to-cart request and resumed in both callbacks.
        scanBuyApi.addToShopCart(context, businessId, sessionId, goodsId, skuId, barCode, goodsNum, storeId, consigneeId, platform)
                .compose(RxLifecycle.bindActivityWithLoading(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context), getView(), true))
                .subscribe(new BaseLoadingSubscriber<AddShopCartBean>(getView()) {
                    @Override
                    public void onSuccess(AddShopCartBean addShopCartBean) {
                        // The caller's ScanAnimBean is filled in place with the picture, title and
                        // member price from the response before it is shown, so the caller sees
                        // these values in its own object.
                        scanAnimBean.setImageUrl(addShopCartBean.getPicUrl());
                        scanAnimBean.setGoodsName(addShopCartBean.getTitle());
                        scanAnimBean.setGoodsPrice(addShopCartBean.getMemberPrice());
                        getView().resumeRecognition();
                        getView().showScanBuyItem(scanAnimBean);
                        // After the item is shown, the view is asked to reload the cart amount so
                        // the totals include the newly added item.
                        getView().reloadCartAmount();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().resumeRecognition();
                        getView().showSnackbar(e.getMessage());
                    }
                });
    }

    //扫码查询商品，结果中带回商品和门店编号
    public void startScan(String storeId) {
        // Recognition is paused for each scan and resumed by the callback on every path except a
        // successful read, where control passes to the view's addScannedItem.
        getView().pauseRecognition();
        if (null == scanCodeHelper) {
            // The callback is created only once and captures nothing from this call, so the
            // storeId given to later calls reaches the helper only through handleCode.
            scanCodeHelper = new ScanCodeHelper(context, 1, new ScanCodeHelper.ScanResultCallback() {
                @Override
                public void onScanResult(ApiResponse apiResponse, int statusCode) {
                    // Status codes 1 and 2 are handled the same way: both read localItemId and
                    // storeId from the response; every other status only resumes recognition.
                    switch (statusCode) {
                        case 1:
                        case 2:
                            try {
                                String proId = apiResponse.getResultString("localItemId");
                                // The scanned store id is passed to the view along with the item id.
                                String scannedStoreId = apiResponse.getResultString("storeId");
                                getView().addScannedItem(proId, scannedStoreId);
                            } catch (Exception e) {
                                e.printStackTrace();
                                getView().resumeRecognition();
                            }
                            break;
                        default:
                            getView().resumeRecognition();
                    }

                }

                @Override
                public void onScanError(ApiResponse apiResponse, int statusCode) {
                    // Scan errors only resume recognition; no message is shown to the user.
                    getView().resumeRecognition();
                }
            });
        }

        scanCodeHelper.handleCode(storeId);
    }


    @Override
    public void releaseModel() {
        // All collaborators are dropped here; any load method called after this throws a
        // NullPointerException because none of them checks for null.
        scanBuyApi = null;
        shopCartService = null;
        scanCodeHelper = null;
    }

}
