/*
 * Defines what the scan-to-buy feature expects from its screen and its data layer. The model side
 * offers one Observable per server query: regions, goods by barcode, stores, SKU info, adding to
 * the cart and statistics. The view side has callbacks to show each result, reload the cart
 * amount, open checkout and pause or resume barcode recognition.
 */
package app.zalletix.a15843.presenter.purchase;

import android.content.Context;

import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.shop.model.javabean.scan.AddShopCartBean;
import app.zalletix.shop.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.shop.model.javabean.scan.RegionListBean;
import app.zalletix.shop.model.javabean.scan.ScanBuyZipBean;
import app.zalletix.shop.model.javabean.scan.ShopListBean;
import app.zalletix.shop.model.javabean.scan.StatisticsBean;
import app.zalletix.a15843.model.javabean.shopcart.DisableGoodsBean;
import app.zalletix.shop.view.customer.scanbuy.ScanAnimBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import rx.Observable;

/**
 * @desc 扫码购协议类
 */
public interface ScanBuyContract {

    /**
     * Callbacks for the scan-to-buy screen. pauseRecognition and resumeRecognition stop and restart
     * the barcode recognition; they are not the BaseView loading methods.
     */
    interface ScanBuyView extends BaseView {
        void pauseRecognition();

        void reloadCartAmount();

        void showProSkuInfo(ProSkuInfoBean proSkuInfoBean);

        void showGoodsListByBarCode(GoodsListByBarCodeBean goodsListByBarCodeBean);

        void showRegionList(RegionListBean regionListBean);

        void showScanBuyZip(ScanBuyZipBean item);

        void showShopList(ShopListBean shop);

        void showDisableGoods(DisableGoodsBean disableGoods);

        /**
         * Takes a ScanAnimBean even though the parameter is named addShopCartBean.
         */
        void showScanBuyItem(ScanAnimBean addShopCartBean);

        void addScannedItem(String localItemId, String scannedStoreId);

        void openCheckout(String sessionJson);

        void showScanBuyZipDetail(ScanBuyZipBean zip);

        void showEmpty();

        void resumeRecognition();
    }

    /**
     * Every method takes the Context first; ScanBuyModelImpl hands it to the lifecycle binding and
     * to each NetworkRequest.
     */
    interface ScanBuyModel {

        Observable<RegionListBean> getRegionList(final Context context, final String cityPhoneCode);

        Observable<GoodsListByBarCodeBean> getGoodsListByBarCode(final Context context, String barCode, String storeId);

        Observable<ShopListBean> getShopList(final Context context, final String itemId, final String stockType, final String storeId, final String promotionId);

        /**
         * Takes both storeId and scanPurchaseStoreId as separate values; the implementation sends
         * storeId under the RegionCode key and the other under ScanPurchaseStoreId.
         */
        Observable<ProSkuInfoBean> getProSkuInfo(final Context context, final String itemId, final String stockType, final String storeId, final String promotionId,
                                                 final String scanPurchaseStoreId, String barCode);

        /**
         * Every value, quantity included, is passed as a String; the implementation names the
         * ninth parameter remark rather than combos.
         */
        Observable<AddShopCartBean> addToShopCart(final Context context, String itemId, String skuId, String stockType, String storeId, String promotionId, String barCode, String quantity,
                                                  String combos, String extra);

        /**
         * Statistics are requested by the scan-purchase store id alone.
         */
        Observable<StatisticsBean> getStatistics(final Context context, final String scanPurchaseStoreId);
    }
}
