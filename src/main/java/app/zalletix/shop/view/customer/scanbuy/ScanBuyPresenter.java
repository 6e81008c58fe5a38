/*
 * Drives the scan-to-buy screen. Each public method subscribes to one or more ScanBuyModel
 * Observables, binds them to the activity with a loading indicator, and hands the result or
 * failure to the view. The scan, local-item, cart-count, SKU and add-to-cart paths pause
 * recognition before their request starts. The constructor's context must be an
 * RxAppCompatActivity, because every model request casts it. scanCode reuses one ScanCodeHelper
 * across calls.
 */
package app.zalletix.shop.view.customer.scanbuy;

import android.content.Context;

import app.zalletix.shop.model.helper.scan.ScanCodeHelper;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.shop.model.javabean.scan.AddShopCartBean;
import app.zalletix.shop.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.shop.model.javabean.scan.RegionListBean;
import app.zalletix.shop.model.javabean.scan.ScanEatZipBean;
import app.zalletix.shop.model.javabean.scan.ShopItem;
import app.zalletix.shop.model.javabean.scan.ShopListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.util.ListUtils;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.module.api.ApiResponse;

import java.util.List;

import org.json.JSONException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Joins the model and the view for scan-to-buy. Failure handlers, and most result handlers, call
 * resumeRecognition; a successful scan or SKU lookup leaves restarting to the view.
 */
public class ScanBuyPresenter extends BasePresenter<ScanBuyContract.ScanBuyView> {

    /**
     * Created on the first scanCode call and kept until releaseModel.
     */
    private ScanCodeHelper scanHelper;
    private ScanBuyModel model;

    public ScanBuyPresenter(Context context) {
        super(context);
        model = new ScanBuyModel();
    }

    @Override
    public void releaseModel() {
        // Clears model and helper on releaseModel; any load method called after this would throw
        // NullPointerException on model.
        model = null;
        scanHelper = null;
    }

    public void loadScanData(String cityCode, String provinceCode, String countryCode, String versionCode) {
        // zip waits for one value from each of the shop and region requests and merges them into
        // one ScanEatZipBean. An error in either request fails the whole chain. The city code also
        // serves as the region request's phone code.
        Observable.zip(model.loadShopList(context, cityCode, provinceCode, countryCode, versionCode),
                model.loadRegionList(context, cityCode), new Func2<ShopListBean, RegionListBean, ScanEatZipBean>() {
                    @Override
                    public ScanEatZipBean call(ShopListBean shopListBean, RegionListBean regionListBean) {

                        ScanEatZipBean bean = new ScanEatZipBean();
                        bean.setShopListBean(shopListBean);
                        bean.setRegionListBean(regionListBean);
                        return bean;
                    }
                })
                .concatMap(new Func1<ScanEatZipBean, Observable<ScanEatZipBean>>() {

                    @Override
                    public Observable<ScanEatZipBean> call(final ScanEatZipBean scanEatZip) {
                        // With an empty store list, the chain fails with the "nostore" marker and
                        // sends no cart request. Otherwise it fetches the cart count of the first
                        // store and writes it into the same bean. Example: stores with ids "12"
                        // and "15" lead to loadCartCount("12"), and a returned "3" is stored with
                        // setNum("3").
                        List<ShopItem> storeList = scanEatZip.getShopListBean().getStoreList();
                        Observable result;
                        if (ListUtils.isEmpty(storeList)) {
                            result = Observable.error(new Throwable("nostore"));
                        } else {
                            String storeid = "0";
                            if (ListUtils.isNotEmpty(storeList)) {
                                storeid = storeList.get(0).getStoreId();
                            }
                            result = model.loadCartCount(context, storeid)
                                    .map(new Func1<String, ScanEatZipBean>() {
                                        @Override
                                        public ScanEatZipBean call(String s) {
                                            scanEatZip.setNum(s);
                                            return scanEatZip;
                                        }
                                    });
                        }

                        return result;
                    }
                })
                .compose(RxLifecycle.<ScanEatZipBean>bindActivityWithLoading((RxAppCompatActivity) context, getView(), true))
                .subscribe(new BaseLoadingSubscriber<ScanEatZipBean>(getView()) {
                    @Override
                    public void onSuccess(ScanEatZipBean scanEatZipBean) {
                        // Recognition resumes before the view gets the result, on both outcomes.
                        getView().resumeRecognition();
                        getView().showScanEatZip(scanEatZipBean);

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().resumeRecognition();
                        // Errors are told apart by message. A "002" prefix from the shop request
                        // becomes showError with the prefix removed, so "002Login expired" shows
                        // "Login expired". "nostore" comes from the concatMap step, and anything
                        // else goes to a snackbar.
                        if (e.getMessage().startsWith("002"))
                            getView().showError(e.getMessage().replaceAll("002", ""));
                        else if ("nostore".equals(e.getMessage()))
                            getView().showNoStore();
                        else getView().showSnackbar(e.getMessage());
                    }
                });
    }

