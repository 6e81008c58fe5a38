/*
 * Runs the scan-to-order shop picking flow. It fetches the nearby shop list and the region list
 * together and caches both in one zipped bean. It then either offers the first shop in a confirm
 * dialog or falls back to a "no shop nearby" dialog and the bottom-sheet shop list. The list
 * dialog is created lazily, reused, and calls back here for region switches, shop taps and the
 * city chooser. Region and city changes reload only the shops or only the regions and push the
 * result into the open dialog. The location fields set by updateLocation or initFromApp are reused
 * by every later reload.
 */
package app.zalletix.shop.view.customer.scanbuy;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.shop.model.javabean.scan.RegionListBean;
import app.zalletix.shop.model.javabean.scan.ScanEatZipBean;
import app.zalletix.shop.model.javabean.scan.ShopItem;
import app.zalletix.shop.model.javabean.scan.ShopListBean;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionChecks;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.dialog.DialogHelper;
import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.androidframe.mvp.view.ViewCallback;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;

import java.util.List;

import rx.Observable;
import rx.functions.Func2;

public class ScanBuyPresenter2<A extends com.trello.rxlifecycle.components.support.RxAppCompatActivity> implements ShopListDialog.ShopListListener, ViewCallback {
    /**
     * Serves as context for dialogs and activity starts, and as the lifecycle owner every request
     * is bound to.
     */
    private A host;
    private ScanBuyView view;
    private ShopListDialog shopDialog;

    private ScanBuyModel repository;
    /**
     * Last combined shop and region result. It stays null until the first combined load succeeds,
     * and showShopListDialog refuses to open the list while it is null.
     */
    private ScanEatZipBean zipBean;

    /**
     * These start as empty strings and are reused by region reloads, so a region switch sends
     * whatever was last stored here.
     */
    private String cityCode = "";
    private String latitude = "";
    private String longitude = "";
    
    /**
     * Label for the dialog's city text. It is replaced by the shop list's own city name when the
     * dialog is first built, and by changeRegion.
     */
    private String cityName = "";

    public ScanBuyPresenter2(A host, ScanBuyView view) {
        this.host = host;
        this.view = view;

        repository = new ScanBuyModel();
    }


    /**
     * Drops the dialog, repository, view and cached data. Every loader dereferences repository and
     * view, so this must come after the presenter's last load or dialog callback.
     */
    @Override
    public void onReady() {
        shopDialog = null;
        repository = null;
        view = null;
        zipBean = null;
    }

    public void updateLocation(String cityCode, String shopId, String latitude, String longitude) {
        this.cityCode = cityCode;
        this.latitude = latitude;
        this.longitude = longitude;

        // shopId is passed as the filter argument of the shop list request.
        loadShopsAndRegions(shopId);
    }

    /**
     * 初始化，读取App中的经纬度
     */
    public void initFromApp(String shopId) {
        cityCode = App.getInstance().cityPhoneCode;
        latitude = String.valueOf(App.getInstance().customerLng);
        longitude = String.valueOf(App.getInstance().customerLat);
        cityName = App.getInstance().appVersion;

        // Same combined load as updateLocation, using values copied from the App singleton.
        loadShopsAndRegions(shopId);
    }

    /**
     * 加载 定位的门店 和 地区列表，结合并缓存到内存当中
     */
    private void loadShopsAndRegions(String shopId) {
        // zip emits one combined bean only after both requests succeed. If either fails, onFailure
        // runs and nothing is cached.
        Observable.zip(repository.loadShopList(host, cityCode, shopId, latitude, longitude),
                repository.loadRegionList(host, cityCode),
                new Func2<ShopListBean, RegionListBean, ScanEatZipBean>() {
                    @Override
                    public ScanEatZipBean call(ShopListBean shopListBean, RegionListBean regionListBean) {
                        ScanEatZipBean zipBean = new ScanEatZipBean();
                        zipBean.setShopListBean(shopListBean);
                        zipBean.setRegionListBean(regionListBean);
                        return zipBean;
                    }
                }).compose(RxLifecycle.<ScanEatZipBean>bindActivityWithLoading(host, view, true))
         .subscribe(new BaseLoadingSubscriber<ScanEatZipBean>(view) {
                        @Override
                        public void onSuccess(ScanEatZipBean data) {
                            // Cached before any dialog opens because the "重新选择" button and the
                            // no-shop path later read zipBean through showShopListDialog.
                            zipBean = data;

                            showNearestShopDialog();
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // A message starting with "002" is shown as an error with every "002"
                            // removed, e.g. "002bad002" becomes "bad". The exact text "nostore"
                            // opens the no-shop dialog, and anything else becomes a snackbar.
                            if (e.getMessage().startsWith("002")) {
                                view.showError(e.getMessage().replaceAll("002", ""));
                            } else if ("nostore".equals(e.getMessage())) {
                                showNoShopDialog();
                            } else {
                                view.showSnackbar(e.getMessage());
                            }
                        }
                    });
    }

