/*
 * Runs a scan-to-buy screen: a camera scanner reads codes, the device location picks a nearby
 * store, and scanned goods are added to that store's cart through ScanBuyPresenter. The
 * ScanBuyView methods show what the presenter returns. Startup goes initActivity, then
 * initScanView, then requestLocation, which posts a type-1 CityPickEvent; onEvent asks for store
 * data and showScanBuyZip picks the store. A barcode goes through searchGoodsByBarcode,
 * showGoodsListByBarCode, addGoodsToCart, showProSkuInfo and addSkuToCartWithAnim, and
 * showScanBuyItem then flies the goods image to the cart icon. storeId, localItemId, barcode and
 * scanBuyData are shared across these steps. Recognition stops while a tracked dialog is open and
 * restarts after scanIntervalMs.
 */
package app.zalletix.shop.view.customer.scanbuy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.CityPickEvent;
import app.zalletix.a15843.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.a15843.model.javabean.productDetail.ProProcessingBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.shop.model.javabean.scan.GoodsItem;
import app.zalletix.shop.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.shop.model.javabean.scan.RegionListBean;
import app.zalletix.shop.model.javabean.scan.ScanBuyCartListBean;
import app.zalletix.shop.model.javabean.scan.ScanBuyZipBean;
import app.zalletix.shop.model.javabean.scan.ShopItem;
import app.zalletix.shop.model.javabean.scan.ShopListBean;
import app.zalletix.shop.model.javabean.scan.StatisticsBean;
import app.zalletix.a15843.model.javabean.shopcart.DisableGoodsBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartRequestBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.presenter.purchase.ScanBuyContract;
import app.zalletix.a15843.presenter.purchase.ScanBuyPresenter;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.LocationHelper;
import app.zalletix.a15843.view.productDetail.NewProdetailSkuDialog;
import app.zalletix.a15843.view.shopcart.adapter.DisableGoodsAdapter;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCheckedTextView;
import com.sylarix.androidframe.common.cache.StorageCache;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.dialog.DialogHelper;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.permission.PermissionGroups;
import com.sylarix.androidframe.permission.base.PermissionRequester;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Subscriber;

/**
 * Besides being the presenter's view, the activity is the listener for its own cart, goods and
 * shop dialogs, for the fly-to-cart animator and for the scanner, so all their callbacks land in
 * this class.
 */
public class ScanBuyActivity extends BaseActivity2 implements ScanBuyContract.ScanBuyView, ScanAnimator.AnimCallback, CartListDialog.CartDialogListener, GoodsListDialog.OnGoodsItemClickListener, ShopListDialog.ShopListListener, QRCodeView.Delegate {

    /**
     * StorageCache key for the store the user last confirmed or picked. showScanBuyZip compares it
     * with the nearest store, and onEvent type 1 reads it when storeId is still empty.
     */
    public static final String SHOP_ID_CACHE_KEY = "CACHE_SHOP_ID";
    /**
     * Passed to Matisse's forResult and matched again in onActivityResult to recognise the picked
     * image.
     */
    public static final int REQUEST_CODE_ALBUM = 1;

    @Bind(R.id.zxing_view)
    ZXingView mScanView;
    @Bind(R.id.left_btn)
    ImageView mLeftBtn;
    @Bind(R.id.open_flash_light_ctv)
    CheckedTextView mOpenFlashLightCtv;
    @Bind(R.id.barcode_ctv)
    CheckedTextView mBarcodeCtv;
    @Bind(R.id.album_ctv)
    CheckedTextView mAlbumCtv;
    @Bind(R.id.shop_name_tv)
    TextView mShopNameTv;
    @Bind(R.id.cart_icon_iv)
    ImageView mCartIconIv;
    @Bind(R.id.total_amount_tv)
    TextView mTotalAmountTv;
    @Bind(R.id.cart_num_tv)
    TextView mCartNumTv;
    @Bind(R.id.settle_tv)
    TextView mSettleTv;
    @Bind(R.id.scan_buy_explain_tv)
    TextView mScanBuyExplainTv;
    @Bind(R.id.settle_bar_cl)
    ConstraintLayout mSettleBarCl;
    @Bind(R.id.scan_toolbar)
    Toolbar mScanToolbar;
    @Bind(R.id.shop_cart_msg_layout)
    LinearLayout mShopCartMsgLayout;
    @Bind(R.id.goods_msg)
    TextView mGoodsMsg;
    @Bind(R.id.goods_amount)
    TextView mGoodsAmount;

    /**
     * storeId starts empty so onEvent type 1 can fill it from the cache; it is passed to nearly
     * every presenter call. cityCode, longitude and latitude come from the location fix and are
     * reused by onRegionSelected, and a type-6 event overwrites cityCode with a region code.
     */
    private String storeId = "", cityCode = "", city = "", longitude = "", latitude = "";
    /**
     * Set only when location fails. It makes showScanBuyZip open the store list instead of
     * checking the distance to the first store.
     */
    private boolean locationFailed = false;
    /**
     * barcode is the last code searched and is sent again with loadProSkuInfo. localItemId is the
     * item being added; the sku dialog and addSkuToCartWithAnim both read it.
     */
    private String barcode, localItemId;
    private boolean dataLoaded = false;
    private GoodsListDialog goodsListDialog;
    /**
     * Every startSpotDelay call in this class waits this long, so 2000 gives two seconds before
     * recognition resumes.
     */
    private int scanIntervalMs = 2000; //扫描等待时间
    private ShopListDialog regionDialog;
    private CartListDialog cartDialog;
    private NewProdetailSkuDialog skuDialog;//规格对话框
    private StorageCache cache;
    /**
     * Created empty in initActivity so its getters can be called before any data arrives.
     * showScanBuyZip replaces it whole, while showScanBuyZipDetail and showRegionList overwrite
     * single parts.
     */
    private ScanBuyZipBean scanBuyData;
    /**
     * isReady gates every click handler, so taps are ignored while the cart animation is busy.
     * onDestroy releases and nulls it.
     */
    private ScanAnimator cartAnimHelper;
    /**
     * Set by openCheckout and consumed by the next onResume, which then reloads the cart totals
     * instead of restarting recognition.
     */
    private boolean needRefresh = false;

