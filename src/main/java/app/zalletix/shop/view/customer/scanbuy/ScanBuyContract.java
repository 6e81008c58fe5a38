/*
 * Lists the callbacks the scan-to-buy presenter makes on its view: results of shop, region, cart,
 * barcode and SKU requests, errors, and the pausing and resuming of code recognition around those
 * requests.
 */
package app.zalletix.shop.view.customer.scanbuy;

import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.shop.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.shop.model.javabean.scan.RegionListBean;
import app.zalletix.shop.model.javabean.scan.ScanEatZipBean;
import app.zalletix.shop.model.javabean.scan.ShopItem;
import app.zalletix.shop.model.javabean.scan.ShopListBean;

import com.sylarix.androidframe.mvp.view.BaseView;

interface ScanBuyContract {

    interface ScanBuyView extends BaseView {
        void reloadCartCount();

        void showLocalItemId(String id);

        void showGoodsList(GoodsListByBarCodeBean bean);

        void showRegionList(RegionListBean bean);

        void showShopList(ShopListBean bean);

        /**
         * Receives a bean that holds only the cart count, built by loadStoreNum.
         */
        void showEatZip(ScanEatZipBean bean);

        void showScanAnim(ScanAnimBean bean);

        void showProSkuInfo(ProSkuInfoBean bean);

        void openScanPage(String token, boolean isOpen, ShopItem item, String query);

        /**
         * Receives the shop list, the region list and the first store's cart count, combined by
         * loadScanData.
         */
        void showScanEatZip(ScanEatZipBean bean);

        void showError(String msg);

        void showNoStore();

        /**
         * The presenter calls this before cart-count, scan, local-item, SKU and add-to-cart
         * requests.
         */
        void pauseRecognition();

        /**
         * Restarts recognition. The presenter calls this before showing a result or an error.
         */
        void resumeRecognition();
    }
}