    /**
     * 显示最近的门店对话框
     */
    private void showNearestShopDialog() {
        // If the shop list bean is null, no dialog is shown at all. Only the first store is
        // treated as the nearest, so the server's order decides.
        if (zipBean.getShopListBean() != null) {
            List<ShopItem> shopItems = zipBean.getShopListBean().getStoreList();
            if (CollectionChecks.isNotEmpty(shopItems)) {
                final ShopItem shopItem = shopItems.get(0);

                if (StringUtil.isNotEmpty(shopItem.getStoreName())) {
                    view.showStoreName(shopItem.getStoreName());
                }

                // The distance string is parsed to a double, and only values strictly above 1000
                // count as not nearby. For example, "1500" opens the no-shop dialog, while "1000"
                // or "800" open the confirm dialog.
                if (IntParser.toDouble(shopItem.getDistance()) > 1000) { //距离大于1000
                    showNoShopDialog();
                } else {
                    // Not cancelable, so the user must either start ordering here or reopen the
                    // full list.
                    DialogHelper.getInstance().createBuilder(host)
                            .title((CharSequence) ("您当前在" + shopItem.getStoreName()))
                            .content(shopItem.getAddress())
                            .positiveText("开始点餐").negativeText("重新选择")
                            .cancelable(false)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                               @Override
                               public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                   showShopListDialog();
                               }
                           })
                           .onPositive(new MaterialDialog.SingleButtonCallback() {
                               @Override
                               public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                   // The shop id is persisted under the same key as onShopSelected
                                   // uses before the view is told of the choice.
                                   SPUtils.getInstance().put("scan_eat_shop_id", shopItem.getStoreId());
                                   view.onShopChosen(shopItem);
                               }
                           }).show();
                }
            } else {
                showNoShopDialog();
            }
        }
    }

    /**
     * 选择门店
     */
    public void selectShop(final ShopItem shopItem) {
        // Fetches an auth token and hands it to the view together with the shop. onFailure here
        // does nothing.
        repository.loadAuthToken(host).compose(RxLifecycle.<String>bindActivityWithLoading(host, view, true))
                .subscribe(new BaseLoadingSubscriber<String>(view) {
                    @Override
                    public void onSuccess(String authToken) {
                        view.onShopDetail(shopItem, authToken);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * 显示没有附近门店
     */
    private void showNoShopDialog() {
        // The positive button opens the full list and the negative button closes the host screen
        // through the view.
        DialogHelper.getInstance().createBuilder(host).title((CharSequence) "附近没有门店")
             .content("根据您的定位，没有找到相应的门店")
             .positiveText("选择门店").negativeText("取消").cancelable(false)
             .onPositive(new MaterialDialog.SingleButtonCallback() {
                 @Override
                 public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                     showShopListDialog();
                 }
             }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    view.finish();
                }
            }).show();
    }

    /**
     * 显示店铺列表对话框
     */
    private void showShopListDialog() {
        // zipBean is null when the combined load has not succeeded.
        if (zipBean == null) {
            view.showSnackbar("数据异常");
        } else {
            // The dialog is built once. Later calls reshow the same instance with whatever shop
            // and region lists it last received.
            if (shopDialog == null) {
                shopDialog = new ShopListDialog(host, zipBean.getRegionListBean(), zipBean.getShopListBean()).setListener(this);
                ShopListBean shopListBean = zipBean.getShopListBean();
                // The shop list's city name wins only when it is non-empty; otherwise the current
                // cityName is kept.
                if (shopListBean != null && !StringUtil.isEmpty(shopListBean.getCityName())) {
                    cityName = shopListBean.getCityName();
                }
                shopDialog.setCityText(cityName);
            }
            shopDialog.show();
        }
    }

    // 门店列表相关逻辑

    /**
     * 选择门店列表的某一个门店，完成选择
     */
    @Override
    public void onShopSelected(ShopItem shopItem) {
        // When the store name is empty, the name is neither shown nor its id saved, but the view
        // is still notified of the choice.
        if (StringUtil.isNotEmpty(shopItem.getStoreName())) {
            view.showStoreName(shopItem.getStoreName());
            SPUtils.getInstance().put("scan_eat_shop_id", shopItem.getStoreId());
        }
        view.onShopChosen(shopItem);
    }
    
    @Override
    public void onShopListClick(View view) {
        // Only the city text view opens the city chooser, with ChooseCityType set to 1.
        if(view.getId() == R.id.choose_city_tv) {
            Intent intent = new Intent();
            intent.putExtra("ChooseCityType", 1);
            intent.setClass(host, ChooseCityActivity.class);
            host.startActivity(intent);
        }
    }

    /**
     * 在对话框中切换地区列表
     */
    @Override
    public void onRegionSelected(String regionCode) {
        // The "全部" tab passes an empty region code. The cached city and coordinates are reused.
        loadShopList(cityCode, regionCode, latitude, longitude);
    }

    /**
     * 切换地区时重新加载门店列表
     *
     * @param regionCode 地区编码
     */
    private void loadShopList(String cityCode, final String regionCode, String latitude, String longitude) {
        // regionCode takes the argument position that shopId uses in the combined load. Errors are
        // handled like the combined load, but without the "nostore" case.
        repository.loadShopList(host, cityCode, regionCode, latitude, longitude).compose(RxLifecycle.<ShopListBean>bindActivityWithLoading(host, view))
                .subscribe(new BaseLoadingSubscriber<ShopListBean>(view) {
                    @Override
                    public void onSuccess(ShopListBean data) {
                        updateShopList(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (e.getMessage().startsWith("002")) {
                            view.showError(e.getMessage().replaceAll("002", ""));
                        } else {
                            view.showSnackbar(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 将加载门店数据显示在对话框当中
     *
     * @param shopListBean 门店数据
     */
    private void updateShopList(ShopListBean shopListBean) {
        // If the dialog was never built, the loaded list is discarded.
        if (shopDialog != null) {
            shopDialog.setShopList(shopListBean.getStoreList());
        }
    }
    
    /**
     * Updates the label and city code, then reloads only the regions. The shop list refreshes when
     * the rebuilt tabs select "全部".
     */
    public void changeRegion(String cityName, String cityCode) {
        if (shopDialog != null) {
            shopDialog.setCityText(cityName);
        }

        this.cityName = cityName;
        this.cityCode = cityCode;
        // 当城市被切换时，同时切换地区列表
        loadRegionList(this.cityCode);
    }

    /**
     * 切换城市时，重新加载地区列表
     */
    private void loadRegionList(String cityCode) {
        // Failures are ignored, so the dialog keeps its previous region tabs.
        repository.loadRegionList(host, cityCode).compose(RxLifecycle.<RegionListBean>bindActivityWithLoading(host, view))
                .subscribe(new BaseLoadingSubscriber<RegionListBean>(view) {
                    @Override
                    public void onSuccess(RegionListBean data) {
                        updateRegionList(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {}
                });
    }

    /**
     * 城市更改后，刷新地区列表
     *
     * @param regionListBean 新的地区列表
     */
    private void updateRegionList(RegionListBean regionListBean) {
        // Updates the cached bean and the dialog together so tab positions keep matching the
        // region list the dialog indexes into.
        if (shopDialog != null) {
            zipBean.setRegionListBean(regionListBean);
            shopDialog.setRegionList(regionListBean);
        }
    }

    /**
     * Callbacks the presenter drives. finish is used by the no-shop dialog's cancel button.
     */
    public interface ScanBuyView extends BaseView {
        void showError(String message);
        
        void showStoreName(String storeName);

        void onShopChosen(ShopItem shopItem);

        public void onShopDetail(ShopItem shopItem, String authToken);

        void finish();
    }
}