    @Override
    @NonNull
    public Presenter providePresenter() {
        return createPresenter();
    }

    /**
     * Camera and recognition start each time the screen becomes visible, paired with stopCamera in
     * onStop. The first start after permissions is done in initScanView.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mScanView.startCamera();// 打开后置摄像头开始预览，但是并未开始识别
        mScanView.startSpot();// 开始识别
        mScanView.startSpotDelay(scanIntervalMs);
    }

    /**
     * On return from checkout only the totals are reloaded. Otherwise recognition stays stopped
     * while a tracked dialog is open, so a scan cannot fire behind it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            reloadCartAmount();
            needRefresh = false;
        } else {
            if (isAnyDialogShowing()) {
                mScanView.stopSpot();// 停止识别
            } else {
                mScanView.startSpotDelay(scanIntervalMs);
            }
        }
    }

    /**
     * Leaving the screen turns the flashlight off and resets its icon, and stops recognition; the
     * camera itself is closed in onStop.
     */
    @Override
    protected void onPause() {
        super.onPause();
        setFlashlightOn(false);
        mScanView.stopSpot();// 停止识别
    }

    /**
     * Camera and location updates are stopped before super.onStop.
     */
    @Override
    protected void onStop() {
        mScanView.stopCamera();// 关闭摄像头预览，并且隐藏扫描框
        LocationHelper.getInstance().stopLocation();
        super.onStop();
    }

    /**
     * Unregisters from EventBus to match the registration in initActivity, then frees the scanner,
     * the animator and the location helper.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mScanView.onDestroy();// 销毁二维码扫描控件
        cartAnimHelper.release();
        cartAnimHelper = null;
        LocationHelper.getInstance().destroyLocation();
        super.onDestroy();
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mScanToolbar, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_buy;
    }

    /**
     * cache and scanBuyData are created before registering for events because onEvent reads the
     * cache. showLoading is hidden again by cancelRequest on permission refusal or by the location
     * subscriber.
     */
    @Override
    protected void initActivity() {
        setupImmersionBar();
        cache = StorageCache.get(this);
        scanBuyData = new ScanBuyZipBean();
        if (cartAnimHelper == null) {
            cartAnimHelper = new ScanAnimator(this).setListener(this);
        }
        EventBus.getDefault().register(this);
        showLoading();
        initScanView();
        setupClickListeners();
    }

    @NonNull
    public ScanBuyPresenter createPresenter() {
        return new ScanBuyPresenter(this);
    }

    /**
     * Only the four dialogs held in fields count. The location-failed, no-store, manual-input,
     * disabled-goods and store-confirm dialogs are not checked here.
     */
    private boolean isAnyDialogShowing() {
        return (regionDialog != null && regionDialog.isShowing()) ||
                (cartDialog != null && cartDialog.isShowing()) ||
                (goodsListDialog != null && goodsListDialog.isShowing()) ||
                (skuDialog != null && skuDialog.isShowing());
    }

