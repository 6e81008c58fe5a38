/*
 * Serves as the ordering entrance: it starts a ScanBuyPresenter2 load once a customer location is
 * known, either from values already on App or from a fresh fix, and routes the presenter's shop
 * results to the next screen. The location callback writes each fix into App and AppCache. It
 * reads the shared locationPending and destroyed flags to decide whether to trigger the deferred
 * load.
 */
package app.zalletix.view.homepage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.event.CityPickEventWithType;
import app.zalletix.shop.model.javabean.scan.ShopItem;
import welrevio.amapcenter.location.LocationCallback;
import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.view.customer.scanbuy.ScanBuyPresenter2;
import app.zalletix.a15843.base.BaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.BaseView;

import welrevio.amapcenter.AmapLocation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  点餐入口
 */
public class CateringEntranceActivity extends BaseActivity implements ScanBuyPresenter2.ScanBuyView,BaseView {
  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.unopen_tv) TextView unopenTv;

  private ScanBuyPresenter2 presenter;

  /**
   * Set when initData found no usable cached location, so the location callback must start the
   * presenter load instead.
   */
  private boolean locationPending;
  /**
   * Set in onDestroy so a late location callback does not reach the presenter after it has been
   * nulled.
   */
  private boolean destroyed;

  @Override protected void onDestroy() {
    super.onDestroy();
    destroyed = true;
    if (presenter != null) {
      presenter.onReady();
      presenter = null;
    }
    ButterKnife.unbind(this);
    EventBus.getDefault().unregister(this);
  }

  @Override public void setupToolbar() {
    getToolbarHelper().fitNavigationBarViewDark(toolbar, true);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_catering_entrance;
  }

  /**
   * Only events of type 1 change the presenter's region; other types are ignored, as is any event
   * that arrives when the presenter is null.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(CityPickEventWithType cityPickEvent) {
    switch (cityPickEvent.getType()) {
      case 1:
        if (presenter != null) {
          presenter.changeRegion(cityPickEvent.getCityCode(), cityPickEvent.getRegionCode());
        }
        break;
    }
  }

  @Override protected void initData() {
    setupToolbar();
    setupToolbar(toolbar, "点餐");
    EventBus.getDefault().register(this);

    presenter = new ScanBuyPresenter2<>(this, this);

    // 没有缓存的定位信息时，等定位回调后再加载
    if (App.getInstance().customerLat == 0.0 || App.getInstance().customerLng == 0.0
        || StringUtil.isEmpty(App.getInstance().cityPhoneCode)) {
        locationPending = true;
    } else {
      presenter.initFromApp("");
    }
    // Location is requested even when cached values were used, so App and AppCache get refreshed;
    // in that case the callback does not load because locationPending stays false.
    loadLocation();
  }

  private void loadLocation() {
    LocationHelper.init();
    LocationHelper.requestLocation(this, new LocationCallback() {
      @Override public void onLocated(AmapLocation location) {
        App.getInstance().customerLat = location.getLatitude();
        App.getInstance().customerLng = location.getLongitude();
        App.getInstance().appVersion = location.getAppVersion();
        App.getInstance().cityPhoneCode = location.getCityPhoneCode();
        AppCache.setLocation(location.getLatitude(), location.getLongitude());
        AppCache.setLocationCityPhoneCode(location.getCityPhoneCode());
        if (locationPending && !destroyed) {
          CateringEntranceActivity.this.presenter.initFromApp("");
        }
      }
    });
  }

    /**
     * A null shop shows an error and keeps this screen open; a shop with table management opens
     * the scan-eat flow directly; any other shop goes to presenter.selectShop. Both non-null paths
     * close this activity.
     */
    private void handleShopItem(ShopItem shopItem) {
        if (shopItem == null) {
            showSnackbar("门店数据错误");
        } else if (shopItem.isOpenTableManage()) {
            IntentNavigator.openScanEatWithStore(context, shopItem.getStoreId(),
                    shopItem.getStoreName(), shopItem.getStoreNo(), shopItem.getIsOpenTableManage());
            finishCurrent();
        } else {
            //否则交由 presenter 处理门店选择
            presenter.selectShop(shopItem);
            finishCurrent();
        }
    }
    /**
     * The message is not shown; any error only reveals the not-open text view.
     */
    @Override public void showError(String msg) {
        unopenTv.setVisibility(View.VISIBLE);
    }

    @Override public void showStoreName(String storeNamePtr) {

    }

    @Override public void onShopChosen(ShopItem shopItem) {
        handleShopItem(shopItem);
    }

    /**
     * Opens the H5 page with the shop's details plus the city code and coordinates read from App,
     * converted to strings, then closes this activity.
     */
    @Override public void onShopDetail(ShopItem shopItem, String scanCodeType) {
        IntentNavigator.openH5WithParams(this, shopItem.getStoreId(), shopItem.getStoreName(), shopItem.getStoreNo(), shopItem.getIsOpenTableManage(), "", App.getInstance().cityPhoneCode, String.valueOf(App.getInstance().customerLat), String.valueOf(App.getInstance().customerLng), "", scanCodeType, false);
        finishCurrent();
    }
}
