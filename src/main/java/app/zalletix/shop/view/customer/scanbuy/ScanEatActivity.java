/*
 * Runs a scan-to-order screen: a ZXingView decodes codes, and each result goes either as a URL to
 * the presenter's scanCode or, for other text, through a product lookup, SKU dialog and
 * add-to-cart request that ends in a fly-to-cart animation by ScanAnimator. A location fix posts a
 * type-0 CityPickEventWithType that this activity receives itself and turns into loadScanData,
 * whose reply sets shopItem, supportsScanBuy and tableManageOpen. Recognition stops while a
 * tracked dialog or the animation is up, and restarts after a scanInterval delay. addGoodsToCart
 * must store localItemId before the SKU dialog and addItemToCart read it.
 */
package app.zalletix.shop.view.customer.scanbuy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.event.CityPickEventWithType;
import app.zalletix.a15843.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.a15843.model.javabean.productDetail.ProProcessingBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.shop.model.javabean.scan.GoodsItem;
import app.zalletix.shop.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.shop.model.javabean.scan.RegionListBean;
import app.zalletix.shop.model.javabean.scan.ScanEatZipBean;
import app.zalletix.shop.model.javabean.scan.ShopItem;
import app.zalletix.shop.model.javabean.scan.ShopListBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.LocationHelper;
import app.zalletix.a15843.view.productDetail.NewProdetailSkuDialog;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.SpanUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.dialog.DialogHelper;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.permission.PermissionGroups;
import com.sylarix.androidframe.permission.base.PermissionRequester;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class ScanEatActivity extends BaseActivity2 implements ScanAnimator.AnimCallback, ScanBuyContract.ScanBuyView,
        ShopListDialog.ShopListListener,
        QRCodeView.Delegate {

    public static final String SHOP_ID_KEY = "scan_eat_shop_id";

    /**
     * Filled by the generated ViewBinder's bind and nulled by its unbind.
     */
    @Bind(R.id.zxing_view) ZXingView mScanView;
    @Bind(R.id.left_btn) ImageView mLeftBtn;
    @Bind(R.id.shop_name_tv) TextView mShopNameTv;
    @Bind(R.id.scan_toolbar) Toolbar mScanToolbar;
    @Bind(R.id.shopcart_tv) TextView mShopcartTv;
    @Bind(R.id.cart_num_tv) TextView mCartNumTv;
    @Bind(R.id.scan_take_go_tv) TextView mScanTakeGoTv;

    /**
     * The picker, goods and SKU dialogs are created lazily and are the only ones
     * isAnyDialogShowing checks; the location-failed, no-store and error dialogs are not held in
     * fields.
     */
    private ShopListDialog regionDialog;//选择门店dialog
    private GoodsListDialog goodsDialog;//同一条码多个商品选择dialog

    private NewProdetailSkuDialog skuDialog; //商品属性弹窗

    /**
     * Drives the add-to-cart fly animation; its isReady result gates every click handler, and it
     * is released and nulled in onDestroy.
     */
    private ScanAnimator scanPresenter;
    /**
     * Delay passed to startSpotDelay on every path that restarts recognition, so decoding never
     * resumes at once after a pause.
     */
    private int scanInterval = 2000;

    /**
     * Set by showScanEatZip; showShopPicker refuses to open while it is null, and onShopSelected,
     * showRegionList and showEatZip read or update it.
     */
    private ScanEatZipBean scanEatZip;
    /**
     * 用户定位信息
     */
    private String cityCode = "";
    private String cityName = "";
    /**
     * Longitude and latitude hold String.valueOf of the fix's doubles and stay empty strings until
     * locate succeeds; they are passed as they are to loadShopList and the H5 page.
     */
    private String longitude = "";
    private String latitude = "";

    /**
     * Built from intent extras, then replaced by showScanEatZip, onShopSelected or a type-4 event.
     * queryByUrl, queryByScanCode and addGoodsToCart return early when it is null, but
     * reloadCartCount and addItemToCart dereference it.
     */
    private ShopItem shopItem;//本地门店信息

    /**
     * Set only by addGoodsToCart and read by showSkuDialog and addItemToCart, so the SKU shown and
     * the cart request refer to the last product looked up.
     */
    private String localItemId = "";

    /**
     * Assigned only in locate's failure path; once set, showScanEatZip opens the shop picker
     * instead of choosing a default shop.
     */
    private boolean locationFailed = false;
    /**
     * Set when the H5 page is opened or a type-4 event switches shop; onResume consumes it by
     * reloading the cart count.
     */
    private boolean pendingShopRefresh = false;
    /**
     * Copied from the shop list's "1"/other flag; it decides whether non-URL codes are looked up
     * and whether the cart button and count are shown.
     */
    private boolean supportsScanBuy = false;
    private boolean tableManageOpen = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onNewIntentReceived() {
        // Rebuilds shopItem from the new intent's extras in the same way as initActivity. The
        // isOpenTableManage extra is stored on the item but not copied into tableManageOpen here.
        if (getIntent() != null) {
            String storeId = getIntent().getStringExtra("storeId");
            String storeName = getIntent().getStringExtra("storeName");
            String storeNo = getIntent().getStringExtra("storeNo");
            String isOpenTableManage = getIntent().getStringExtra("isOpenTableManage");
            shopItem = new ShopItem();
            shopItem.setStoreId(storeId);
            shopItem.setStoreName(storeName);
            shopItem.setStoreNo(storeNo);
            shopItem.setIsOpenTableManage(isOpenTableManage);
        }
        // The tip text reflects the flags from the previous shop data until showScanEatZip or a
        // shop selection updates them.
        updateTipText();
        showLoading();
        // Recognition stays stopped while permissions are requested, so no result arrives before
        // the shop context is refreshed.
        pauseRecognition();
        // This request covers both camera and location, unlike initScanCallback, which asks only
        // for the camera group.
        requestPermissions(new PermissionRequester() {

            @Override
            public void startRequest() {
                // locate itself stops recognition, so the startSpot and startSpotDelay calls that
                // follow restart it while the location subscription is still pending.
                locate();
                mScanView.setVisibility(View.VISIBLE);
                mScanView.startCamera();
                mScanView.startSpot();
                mScanView.startSpotDelay(scanInterval);
            }

            @Override
            public void cancelRequest() {
                showSnackbar("权限请求失败");
            }
        }, PermissionGroups.CAMERA, PermissionGroups.LOCATION);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with onStop: the camera is reopened and recognition restarted every time the
        // activity becomes visible again.
        mScanView.startCamera();
        mScanView.startSpot();
        mScanView.startSpotDelay(scanInterval);//开始识别
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the H5 page or a shop switch, only the cart count is reloaded and the flag
        // cleared; recognition in that branch relies on what onStart already started.
        if (pendingShopRefresh) {
            reloadCartCount();
            pendingShopRefresh = false;
        } else {
            // A dialog can still be open when the activity resumes, so recognition is kept stopped
            // until bindDismissListener restarts it.
            if (isAnyDialogShowing()) {
                mScanView.stopSpot();//停止识别
            } else {
                mScanView.startSpotDelay(scanInterval);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops decoding only; the camera stays open until onStop.
        mScanView.stopSpot();//停止识别
    }

    @Override
    protected void onStop() {
        // Camera and location updates are stopped before super.onStop.
        mScanView.stopCamera();//关闭摄像头
        LocationHelper.getInstance().stopLocation();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initActivity; scanPresenter is released and nulled after
        // the scan view is destroyed.
        EventBus.getDefault().unregister(this);
        mScanView.onDestroy();//销毁扫描控件
        scanPresenter.release();
        scanPresenter = null;
        LocationHelper.getInstance().destroyLocation();
    }

    /**
     * 判断是否有弹窗正在显示.
     *
     * @return {@code TRUE}有弹窗正在显示
     */
    private boolean isAnyDialogShowing() {
        // Only the three dialogs held in fields count; for example, a visible no-store dialog
        // returns false here.
        return (regionDialog != null && regionDialog.isShowing()) ||
                (goodsDialog != null && goodsDialog.isShowing()) ||
                (skuDialog != null && skuDialog.isShowing());
    }

    /**
     * Pauses at once if the dialog is already visible. On dismiss, recognition resumes only when
     * no other tracked dialog is still showing: closing the goods list while the SKU dialog is
     * open keeps it paused. setOnDismissListener replaces any listener the dialog had.
     */
    private void bindDismissListener(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            pauseRecognition();
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isAnyDialogShowing()) {
                    pauseRecognition();
                } else {
                    resumeRecognition();
                }
            }
        });
    }

    /**
     * 扫码结果处理
     */
    @Override
    public void onScanQRCodeSuccess(String s) {
        // Every return path calls resumeRecognition or starts a request. Without
        // resumeRecognition, recognition would stay stopped after a rejected scan.
        if (StringUtil.isEmpty(s)) {
            resumeRecognition();
            return;
        }
        if (isAnyDialogShowing()) {
            //如果dialog正在显示,本次结果不做处理
            resumeRecognition();
            return;
        }
        // Text not starting with "http" is treated as a product code. It is looked up only when
        // supportsScanBuy is true; a shop with only tableManageOpen gets a snackbar and
        // recognition resumes.
        if (!s.startsWith("http")) {
            //扫描单品
            if (tableManageOpen || supportsScanBuy) {
                if (supportsScanBuy) {
                    // Vibrates for 200 before the lookup as feedback that the code was read.
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(200);
                    queryByScanCode(s);
                } else {
                    showSnackbar("二维码无法识别，请联系身边店员");
                    resumeRecognition();
                }
            } else {
                showSnackbar("当前门店暂不支持扫码功能!");
                resumeRecognition();
            }
            return;
        }
        // URLs, including ones starting with "https", are sent whatever the shop flags;
        // recognition is not resumed on this path.
        queryByUrl(s);
    }

    /**
     * Left empty: brightness changes need no handling on this screen.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean pressed) {
    }

    /**
     * Left empty: a camera open error is not reported to the user here.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    /**
     * Stops recognition.
     */
    @Override
    public void pauseRecognition() {
        // The camera stays open; only onStop closes it.
        mScanView.stopSpot();
    }

    @Override
    public void resumeRecognition() {
        // Restarts decoding after scanInterval, not at once.
        mScanView.startSpotDelay(scanInterval);
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mScanToolbar, false);
    }

    @Override
    protected void initActivity() {
        setupImmersionBar();
        // Only shopItem is seeded from extras; supportsScanBuy and tableManageOpen start false, so
        // the first updateTipText shows the unsupported message and hides the cart until shop data
        // arrives.
        if (getIntent() != null) {
            String storeId = getIntent().getStringExtra("storeId");
            String storeName = getIntent().getStringExtra("storeName");
            String storeNo = getIntent().getStringExtra("storeNo");
            String isOpenTableManage = getIntent().getStringExtra("isOpenTableManage");
            shopItem = new ShopItem();
            shopItem.setStoreId(storeId);
            shopItem.setStoreName(storeName);
            shopItem.setStoreNo(storeNo);
            shopItem.setIsOpenTableManage(isOpenTableManage);
        }
        // The animator is created once and shares this activity as its AnimCallback.
        if (scanPresenter == null) {
            scanPresenter = new ScanAnimator(this).setListener(this);
        }
        updateTipText();
        showLoading();
        initScanCallback();
        bindClicks();
        // Registration must precede delivery of the type-0 event that locate posts on success,
        // because that event is what starts loadScanData.
        EventBus.getDefault().register(this);
    }

    /**
     * 获取布局资源id
     *
     * @return Layout
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_eat;
    }

    @Override
    @NonNull
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @NonNull
    public ScanBuyPresenter buildPresenter() {
        return new ScanBuyPresenter(this);
    }

    private void updateTipText() {
        // Maps the two flags to four tips. Example: supportsScanBuy false and tableManageOpen true
        // gives the table-only tip with the cart button hidden. The cart is visible exactly when
        // supportsScanBuy is true.
        if (supportsScanBuy && tableManageOpen) {
            mScanView.getScanBoxView().setTipText("扫描餐桌二维码或商品二维码自助点餐");
            mShopcartTv.setVisibility(View.VISIBLE);
        } else if (supportsScanBuy && !tableManageOpen) {
            mScanView.getScanBoxView().setTipText("扫描商品二维码自助点餐");
            mShopcartTv.setVisibility(View.VISIBLE);
        } else if (!supportsScanBuy && tableManageOpen) {
            mScanView.getScanBoxView().setTipText("扫描餐桌二维码自助点餐");
            mShopcartTv.setVisibility(View.GONE);
        } else {
            mScanView.getScanBoxView().setTipText("当前门店暂不支持扫码功能!");
            mShopcartTv.setVisibility(View.GONE);
        }
    }

    private void initScanCallback() {
        // The delegate is set before the camera starts so onScanQRCodeSuccess receives results.
        mScanView.setDelegate(this);
        pauseRecognition();
        requestPermissions(new PermissionRequester() {

            @Override
            public void startRequest() {
                // On grant, location is requested as well, even though only the camera group was
                // asked for here.
                locate();
                mScanView.setVisibility(View.VISIBLE);
                mScanView.startCamera();
                mScanView.startSpot();
                mScanView.startSpotDelay(scanInterval);
            }

            @Override
            public void cancelRequest() {
                showSnackbar("权限请求失败");
            }
        }, PermissionGroups.CAMERA);
    }

    private void bindClicks() {
        // Each click stream keeps the first click per second and is ignored unless
        // scanPresenter.isReady() returns true.
        RxView.clicks(mLeftBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (scanPresenter.isReady()) {
                            finishCurrent();
                        }
                    }
                });
        RxView.clicks(mShopNameTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (scanPresenter.isReady()) {
                            showShopPicker();
                        }
                    }
                });
        RxView.clicks(mShopcartTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The cart and take-away buttons both call loadAuthAndOpenScan with
                        // scannedResult false, so openScanPage will not finish this activity; they
                        // differ only in the "3" and "1" argument.
                        if (scanPresenter.isReady() && shopItem != null) {
                            ((ScanBuyPresenter) getTypedPresenter()).loadAuthAndOpenScan(false, shopItem, "3");
                        }
                    }
                });
        // The take-away label is underlined through SpanUtils.
        mScanTakeGoTv.setText(new SpanUtils()
                .append((CharSequence) "打包带走").setUnderline().create());
        RxView.clicks(mScanTakeGoTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (scanPresenter.isReady() && shopItem != null) {
                            ((ScanBuyPresenter) getTypedPresenter()).loadAuthAndOpenScan(false, shopItem, "1");
                        }
                    }
                });
    }

    private void updateCartNum(String num) {
        // Example: "0" or an empty string hides the badge; "3" shows it, but only while
        // supportsScanBuy is true.
        boolean nonZero = StringUtil.isNotEmpty(num) ? IntParser.toInt(num) != 0 : false;
        if (!nonZero || !supportsScanBuy) {
            mCartNumTv.setVisibility(View.GONE);
            return;
        }
        mCartNumTv.setText(num);
        mCartNumTv.setVisibility(View.VISIBLE);
    }

    private void locate() {
        // Stops recognition while the fix is pending. The subscription is bound to the activity
        // lifecycle and shows loading; success stores the fix in fields and on App, then posts a
        // type-0 event with an empty region, which onEvent turns into loadScanResult.
        pauseRecognition();
        LocationHelper.getInstance()
                .observeLocation(this)
                .compose(RxLifecycle.bindActivityWithLoading(this, this, true))
                .subscribe(new BaseLoadingSubscriber<AMapLocation>(this) {
                    @Override
                    public void onSuccess(AMapLocation loc) {
                        cityCode = loc.getCityCode();
                        cityName = loc.getCity();
                        //保存经纬度信息
                        longitude = String.valueOf(loc.getLongitude());
                        latitude = String.valueOf(loc.getLatitude());
                        // App-wide fields receive the fix's latitude, longitude, city and city
                        // code as assigned here.
                        App.getInstance().customerLat = loc.getLatitude();
                        App.getInstance().customerLng = loc.getLongitude();
                        App.getInstance().appVersion = loc.getCity();
                        App.getInstance().cityPhoneCode = loc.getCityCode();
                        CityPickEventWithType event = new CityPickEventWithType(0);
                        event.setCityCode(cityCode);
                        event.setRegion("");
                        event.setLongitude(longitude);
                        event.setLatitude(latitude);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        //位置获取失败,手动选择门店
                        locationFailed = true;
                        showLocationFailedDialog();
                        mShopNameTv.setText("定位失败");
                    }
                });
    }

    private void showLocationFailedDialog() {
        // Non-cancelable, so one button must be chosen. The positive button posts a type-0 event
        // with all-empty city, region and coordinates, loading shop data without a location; the
        // negative button finishes the screen.
        Dialog dialog = DialogHelper.getInstance().createBuilder(context)
                                    .title("定位失败")
                                    .content("无法获取您的定位，手动选择门店")
                                    .positiveText("选择门店")
                                    .negativeText("取消")
                                    .cancelable(false)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            CityPickEventWithType event = new CityPickEventWithType(0);
                                            event.setCityCode("");
                                            event.setRegion("");
                                            event.setLongitude("");
                                            event.setLatitude("");
                                            EventBus.getDefault().post(event);
                                        }
                                    })
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            finishCurrent();
                                        }
                                    })
                                    .show();
        // The dialog is untracked, so on dismiss recognition resumes unless a tracked dialog is
        // showing.
        bindDismissListener(dialog);
    }

    private void showShopPicker() {
        // Without loaded shop data there is nothing to list, so only a snackbar is shown.
        if (scanEatZip == null) {
            showSnackbar("数据异常");
        } else {
            // The dialog is built once from the first zip's region and shop lists; later lists
            // reach it through setShopList and setRegionList. Its city text prefers the shop
            // list's city name over the located one.
            if (regionDialog == null) {
                regionDialog = new ShopListDialog(this, scanEatZip.getRegionListBean(), scanEatZip.getShopListBean())
                                       .setListener(this);
                ShopListBean shopListBean = scanEatZip.getShopListBean();
                String city = cityName;
                if (shopListBean != null && !StringUtil.isEmpty(shopListBean.getCityName())) {
                    city = shopListBean.getCityName();
                }
                regionDialog.setCityText(city);
            }
            regionDialog.show();
            bindDismissListener(regionDialog);
        }
    }

    @Override
    public void onShopSelected(ShopItem shop) {
        // The flag is re-read from the loaded shop list, not from the chosen shop; scanEatZip is
        // non-null here because the picker only opens once it is set.
        supportsScanBuy = "1".equals(scanEatZip.getShopListBean().getIsCarteringItemSupportScanBuy());
        if (StringUtil.isNotEmpty(shop.getStoreName())) {
            mShopNameTv.setText(shop.getStoreName());
        }
        tableManageOpen = shop.isOpenTableManage();
        shopItem = shop;
        // The cart count is reloaded for the new shopItem before the tip text is refreshed.
        reloadCartCount();
        updateTipText();
    }

    @Override
    public void onShopListClick(View view) {
        // Only the choose-city view opens ChooseCityActivity, with ChooseCityType 1; other views
        // are ignored.
        if (view.getId() == R.id.choose_city_tv) {
            Intent intent = new Intent();
            intent.putExtra("ChooseCityType", 1);
            intent.setClass(ScanEatActivity.this, ChooseCityActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onRegionSelected(String region) {
        // The chosen region is passed in the cityName position of submitScanResult, then on to
        // loadShopList.
        submitScanResult(cityCode, region, longitude, latitude);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityPickEventWithType event) {
        // Handled on the main thread. Type 0 loads shop data, type 1 switches city and reloads
        // regions, and type 4 adopts a shop and defers the cart reload to onResume; other types
        // are ignored.
        switch (event.getType()) {
            case 0:
                //更新门店信息
                loadScanResult(event.getCityCode(), event.getRegion(), event.getLongitude(), event.getLatitude());
                break;
            case 1:
                //切换城市
                if (regionDialog != null) {
                    regionDialog.setCityText(event.getCityName());
                }
                cityCode = event.getCityCode();
                loadCartItems(cityCode);
                break;
            case 4:
                //切换门店,刷新门店
                shopItem = event.getShopItem();
                pendingShopRefresh = true;
                if (StringUtil.isNotEmpty(shopItem.getStoreName())) {
                    mShopNameTv.setText(shopItem.getStoreName());
                }
                // A type-4 switch updates tableManageOpen but leaves supportsScanBuy as it was.
                tableManageOpen = shopItem.isOpenTableManage();
                updateTipText();
                break;
        }
    }

    /**
     * Thin forwarder to the presenter's loadScanData; all four values may be empty strings after a
     * failed location.
     */
    private void loadScanResult(String cityCode, String region, String longitude, String latitude) {
        ((ScanBuyPresenter) getTypedPresenter()).loadScanData(cityCode, region, longitude, latitude);
    }

    @Override
    public void showScanEatZip(ScanEatZipBean zip) {
        scanEatZip = zip;
        // When the shop list bean is null, the zip is stored but no flags, tip text or cart count
        // change.
        if (scanEatZip.getShopListBean() != null) {
            List<ShopItem> shopItems = scanEatZip.getShopListBean().getStoreList();
            supportsScanBuy = "1".equals(scanEatZip.getShopListBean().getIsCarteringItemSupportScanBuy());
            if (CollectionUtils.isNotEmpty(shopItems)) {
                ShopItem defaultItem = shopItems.get(0);
                // After a failed location, returns before updateTipText and updateCartNum so the
                // user picks a shop first.
                if (locationFailed) {
                    showShopPicker();
                    return;
                }
                // Only the first store's distance is checked; a value above 1000 shows the
                // no-store dialog and stops here.
                if (IntParser.toDouble(defaultItem.getDistance()) > 1000) {
                    showNoStore();
                    return;
                }
                //默认第一家门店
                if (shopItem != null && !StringUtil.isEmpty(shopItem.getStoreId()) && !StringUtil.isEmpty(shopItem.getStoreName())) {
                    //本地有门店数据
                    for (ShopItem shop : shopItems) {
                        if (shopItem.getStoreId().equals(shop.getStoreId())) {
                            shopItem = shop;
                            break;
                        }
                    }
                } else {
                    //没有本地门店数据
                    shopItem = defaultItem;
                }
                if (StringUtil.isNotEmpty(shopItem.getStoreName())) {
                    mShopNameTv.setText(shopItem.getStoreName());
                }
                tableManageOpen = shopItem.isOpenTableManage();
            }
            updateTipText();
            updateCartNum(scanEatZip.getNum());
        }
    }

    /**
     * 上传扫描二维码结果
     **/
    private void queryByUrl(String url) {
        // Without a shop nothing is sent, and recognition is not resumed on this path.
        if (shopItem == null) {
            return;
        }
        ((ScanBuyPresenter) getTypedPresenter()).scanCode(url, shopItem.getStoreId(), supportsScanBuy, shopItem.getStoreNo());
    }

    /**
     * Asks the presenter for the product's local id in the current store; without a shop it
     * returns without resuming.
     */
    private void queryByScanCode(String scannedId) {
        if (shopItem == null) {
            return;
        }
        ((ScanBuyPresenter) getTypedPresenter()).loadLocalItemId(scannedId, shopItem.getStoreId());
    }

    @Override
    public void showLocalItemId(String localItemId) {
        //获取本地商品id,添加本地商品
        GoodsItem goodsItem = new GoodsItem();
        goodsItem.setLocalItemId(localItemId);
        addGoodsToCart(goodsItem);
    }

    @Override
    public void showGoodsList(GoodsListByBarCodeBean goodsList) {
        List<GoodsItem> listBeen = goodsList.getItemList();
        if (CollectionUtils.isNotEmpty(listBeen)) {
            // One match is added directly. Several matches let the user choose. An empty list
            // does nothing; the presenter has already resumed recognition.
            if (listBeen.size() == 1) {
                addGoodsToCart(listBeen.get(0));
            } else {
                showGoodsChooser(listBeen);
            }
        }
    }

    private void addGoodsToCart(GoodsItem goodsItem) {
        if (shopItem == null) {
            return;
        }
        // Stores the id as shared state before requesting SKU data, since showSkuDialog and
        // addItemToCart read it later.
        localItemId = goodsItem.getLocalItemId();
        ((ScanBuyPresenter) getTypedPresenter()).loadProSku(localItemId, shopItem.getStoreId());
    }

    private void showGoodsChooser(List<GoodsItem> items) {
        // A new dialog is built only when none is showing; a dialog already on screen is shown
        // again with the items it already holds. Only taps on add_cart_iv add the item.
        if (goodsDialog == null || !goodsDialog.isShowing()) {
            goodsDialog = new GoodsListDialog(this, items).setListener(new GoodsListDialog.OnGoodsItemClickListener() {
                @Override
                public void onGoodsItemClick(View view, GoodsItem item) {
                    switch (view.getId()) {
                        case R.id.add_cart_iv:
                            addGoodsToCart(item);
                            break;
                    }
                }
            });
        }
        goodsDialog.show();
        bindDismissListener(goodsDialog);
    }

    /**
     * Forwards to loadShopList; its reply reaches showShopList.
     */
    private void submitScanResult(String cityCode, String cityName, String longitude, String latitude) {
        ((ScanBuyPresenter) getTypedPresenter()).loadShopList(cityCode, cityName, longitude, latitude);
    }

    @Override
    public void showShopList(ShopListBean shopListBean) {
        // The reply is dropped when the picker was never created.
        if (regionDialog != null) {
            regionDialog.setShopList(shopListBean.getStoreList());
        }
    }

    /**
     * 切换城市
     *
     * @param cityCode 城市code
     */
    private void loadCartItems(String cityCode) {
        ((ScanBuyPresenter) getTypedPresenter()).loadRegionList(cityCode);
    }

    @Override
    public void showRegionList(RegionListBean regionListBean) {
        if (regionDialog != null) {
            // The new regions are stored in scanEatZip and shown only when the picker exists.
            scanEatZip.setRegionListBean(regionListBean);
            regionDialog.setRegionList(regionListBean);
        }
    }

    /**
     * Asks the presenter for the store's cart count.
     */
    private void loadShopCartCount(String shopId) {
        ((ScanBuyPresenter) getTypedPresenter()).loadStoreNum(shopId);
    }

    @Override
    public void showEatZip(ScanEatZipBean zip) {
        // Only the count is copied into the loaded zip; the reply is ignored before the first
        // showScanEatZip.
        if (scanEatZip != null) {
            scanEatZip.setNum(zip.getNum());
            updateCartNum(scanEatZip.getNum());
        }
    }

    @Override
    public void showNoStore() {
        // This dialog is untracked and non-cancelable. Choosing a shop opens the picker, whose
        // dismissal restarts recognition through bindDismissListener; cancelling finishes the
        // screen.
        pauseRecognition();
        DialogHelper.getInstance().createBuilder(this)
                                    .title("附近没有门店")
                                    .content("根据您的定位，没有找到相应的门店")
                                    .positiveText("选择门店")
                                    .negativeText("取消")
                                    .cancelable(false)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            showShopPicker();
                                        }
                                    })
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            finishCurrent();
                                        }
                                    })
                                    .show();
    }

    @Override
    public void showError(String msg) {
        pauseRecognition();
        // The only button finishes the activity, and the dialog can't be cancelled, so an error
        // ends this screen.
        DialogHelper.getInstance().createBuilder(this)
                                    .content(msg)
                                    .positiveText("取消")
                                    .cancelable(false)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            finishCurrent();
                                        }
                                    })
                                    .show();
    }

    @Override
    public void openScanPage(String token, boolean scannedResult, ShopItem shop, String query) {
        // Opens the H5 page with the shop, the stored location, the query and the token.
        // pendingShopRefresh makes onResume reload the cart count on return; a scanned result also
        // finishes this activity.
        IntentNavigator.openH5WithParams(context, shop.getStoreId(), shop.getStoreName(), shop.getStoreNo(),
                shop.getIsOpenTableManage(), "", cityCode, latitude, longitude, query, token, supportsScanBuy);
        pendingShopRefresh = true;
        if (scannedResult) {
            finish();
        }
    }

    @Override
    public void reloadCartCount() {
        // Needs a non-null shopItem.
        loadShopCartCount(shopItem.getStoreId());
    }

    @Override
    public void showProSkuInfo(ProSkuInfoBean proSkuInfoBean) {
        // A null bean does nothing and leaves recognition as it was.
        if (proSkuInfoBean != null) {
            // Stock of zero or less is refused, and recognition is resumed.
            if (proSkuInfoBean.getStoreCount() <= 0) {
                showSnackbar("商品库存不足");
                resumeRecognition();
                return;
            }
            List<ProSkuItemInfoBean> skuItems = Arrays.asList(proSkuInfoBean.getItemInfoList());
            List<ProProcessingBean> processingBeans = proSkuInfoBean.getProcessingList();
            List<DeliveryTypeBean> deliveryTypeBeans = proSkuInfoBean.getDeliveryTypeList();
            boolean hasSkus = CollectionUtils.isNotEmpty(skuItems);
            boolean hasProcessings = CollectionUtils.isNotEmpty(processingBeans);

            if (hasSkus) {
                if (skuItems.size() == 1) {
                } else {
                }
            }
            if (hasProcessings) {
                if (processingBeans.size() == 1) {
                } else {
                }
            }
            // The SKU dialog opens only when a delivery type with id 6 is present. Example: ids
            // [1, 6] open it; [1, 2] show a snackbar and resume; an empty list shows a different
            // snackbar and resumes.
            if (!CollectionUtils.isEmpty(deliveryTypeBeans)) {
                boolean hasEat = false;
                for (DeliveryTypeBean type : deliveryTypeBeans) {
                    if (type.getDeliveryTypeId() == 6) {
                        //包含餐饮商品
                        hasEat = true;
                        break;
                    }
                }
                if (hasEat) {
                    showSkuDialog(proSkuInfoBean);
                } else {
                    showSnackbar("只允许加入餐饮商品");
                    resumeRecognition();
                }
            } else {
                showSnackbar("商品无任何配送方式,无法添加到购物车！");
                resumeRecognition();
            }
        }
    }

    private void addSkuToCart(ProSkuItemInfoBean bean, String itemImgUrl, String processingId) {
        // Places a 124dp square centred on the screen: its top-left is the screen centre minus
        // 62dp, half the size. Example: 1080x1920 px at 3 px per dp gives 186 px offset, start
        // (354, 774), size 372.
        WindowManager wm = getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        int offset = DimensionUtil.dpToPx(this, 62.0F);
        int[] startLocation = new int[]{screenWidth / 2 - offset, screenHeight / 2 - offset};
        int outerSize = DimensionUtil.dpToPx(this, 124.0F);
        LinearLayout.LayoutParams outerLayout = new LinearLayout.LayoutParams(outerSize, outerSize);
        outerLayout.leftMargin = startLocation[0];
        outerLayout.topMargin = startLocation[1];
        ScanAnimBean animBean = new ScanAnimBean();
        animBean.setLocation(startLocation);
        animBean.setLayoutParams(outerLayout);
        animBean.setImageUrl(itemImgUrl);
        // Quantity is forced to "1" before the shared addItemToCart path.
        bean.setShoppingCartNum("1");
        addItemToCart(bean,processingId,animBean);
    }

    private void showSkuDialog(ProSkuInfoBean skuInfo) {
        // The dialog and its listener are created once and reused; onBuyNow is left empty.
        if (skuDialog == null) {
            skuDialog = new NewProdetailSkuDialog(this);
            skuDialog.setListener(new NewProdetailSkuDialog.OnSkuConfirmListener() {
                @Override
                public void onBuyNow(Map<String, Object> stringObjectMap, Button button) {

                }

                @Override
                public void onAddCart(Map<String, Object> selectMap, Button button) {
                    // Builds the cart item from the selection map's SkuId, ItemCount and
                    // ProcessingId entries; ProcessingId stays empty when absent.
                    ProSkuItemInfoBean item = new ProSkuItemInfoBean();
                    item.setSkuId((String) selectMap.get("SkuId"));
                    item.setShoppingCartNum((String) selectMap.get("ItemCount"));
                    ScanAnimBean animBean = new ScanAnimBean();
                    String processingId = "";
                    if (selectMap.containsKey("ProcessingId")) {
                        processingId = (String)selectMap.get("ProcessingId");
                    }
                    int[] startLocation = null;
                    //加入购物车动画
                    if (selectMap.containsKey("KEY_SELECT_SCAN_ANIM")) {
                        int offset = DimensionUtil.dpToPx(context, 10.0F);
                        startLocation = (int[])selectMap.get("KEY_SELECT_SCAN_ANIM");
                        int[] startSize = (int[])selectMap.get("KEY_SELECT_SCAN_SIZE");
                        if (startLocation.length != 2 || startSize.length != 2) {
                        } else {
                            LinearLayout.LayoutParams outerLayout = new LinearLayout.LayoutParams(startSize[0], startSize[1]);
                            outerLayout.leftMargin = startLocation[0] + offset;
                            outerLayout.topMargin = startLocation[1] + offset;

                            animBean.setLocation(startLocation);
                            animBean.setLayoutParams(outerLayout);
                            animBean.setImageUrl((String)selectMap.get("KEY_SELECT_IMG"));
                        }
                    }
                    addItemToCart(item,processingId, animBean);
                }
            });
        }
        // Each show stamps the current localItemId and business type 5 on the SKU info before it
        // is displayed.
        skuInfo.setLocalItemId(localItemId);
        skuInfo.setBusinessType(5);
        skuDialog.showSkuInfo(skuInfo, 0);
        skuDialog.show();
        bindDismissListener(skuDialog);
    }

    private void addItemToCart(ProSkuItemInfoBean item, String processingId, ScanAnimBean animBean) {
        // skuId defaults to empty and the count to "1"; a non-zero cart count replaces it.
        // Example: count 0 sends "1", count 3 sends "3". The item id comes from the shared
        // localItemId.
        String skuId = "";
        String itemNum = "1";
        if (item != null) {
            if (StringUtil.isNotEmpty(item.getSkuId())) {
                skuId = item.getSkuId();
            }
            if (StringUtil.isNotEmpty("" + item.getShoppingCartNum()) && item.getShoppingCartNum() != 0) {
                itemNum = String.valueOf(item.getShoppingCartNum());
            }
        }
        ((ScanBuyPresenter) getTypedPresenter()).addToCart(localItemId, itemNum, skuId, shopItem.getStoreId(),processingId, animBean);
    }

    @Override
    public void showScanAnim(ScanAnimBean animBean) {
        // Prepares the animation from the bean, then flies it to the cart button. onBeforeFly
        // pauses recognition and onFlyEnd resumes it, so no scan is handled mid-flight.
        scanPresenter.prepare(animBean);
        scanPresenter.flyToCart(mShopcartTv);
    }

    @Override
    public void onBeforeFly() {
        // Stops recognition for the whole flight.
        pauseRecognition();
    }

    @Override
    public void onFlyStart() {
    }

    @Override
    public void onFlyEnd(ScanAnimBean animBean) {
        // Restarts recognition after scanInterval once the animation ends.
        resumeRecognition();
    }
}