    /**
     * The icon is swapped to match the new state, so every path that turns the light off also
     * resets the icon.
     */
    private void setFlashlightOn(boolean on) {
        if (on) {
            mScanView.openFlashlight();
        } else {
            mScanView.closeFlashlight();
        }
        mOpenFlashLightCtv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(on ? R.drawable.ic_flash_light_w : R.drawable.ic_flash_light_b), null, null);
    }

    /**
     * 定位失败弹窗提示
     */
    private void showLocationFailedDialog() {
        DialogHelper.getInstance().createBuilder(context)
                .title((CharSequence) "定位失败")
                .content("无法获取您的定位，手动选择门店")
                .positiveText("选择门店")
                .negativeText("取消")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        CityPickEvent pickEvent = new CityPickEvent();
                        pickEvent.setCityCode("");
                        pickEvent.setRegionCode("");
                        pickEvent.setLongitude("");
                        pickEvent.setLatitude("");
                        pickEvent.setType(1);
                        EventBus.getDefault().post(pickEvent);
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

    /**
     * 显示门店列表
     */
    private void showShopListDialog() {
        // Built once, with the region and shop lists held at the first call. Later lists reach it
        // only through showShopList and showRegionList. The shop list's city name wins over the
        // located city when it is not blank.
        if (regionDialog == null) {
            regionDialog = new ShopListDialog(this, scanBuyData.getRegionListBean(), scanBuyData.getShopListBean()).setListener(this);

            ShopListBean shopListBean = scanBuyData.getShopListBean();
            String cityText = city;
            if (shopListBean != null && !StringUtil.isBlank(shopListBean.getCityName())) {
                cityText = shopListBean.getCityName();
            }
            regionDialog.setCityText(cityText);
        }
        regionDialog.show();
        // Called after show so bindDialogDismiss sees the dialog showing and stops recognition at
        // once.
        bindDialogDismiss(regionDialog);
    }

    /**
     * Wires up the click handlers. Each click is throttled to one per second.
     */
    private void setupClickListeners() {
        //返回
        RxView.clicks(mLeftBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A tap while the cart animation is still running does nothing; the same
                        // check guards the other buttons below.
                        if (cartAnimHelper.isReady()) {
                            finishCurrent();
                        }
                    }
                });

        //打开闪光灯
        RxView.clicks(mOpenFlashLightCtv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .map(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        // Maps the tap to the opposite of the current checked state; the
                        // subscriber then applies that state to both the view and the flashlight.
                        return !mOpenFlashLightCtv.isChecked();
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean checked) {
                        RxCheckedTextView.check(mOpenFlashLightCtv).call(checked);
                        setFlashlightOn(checked);
                    }
                });
        //手动输入条码
        RxView.clicks(mBarcodeCtv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (cartAnimHelper.isReady()) {
                            showManualBarcodeInput();
                        }
                    }
                });

        //图片二维码解析
        RxView.clicks(mAlbumCtv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (cartAnimHelper.isReady()) {
                            openAlbum();
                        }
                    }
                });
        //显示门店列表弹窗
        RxView.clicks(mShopNameTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (cartAnimHelper.isReady()) {
                            showShopListDialog();
                        }
                    }
                });

        //购物车弹窗
        RxView.clicks(mCartIconIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (cartAnimHelper.isReady()) {
                            showCartDialog();
                        }
                    }
                });

        // The settle bar button starts the same checkout as the cart dialog's onSettle.
        RxView.clicks(mSettleTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (cartAnimHelper.isReady()) {
                            settleCart();
                        }
                    }
                });

        //扫码购说明
        RxView.clicks(mScanBuyExplainTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (cartAnimHelper.isReady()) {
                            IntentNavigator.openH5Home(ScanBuyActivity.this);
                        }
                    }
                });

    }

    /**
     * 扫码购结算
     */
    private void settleCart() {
        ((ScanBuyPresenter) getTypedPresenter()).checkoutCart(getCartListJson(), "5", "", "", storeId);
    }

    private String getCartListJson() {
        // Yields an empty string when no cart has been loaded yet; otherwise ScanBuyCartUtil turns
        // the cart list into the ids JSON that checkoutCart sends.
        return scanBuyData.getShoppingCartBean() != null ? ScanBuyCartUtil.buildCartIdsJson(scanBuyData.getShoppingCartBean().getShoppingCartList()) : "";
    }

    /**
     * 显示购物车弹窗
     */
    private void showCartDialog() {
        // Built once from the cart list held at first opening; later cart changes reach it through
        // setCartData in showScanBuyZipDetail. The shop name and statistics are refreshed on every
        // open.
        if (cartDialog == null) {
            cartDialog = new CartListDialog(this, scanBuyData.getShoppingCartBean().getShoppingCartList()).setListener(this);
        }
        cartDialog.setShopName(mShopNameTv.getText().toString());
        cartDialog.showStatistics(scanBuyData.getStatisticsBean());
        cartDialog.show();
        bindDialogDismiss(cartDialog);
    }

    /**
     * 打开图库
     */
    private void openAlbum() {
        // Opens the Matisse picker for a single item, with Glide loading the thumbnails; the pick
        // comes back in onActivityResult under REQUEST_CODE_ALBUM.
        Matisse.from(this)
                .choose(MimeType.ofAll())
                .countable(false)
                .maxSelectable(1)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                .forResult(REQUEST_CODE_ALBUM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled pick is ignored. Only the first returned Uri is
        // decoded, since maxSelectable is 1.
        if (-1 == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_ALBUM:
                    final List<Uri> result = Matisse.obtainResult(data);
                    if (CollectionUtils.isNotEmpty(result)) {
                        decodeQrFromImage(getImagePath(this, result.get(0)));
                    }
                    break;
            }
        }
    }

    /**
     * Resolves a content Uri to a file path by reading the MediaStore DATA column of the first
     * row. The finally block closes the cursor even if the lookup throws.
     */
    public String getImagePath(Context context, Uri externalContentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(externalContentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 解析二维码图片
     */
    private void decodeQrFromImage(String path) {
        // An empty decode result becomes an Observable error, so onFailure shows its message as a
        // snackbar instead of searching with an empty code. A decoded string follows the same
        // search path as a camera scan.
        Observable.just(path)
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String s) {
                        String codeStr = QRCodeDecoder.syncDecodeQRCode(s);
                        return !StringUtil.isNotEmpty(codeStr)
                                ? Observable.<String>error(new Throwable("解码失败"))
                                : Observable.just(codeStr);
                    }
                })
                .compose(RxLifecycle.bindActivityWithLoading(this, this, true))
                .subscribe(new BaseLoadingSubscriber<String>(this) {
                    @Override
                    public void onSuccess(String codeStr) {
                        searchGoodsByBarcode(codeStr);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        showSnackbar(error.getMessage());
                    }
                });
    }

    private void initScanView() {
        // The delegate is set before the camera starts so every recognition result reaches
        // onScanQRCodeSuccess.
        mScanView.setDelegate(this);
        // Camera and location permissions are asked for together. On grant, location is requested
        // and the scanner starts. On refusal only the loading indicator is hidden and a snackbar
        // is shown.
        requestPermissions(new PermissionRequester() {
            @Override
            public void startRequest() {
                requestLocation();

                mScanView.setVisibility(View.VISIBLE);
                mScanView.startCamera();// 打开后置摄像头开始预览，但是并未开始识别
                mScanView.startSpot();// 开始识别
                mScanView.startSpotDelay(scanIntervalMs);
            }

            @Override
            public void cancelRequest() {
                hideLoading();
                showSnackbar("权限请求失败");
            }
        }, PermissionGroups.CAMERA, PermissionGroups.LOCATION);
    }

    private void requestLocation() {
        LocationHelper.getInstance()
                .observeLocation(this)
                .compose(RxLifecycle.bindActivityWithLoading(this, this, true))
                .subscribe(new BaseLoadingSubscriber<AMapLocation>(this) {
                    @Override
                    public void onSuccess(AMapLocation aMapLocation) {
                        // Besides local fields, the fix is copied into App fields: coordinates,
                        // city into appVersion and city code into cityPhoneCode. A type-1 event
                        // then starts loading store data.
                        cityCode = aMapLocation.getCityCode();
                        city = aMapLocation.getCity();
                        longitude = String.valueOf(aMapLocation.getLongitude());
                        latitude = String.valueOf(aMapLocation.getLatitude());
                        App.getInstance().customerLat = aMapLocation.getLatitude();
                        App.getInstance().customerLng = aMapLocation.getLongitude();
                        App.getInstance().appVersion = aMapLocation.getCity();
                        App.getInstance().cityPhoneCode = aMapLocation.getCityCode();
                        CityPickEvent pickEvent = new CityPickEvent();
                        pickEvent.setCityCode(aMapLocation.getCityCode());
                        pickEvent.setRegionCode("");
                        pickEvent.setLongitude("" + aMapLocation.getLongitude());
                        pickEvent.setLatitude("" + aMapLocation.getLatitude());
                        pickEvent.setType(1);
                        EventBus.getDefault().post(pickEvent);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Set before the dialog so that, if store data still arrives,
                        // showScanBuyZip goes straight to the store list.
                        locationFailed = true;
                        showLocationFailedDialog();
                        mShopNameTv.setText("定位失败");
                    }
                });
    }

    /**
     * Used by the animator callbacks and the manual-input dialog to stop and restart recognition
     * around them.
     */
    @Override
    public void pauseRecognition() {
        mScanView.stopSpot();// 停止识别
    }

    @Override
    public void resumeRecognition() {
        mScanView.startSpotDelay(scanIntervalMs);
    }

    @Override
    public void onScanQRCodeSuccess(String codeStr) {//识别结果
        // Codes starting with http go to the presenter even while a dialog is open. Any other code
        // is taken as a barcode: it is skipped with a delayed restart while a dialog shows,
        // otherwise the phone vibrates for 200 ms and the goods are searched.
        if (codeStr.startsWith("http")) {
            ((ScanBuyPresenter) getTypedPresenter()).startScan(codeStr);
        } else {
            if (isAnyDialogShowing()) {
                resumeRecognition();
            } else {//震动
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
                searchGoodsByBarcode(codeStr);
            }
        }
    }

    public void searchGoodsByBarcode(String barcode) {
        // Stored so addGoodsToCart can send the same barcode along with loadProSkuInfo.
        this.barcode = barcode;
        ((ScanBuyPresenter) getTypedPresenter()).loadGoodsByBarCode(barcode, storeId);
    }

    /**
     * 手动输入条码
     */
    public void showManualBarcodeInput() {
        // Recognition stays paused while the input dialog is open, because isAnyDialogShowing does
        // not track it. Cancel and empty input resume it; a non-empty entry goes straight to the
        // search without resuming here.
        pauseRecognition();
        DialogHelper.getInstance().createBuilder(this)
                .content("请输入商品包装上的条码")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .widgetColorRes(R.color.main_color)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        resumeRecognition();
                    }
                })
                .input(null, null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (StringUtil.isEmpty(input.toString())) {
                            showSnackbar("请输入条码");
                            resumeRecognition();
                        } else {
                            searchGoodsByBarcode(input.toString());
                        }
                    }
                })
                .show();
    }

    /**
     * Brightness changes and camera open errors are both ignored.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void showScanBuyZip(ScanBuyZipBean scanBuyZipBean) {
        // dataLoaded is written here only. The whole bundle replaces scanBuyData, so later dialogs
        // read this store and cart data.
        dataLoaded = true;
        scanBuyData = scanBuyZipBean;
        if (scanBuyData.getShopListBean() != null) {
            List<ShopItem> storeList = scanBuyData.getShopListBean().getStoreList();
            if (CollectionUtils.isNotEmpty(storeList)) {
                // The first store in the list becomes the current store. Example: cache holds A
                // and the first store is B at distance 300, so storeId becomes B and a dialog
                // offers to shop at B or choose again. At distance 1500 showEmpty is shown
                // instead.
                final ShopItem shop = storeList.get(0);
                if (StringUtil.isNotEmpty(shop.getStoreName())) {
                    mShopNameTv.setText(shop.getStoreName());
                }
                storeId = shop.getStoreId();
                if (locationFailed) {//定位失败
                    showShopListDialog();
                    // This return, like the one after showEmpty, skips the settle-bar update at
                    // the end of the method.
                    return;
                } else {
                    double distance = IntParser.parseDouble(shop.getDistance());
                    if (distance > 1000) {//距离超过1000时提示附近没有门店
                        showEmpty();
                        return;
                    } else {//缓存门店与当前门店不一致时提示重新选择门店
                        if (cache != null) {
                            String cacheShopId = cache.getAsString(SHOP_ID_CACHE_KEY);
                            // No prompt appears when nothing is cached or the cached store
                            // matches. The cache is written only when the user accepts the prompt
                            // or picks from the store list.
                            if (StringUtil.isNotEmpty(cacheShopId) && !cacheShopId.equals(shop.getStoreId())) {
                                bindDialogDismiss(DialogHelper.getInstance()
                                        .createBuilder(this)
                                        .title((CharSequence) ("您当前在" + shop.getStoreName()))
                                        .content(shop.getAddress())
                                        .positiveText("开始购物")
                                        .negativeText("重新选择")
                                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                showShopListDialog();
                                            }
                                        })
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                if (cache != null) {
                                                    cache.put(SHOP_ID_CACHE_KEY, shop.getStoreId());
                                                }
                                            }
                                        })
                                        .show());
                            }
                        }
                    }
                }
            }
        }
        // Reached when there is no shop list, the list is empty, or the store was accepted without
        // an early return.
        if (scanBuyZipBean.getStatisticsBean() != null) {
            String totalAmount = scanBuyZipBean.getStatisticsBean().getTotalAmount();
            updateSettleBar(scanBuyZipBean.getStatisticsBean().getShopCartNum(), totalAmount);
        }
    }

    private void updateSettleBar(String shopCartNum, String totalAmount) {
        // The bar shows only for a non-empty count that parses to non-zero. Example: count 3 and
        // total 25.50 display 合计：¥25.5, with the first three characters passed as the coloured
        // span. When hidden, the count and total text are left as they were.
        boolean show = StringUtil.isNotEmpty(shopCartNum) && IntParser.parseInt(shopCartNum) != 0;
        mSettleBarCl.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            SpannableStringBuilder ssb = SpanUtil.buildColorText("合计：¥" + IntParser.parseDouble(totalAmount), getResources().getColor(R.color.dark_text_color), 0, 3);
            mTotalAmountTv.setText(ssb);
            mCartNumTv.setText(shopCartNum);
            mCartNumTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 无门店
     */
    @Override
    public void showEmpty() {
        // The dialog cannot be cancelled: choosing opens the store list, which bindDialogDismiss
        // tracks, and cancelling closes the screen. Recognition stays paused until one of these
        // paths restarts it.
        pauseRecognition();
        DialogHelper.getInstance().createBuilder(this)
                .title((CharSequence) "附近没有门店")
                .content("根据您的定位，没有找到相应的门店")
                .positiveText("选择门店")
                .negativeText("取消")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        showShopListDialog();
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
    public void showShopList(ShopListBean shopListBean) {
        // The new list is dropped if the store dialog has never been opened.
        if (regionDialog != null) {
            regionDialog.setShopList(shopListBean.getStoreList());
        }
    }

    /**
     * 更新统计信息和购物车数据
     */
    @Override
    public void showScanBuyZipDetail(ScanBuyZipBean data) {
        if (data != null) {
            // Statistics and cart are overwritten even when the reply carries null for them; the
            // store list in scanBuyData is kept.
            scanBuyData.setStatisticsBean(data.getStatisticsBean());
            scanBuyData.setShoppingCartBean(data.getShoppingCartBean());
            ShopCartRequestBean shoppingCartRequestBean = data.getShoppingCartBean();
            if (cartDialog != null && shoppingCartRequestBean != null) {
                cartDialog.setCartData(shoppingCartRequestBean.getShoppingCartList());
                // An emptied cart closes the cart dialog, so it never shows an empty list.
                if (CollectionUtils.isEmpty(shoppingCartRequestBean.getShoppingCartList())) {
                    cartDialog.dismiss();
                }
            }
            StatisticsBean statisticsBean = data.getStatisticsBean();
            if (statisticsBean != null) {
                String totalAmount = statisticsBean.getTotalAmount();
                updateSettleBar(statisticsBean.getShopCartNum(), totalAmount);
                if (cartDialog != null) {
                    cartDialog.showStatistics(statisticsBean);
                }
            }
        }
    }

    /**
     * Checkout hand-off: builds the query from the session JSON and opens the cart's order check page
     * with it. needRefresh makes onResume reload the totals on return.
     */
    @Override
    public void openCheckout(String sessionJson) {
        if (cartDialog != null && cartDialog.isShowing()) {
            cartDialog.dismiss();
        }
        String addCartQuery = buildAddCartQuery(sessionJson);
        needRefresh = true;
        new app.zalletix.a15843.presenter.H5.H5Launcher(this).openOrderCheck(addCartQuery);
    }

    @Override
    public void showRegionList(RegionListBean regionListBean) {
        // Both the stored region list and the dialog are updated only when the store dialog
        // exists; otherwise the reply is dropped.
        if (regionDialog != null) {
            scanBuyData.setRegionListBean(regionListBean);
            regionDialog.setRegionList(regionListBean);
        }
    }

    @Override
    public void showGoodsListByBarCode(GoodsListByBarCodeBean data) {
        // A single match is added directly and several open a chooser; an empty result does
        // nothing here, the presenter has already resumed recognition.
        List<GoodsItem> itemList = data.getItemList();
        if (CollectionUtils.isNotEmpty(itemList)) {
            if (itemList.size() == 1) {
                addGoodsToCart(itemList.get(0));
            } else {
                showGoodsListDialog(itemList);
            }
        }
    }

    @Override
    public void addScannedItem(String localItemId, String scannedStoreId) {
        // A GoodsItem carrying only the local item id enters the same add-to-cart path as a
        // barcode match.
        GoodsItem item = new GoodsItem();
        item.setLocalItemId(localItemId);
        addGoodsToCart(item);
    }


    @Override
    public void showProSkuInfo(ProSkuInfoBean skuInfo) {

        if (skuInfo != null) {
            List<ProSkuItemInfoBean> proSkuItemInfoBeanList = Arrays.asList(skuInfo.getItemInfoList());
            List<ProProcessingBean> proProcessingBeanList = skuInfo.getProcessingList();
            List<DeliveryTypeBean> deliveryTypeBeans = skuInfo.getDeliveryTypeList();
            // Processing entries and skus drive the choice below. With no skus and no processing
            // the item goes in as is, and with exactly one of each, or one of one kind and none of
            // the other, that entry is used. Any list with two or more entries opens the sku
            // dialog; for example two skus and no processing open it.
            boolean hasSkuItem = CollectionUtils.isNotEmpty(proSkuItemInfoBeanList);
            boolean hasDaughter = CollectionUtils.isNotEmpty(proProcessingBeanList);
            boolean isOnlySku = hasSkuItem && proSkuItemInfoBeanList.size() == 1;
            boolean isOnlyDaughter = hasDaughter && proProcessingBeanList.size() == 1;
            //是否有配送方式
            if (CollectionUtils.isEmpty(deliveryTypeBeans)) {
                showSnackbar("商品无任何配送方式,无法添加到" + AppCache.getCartAlias(context) + "！");
                resumeRecognition();
            } else if (deliveryTypeBeans.size() == 1 && deliveryTypeBeans.get(0).getDeliveryTypeId() == 6) {
                showSnackbar("餐饮商品请前往点餐专区下单");
                resumeRecognition();
            } else {
                if (!hasSkuItem && !hasDaughter) {//单品
                    addSkuToCart(new ProSkuItemInfoBean(), skuInfo.getPicUrl(), "");
                } else if (!hasSkuItem && isOnlyDaughter) {//唯一子品
                    String id = proProcessingBeanList.get(0).getProcessingId();
                    addSkuToCart(new ProSkuItemInfoBean(), skuInfo.getPicUrl(), id);
                } else if (isOnlySku && !hasDaughter) {//唯一sku
                    addSkuToCart(proSkuItemInfoBeanList.get(0), skuInfo.getPicUrl(), "");
                } else if (isOnlySku && isOnlyDaughter) {
                    String id = proProcessingBeanList.get(0).getProcessingId();
                    addSkuToCart(proSkuItemInfoBeanList.get(0), skuInfo.getPicUrl(), id);
                } else {
                    showSkuDialog(skuInfo);
                }
            }
        }

    }

    /**
     * Centres a 124 dp square start image on the screen for the fly-to-cart animation. Example: a
     * 1080 × 1920 screen at 3× density gives 62 dp = 186 px, so the image sits at (354, 774) with
     * a size of 372 px. The quantity is fixed at 1.
     */
    private void addSkuToCart(ProSkuItemInfoBean proSkuItemInfoBean, String picUrl, String proId) {
        WindowManager manager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        int imgSize = DimensionUtil.dp2px(this, 124);
        int xy = DimensionUtil.dp2px(this, 62);
        int[] location = new int[]{width / 2 - xy, height / 2 - xy};
        //利用线性布局控件自身的参数修改代码
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imgSize, imgSize);
        lp.leftMargin = location[0];
        lp.topMargin = location[1];
        ScanAnimBean animBean = new ScanAnimBean();
        animBean.setLocation(location);
        animBean.setLayoutParams(lp);
        animBean.setImageUrl(picUrl);
        proSkuItemInfoBean.setShoppingCartNum("1");
        addSkuToCartWithAnim(proSkuItemInfoBean, proId, animBean);
    }

    /**
     * 商品详情sku
     */
    private void showSkuDialog(ProSkuInfoBean skuInfo) {
        // The dialog and its listener are created once; later calls only load new sku info into
        // it.
        if (skuDialog == null) {
            skuDialog = new NewProdetailSkuDialog(this);
            skuDialog.setListener(new NewProdetailSkuDialog.OnSkuConfirmListener() {
                @Override
                public void onBuyNow(Map<String, Object> valueMap, Button mBuyNow) {

                }

                @Override
                public void onAddCart(Map<String, Object> valueMap, Button mBuyNow) {//添加到购物车
                    // Reads the chosen sku id and count from the dialog's value map; the
                    // processing id is optional and stays empty when absent.
                    ProSkuItemInfoBean proSku = new ProSkuItemInfoBean();
                    proSku.setSkuId((String) valueMap.get("SkuId"));
                    proSku.setShoppingCartNum((String) valueMap.get("ItemCount"));
                    ScanAnimBean animBean = new ScanAnimBean();
                    String proId = "";
                    if (valueMap.containsKey("ProcessingId")) {
                        proId = (String) valueMap.get("ProcessingId");
                    }
                    if (valueMap.containsKey("KEY_SELECT_SCAN_ANIM")) {
                        int xy = DimensionUtil.dp2px(context, 10);
                        int[] location = (int[]) valueMap.get("KEY_SELECT_SCAN_ANIM");
                        int[] imgSize = (int[]) valueMap.get("KEY_SELECT_SCAN_SIZE");
                        // Both arrays must hold an x and y pair. Otherwise the anim bean goes out
                        // empty, with no location, layout or image, and the item is still added.
                        // The layout margins are offset by 10 dp, while the stored location is
                        // not.
                        if (location.length == 2 && imgSize.length == 2) {
                            //利用线性布局控件自身的参数修改代码
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    imgSize[0], imgSize[1]);
                            lp.leftMargin = location[0] + xy;
                            lp.topMargin = location[1] + xy;
                            animBean.setLocation(location);
                            animBean.setLayoutParams(lp);
                            animBean.setImageUrl((String) valueMap.get("KEY_SELECT_IMG"));
                        }
                    }
                    addSkuToCartWithAnim(proSku, proId, animBean);
                }
            });
        }
        // Tags the sku info with the item being added, which the dialog receives before it is
        // shown.
        skuInfo.setLocalItemId(localItemId);
        skuDialog.showSkuInfo(skuInfo, 0);
        skuDialog.show();
        bindDialogDismiss(skuDialog);
    }

    /**
     * 重新获取购物车数据
     */
    @Override
    public void reloadCartAmount() {
        ((ScanBuyPresenter) getTypedPresenter()).loadShopCartAmount("5", "", "", storeId);
    }

    @Override
    public void showDisableGoods(DisableGoodsBean bean) {
        if (bean != null) {
            // The dialog cannot be cancelled, so pressing its button is the way out, and the
            // button reloads the cart totals.
            DialogHelper.getInstance().createBuilder(this)
                    .title((CharSequence) "以下商品暂不能购买")
                    .adapter(new DisableGoodsAdapter(bean.getCartItemList()), new LinearLayoutManager(this))
                    .positiveText("确定")
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            reloadCartAmount();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            reloadCartAmount();
                        }
                    })
                    .show();
        }
    }


    /***
     * 加入sku购物车
     */
    private void addSkuToCartWithAnim(ProSkuItemInfoBean proSkuItemInfoBean, String parkingId, ScanAnimBean animBean) {
        // Defaults of no sku and quantity 1 apply when the bean is null, its sku id is empty, or
        // its cart count is 0. parkingId is passed on in the argument slot after storeId.
        String skuId = "";
        String count = "1";
        if (proSkuItemInfoBean != null) {
            if (StringUtil.isNotEmpty(proSkuItemInfoBean.getSkuId())) {
                skuId = proSkuItemInfoBean.getSkuId();
            }
            String numText = proSkuItemInfoBean.getShoppingCartNum() + "";
            if (StringUtil.isNotEmpty(numText) && proSkuItemInfoBean.getShoppingCartNum() != 0) {
                count = String.valueOf(proSkuItemInfoBean.getShoppingCartNum());
            }
        }
        ((ScanBuyPresenter) getTypedPresenter()).addToShopCart(localItemId, count, skuId, "", "", "", "", storeId, parkingId, animBean);
    }

    @Override
    public void showScanBuyItem(ScanAnimBean animBean) {
        // The animator is primed with the image and start position, then flies to the cart icon.
        // onBeforeFly pauses recognition and onFlyEnd resumes it.
        cartAnimHelper.prepare(animBean);
        cartAnimHelper.flyToCart(mCartIconIv);
    }

    private void showGoodsListDialog(List<GoodsItem> itemList) {
        // Built anew with each item list, so every barcode with several matches shows its own
        // goods.
        goodsListDialog = new GoodsListDialog(this, itemList).setListener(this);
        // Shown before bindDialogDismiss so recognition stops at once.
        goodsListDialog.show();
        bindDialogDismiss(goodsListDialog);
    }

    /**
     * Must be called after show, since it stops recognition only if the dialog is already showing.
     * Each call replaces the dialog's dismiss listener. On dismiss, recognition restarts only when
     * no tracked dialog remains; for example, closing the sku dialog over an open cart dialog
     * keeps it stopped.
     */
    private void bindDialogDismiss(Dialog dialog) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                mScanView.stopSpot();// 停止识别
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (isAnyDialogShowing()) {
                        mScanView.stopSpot();// 停止识别
                    } else {
                        mScanView.startSpotDelay(scanIntervalMs);
                    }
                }
            });
        }
    }

    private void addGoodsToCart(GoodsItem item) {
        // localItemId is kept for the sku dialog and addSkuToCartWithAnim. The presenter's sku
        // info comes back through showProSkuInfo together with the saved barcode.
        localItemId = item.getLocalItemId();
        ((ScanBuyPresenter) getTypedPresenter()).loadProSkuInfo(localItemId, "", "", "", storeId, barcode);
    }

    private String buildAddCartQuery(String sessionJson) {
        StringBuilder sb = new StringBuilder();
        // The query starts with the current user's business id, so SessionManager.currentUser must
        // be set.
        String tmallShopId = SessionManager.currentUser.getBusinessId();
        sb.append("tmallShopId=" + tmallShopId);
        List<ScanBuyCartListBean> cartItems = ScanBuyCartUtil.convertToCartItems(scanBuyData.getShoppingCartBean().getShoppingCartList());
        if (CollectionUtils.isNotEmpty(cartItems)) {
            // Only items of type 1 are added, and their index is their position in the full list.
            // Example: types 1, 2, 1 with ids a, b, c give cartItemDtos[0].cartItemId=a and
            // cartItemDtos[2].cartItemId=c, each marked checked.
            for (int i = 0; i < cartItems.size(); i++) {
                ScanBuyCartListBean scanBuyCartListBean = cartItems.get(i);
                if (scanBuyCartListBean.getItemType() == 1) {
                    String cartItemId = scanBuyCartListBean.getItemCartId();
                    sb.append("&cartItemDtos[" + i + "].cartItemId=" + cartItemId);
                    sb.append("&cartItemDtos[" + i + "].checked=true");
                }
            }
        }
        // Fixed scan-cart flags follow the url-encoded store id, with isFromScanShopCart set to 1.
        sb.append(String.format("&storeId=" + StringUtil.urlEncode(storeId)))
                .append(String.format("&isPromotion=") + StringUtil.urlEncode(0 + ""))
                .append(String.format("&shopCartType=") + StringUtil.urlEncode(1 + ""))
                .append(String.format("&businessCartType=") + 1)
                .append(String.format("&addressId=") + StringUtil.urlEncode(""))
                .append(String.format("&pickUpStoreId=") + StringUtil.urlEncode(""))
                .append("&isFromScanShopCart=1");
        // The auth token is read from the session JSON, url-encoded and appended last.
        JSONObject jsonObj = JSON.parseObject(sessionJson);
        String authToken = jsonObj.getString("authToken");
        authToken = StringUtil.urlEncode(authToken);
        sb.append(String.format("&authToken=") + authToken);
        return sb.toString();
    }

    /**
     * Delivered on the main thread. Type 1 loads store data, 2 updates a cart item, 3 clears the
     * cart, and 6 changes the region; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityPickEvent event) {
        switch (event.getType()) {
            case 1:
                // An empty storeId is filled from the cache, or from the session user when no
                // cache exists. storeId is not passed to loadScanBuyData.
                if (StringUtil.isEmpty(storeId)) {
                    if (cache != null) {
                        storeId = cache.getAsString(SHOP_ID_CACHE_KEY);
                    } else {
                        storeId = SessionManager.currentUser.getStoreId();
                    }
                }
                ((ScanBuyPresenter) getTypedPresenter()).loadScanBuyData(event.getCityCode(), event.getRegionCode(), event.getLongitude(), event.getLatitude(), "5", "", "");
                break;
            case 2:
                ((ScanBuyPresenter) getTypedPresenter()).updateShopCartItem(event.getCityCode(), event.getCount(), "5", "", "", storeId);
                break;
            case 3:
                ((ScanBuyPresenter) getTypedPresenter()).clearShopCart(event.getCityCode());
                break;
            case 6://切换区域
                if (regionDialog != null) {
                    regionDialog.setCityText(event.getCityName());
                }
                // The region code replaces cityCode, so onRegionSelected later sends the region
                // code in the city slot.
                cityCode = event.getRegionCode();
                ((ScanBuyPresenter) getTypedPresenter()).loadRegionList(event.getRegionCode());
                break;
        }
    }

    @Override
    public void onShopSelected(ShopItem shopItem) {
        // The name is shown and the store cached only when the store has a name. storeId always
        // switches, and the cart is reloaded for the new store.
        if (StringUtil.isNotEmpty(shopItem.getStoreName())) {
            mShopNameTv.setText(shopItem.getStoreName());
            if (cache != null) {
                cache.put(SHOP_ID_CACHE_KEY, shopItem.getStoreId());
            }
        }
        storeId = shopItem.getStoreId();
        reloadCartAmount();
    }

    @Override
    public void onShopListClick(View view) {
        // Only the choose-city view is handled; it opens ChooseCityActivity.
        switch (view.getId()) {
            case R.id.choose_city_tv:
                Intent intent = new Intent(this, ChooseCityActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Loads the shops for the region using the stored city code and coordinates.
     */
    @Override
    public void onRegionSelected(String regionCode) {
        CityPickEvent pickEvent = new CityPickEvent();
        pickEvent.setCityCode(cityCode);
        pickEvent.setLongitude(longitude);
        pickEvent.setLatitude(latitude);
        pickEvent.setRegionCode(regionCode);
        ((ScanBuyPresenter) getTypedPresenter()).loadShopList(cityCode, regionCode, longitude, latitude);
    }

    @Override
    public void onSettle() {
        // The cart dialog's settle action uses the same checkout as the settle bar.
        settleCart();
    }

    @Override
    public void onGoodsItemClick(View view, GoodsItem item) {
        // Only the add-to-cart icon in a goods row adds the item.
        switch (view.getId()) {
            case R.id.add_cart_iv:
                addGoodsToCart(item);
                break;
        }
    }

    @Override
    public void onBeforeFly() {
        // Recognition is paused for the whole flight so no new scan starts mid-animation.
        pauseRecognition();
    }

    @Override
    public void onFlyStart() {

    }

    @Override
    public void onFlyEnd(final ScanAnimBean animBean) {
        resumeRecognition();
        // A banner shows only when the goods have a name. interval emits 0, 1 and 2 at 0, 1 and 2
        // s, mapped to 2, 1 and 0. After take(3) passes the third, onCompleted hides the banner
        // about two seconds after it appears.
        if (StringUtil.isNotEmpty(animBean.getGoodsName())) {
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<Long, Integer>() {
                        @Override
                        public Integer call(Long aLong) {
                            return 2 - aLong.intValue();
                        }
                    })
                    .take(3)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // The message is set and shown when the subscription starts, before
                            // the first tick.
                            setGoodsMsg(animBean.goodsName, animBean.getGoodsPrice());
                            mShopCartMsgLayout.setVisibility(View.VISIBLE);
                        }
                    })
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                            mShopCartMsgLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error the banner is hidden and its text cleared.
                            mShopCartMsgLayout.setVisibility(View.GONE);
                            setGoodsMsg("", "");
                        }

                        @Override
                        public void onNext(Integer integer) {
                        }
                    });
        }
    }

    private void setGoodsMsg(String msg, String goodsPrice) {
        mGoodsMsg.setText(msg);
        // Any ¥ already in the price is stripped before one is prefixed, so 12.00 and ¥12.00 both
        // display as ¥12.00.
        mGoodsAmount.setText("¥" + goodsPrice.replaceAll("¥", ""));
    }
}