    /**
     * Loads the shop list alone, with the same "002" handling as loadScanData but without touching
     * recognition.
     */
    public void loadShopList(String cityCode, String provinceCode, String countryCode, String versionCode) {

        model.loadShopList(context, cityCode, provinceCode, countryCode, versionCode)
                .compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<ShopListBean>(getView()) {
                    @Override
                    public void onSuccess(ShopListBean shopListBean) {
                        getView().showShopList(shopListBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (e.getMessage().startsWith("002"))
                            getView().showError(e.getMessage().replaceAll("002", ""));
                        else
                            getView().showSnackbar(e.getMessage());
                    }
                });
    }

    public void loadRegionList(String cityCode) {

        model.loadRegionList(context, cityCode)
                .compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<RegionListBean>(getView()) {
                    @Override
                    public void onSuccess(RegionListBean regionListBean) {
                        getView().showRegionList(regionListBean);
                    }

                    // A failed region load is dropped with no view call.
                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    public void loadStoreNum(String storeId) {

        // Pauses recognition first; both outcomes restart it through resumeRecognition.
        getView().pauseRecognition();
        model.loadCartCount(context, storeId)
                .map(new Func1<String, ScanEatZipBean>() {
                    @Override
                    public ScanEatZipBean call(String s) {
                        // This bean carries only the count, with no shop or region list, unlike
                        // the one from loadScanData.
                        ScanEatZipBean bean = new ScanEatZipBean();
                        bean.setNum(s);
                        return bean;
                    }
                })
                .compose(RxLifecycle.<ScanEatZipBean>bindActivityWithLoading((RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<ScanEatZipBean>(getView()) {
                    @Override
                    public void onSuccess(ScanEatZipBean s) {
                        getView().resumeRecognition();
                        getView().showEatZip(s);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().resumeRecognition();
                        getView().showSnackbar(e.getMessage());
                    }
                });

    }

    public void loadLocalItemId(String code, String cateringstoreid) {
        getView().pauseRecognition();
        // Only the "localItemId" field of the raw response is used.
        model.submitScanCode(context, code, cateringstoreid)
                .compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // Reading the field may throw. Its message then goes to a snackbar instead
                        // of ending the subscription.
                        try {
                            String itemId = apiResponse.getResultString("localItemId");
                            getView().showLocalItemId(itemId);
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().showSnackbar(e.getMessage());
                        } finally {
                            // resumeRecognition runs in finally, so recognition restarts whether or
                            // not "localItemId" can be parsed.
                            getView().resumeRecognition();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().resumeRecognition();
                        getView().showSnackbar(e.getMessage());
                    }
                });

    }

    /**
     * Resumes recognition on both outcomes but pauses nothing itself.
     */
    public void loadGoodsListByBarCode(String barCode, String storeId) {

        model.loadGoodsListByBarCode(context, barCode, storeId)
                .compose(RxLifecycle.<GoodsListByBarCodeBean>bindActivityWithLoading((RxAppCompatActivity) context, getView(), true))
                .subscribe(new BaseLoadingSubscriber<GoodsListByBarCodeBean>(getView()) {
                    @Override
                    public void onSuccess(GoodsListByBarCodeBean bean) {
                        getView().resumeRecognition();
                        getView().showGoodsList(bean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().resumeRecognition();
                        getView().showSnackbar(e.getMessage());
                    }
                });
    }

    /**
     * Fetches a fresh token and passes it, with the caller's three arguments unchanged, to
     * openScanPage. A failure opens nothing and shows nothing.
     */
    public void loadAuthAndOpenScan(final boolean isOpen, final ShopItem shopItem, final String query) {
        model.loadAuthToken(context)
                .compose(RxLifecycle.<String>bindActivityWithLoading((RxAppCompatActivity) context, getView(), true))
                .subscribe(new BaseLoadingSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String token) {
                        getView().openScanPage(token, isOpen, shopItem, query);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });

    }

    /**
     * Hands the scanned code to ScanCodeHelper rather than the model. Results come back through
     * the callback and end in showLocalItemId, a snackbar, or only resumeRecognition.
     */
    public void scanCode(String code, String storeId, final boolean needLocalItemId, String codeType) {
        getView().pauseRecognition();
        // The helper is created once and reused; the callback reads needLocalItemId from the
        // latest call, and later calls change the helper through its setters.
        if (scanHelper == null) {
            // The callback reads the presenter's scanHelper field, which is assigned here before
            // handleCode is ever called.
            scanHelper = new ScanCodeHelper(context, 2, new ScanCodeHelper.ScanResultCallback() {
                @Override
                public void onScanResult(ApiResponse response, int status) {
                    // Statuses 1 and 2 are handled alike, and any other status only resumes
                    // recognition.
                    switch (status) {
                        case 1:
                        case 2:
                            // When this call did not ask for a local item id, these statuses end
                            // with a fixed snackbar message instead of an item.
                            if (!scanHelper.isNeedLocalItemId()) {
                                getView().showSnackbar("二维码无法识别，请联系身边店员");
                                getView().resumeRecognition();
                                break;
                            }
                            try {

                                String localItemId = response.getResultString("localItemId");
                                // On success resumeRecognition is not called here; the view restarts
                                // recognition after it handles the item id.
                                getView().showLocalItemId(localItemId);
                            } catch (Exception e) {
                                // If the field cannot be read, recognition resumes and no message
                                // is shown.
                                e.printStackTrace();
                                getView().resumeRecognition();
                            }
                            break;
                        default:
                            getView().resumeRecognition();
                            break;
                    }
                }

                @Override
                public void onScanError(ApiResponse response, int errorCode) {
                    // A helper error only resumes recognition and shows nothing.
                    getView().resumeRecognition();
                }
            });
        }
        // The setters run on every call before handleCode, so the helper always works with this
        // call's store, flag and code type.
        scanHelper.setStoreId(storeId);
        scanHelper.setNeedLocalItemId(needLocalItemId);
        scanHelper.setCodeType(codeType);
        scanHelper.handleCode(code);
    }

    public void loadProSku(String itemId, String cateringstoreid) {
        getView().pauseRecognition();
        model.loadProSkuInfo(context, itemId, cateringstoreid)
                .compose(RxLifecycle.<ProSkuInfoBean>bindActivityWithLoading((RxAppCompatActivity) context, getView(), true))
                .subscribe(new BaseLoadingSubscriber<ProSkuInfoBean>(getView()) {
                    @Override
                    public void onSuccess(ProSkuInfoBean bean) {
                        // On success no resumeRecognition is called; restarting recognition is left
                        // to the view after it shows the SKU.
                        getView().showProSkuInfo(bean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().resumeRecognition();
                        getView().showSnackbar(e.getMessage());
                    }
                });
    }

    /**
     * animBean comes from the caller and is filled in place with the added item's picture, title
     * and member price before showScanAnim. reloadCartCount then lets the view refresh its count.
     */
    public void addToCart(String itemId, String skuId, String itemNum, String storeId, String cateringStoreId, final ScanAnimBean animBean) {
        getView().pauseRecognition();
        model.addToCart(context, itemId, skuId, itemNum, storeId, cateringStoreId)
                .compose(RxLifecycle.<AddShopCartBean>bindActivityWithLoading((RxAppCompatActivity) context, getView(), true))
                .subscribe(new BaseLoadingSubscriber<AddShopCartBean>(getView()) {
                    @Override
                    public void onSuccess(AddShopCartBean bean) {
                        animBean.setImageUrl(bean.getPicUrl());
                        animBean.setGoodsName(bean.getTitle());
                        animBean.setGoodsPrice(bean.getMemberPrice());
                        getView().resumeRecognition();
                        getView().showScanAnim(animBean);
                        getView().reloadCartCount();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure animBean stays unchanged and the cart count is not reloaded.
                        getView().resumeRecognition();
                        getView().showSnackbar(e.getMessage());
                    }
                });

    }
}
